// Stand-in for Google Mobile Ads' FullScreenContentCallback (mangled e.f.b.b.a.k_2).
package e.f.b.b.a;

public abstract class k_2 {

    // onAdDismissedFullScreenContent
    public void b() {
    }

    // onAdFailedToShowFullScreenContent
    public void c(a adError) {
    }

    // onAdShowedFullScreenContent
    public void e() {
    }
}
