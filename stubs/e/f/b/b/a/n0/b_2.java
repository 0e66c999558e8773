// Stand-in for Google Mobile Ads' RewardItem (mangled e.f.b.b.a.n0.b_2).
package e.f.b.b.a.n0;

public interface b_2 {
}
