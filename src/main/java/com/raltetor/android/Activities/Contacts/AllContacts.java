/*
 * Lists the device's contacts so the user can pick some and pass them to a preview screen.
 * onCreate asks for contact-read permission if needed, and once it is held, ContactLoadTask reads
 * the name, thumbnail URI and ID of each contact on a background thread. On the UI thread it then
 * sorts the list by name and hands it to ContactListAdapter. The adapter reports each toggle
 * through onClick, and the activity keeps the selected positions and a running count that drive
 * the Proceed button. proceedClick turns those positions back into contacts and starts PreviewPage
 * with them, while screen opens, pauses, resumes and print clicks go to the app events logger.
 */
package com.raltetor.android.Activities.Contacts;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetor.android.Models.ContactModel;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class AllContacts extends AppCompatActivity implements ContactListAdapter.ClickCallback {

    public RecyclerView recyclerView;
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    public ArrayList<ContactModel> contactsArrayList;
    public ProgressDialog progressDialog;

    public Context context;
    public Button proceed;
    public ContactListAdapter contactListAdapter;
    /**
     * Indexes into contactsArrayList of the checked rows. They stay valid because the adapter is
     * built on the already sorted list, so adapter positions equal list indexes.
     */
    public HashSet<Integer> positionSet;
    /**
     * Number of checked rows, moved by onClick together with positionSet. It decides when Proceed
     * is hidden and is sent with the print event.
     */
    public int selectedCount;
    public TextView noContactsAvailable;

    /**
     * Must run after setContentView so the view lookups find the inflated layout. It also creates
     * the empty list that the load task fills.
     */
    private void Initialise() {
        context = this;
        contactsArrayList = new ArrayList<>();
        proceed = findViewById(R.id.proceed);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(AllContacts.this));
        recyclerView.setHasFixedSize(true);
        positionSet = new HashSet<>();
        noContactsAvailable = findViewById(R.id.noContactsAvailable);
        AppEventsLogger.newLogger(AllContacts.this).logEvent("CONTACT PAGE OPENED");
    }

    /**
     * Called from both onDestroy and onPostExecute, in either order. The checks make the second
     * call do nothing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives each toggle from the adapter. For example, checking rows 3 and 7 adds both to
     * positionSet, brings the count to 2 and shows Proceed on the first one; unchecking both
     * brings the count back to 0 and hides it.
     */
    @Override
    public void onClick(boolean status, int position) {
        if (status) {
            positionSet.add(position);
            ++selectedCount;
            if (proceed.getVisibility() == View.GONE)
                proceed.setVisibility(View.VISIBLE);
        } else {
            positionSet.remove(position);
            --selectedCount;
            if (selectedCount == 0)
                proceed.setVisibility(View.GONE);

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);

        Initialise();
        // Contacts load at once only if the permission is already held. Otherwise loading waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(AllContacts.this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_READ_CONTACTS);

            // The result of the request arrives in onRequestPermissionsResult.
        } else {
            new ContactLoadTask().execute();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new ContactLoadTask().execute();

                } else {

                    // Without the permission there is nothing to list, so the screen closes after
                    // showing the message.
                    Toast.makeText(context, R.string.contact_permission_error, Toast.LENGTH_LONG).show();
                    finish();

                }
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    /**
     * Runs the query off the UI thread. Views and the dialog are touched only in onPreExecute and
     * onPostExecute, which run on the UI thread.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog stays up until onPostExecute or onDestroy dismisses it.
            progressDialog = new ProgressDialog(AllContacts.this);
            progressDialog.setMessage(getString(R.string.fetching_contacts));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Only these three columns are read. Phone numbers and emails are not queried, and
            // every model is given the same two empty lists built below.
            String[] projection = {

                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                    ContactsContract.Contacts._ID
            };

            ArrayList<String> phoneNumberArray = new ArrayList<>();
            ArrayList<String> emailIdArray = new ArrayList<>();
            ContentProviderClient cpc = context.getContentResolver().acquireContentProviderClient(ContactsContract.Contacts.CONTENT_URI);
            Cursor cursor = null;
            try {
                // A null cursor skips the loop. On any exception the error is recorded and the
                // contacts read up to that point are kept.
                cursor = cpc.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // A missing ID becomes "-1" and a missing name becomes the not-available text,
                    // so ContactModel never receives a null ID or name from here.
                    if (id == null)
                        id = "-1";
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (name == null) name = getString(R.string.not_available);
                    String thumbnailPhotoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                    contactsArrayList.add(new ContactModel(id, name, thumbnailPhotoUri, phoneNumberArray, emailIdArray));
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);

            } finally {
                // The cursor and the provider client are released whether the query succeeded or
                // threw.
                if (cursor != null) cursor.close();
                if (cpc != null) cpc.release();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // If the activity was destroyed during loading, its views are left alone; onDestroy
            // has already dismissed the dialog.
            if (isDestroyed()) return;
            dismissProgressDialog();
            if (contactsArrayList.size() > 0) {
                try {
                    // The sort must happen before the adapter is created, because the positions
                    // reported back through onClick are indexes into this sorted order.
                    Collections.sort(contactsArrayList, new Comparator<ContactModel>() {
                        @Override
                        public int compare(ContactModel o1, ContactModel o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });
                    noContactsAvailable.setVisibility(View.GONE);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
                // The adapter gets this same list object, so its positions index contactsArrayList
                // directly.
                contactListAdapter = new ContactListAdapter(context, contactsArrayList, AllContacts.this);
                recyclerView.setAdapter(contactListAdapter);
            } else noContactsAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each selected position back to its contact. HashSet iteration order is not defined, so
     * the preview list need not follow the on-screen order.
     */
    public void proceedClick(View v) {

        ArrayList<ContactModel> array = new ArrayList<>();
        for (int i : positionSet) {
            array.add(contactsArrayList.get(i));
        }
        if (array.size() == 0)
            Toast.makeText(context, R.string.select_contacts, Toast.LENGTH_LONG).show();
        else {
            Intent previewIntent = new Intent(AllContacts.this, PreviewPage.class);
            previewIntent.putExtra("type", "contact");
            previewIntent.putParcelableArrayListExtra("list", array);
            startActivity(previewIntent);
            Bundle bundle = new Bundle();
            // The logged number comes from selectedCount, not from the size of the list built
            // above.
            bundle.putInt("NUMBER OF CONTACTS SELECTED TO PRINT", selectedCount);
            AppEventsLogger.newLogger(AllContacts.this).logEvent("CONTACT PRINT BUTTON CLICKED", bundle);
        }

    }

}
