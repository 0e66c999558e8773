/*
 * Home screen activity that sends the user to the app's print features: picking a gallery image to
 * print, the PDF list, the web page screen, custom documents and two card-design categories.
 * onCreate starts Facebook app events, Mobile Ads and anonymous sign-in, then Initialise wires the
 * buttons, restores cached preferences, starts a Remote Config fetch and may show an update dialog
 * using values saved by an earlier fetch. A successful fetch copies update, URL and display
 * settings into SharedPreference through setDetailsOfNewUpdate. TemplatesDao loads the other-apps
 * JSON and hands it back through onObjectRequestCallback, where it is cached for the menu.
 * BillingManager callbacks keep the stored premium flag and the store menu icon in step, and
 * buyPremium starts the purchase, first querying product details when none are cached.
 */
package com.raltetor.android.Activities.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.activeandroid.query.Select;
import com.android.billingclient.api.Purchase;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltetor.android.Activities.CustomDocument.CustomDocument;
import com.raltetor.android.Activities.CustomDocument.CustomDocumentList;
import com.raltetor.android.Activities.Designing.MainDesigning;
import com.raltetor.android.Activities.Pdf.AllPdfs;
import com.raltetor.android.Activities.Utility.AffiliateActivity;
import com.raltetor.android.Activities.Utility.CustomPrintActivity;
import com.raltetor.android.Activities.Utility.OtherApps;
import com.raltetor.android.Activities.Utility.ShareApplication;
import com.raltetor.android.Activities.Utility.UpdateApplication;
import com.raltetor.android.Activities.WebPage.WebPage;
import com.raltetor.android.Billing.BillingManager;
import com.raltetor.android.FirebaseDB.Authorization;
import com.raltetor.android.FirebaseDB.FirebaseDB;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.Constants;
import com.raltetor.android.Utilities.RalteTorSingleton;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.dao.TemplatesDao;
import com.raltetor.android.volley.RequestCallback;

import e.c.a.a.i_2;
import e.c.a.a.n;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for button clicks, network responses, billing events and
 * sign-in results, so each of those flows ends in a method of this class.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, RequestCallback, BillingManager.BillingUpdatesListener, Authorization.AuthorizationCallback {

    /**
     * Created in Initialise; most callbacks use it without a null check, so they depend on
     * onCreate having run first.
     */
    public SharedPreference sp;
    public RalteTorSingleton ralteTorSingleton;
    /**
     * Created at the end of Initialise and released in onDestroy; purchase callbacks arrive
     * through this activity as the listener.
     */
    public BillingManager billingManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    public Button picture,pdf,webpage,customButton;
    public Context context;
    /**
     * Matched in onRequestPermissionsResult; kept apart from request code 1, which the image
     * chooser uses.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 100;
    /**
     * Stays null until onCreateOptionsMenu runs; billing callbacks can arrive before the menu
     * exists, so they check it before toggling visibility.
     */
    public MenuItem storeIcon = null;
    /**
     * Starts as the value cached in preferences and is replaced when a fresh response arrives;
     * while it is null the other-apps menu item does nothing.
     */
    public String otherAppsJson;
    public TemplatesDao templatesDao;


    /**
     * Must run after setContentView, because the findViewById lookups below return null without
     * the inflated layout.
     */
    private void Initialise() {
        context = this;
        picture = (Button) findViewById(R.id.picture);
        pdf = (Button) findViewById(R.id.pdf);
        webpage = (Button) findViewById(R.id.webpage);
        customButton = (Button) findViewById(R.id.customButton);

        picture.setOnClickListener(this);
        pdf.setOnClickListener(this);
        webpage.setOnClickListener(this);
        customButton.setOnClickListener(this);
        // The Remote Config instance must be assigned before fetchRemoteConfig, which uses it
        // right away.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        sp = new SharedPreference(this);
        this.otherAppsJson = sp.getOtherAppsJson();
        this.templatesDao = new TemplatesDao(MainActivity.this,this);
        // The fetch finishes later on the main thread, so the update check below reads values
        // stored by a fetch from an earlier launch, not this one.
        fetchRemoteConfig();
        // Shows the dialog only if an update was flagged and the delay has passed since "later"
        // was pressed; the delay is stored in seconds and scaled to milliseconds. Example: delay
        // 3600 and "later" at time T ms, so the dialog returns once the current time reaches T +
        // 3,600,000.
        if(sp.getUpdateAvailable() && (sp.getUpdateLaterPressedTime() <= (System.currentTimeMillis() - (sp.getUpdateMessageShowingDelay()*1000L)))) {
            UpdateApplication.updateApp(this, sp);
            AppEventsLogger.newLogger(this).logEvent("UPDATE_DIALOG_SHOWN_TO_USER");
        }

        ralteTorSingleton = RalteTorSingleton.getInstance();

        billingManager = new BillingManager(this,this);
    }

    /**
     * The listener is tied to this activity, so Play services drops it when the activity stops; on
     * a failed fetch nothing is written and earlier stored values stay in use.
     */
    public void fetchRemoteConfig() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            setDetailsOfNewUpdate();
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The Facebook SDK is set up before activateApp, which logs the app activation event
        // through it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.main_page);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The sign-in result arrives in anonymousLoginResult, which does nothing with it.
        Authorization.sigInAnonymously(this,this);
        // Initialise creates templatesDao, so it has to come before the call below.
        Initialise();
        // TemplatesDao got this activity as its callback in Initialise, so the JSON comes back
        // through onObjectRequestCallback.
        templatesDao.getOtherAppsJSON();
    }

    @Override
    public void anonymousLoginResult(boolean isLoginSuccess) {
    }

    /**
     * Opens the designing screen with an ID extra naming the category to show; businessCardClick
     * below does the same with another ID.
     */
    public void invitationCardClick(View view){
        Intent intent = new Intent(MainActivity.this,MainDesigning.class);
        intent.putExtra("ID","invitation_card");
        startActivity(intent);
    }

    public void businessCardClick(View view){
        Intent intent = new Intent(MainActivity.this,MainDesigning.class);
        intent.putExtra("ID","business_cards");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the image chooser started from onClick and from
        // onRequestPermissionsResult.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                // A cancelled or empty pick does nothing. A failure while decoding or printing
                // shows an error toast and is reported to Crashlytics.
                if (data != null && data.getData() != null) {
                    Uri contentURI = data.getData();
                    Bitmap bitmap = null;
                    try {
                        // Decodes the picked image from its content URI and hands the bitmap to
                        // the print helper.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                        CustomPrintActivity printActivity = new CustomPrintActivity(MainActivity.this);
                        printActivity.doPhotoPrint(bitmap);
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), R.string.some_error_occurred,Toast.LENGTH_SHORT).show();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Show the affiliate screen once every getAffiliateScreenShowCount() back presses
        if (sp.getAffiliateScreenShowCountTrack() % sp.getAffiliateScreenShowCount() == 0) {
            Intent intent = new Intent(this, AffiliateActivity.class);
            startActivity(intent);
        }
        // Keeps the tracker between zero and count minus one. Example: with a count of 3 the
        // tracker goes 0, 1, 2, 0, so the affiliate screen opens on the first, fourth and seventh
        // back press.
        sp.setAffiliateScreenShowCountTrack((sp.getAffiliateScreenShowCountTrack() + 1)%sp.getAffiliateScreenShowCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture:
                // Without read permission the request is made and the click ends here;
                // onRequestPermissionsResult opens the chooser once the grant comes in, so the
                // user needn't tap again.
                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_STORAGE);
                    return;
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                break;
            case R.id.pdf:
                startActivity(new Intent(this, AllPdfs.class));
                break;
            case R.id.webpage:
                startActivity(new Intent(this, WebPage.class));
                break;
            case R.id.customButton:
                Intent intentCustomMain;
                // Loads every saved CustomNote; with none saved the user goes straight to the
                // editor, otherwise to the list of existing documents.
                List<CustomNote> list = new Select().from(CustomNote.class).execute();
                if (list.size() == 0) {
                    intentCustomMain = new Intent(this, CustomDocument.class);
                } else {
                    intentCustomMain = new Intent(this, CustomDocumentList.class);
                }
                startActivity(intentCustomMain);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        storeIcon = menu.findItem(R.id.action_buy_ads);
        // Hides the buy-premium item from the stored flag; onPurchasesUpdated shows or hides it
        // again once billing reports the current purchases.
        if(sp != null && sp.isPremiumUser()) {
            storeIcon.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent intent;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_buy_ads:
                buyPremium();
                return true;
            case R.id.affiliate:
                intent = new Intent(this, AffiliateActivity.class);
                startActivity(intent);
                return true;
            case R.id.other_apps:
                // The item is consumed even when no JSON is available yet, so the tap just does
                // nothing.
                if (this.otherAppsJson != null) {
                    intent = new Intent(this, OtherApps.class);
                    intent.putExtra("json", this.otherAppsJson);
                    startActivity(intent);
                }
                return true;
            case R.id.share:
                intent = new Intent(this, ShareApplication.class);
                startActivity(intent);
                return true;
        }

        // Returning false lets items not handled here go on to the default menu handling.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE:
                // An empty result array means the request was interrupted, so it is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                } else {
                    Toast.makeText(this,R.string.gallery_permission_error, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(billingManager != null) {
            // Null check covers the activity being destroyed before Initialise created the
            // manager.
            billingManager.destroy();
        }
    }

    /**
     * Copies Remote Config values into preferences. Missing numeric keys read as 0, so without
     * new_version_number the update branch is skipped. Example: installed versionCode 41 and
     * remote value 42 store the dialog texts and set the update flag; with 42 and 42 only the
     * values after the branch are refreshed. The affiliate count and reward-video time are also
     * saved only inside the update branch.
     */
    public void setDetailsOfNewUpdate() {
        int newVersionNumber = (int) mFirebaseRemoteConfig.getLong("new_version_number");
        try {
            // Looking up this app's own package info throws a checked NameNotFoundException, which
            // is caught below and reported to Crashlytics.
            int oldVersionNumber = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if(oldVersionNumber < newVersionNumber) {

                String updateTitle = mFirebaseRemoteConfig.getString("update_title");
                String updateMessage = mFirebaseRemoteConfig.getString("update_message");
                String updatePositiveButtonText = mFirebaseRemoteConfig.getString("update_positive_button_text");
                String updateNegativeButtonText = mFirebaseRemoteConfig.getString("update_negative_button_text");
                boolean updateForceful = mFirebaseRemoteConfig.getBoolean("update_is_forceful");
                long updateMessageShowingDelay = mFirebaseRemoteConfig.getLong("update_message_showing_delay");
                String appPackageName = mFirebaseRemoteConfig.getString("app_package_name");
                int affiliateScreenShowCount = (int) mFirebaseRemoteConfig.getLong("affiliate_screen_show_count");
                long rewardVideoDifferenceTime = mFirebaseRemoteConfig.getLong("reward_video_difference_time");
                // Each empty remote string falls back to the bundled string resource, so the
                // dialog never shows blank text.
                if(updateTitle.length() > 0) {
                    sp.setUpdateTitle(updateTitle);
                } else {
                    sp.setUpdateTitle(getString(R.string.update_title));
                }
                if(updateMessage.length() > 0) {
                    sp.setUpdateMessage(updateMessage);
                } else {
                    sp.setUpdateMessage(getString(R.string.update_message));
                }
                if(updatePositiveButtonText.length() > 0) {
                    sp.setUpdatePositiveButtonText(updatePositiveButtonText);
                }
                else {
                    sp.setUpdatePositiveButtonText(getString(R.string.update_positive_buuton_text));
                }
                if(updateNegativeButtonText.length() > 0) {
                    sp.setUpdateNegativeButtonText(updateNegativeButtonText);
                }
                else {
                    sp.setUpdateNegativeButtonText(getString(R.string.update_negative_buuton_text));
                }
                sp.setUpdateIsForceful(updateForceful);
                // Read by Initialise on a later launch, together with the delay stored below, to
                // decide whether to show the update dialog.
                sp.setUpdateAvailable(true);
                sp.setUpdateMessageShowingDelay(updateMessageShowingDelay);
                if(appPackageName.length() > 0) {
                    sp.setAppPackageName(appPackageName);
                } else {
                    sp.setAppPackageName("com.raltetor.android");
                }
                sp.setAffiliateScreenShowCount(affiliateScreenShowCount);
                sp.setRewardVideoDifferenceTime(rewardVideoDifferenceTime);
            }
            // The template and other-apps paths are refreshed on every successful fetch, whether
            // or not an update is available.
            String templateFilePath = mFirebaseRemoteConfig.getString("template_file_path");
            if(templateFilePath.length() > 0) {
                sp.setTemplateFilePath(templateFilePath);
            } else {
                // An empty remote value stores a built-in default path instead.
                sp.setTemplateFilePath("https://storage.example/v0/b/app-bucket/o/test.json?alt=media&token=YOUR_TOKEN");
            }
            String otherAppsFilePath = mFirebaseRemoteConfig.getString("other_apps_file_path");
            if(otherAppsFilePath.length() > 0) {
                sp.setOtherAppsUrl(otherAppsFilePath);
            }
            else {
                sp.setOtherAppsUrl("https://storage.example/v0/b/other-bucket/o/other_app_json.json?alt=media&token=YOUR_TOKEN");
            }
            boolean showPaidCardDialog = mFirebaseRemoteConfig.getBoolean("show_paid_card_dialog");
            sp.setShowPaidCardDialog(showPaidCardDialog);

            String designDetailsNote = mFirebaseRemoteConfig.getString("design_details_note");
            // Unlike the other strings there is no fallback here; an empty value leaves the stored
            // note unchanged.
            if(designDetailsNote.length() > 0) {
                sp.setDesignDetailsNote(designDetailsNote);
            }

        } catch (PackageManager.NameNotFoundException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onObjectRequestCallback(Object response, int requestCode, boolean isSuccess) {
        // Only the other-apps response is handled. The response is cached in the field the
        // other-apps menu item reads, and in preferences, so Initialise can restore it on the next
        // launch before a new response arrives.
        if(requestCode==Constants.OTHER_APPS_JSON_RESPONSE){
            if(isSuccess){
                this.otherAppsJson = (String) response;
                this.sp.setOtherAppsJson(otherAppsJson);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with activateApp in onResume so the events logger tracks the time the screen is
        // in front.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onBillingClientSetupFinished() {

    }

    @Override
    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // A non-null result from queryIsPremium counts as owning the premium product; the stored
        // flag and the icon are updated either way, so a purchase that is no longer present shows
        // the store icon again.
        if(billingManager.queryIsPremium(getString(R.string.sku_premium)) != null) {
            sp.setPremiumUser(true);
            if(storeIcon != null) {
                storeIcon.setVisible(false);
            }
        } else {
            sp.setPremiumUser(false);
            if(storeIcon != null) {
                storeIcon.setVisible(true);
            }
        }
    }

    @Override
    public void onPurchaseCancelled() {

    }

    @Override
    public void onPurchaseError(int errorCode, i_2 billingResult) {
        // Only error code 1 shows a message; other purchase errors end without feedback.
        if (errorCode == 1) {
            Toast.makeText(context, getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchaseDone(Purchase purchase) {
        sp.setPremiumUser(true);
        if(storeIcon != null) {
            storeIcon.setVisible(false);
        }
        // The purchase is recorded under a node named for the current day in yyyy-MM-dd form,
        // which groups the records by date.
        String yyyymmdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance(Locale.ENGLISH).getTime());
        // Four values from the completed purchase are written to the database along with that
        // dated path.
        new FirebaseDB("adFreeUsers/" + yyyymmdd, context).pushToAdFreeDB(purchase.b(), purchase.a(), purchase.c(), purchase.d());
    }

    @Override
    public void onQueryPurchasesFinished() {

    }

    public void buyPremium() {
        // Uses product details already held by the billing manager when available, avoiding a
        // second query.
        n productDetails = this.billingManager.getProductDetails(getString(R.string.sku_premium));
        if(productDetails != null) {
            this.billingManager.initiatePurchase(productDetails);
        }
        else {
            List<String> skuList = new ArrayList<>();
            skuList.add(getString(R.string.sku_premium));
            // Queries the premium product as an in-app item and starts the purchase with the first
            // result once the details arrive.
            this.billingManager.queryProductDetails("inapp", skuList, new BillingManager.OnQueryProductDetailsListener() {
                @Override
                public void onProductDetailListListener(i_2 responseCode, ArrayList<n> arrayProductDetail) {
                    // An empty result starts no purchase and shows the user nothing.
                    if(arrayProductDetail.size() > 0) {
                        MainActivity.this.billingManager.initiatePurchase(arrayProductDetail.get(0));
                    }
                }
            });
        }
    }
}
