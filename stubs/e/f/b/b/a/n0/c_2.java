// Stand-in for Google Mobile Ads' RewardedAd (mangled e.f.b.b.a.n0.c_2): every load succeeds (on the
// main looper); show runs the full-screen callbacks and grants the reward at once.
package e.f.b.b.a.n0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.f.b.b.a.f_2;
import e.f.b.b.a.k_2;
import e.f.b.b.a.r;

public class c_2 {

    private k_2 fullScreenContentCallback;

    private c_2() {
    }

    public static void load(Context context, String adUnitId, f_2 adRequest, final d_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new c_2());
            }
        });
    }

    public void setFullScreenContentCallback(k_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    // The ad shows, the user watches it to the end and earns the reward, then it closes.
    public void show(Activity activity, r rewardListener) {
        k_2 callback = fullScreenContentCallback;
        if (callback != null)
            callback.e();
        if (rewardListener != null)
            rewardListener.onUserEarnedReward(new b_2() {
            });
        if (callback != null)
            callback.b();
    }
}
