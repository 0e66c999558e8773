// Stand-in for Google Mobile Ads' InitializationStatus (mangled e.f.b.b.a.g0.b_2).
package e.f.b.b.a.g0;

public interface b_2 {
}
