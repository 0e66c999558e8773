/*
 * Home screen that sends its buttons to picture printing, the PDF list, a web page and custom
 * documents. It also has public View handlers for business cards and contacts. On creation it
 * starts Crashlytics and Facebook app events, then fetches Firebase Remote Config asynchronously.
 * When the fetch completes, update-dialog texts, file URLs and flags are stored in
 * SharedPreference. The update check in Initialise reads those stored values, so it acts on what
 * an earlier fetch saved. TemplatesDao fetches the other-apps JSON, which comes back through
 * onObjectRequestCallback and is cached for the Other apps menu. Back presses are counted to show
 * the affiliate screen periodically.
 */
package com.raltetor.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.raltetor.android.BusinessCardActivity.BusinessCard;
import com.raltetor.android.ContactsActivity.AllContacts;
import com.raltetor.android.CustomDocumentActivity.CustomDocument;
import com.raltetor.android.CustomDocumentActivity.CustomDocumentList;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.PdfActivity.AllPdfs;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.UtilityActivities.AffiliateActivity;
import com.raltetor.android.UtilityActivities.CustomPrintActivity;
import com.raltetor.android.UtilityActivities.OtherApps;
import com.raltetor.android.UtilityActivities.ShareApplication;
import com.raltetor.android.UtilityActivities.UpdateApplication;
import com.raltetor.android.WebPageActivity.WebPage;
import com.raltetor.android.dao.TemplatesDao;
import com.raltetor.android.volley.RequestCallback;

import java.util.List;

import io.fabric.sdk.android.Fabric;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,RequestCallback{

    Button picture,pdf,webpage,customButton;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    String otherAppsJson;
    SharedPreference sp;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the image chooser once
     * storage access is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE =100;
    /**
     * Built with this activity as both context and RequestCallback, so its replies arrive in
     * onObjectRequestCallback.
     */
    TemplatesDao templatesDao;

    private void Initialise()
    {
        picture=(Button)findViewById(R.id.picture);
        picture.setOnClickListener(this);
        pdf=(Button)findViewById(R.id.pdf);
        pdf.setOnClickListener(this);
        webpage=(Button)findViewById(R.id.webpage);
        webpage.setOnClickListener(this);
        customButton=(Button)findViewById(R.id.customButton);
        customButton.setOnClickListener(this);
        // The Remote Config settings are set before fetchRemoteConfig runs, because the fetch
        // reads the developer-mode flag to choose its cache time.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // sp has to exist before fetchRemoteConfig, because the fetch's completion writes into it.
        sp = new SharedPreference(this);
        // The JSON cached by an earlier run lets the Other apps menu work before the network reply
        // arrives.
        otherAppsJson = sp.getOtherAppsJson();

        templatesDao = new TemplatesDao(this,this);
        fetchRemoteConfig();

        // The delay is stored in seconds and multiplied by 1000 to compare against milliseconds.
        // For example, a delay of 86400 needs 86,400,000 ms to have passed since the later time
        // was stored. These values come from a previous fetch, because the fetch above completes
        // later.
        if (sp.getUpdateAvailable() && sp.getUpdateLaterPressedTime() <= System.currentTimeMillis() - (sp.getUpdateMessageShowingDelay()*1000L)) {
            UpdateApplication.updateApp(this,sp);
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("UPDATE_DIALOG_SHOWN_TO_USER");
        }

    }

    public void businessCardClick(View view) {
        Intent businessCard = new Intent(this, BusinessCard.class);
        startActivity(businessCard);
    }

    public void contactsClick(View view) {
        Intent allContacts = new Intent(this, AllContacts.class);
        startActivity(allContacts);
    }

    void fetchRemoteConfig() {

        // Fetched values are cached for 3600 seconds. Developer mode, which is disabled in
        // Initialise, would drop this to 0.
        long cacheExpiration = 3600;

        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                mFirebaseRemoteConfig.activateFetched();
                            }
                        // This runs even when the fetch fails, so it reads whatever values were
                        // last activated, or the built-in defaults.
                        setDetailsOfNewUpdate();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image chooser started from both onClick and
        // onRequestPermissionsResult.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data && null != data.getData()) {

            Uri filePath = data.getData();
            try {
                // The whole picked image is decoded into memory before it is handed to the photo
                // printer. Any failure shows a toast and is logged.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                CustomPrintActivity printActivity = new CustomPrintActivity(this);
                printActivity.doPhotoPrint(bitmap);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.some_error_occurred,Toast.LENGTH_SHORT).show();
                Crashlytics.logException(ex);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The counter cycles from 0 to count-1, and the screen opens when it reads 0. With a count
        // of 3, the first back press shows it, the next two do not, and the fourth shows it again.
        if (sp.getAffiliateScreenShowCountTrack()%sp.getAffiliateScreenShowCount()==0){
            Intent showAffiliate = new Intent(this, AffiliateActivity.class);
            startActivity(showAffiliate);
        }
        sp.setAffiliateScreenShowCountTrack((sp.getAffiliateScreenShowCountTrack()+1)%sp.getAffiliateScreenShowCount());
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch(view.getId())
        {
            case R.id.picture: {
                // Without the permission, only the request is made. The chooser is then opened
                // from onRequestPermissionsResult if access is granted.
                if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,new String[]{READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_READ_STORAGE);
                }
                else {
                    Intent intent1 = new Intent();
                    intent1.setType("image/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent1, "Select Picture"), 1);
                }
                break;
            }
            case R.id.pdf:
            {
                intent=new Intent(this,AllPdfs.class);
                startActivity(intent);
                break;
            }
            case R.id.webpage:
            {
                intent=new Intent(this,WebPage.class);
                startActivity(intent);
                break;
            }
            case R.id.customButton:
            {
                // Every saved CustomNote row is loaded. With none, the editor opens directly;
                // otherwise the list of notes opens.
                List<CustomNote> customNoteList = new Select().from(CustomNote.class).execute();
                if (customNoteList.size()==0){
                    intent=new Intent(this, CustomDocument.class);
                }else {
                    intent=new Intent(this, CustomDocumentList.class);
                }
                startActivity(intent);
                break;
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        FacebookSdk.sdkInitialize(getApplicationContext());
        // App event tracking is activated here and again in onResume, and deactivated in onPause.
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.main_page);
        Initialise();
        templatesDao.getOtherAppsJSON();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onObjectRequestCallback(Object object, int requestId, boolean success) {
        // Request 2 delivers the other apps JSON
        if (requestId == 2 && success) {
            // The reply updates both the copy in memory, used by the menu, and the cached copy
            // kept for later launches.
            otherAppsJson = ((String) object);
            sp.setOtherAppsJson(otherAppsJson);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent intent;
        if (id == R.id.other_apps) {
            // When neither a cached copy nor a reply exists, the tap is consumed but nothing
            // opens.
            if (otherAppsJson!=null){
                intent = new Intent(this, OtherApps.class);
                intent.putExtra("json", otherAppsJson);
                startActivity(intent);
            }
            return true;
        }
        if (id == R.id.share) {
            intent = new Intent(this, ShareApplication.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.affiliate) {
            intent = new Intent(this, AffiliateActivity.class);
            startActivity(intent);
            return true;
        }

        // Returning false leaves any other item for the system to handle.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The same chooser intent and request code as in onClick, so the picked image
                    // reaches onActivityResult the same way.
                    Intent intent1 = new Intent();
                    intent1.setType("image/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent1, "Select Picture"), 1);

                } else {

                    Toast.makeText(this, R.string.gallery_permission_error, Toast.LENGTH_LONG).show();
                }
                return;
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);

    }

    void setDetailsOfNewUpdate(){
        // Only when the installed versionCode is lower than new_version_number are the update
        // texts, delay, package name and affiliate count stored. An empty remote string falls back
        // to the app's string resources.
        int version =(int) mFirebaseRemoteConfig.getLong("new_version_number");
        try {
            if (this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode < version) {
                String updateTitle = mFirebaseRemoteConfig.getString("update_title");
                String updateMessage = mFirebaseRemoteConfig.getString("update_message");
                String updatePositiveButtonText = mFirebaseRemoteConfig.getString("update_positive_button_text");
                String updateNegetiveButtonText = mFirebaseRemoteConfig.getString("update_negative_button_text");
                boolean isForceful = mFirebaseRemoteConfig.getBoolean("update_is_forceful");
                long updateDelay = mFirebaseRemoteConfig.getLong("update_message_showing_delay");
                String packageName = mFirebaseRemoteConfig.getString("app_package_name");
                int count =(int) mFirebaseRemoteConfig.getLong("affiliate_screen_show_count");


                sp.setUpdateTitle(updateTitle.length() > 0 ? updateTitle : getString(R.string.update_title));
                sp.setUpdateMessage(updateMessage.length() > 0 ? updateMessage : getString(R.string.update_message));
                sp.setUpdatePositiveButtonText(updatePositiveButtonText.length() > 0 ? updatePositiveButtonText : getString(R.string.update_positive_buuton_text));
                sp.setUpdateNegativeButtonText(updateNegetiveButtonText.length() > 0 ? updateNegetiveButtonText : getString(R.string.update_negative_buuton_text));
                sp.setUpdateIsForceful(isForceful);
                // In this method the flag is only ever set to true. The update dialog check in
                // Initialise depends on it.
                sp.setUpdateAvailable(true);
                sp.setUpdateMessageShowingDelay(updateDelay);
                sp.setAppPackageName(packageName.length() > 0 ? packageName : "com.raltetor.android");
                sp.setAffiliateScreenShowCount(count);


            }

            // The template and other-apps URLs and the paid-card flag are stored on every
            // completed fetch, whatever the version. Built-in URLs are used when the keys are
            // empty.
            String filePath = mFirebaseRemoteConfig.getString("template_file_path");
            sp.setTemplateFilePath(filePath.length()>0?filePath:"https://storage.example/o/test.json?alt=media&token=TOKEN_PLACEHOLDER");

            String otherAppsFilePath = mFirebaseRemoteConfig.getString("other_apps_file_path");
            sp.setOtherAppsUrl(otherAppsFilePath.length()>0?otherAppsFilePath:"https://storage.example/o/other_app_json_07_Nov_2018.json?alt=media&token=TOKEN_PLACEHOLDER");

            boolean showPaidCardDialog = mFirebaseRemoteConfig.getBoolean("show_paid_card_dialog");
            sp.setShowPaidCardDialog(showPaidCardDialog);

        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
        }
    }
}
