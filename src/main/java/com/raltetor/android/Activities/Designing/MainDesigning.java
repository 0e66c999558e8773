/*
 * Runs a flow of fragments in R.id.frameLayout: a list of designs, a details page, then a success
 * page. When billing setup finishes, DesigningDao fetches the designs, and a product query adds
 * price text before the list fragment is added. Choosing a design fetches its template details
 * before the details fragment replaces the list, and buying goes through BillingManager, whose
 * result is handed to that fragment. addToFirebaseOrderDb pushes the order, and a successful
 * database callback swaps in the success fragment. A rewarded video ad raises a stored count shown
 * in the toolbar, and the shared loader card is shown before each async step and hidden in its
 * callback.
 */
package com.raltetor.android.Activities.Designing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raltetor.android.Billing.BillingManager;
import com.raltetor.android.FirebaseDB.FirebaseDB;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.PrivacyPolicyDialog;
import com.raltetor.android.Utilities.SharedPreference;

import e.c.a.a.i_2;
import e.c.a.a.n;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements four callback interfaces so that results from the DAO, the privacy dialog, billing
 * and the database all arrive here, while fragments reach back through its public fields and
 * methods.
 */
public class MainDesigning extends AppCompatActivity implements DesigningDao.DaoCallback,
        PrivacyPolicyDialog.PrivacyOnClickListener, BillingManager.BillingUpdatesListener, FirebaseDB.FirebaseDBCallback {

    private static final String TAG = "## Document";
    /**
     * These tags are used both when fragments are committed and when findFragmentByTag looks them
     * up later, so each must stay the same in both places.
     */
    private static final String FRAGMENT_ALL_DESIGNS = "FragmentAllDesigns";
    private static final String FRAGMENT_DESIGN_DETAILS = "FragmentDesignDetails";
    private static final String FRAGMENT_DESIGN_SUCCESS_PURCHASE = "FragmentDesignSuccessPurchase";

    /**
     * A non-null value means a loaded ad that has not been used yet; every show outcome sets it
     * back to null.
     */
    private RewardedAd mRewardedVideoAd;

    public SharedPreference sharedPreference;
    public TextView countTextView;
    public FirebaseDB firebaseDB;

    //IAP
    public BillingManager billingManager;
    public final HashMap<String, SkuDetails> skuMap = new HashMap<>();

    //temp variables to be used in fragment
    public DesignModel currentDesignModelSelected = null;
    public boolean rewardedVideoWatchedFully = false;

    //Views
    public CardView loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreference = new SharedPreference(this);
        // Database results come back through onFirebaseDBCallback because this activity is passed
        // as the callback.
        firebaseDB = new FirebaseDB("orders",this);

        // The button result is ignored in onPrivacyDialogButtonClick; proceedClick checks the
        // stored acceptance instead.
        PrivacyPolicyDialog.showDialog(this, sharedPreference, this);

        setContentView(R.layout.designing_main);

        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        this.Initialize();

        // Created after the loader is bound, since its setup callback starts the design fetch, and
        // the fetch callbacks touch the loader.
        billingManager = new BillingManager(this, this);

        // Preloads with showWhenLoaded false, so a later tap can show the ad at once without the
        // spinner.
        loadRewardedVideoAd(false);
    }

    private void Initialize() {

        //init Views
        loader = (CardView) findViewById(R.id.load_dialog);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_business_card, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.rVideo);
        LinearLayout gems = (LinearLayout) item.getActionView();
        // Bound here, not in onCreate, because the text view lives in the menu item's action view;
        // modifyToolbarCount needs it to be set.
        countTextView = gems.findViewById(R.id.rv_count);

        gems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardVideoClick("toolbar_icon");
            }
        });

        modifyToolbarCount();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(billingManager != null) {
            billingManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the top fragment entry; if that leaves the stack empty, the list fragment
        // itself was popped and the frame is blank. For example, with only the list entry on the
        // stack, one back press gives a count of 0 and the activity finishes.
        super.onBackPressed();

        int count = getSupportFragmentManager().getBackStackEntryCount();

        if(count == 0) {
            finish();
        }
    }

    //FOR REWARD VIDEO AD
    private void loadRewardedVideoAd(final boolean showWhenLoaded){

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, getString(R.string.ad_reward_video), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedVideoAd = rewardedAd;

                // Only a load started by a user tap toggles the loader and shows the ad; a
                // background preload just stores it.
                if(showWhenLoaded){
                    loader.setVisibility(View.GONE);
                    showRewardAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedVideoAd = null;

                if(showWhenLoaded){
                    loader.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showRewardAd(){
        // All three outcomes clear the field, so each ad is shown once and the next
        // rewardVideoClick loads a fresh one.
        mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                mRewardedVideoAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mRewardedVideoAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mRewardedVideoAd = null;
            }
        });

        mRewardedVideoAd.show(MainDesigning.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Adds one to the persisted count per earned reward, so a stored 2 becomes 3, and
                // the toolbar is then refreshed to match.
                sharedPreference.setRewardVideoCount(sharedPreference.getRewardVideoCount() + 1);
                modifyToolbarCount();

                // When the details page is present, it rechecks its state against the new count.
                if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_DESIGN_DETAILS) != null) {
                    ((DesignDetailsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_DESIGN_DETAILS))
                            .checkPCoinValidity();
                }
            }
        });
    }


    public void modifyToolbarCount() {
        countTextView.setText(String.valueOf(sharedPreference.getRewardVideoCount()));
    }

    /**
     * Shows the ready ad at once. Otherwise it shows the loader and loads with showWhenLoaded
     * true; a successful load hides the loader and shows the ad, and a failed one only hides the
     * loader.
     */
    public void rewardVideoClick(String from) {
        if(mRewardedVideoAd != null) {
            showRewardAd();
        }
        else {
            loader.setVisibility(View.VISIBLE);
            loadRewardedVideoAd(true);
        }
    }

    //FIREBASE DB CALLBACK
    @Override
    public void onFirebaseDBCallback(boolean success) {

        // The loader was shown in addToFirebaseOrderDb; only a successful push moves on to the
        // success page.
        loader.setVisibility(View.GONE);
        if(success) {
            designPurchased();
        }
        else {
            Toast.makeText(this, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
        }
    }


    //DAO CALLBACK
    @Override
    public void onDesignsFetched(boolean success, final ArrayList<DesignModel> designs) {

        if(success){
            loader.setVisibility(View.GONE);

            //to get the price text from billing manager
            List<String> skuList = new ArrayList<>();
            // Gathers each design's SKU so that one "inapp" query covers the whole list.
            for(DesignModel model : designs) {
                skuList.add(model.getSku());
            }

            billingManager.queryProductDetails("inapp", skuList, new BillingManager.OnQueryProductDetailsListener() {
                @Override
                public void onProductDetailListListener(i_2 billingResult, ArrayList<n> productDetails) {

                    // For each returned entry, every design whose SKU equals details.b() takes its
                    // price text from details.a().a(). Designs with no match keep their current
                    // price text.
                    if(productDetails.size() > 0) {
                        for(n details : productDetails) {
                            for(DesignModel model : designs) {
                                if(model.getSku().equals(details.b())) {
                                    model.setPriceText(details.a().a());
                                }
                            }
                        }
                    }

                    //Create Fragment
                    Fragment fragment = new AllDesignsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("LIST", designs);
                    fragment.setArguments(bundle);

                    // Uses add with a named back stack entry, so pressing back from the list
                    // empties the stack and onBackPressed finishes the activity.
                    getSupportFragmentManager().beginTransaction().
                            add(R.id.frameLayout, fragment, FRAGMENT_ALL_DESIGNS)
                            .addToBackStack(FRAGMENT_ALL_DESIGNS).commit();
                }
            });
        }
    }

    public void proceedClick(View view) {

        // Until the privacy policy is accepted, the click does nothing.
        if(sharedPreference.isPrivacyPolicyAccepted()) {
            //Proceed to Detail Fragment
            if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_ALL_DESIGNS) != null) {
                proceedToDetailsFragment();
            }
        }
    }

    //To proceed to design details page
    public void proceedToDetailsFragment() {
        if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_ALL_DESIGNS) != null) {

            currentDesignModelSelected =
                    ((AllDesignsFragment)getSupportFragmentManager()
                            .findFragmentByTag(FRAGMENT_ALL_DESIGNS)).getSelectedTemplate();

            loader.setVisibility(View.VISIBLE);

            // The result arrives in onDesignsTemplateDetailsFetched, which hides the loader.
            DesigningDao.fetchDesignTemplateDetails(currentDesignModelSelected, this);
        }
    }

    @Override
    public void onDesignsTemplateDetailsFetched(boolean success, ArrayList<DesignTemplateModel> designTemplateModelArrayList, DesignModel designModel) {

        loader.setVisibility(View.GONE);

        if (!success) {
            Toast.makeText(this, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
            return;
        }

        //Create Fragment
        Fragment fragment = new DesignDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("template", designModel);
        bundle.putParcelableArrayList("templateList", designTemplateModelArrayList);
        fragment.setArguments(bundle);

        // replace swaps out the list, and the back stack entry lets back restore it.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frameLayout, fragment, FRAGMENT_DESIGN_DETAILS)
                .addToBackStack(null).commit();

    }

    /**
     * The loader is hidden again by the cancel, error or done billing callbacks, or right away
     * when no cached product details exist for the SKU.
     */
    public void buyClick(DesignModel model) {

        loader.setVisibility(View.VISIBLE);

        //get product details from billing manager
        n details =  billingManager.getProductDetails(model.getSku());
        if(details != null) {
            billingManager.initiatePurchase(details);
        }
        else {
            //if details not available
            loader.setVisibility(View.GONE);
            Toast.makeText(MainDesigning.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }


    }

    //DIALOG
    @Override
    public void onPrivacyDialogButtonClick(boolean accepted) {
        //Do Nothing
    }

    //BILLING
    @Override
    public void onBillingClientSetupFinished() {

        // The "ID" extra selects which design type to fetch. The tag check keeps a repeated setup
        // callback from adding a second list fragment.
        String designType = getIntent().getStringExtra("ID");

        //fetch all available designs
        if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_ALL_DESIGNS) == null) {
            DesigningDao.fetchAllAvailableDesigns(designType, billingManager, this);
        }
    }

    @Override
    public void onQueryPurchasesFinished() {
        //Do Nothing
    }


    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        //Do nothing for now
    }

    @Override
    public void onPurchaseCancelled() {

        loader.setVisibility(View.GONE);
    }

    @Override
    public void onPurchaseError(int responseCode, i_2 billingResult) {
        loader.setVisibility(View.GONE);

        Toast.makeText(this, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPurchaseDone(Purchase purchase) {

        loader.setVisibility(View.GONE);

        // The purchase is handed on only while the details page exists; otherwise the loader is
        // just hidden.
        if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_DESIGN_DETAILS) != null) {

            ((DesignDetailsFragment)getSupportFragmentManager()
                    .findFragmentByTag(FRAGMENT_DESIGN_DETAILS)).purchaseSuccessful(true, "Purchase Successful",purchase);

        }
    }

    public void addToFirebaseOrderDb(DesignModel designModel, ArrayList<DesignTemplateModel> templateList, Purchase purchase, String paymentMode) {

        // Both default to an empty string, so if getting the token or formatting the date throws,
        // the exception is recorded and the order is still pushed with whatever was set before the
        // failure.
        String token = "";
        String date = "";

        try {
            token = FirebaseInstanceId.getInstance().getToken();

            //Getting Real Date
            @SuppressLint("SimpleDateFormat")SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The pattern gives a four-digit year, two-digit month and day, an underscore, then
            // hours, minutes and seconds on a 24-hour clock.
            date = sdf.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        designModel.setFirebase_token_id(token);
        designModel.setOrder_date(date);

        loader.setVisibility(View.VISIBLE);
        // The loader stays visible until onFirebaseDBCallback hides it.
        firebaseDB.pushToOrdersDb(designModel, templateList, purchase, paymentMode, MainDesigning.this);
    }

    @Override
    public void onConsumeFinished(String token, int responseCode) {
        //do nothing for now
    }





    public void designPurchased() {
        Fragment fragment = new DesignSuccessPurchaseFragment();

        //pop the current back stack entry and show the success fragment
        getSupportFragmentManager().popBackStackImmediate();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frameLayout, fragment, FRAGMENT_DESIGN_SUCCESS_PURCHASE)
                .addToBackStack(null).commit();
    }
}
