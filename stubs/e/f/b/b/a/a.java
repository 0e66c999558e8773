// Stand-in for Google Mobile Ads' AdError (mangled e.f.b.b.a.a).
package e.f.b.b.a;

public class a {
}
