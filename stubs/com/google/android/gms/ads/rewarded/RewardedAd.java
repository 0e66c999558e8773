// Stand-in for Google Mobile Ads' RewardedAd: every load succeeds (on the main looper); show runs the
// full-screen callbacks and grants the reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    // The ad shows, the user watches it to the end and earns the reward, then it closes.
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null)
            callback.onAdShowedFullScreenContent();
        // The reward is granted on every show, before show returns; a real user may close the ad
        // early and earn nothing.
        if (rewardListener != null)
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        if (callback != null)
            callback.onAdDismissedFullScreenContent();
    }
}
