/*
 * Hosts the business card flow in one frame: a TemplatesFragment for choosing a template, then a
 * CardDetailsFragment for the chosen one. Layout click handlers find these fragments again by
 * their tags and delegate to them. The activity also runs rewarded video ads, whose rewards raise
 * a coin count kept in SharedPreference and shown in the toolbar. It runs an IabHelper purchase
 * flow as well, whose inventory marks templates already bought and whose results go to the details
 * fragment. mHelper becomes null when billing setup fails, and buyClick, onActivityResult and
 * onDestroy check for that.
 */
package com.raltetor.android.BusinessCardActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.raltetor.android.Models.TemplatesModel;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.util.IabHelper;
import com.raltetor.android.util.IabResult;
import com.raltetor.android.util.Inventory;
import com.raltetor.android.util.Purchase;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class BusinessCard extends AppCompatActivity  implements RewardedVideoAdListener {

    /**
     * Tags used to find the two fragments again; each lookup below casts to the fragment class
     * that goes with its tag.
     */
    private final String FRAGMENT_TEMPLATE = "template";
    private final String FRAGMENT_CARD_DETAILS = "card_details";
    SmoothProgressBar progressBar;
    SharedPreference sharedPreference;
    private RewardedVideoAd mRewardedVideoAd;
    TextView countTextView;
    Context context;
    AppEventsLogger logger;
    private static final String TAG = "In App Purchase";
    private FirebaseAnalytics mFirebaseAnalytics;

    /* In App Purchases Start */
    IabHelper mHelper;

    /**
     * Stays null until the asynchronous inventory query succeeds; proceedToDetailsFragment skips
     * the purchase check while it is null.
     */
    Inventory inventory = null;
    IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (result.isSuccess()){
                inventory = inv;
            }
        }
    };

    /* --- Firebase START --- */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Passed to the details fragment when a purchase succeeds.
     */
    DatabaseReference dbReference = database.getReference("orders");
    /* --- Firebase STOP ---*/

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.ad_reward_video),
                new AdRequest.Builder().build());
    }

    /**
     * Logged on every rewardVideoClick, whether or not an ad was ready, with the caller label
     * passed in.
     */
    void logEvent(String method_name){
        Bundle bundle=new Bundle();
        bundle.putString("calling_method_name",method_name);
        mFirebaseAnalytics.logEvent("reward_video_seen",bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_card1);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressBar = (SmoothProgressBar) findViewById(R.id.smoothProgressBar);
        TemplatesFragment templatesFragment = new TemplatesFragment();
        // The templates fragment is also added to the back stack, so the stack holds one entry
        // while it is shown; onBackPressed relies on that count.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, templatesFragment, FRAGMENT_TEMPLATE).addToBackStack(null).commit();

        //Facebook Analytics Event
        logger = AppEventsLogger.newLogger(this);
        logger.logEvent("BUSINESS CARD ACTIVITY OPENED");
        sharedPreference = new SharedPreference(this);

        /* In App Purchase Setup Start */
        String base64EncodedPublicKey = getString(R.string.base64_public_key);
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result)
            {
                // Failure clears mHelper so later billing calls are skipped. On success the owned
                // items are queried, and the result arrives in queryInventoryFinishedListener.
                if (!result.isSuccess()) {
                    mHelper = null;
                } else {
                    try {
                        mHelper.queryInventoryAsync(queryInventoryFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Starts loading an ad now, so rewardVideoClick can show one at once if loading has
        // finished.
        loadRewardedVideoAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_business_card, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // countTextView is assigned only here, so modifyToolbarCount, which onRewarded also uses,
        // relies on the menu having been prepared first.
        final LinearLayout relativeLayout = (LinearLayout) menu.findItem(R.id.rVideo).getActionView();
        countTextView = (TextView) relativeLayout.findViewById(R.id.rv_count);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardVideoClick("toolbar_icon");
            }
        });
        modifyToolbarCount();
        return super.onPrepareOptionsMenu(menu);
    }

    public void proceedTemplateClick(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TEMPLATE);
        if (fragment != null) {
            TemplatesModel templatesModel = (TemplatesModel) ((TemplatesFragment) fragment).getSelectedTemplate();
            // The email dialog is shown only for paid templates, matched without regard to case,
            // and only while the preference allows it; every other case goes straight to the
            // details fragment.
            if(templatesModel.getType().equalsIgnoreCase("Paid") && sharedPreference.IsShowPaidCardDialog()){
                showDialogForPayment(templatesModel);
            }else{
                proceedToDetailsFragment();
            }
        }
    }

    void showDialogForPayment(final TemplatesModel templatesModel) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.proceed_to_pay);
        final TextView continueToPay = (TextView) dialog.findViewById(R.id.continue_to_pay);
        final EditText emailId = (EditText) dialog.findViewById(R.id.emailId);

        emailId.setText(sharedPreference.getEmailToSendBCard());

        continueToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused with an error and the dialog stays
                // open. Otherwise the untrimmed text is saved for next time before moving on.
                if (emailId.getText().toString().trim().length() == 0) {
                    emailId.setError(getString(R.string.required));
                } else {
                    dialog.dismiss();
                    sharedPreference.setEmailToSendBCard(emailId.getText().toString());
                    proceedToDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", templatesModel.getName());
                    bundle.putString("Price", templatesModel.getPrice());
                    logger.logEvent("PREMIUM_CARD_YES_PRESSED", bundle);
                }
            }
        });

        dialog.show();
    }

    void proceedToDetailsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TEMPLATE);
        if (fragment != null) {
            Object selectedTemplate = ((TemplatesFragment) fragment).getSelectedTemplate();
            CardDetailsFragment cardDetailsFragment = new CardDetailsFragment();
            // Marks the template purchased when the inventory owns its sku, so the details
            // fragment gets that flag through the parcelable bundle. The selection is cast both to
            // TemplatesModel and to Parcelable, so it must be both.
            if(inventory != null){
                TemplatesModel templatesModel = (TemplatesModel) selectedTemplate;
                if(inventory.hasPurchase(templatesModel.getSku())){
                    templatesModel.setPurchased(true);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("template", (Parcelable) selectedTemplate);
            cardDetailsFragment.setArguments(bundle);
            // Replacing with addToBackStack lets viewTemplate's popBackStack bring the templates
            // fragment back.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, cardDetailsFragment, FRAGMENT_CARD_DETAILS).addToBackStack(null).commit();
        }
    }

    public void viewTemplate(View view) {
        // Undoes the last back-stack transaction, which from the details fragment returns to the
        // templates fragment.
        getSupportFragmentManager().popBackStack();
    }

    public void saveData(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CARD_DETAILS);
        if (fragment != null)
            ((CardDetailsFragment) fragment).saveData();
    }

    public void clearData(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CARD_DETAILS);
        if (fragment != null) {
            ((CardDetailsFragment) fragment).clearData();
        }
    }

    public void reloadData(View view) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CARD_DETAILS);
        if (fragment != null) {
            ((CardDetailsFragment) fragment).reloadData();
        }
    }

    @Override
    protected void onResume() {
        // The ad instance follows the activity's resume, pause and destroy calls.
        mRewardedVideoAd.resume((Context) BusinessCard.this);
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause((Context) BusinessCard.this);
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();

        /* Stop in-app purchase */
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    public void rewardVideoClick(String method_name) {
        // If no ad is ready, a load starts and the progress bar is shown. The visible progress bar
        // is what tells onRewardedVideoAdLoaded to show the ad as soon as it arrives.
        if (mRewardedVideoAd.isLoaded()) {
            showVideo();
        } else {
            loadRewardedVideoAd();
            progressBar.setVisibility(View.VISIBLE);
        }
        logEvent(method_name);
    }

    public void showVideo() {
        mRewardedVideoAd.show();
    }

    void modifyToolbarCount() {
        countTextView.setText(String.valueOf(sharedPreference.getRewardVideoCount()));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Loads started without a tap, such as the one in onCreate or those after a close or a
        // failure, leave the progress bar hidden, so their ads are only kept ready and not shown.
        if(progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            showVideo();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad after every close; the toast appears whether or not a reward was
        // granted.
        Toast.makeText(this, getString(R.string.complete_video_to_earn_reward), Toast.LENGTH_LONG).show();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // A coin is granted at most once per 15 minutes (15 * 60 * 1000 = 900000 ms). Example: the
        // last reward was at time t and this one comes at t plus 10 minutes; 600000 ms have
        // passed, so only the wait message is shown and neither the count nor the stored time
        // changes.
        if (System.currentTimeMillis() - sharedPreference.getLastVideoWatchTime() > 15 * 60 * 1000) {
            Toast.makeText(this, getString(R.string.earned_p_coin), Toast.LENGTH_LONG).show();

            sharedPreference.setRewardVideoCount(sharedPreference.getRewardVideoCount() + 1);
            sharedPreference.setLastVideoWatchTime(System.currentTimeMillis());

            modifyToolbarCount();
        } else {
            Toast.makeText(this, getString(R.string.watch_video_after_some_time), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Starts a new load at once, whatever the error code.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /* -------------- In-App Purchase Start -------------*/

    public void buyClick(TemplatesModel model)
    {
        try {
            if(mHelper != null){
                // Runs only when billing setup succeeded; the purchase screen's result reaches
                // mHelper through onActivityResult.
                mHelper.launchPurchaseFlow(this, model.getSku(), 10001, mPurchaseFinishListener);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            // If a purchase is already in progress, the exception goes to Crashlytics and this
            // request is dropped.
            Crashlytics.logException(e);
        }
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            // A failure passes IabResult's response code to the details fragment; a success tells
            // it to record the purchase through dbReference.
            if (result.isFailure()) {
                errorBuying(result.getResponse());
                return;
            }

            purchased();
        }
    };

    void errorBuying(int response){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CARD_DETAILS);
        // Both purchase outcomes are ignored when no fragment is found under the details tag.
        if (fragment != null)
            ((CardDetailsFragment) fragment).errorBuying(response);
    }

    public void purchased(){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CARD_DETAILS);
        if (fragment != null)
            ((CardDetailsFragment) fragment).purchaseSuccessful(dbReference);
    }


    /* -------------- In-App Purchase STOP ------------- */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no billing helper the result is dropped here. Otherwise IabHelper sees it first,
        // and super gets only the results it did not handle.
        if (mHelper == null) return;

        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // One entry means only the templates fragment's add is on the stack; popping it would
        // leave the frame empty, so the activity finishes instead.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
