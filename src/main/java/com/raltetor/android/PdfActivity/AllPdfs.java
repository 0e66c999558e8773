/*
 * Lists every PDF that the device media store reports, lets the user re-sort that list, and shows
 * a banner ad plus an occasional interstitial. onCreate sets up the views, then either starts the
 * background load at once or asks for read-storage permission and starts the load from the
 * permission callback. PdfLoadTask fills the shared filesArrayList off the main thread, then
 * builds the list adapter on the main thread. sortList later reorders that same list in place and
 * asks the adapter to redraw. Both dialogs are kept in fields so onDestroy can close any that is
 * still showing.
 */
package com.raltetor.android.PdfActivity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.raltetor.android.Adapters.PdfListAdapter;
import com.raltetor.android.Adapters.SortAdapter;
import com.raltetor.android.Interfaces.SortFileList;
import com.raltetor.android.Models.Files;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllPdfs extends AppCompatActivity implements SortFileList {

    /**
     * Request code that ties the permission prompt in onCreate to the matching branch in
     * onRequestPermissionsResult; results with any other code are ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 100;
    /**
     * Created empty in Initialise so the load task can append to it; later reordered in place by
     * sortList.
     */
    ArrayList<Files> filesArrayList;
    PdfListAdapter pdfListAdapter;
    Dialog dialog;
    TextView noPdfAvailable;

    Context context;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;

    /**
     * Must run after setContentView, because it looks up the list, the empty-state text and the
     * banner by id; it also starts the banner ad request.
     */
    private void Initialise() {

        context = this;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        filesArrayList = new ArrayList<>();

        noPdfAvailable = (TextView) findViewById(R.id.noPdfAvailable);

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        AdView mAdView1 = (AdView) findViewById(R.id.adView);

        AdRequest adRequest2 = new AdRequest.Builder()
                .build();

        mAdView1.loadAd(adRequest2);
    }

    /**
     * The sort choices are plain strings, and SortAdapter gets this activity as its SortFileList.
     * These labels must match the case labels in sortList exactly, or picking one leaves the order
     * unchanged.
     */
    void OpenSortDialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sort_dialog);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.sort_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("Name");
        stringList.add("Size");
        stringList.add("Date Added");

        SortAdapter sortAdapter = new SortAdapter(stringList, this);
        recyclerView.setAdapter(sortAdapter);

        dialog.show();

    }

    /**
     * The null and showing checks let this run from both sortList and onDestroy, even if no sort
     * dialog was ever opened.
     */
    void dismissDialog() {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    void dismissProgressDialog() {

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf);

        Initialise();

        // Without the grant, the load waits for onRequestPermissionsResult; with it, the task
        // starts right away.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
        } else {
            new PdfLoadTask().execute();
        }

        final SharedPreference sharedPreference = new SharedPreference(this);
        // An interstitial is requested only once the stored counter has reached 3 or more; below
        // that, no ad request is made at all.
        if (sharedPreference.getPdfSelected() != 0 && sharedPreference.getPdfSelected() >= 3) {

            final InterstitialAd interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.ad_unit_id_interstitial_pdf));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into Interstitial Ads
            interstitial.loadAd(adRequest);

            // When the ad has loaded, the counter goes back to 0, so no interstitial loads
            // on later visits until the counter reaches 3 again.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    sharedPreference.setPdfSelected(0);
                    interstitial.show();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.files_list_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.filter:
                OpenSortDialog();
                return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new PdfLoadTask().execute();
                } else {
                    Toast.makeText(this, R.string.print_permission_error, Toast.LENGTH_LONG).show();
                    // A denied or cancelled prompt closes the screen after the toast, since the
                    // list cannot be loaded without storage access.
                    finish();
                }
                return;
            }

        }
    }

    /**
     * Pairs with onPause so app-activation events are logged around each period the screen is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    /**
     * Runs the media-store query on a worker thread while a non-cancelable progress dialog covers
     * the screen. onPreExecute and onPostExecute run on the main thread, so only they touch views.
     */
    private class PdfLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            queryPdfFiles();
            return null;
        }

        void queryPdfFiles() {

            // Queries the files table of external storage for rows whose MIME type equals the one
            // MimeTypeMap gives for the "pdf" extension, ordered by title; the null projection
            // returns all columns.
            Uri uri = MediaStore.Files.getContentUri("external");

            String selection;
            String[] selectionArgs;

            String title;
            String path;
            String mime_type;
            Long date_added;
            Long size;

            String TITLE = MediaStore.Files.FileColumns.TITLE;
            String DATA = MediaStore.Files.FileColumns.DATA;
            String MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE;
            String DATE_ADDED = MediaStore.Files.FileColumns.DATE_ADDED;
            String SIZE = MediaStore.Files.FileColumns.SIZE;

            selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
            selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};

            //noinspection MissingPermission
            Cursor cursor = context.getContentResolver().query(uri,
                    null,
                    selection,
                    selectionArgs,
                    MediaStore.Files.FileColumns.TITLE);

            // A null cursor or an empty result leaves the list empty, which onPostExecute shows as
            // the no-PDF message.
            if (cursor != null) {

                if (cursor.moveToFirst()) {

                    do {

                        title = cursor.getString(cursor.getColumnIndex(TITLE));
                        path = cursor.getString(cursor.getColumnIndex(DATA));
                        mime_type = cursor.getString(cursor.getColumnIndex(MIME_TYPE));
                        date_added = cursor.getLong(cursor.getColumnIndex(DATE_ADDED));
                        size = cursor.getLong(cursor.getColumnIndex(SIZE));

                        // DATE_ADDED is stored in seconds, so it is converted to milliseconds:
                        // 1,500,000,000 becomes 1,500,000,000,000. The 1000L keeps the product a
                        // long.
                        filesArrayList.add(new Files(title, path, mime_type, date_added * 1000L, size));

                    } while (cursor.moveToNext());
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(AllPdfs.this);
            progressDialog.setTitle(getString(R.string.fetching_pdf));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {

            // Once the activity is destroyed, its views and dialog belong to a dead window, so the
            // result is dropped; onDestroy has already dismissed the progress dialog.
            if (isDestroyed()) {
                return;
            }

            dismissProgressDialog();

            // With zero rows the no-PDF message shows; otherwise it is hidden.
            noPdfAvailable.setVisibility(filesArrayList.size() == 0 ? View.VISIBLE : View.GONE);

            pdfListAdapter = new PdfListAdapter(context, filesArrayList);

            recyclerView.setAdapter(pdfListAdapter);

        }
    }

    /**
     * Sorts filesArrayList in place by title, size or date added. Descending order comes from
     * swapping the operands in each comparator, so sizes 10, 30, 20 become 30, 20, 10. An unknown
     * sortBy leaves the order unchanged but still closes the dialog and refreshes the list.
     */
    @Override
    public void sortList(boolean ascending, String sortBy) {

        switch (sortBy) {

            case "Name":

                Collections.sort(filesArrayList, new Comparator<Files>() {
                    @Override
                    public int compare(Files lhs, Files rhs) {

                        if (ascending)
                            return ((lhs).getFileTitle().compareTo((rhs).getFileTitle()));
                        else
                            return ((rhs).getFileTitle().compareTo((lhs).getFileTitle()));
                    }
                });
                break;

            case "Size":

                Collections.sort(filesArrayList, new Comparator<Files>() {
                    @Override
                    public int compare(Files lhs, Files rhs) {

                        if (ascending)
                            return ((lhs).getFileSize().compareTo((rhs).getFileSize()));
                        else
                            return ((rhs).getFileSize().compareTo((lhs).getFileSize()));
                    }
                });
                break;

            case "Date Added":
                Collections.sort(filesArrayList, new Comparator<Files>() {
                    @Override
                    public int compare(Files lhs, Files rhs) {

                        if (ascending)
                            return ((lhs).getDate_added().compareTo((rhs).getDate_added()));
                        else
                            return ((rhs).getDate_added().compareTo((lhs).getDate_added()));
                    }
                });
                break;
        }

        dismissDialog();
        // Precondition: the load task has finished, so pdfListAdapter exists. The notify makes the
        // list redraw in its new order.
        pdfListAdapter.notifyDataSetChanged();
    }
}
