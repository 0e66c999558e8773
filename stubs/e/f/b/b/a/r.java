// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (mangled e.f.b.b.a.r).
package e.f.b.b.a;

import e.f.b.b.a.n0.b_2;

public interface r {

    void onUserEarnedReward(b_2 rewardItem);
}
