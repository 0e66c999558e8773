/*
 * Loads and shows Google Mobile Ads banner and interstitial ads, skipping both for users marked
 * premium in SharedPreference. An interstitial is shown only if an earlier loadInterstitialAd call
 * finished loading. That call loads only once the stored PDF-selection count reaches 3, and
 * showing the ad resets the count to 0. The loaded interstitial is kept in one field and cleared
 * on load failure and by each show callback.
 */
package com.raltetor.android.Utilities;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class RalteTorAds {

    private Context context;
    private static final String TAG = "PRINT EASY ADS";
    private SharedPreference sharedPreference;
    /**
     * Last loaded interstitial, or null when none is ready. Several callbacks write it, so it is
     * null again after any show or show attempt.
     */
    private InterstitialAd mInterstitialAd = null;

    public RalteTorAds(Context context){
        this.context  = context;
        this.sharedPreference = new SharedPreference(context);
    }

    // True for premium users, who get no ads
    private boolean showAd(){
        return sharedPreference.isPremiumUser();
    }

    /**
     * The banner's visibility is changed only on a successful load. A failure just logs to
     * Crashlytics and leaves the view as the layout set it.
     */
    public void loadBannerAd(final AdView adView){

        if(showAd())
            return;

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                FirebaseCrashlytics.getInstance().log("Failed to load ad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Loads asynchronously. mInterstitialAd stays null until the callback runs, so calling
     * showInterstitialAd right after this shows nothing. The context parameter, not the field, is
     * used for loading.
     */
    public void loadInterstitialAd(String adUnitId, Context context){

        if (showAd()) {
            return;
        }

        // Loads only when the count is at least 3. For example, 2 returns here and 3 proceeds; the
        // == 0 test adds nothing beyond < 3.
        if(sharedPreference.getPdfSelected()==0 || sharedPreference.getPdfSelected()<3) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
        });
    }

    /**
     * Does nothing when no ad is loaded, and in that case the selection count is not reset.
     */
    public void showInterstitialAd(AppCompatActivity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // Called when fullscreen content failed to show.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                }
            });
            mInterstitialAd.show(activity);
            // Resetting to 0 means loadInterstitialAd skips loading until the count reaches 3
            // again.
            sharedPreference.setPdfSelected(0);
        }
    }



}
