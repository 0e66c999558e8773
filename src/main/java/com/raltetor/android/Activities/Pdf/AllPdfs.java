/*
 * Lists every file ending in .pdf found under external storage and lets the user sort the list and
 * open an entry for printing. onCreate sets up the views and ads, then either starts PdfScanTask
 * at once when read permission is already held, or asks for it and starts the scan from
 * onRequestPermissionsResult. The task walks the storage tree on a background thread, fills
 * filesArrayList, and on completion attaches a PdfListAdapter that shares that same list. The
 * options menu opens a dialog whose SortAdapter calls back into sortList, which reorders the
 * shared list in place and refreshes the adapter.
 */
package com.raltetor.android.Activities.Pdf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.raltetor.android.Interfaces.SortFileList;
import com.raltetor.android.Models.Files;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.RalteTorAds;
import com.raltetor.android.Utilities.SharedPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllPdfs extends AppCompatActivity implements SortFileList {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * any value works as long as both places use this constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 100;
    public RalteTorAds ralteTorAds;
    public RecyclerView recyclerView;
    /**
     * Filled by the scan task and then handed by reference to pdfListAdapter, so sortList can
     * reorder it in place and only needs to notify the adapter.
     */
    public ArrayList<Files> filesArrayList;
    public TextView noPdfAvailable;
    public PdfListAdapter pdfListAdapter;
    public Context context;
    /**
     * Holds the current sort dialog so dismissDialog and onDestroy can close it; each
     * OpenSortDialog call replaces it with a new one.
     */
    public Dialog dialog;
    /**
     * Created in PdfScanTask.onPreExecute and closed when the scan finishes or when the activity
     * is destroyed.
     */
    public ProgressDialog progressDialog;


    /**
     * Init
     */
    private void Initialise() {
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter content, so changes
        // to the list do not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);

        filesArrayList = new ArrayList<>();

        noPdfAvailable = (TextView) findViewById(R.id.noPdfAvailable);

        AdView banner = (AdView) findViewById(R.id.adView);
        // Uses ralteTorAds, so onCreate has to create that object before it calls Initialise.
        ralteTorAds.loadBannerAd(banner);
    }

    /**
     * Open sorting dialog
     */
    public void OpenSortDialog() {
        // A fresh dialog is built on every menu tap; the three labels added below must match the
        // case strings in sortList exactly, or tapping them reorders nothing.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sort_dialog);

        RecyclerView sortRecyclerView = (RecyclerView) dialog.findViewById(R.id.sort_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        sortRecyclerView.setLayoutManager(layoutManager);
        sortRecyclerView.setHasFixedSize(true);


        ArrayList<String> sortAttributeList = new ArrayList<>();
        sortAttributeList.add("Name");
        sortAttributeList.add("Size");
        sortAttributeList.add("Date Added");

        // Passing this activity as the SortFileList makes each ascending or descending tap call
        // sortList here.
        SortAdapter sortAdapter = new SortAdapter(sortAttributeList, this);
        sortRecyclerView.setAdapter(sortAdapter);

        dialog.show();
    }

    /**
     * Dismiss sorting dialog
     */
    public void dismissDialog() {
        // The null check covers the case where the menu was never opened, and isShowing avoids
        // dismissing a window that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The interstitial is requested only after the default back handling has run.
        ralteTorAds.showInterstitialAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);

        ralteTorAds = new RalteTorAds(this);

        Initialise();

        //Requesting Run-time permissions for accessing storage
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the scan starts later from onRequestPermissionsResult, so no
            // list adapter exists until the user answers.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_STORAGE);
        } else {
            // Permission is already held, so the scan can start immediately.
            PdfScanTask pdfScanTask = new PdfScanTask();
            pdfScanTask.execute();
        }

        SharedPreference sharedPreference = new SharedPreference(this);

        ralteTorAds.loadInterstitialAd(getString(R.string.ad_unit_id_interstitial_pdf), this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.files_list_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Both dialogs are closed before super.onDestroy so their windows are not left attached to
        // a destroyed activity.
        dismissDialog();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.filter) {
            OpenSortDialog();
            return true;
        }

        // Returning false lets any other menu item fall through to default handling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with activateApp in onResume so the events logger sees when this screen leaves
        // and returns to the foreground.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated like a denial: the user is told and the activity closes, because the
                // list cannot be built without storage access.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PdfScanTask pdfScanTask = new PdfScanTask();
                    pdfScanTask.execute();
                } else {
                    Toast.makeText(this, R.string.print_permission_error, Toast.LENGTH_LONG).show();
                    this.finish();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void sortList(final boolean ascending, String attribute) {
        // The ascending flag is captured by each comparator, which swaps its operands instead of
        // negating the result. Name uses String.compareTo, so the order is case-sensitive, with
        // uppercase letters before lowercase. An attribute matching no case leaves the list
        // unchanged, but the dialog is still closed and the adapter refreshed.
        switch (attribute) {
            case "Name":
                Collections.sort(filesArrayList, new Comparator<Files>() {
                    public int compare(Files o1, Files o2) {
                        if (ascending)
                            return o1.getFileTitle().compareTo(o2.getFileTitle());
                        else
                            return o2.getFileTitle().compareTo(o1.getFileTitle());
                    }
                });
                break;
            case "Size":
                Collections.sort(filesArrayList, new Comparator<Files>() {
                    public int compare(Files o1, Files o2) {
                        if (ascending)
                            return o1.getFileSize().compareTo(o2.getFileSize());
                        else
                            return o2.getFileSize().compareTo(o1.getFileSize());
                    }
                });
                break;
            case "Date Added":
                Collections.sort(filesArrayList, new Comparator<Files>() {
                    public int compare(Files o1, Files o2) {
                        if (ascending)
                            return o1.getDate_added().compareTo(o2.getDate_added());
                        else
                            return o2.getDate_added().compareTo(o1.getDate_added());
                    }
                });
                break;
        }

        dismissDialog();
        // The adapter holds this same list object, so this refresh is enough to show the new
        // order.
        pdfListAdapter.notifyDataSetChanged();
    }

    //To scan for all pdf files
    public class PdfScanTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread and recurses through the whole external storage tree,
            // appending matches to the activity's list as it goes.
            scanDirectory(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // If the activity was destroyed during the scan, its views and dialog are gone, so
            // nothing is updated.
            if (AllPdfs.this.isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            // An empty result shows the no-PDF message; the adapter is still attached, so the list
            // area simply renders empty.
            if (filesArrayList.size() == 0) {
                noPdfAvailable.setVisibility(View.VISIBLE);
            } else {
                noPdfAvailable.setVisibility(View.GONE);
            }

            pdfListAdapter = new PdfListAdapter(context, filesArrayList);
            recyclerView.setAdapter(pdfListAdapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AllPdfs.this);
            progressDialog.setTitle(getString(R.string.fetching_pdf));
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public void scanDirectory(File directory) {

            //To get all the files in the directory
            File[] listFile = directory.listFiles();

            //Choose only pdf files
            if (listFile != null) {
                for (File file : listFile) {
                    if (file.isDirectory()) {
                        scanDirectory(file);
                    } else {
                        // endsWith is case-sensitive, so a name such as REPORT.PDF is not
                        // collected. For report.pdf, the entry gets that name, its absolute path,
                        // its last-modified time and its length in bytes.
                        if (file.getName().endsWith(".pdf")) {
                            filesArrayList.add(new Files(file.getName(), file.getAbsolutePath(), "", file.lastModified(), file.length()));
                        }
                    }
                }
            }

        }
    }
}
