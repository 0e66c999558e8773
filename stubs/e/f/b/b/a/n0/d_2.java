// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (mangled e.f.b.b.a.n0.d_2).
package e.f.b.b.a.n0;

import e.f.b.b.a.l_2;

public abstract class d_2 {

    public void onAdLoaded(c_2 rewardedAd) {
    }

    public void onAdFailedToLoad(l_2 loadAdError) {
    }
}
