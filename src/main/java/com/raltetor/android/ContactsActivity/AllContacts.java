/*
 * Shows the device's contacts as a selectable list and sends the chosen ones to the preview
 * screen. onCreate sets up the views, then either asks for the contacts permission or starts
 * ContactLoadTask at once; the permission result starts the same task or closes the screen. The
 * task reads the contacts provider on a worker thread into contactsArrayList, then on the main
 * thread sorts it by name and binds an adapter whose selection callbacks update positionSet and
 * selectedCount. proceedClick maps the stored positions back to entries of the sorted list and
 * starts the preview with them.
 */
package com.raltetor.android.ContactsActivity;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.raltetor.android.Adapters.ContactListAdapter;
import com.raltetor.android.Models.ContactModel;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class AllContacts extends AppCompatActivity implements ContactListAdapter.ClickCallback{

    Context context;
    Button proceed;

    /**
     * Raised and lowered once per callback rather than derived from positionSet; it drives the
     * proceed button's visibility and the count sent to analytics.
     */
    int selectedCount;
    /**
     * Indices into contactsArrayList, after sorting, of the rows currently selected; being a set,
     * a position is held at most once.
     */
    HashSet<Integer> positionSet;

    RecyclerView recyclerView;
    ContactListAdapter contactListAdapter;
    ArrayList<ContactModel> contactsArrayList;

    ProgressDialog progressDialog;

    /**
     * Passed with the permission request and matched in onRequestPermissionsResult to recognise
     * the answer to this request.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    TextView noContactsAvailable;

    /**
     * Must run after setContentView, since it looks up views, and before any loading or callback,
     * since those use the empty list and set created here.
     */
    private void Initialise(){
        context = this;
        contactsArrayList = new ArrayList<>();

        proceed = (Button) findViewById(R.id.proceed);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        positionSet = new HashSet<>();
        noContactsAvailable = findViewById(R.id.noContactsAvailable);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("CONTACT PAGE OPENED");
    }

    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(boolean isSelected, int position) {
        if(isSelected){
            positionSet.add(position);
            selectedCount++;
            if(proceed.getVisibility() == View.GONE) {
                proceed.setVisibility(View.VISIBLE);
            }
        }else{
            positionSet.remove(position);
            selectedCount--;
            if(selectedCount == 0){
                proceed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        Initialise();

        // Without the permission, loading waits for onRequestPermissionsResult; with it, the task
        // starts straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            new ContactLoadTask().execute();
        }

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * the activity's list is filled in the background and only read by the UI once onPostExecute
     * runs.
     */
    private class ContactLoadTask extends AsyncTask<Void,Void,Void> {

        /**
         * Displays a progress dialog until all contacts from the user's contacts list are loaded
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AllContacts.this);
            progressDialog.setMessage(getString(R.string.fetching_contacts));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Reads every contact's id, name and thumbnail into contactsArrayList
         */
        @Override
        protected Void doInBackground(Void... voids) {

            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI, ContactsContract.CommonDataKinds.Phone._ID};
            // Both lists stay empty; the same two instances are handed to every ContactModel built
            // below.
            ArrayList<String> emails = new ArrayList<>();
            ArrayList<String> phones = new ArrayList<>();
            ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(ContactsContract.Contacts.CONTENT_URI);
            Cursor cursor;

            try {
                cursor = contentProviderClient.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);

                // A null cursor skips the loop and leaves the list empty, which onPostExecute then
                // shows as the no-contacts message.
                while (cursor != null && cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String pic = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                    // A missing id becomes "-1" and a missing name a placeholder string, so the
                    // name sort in onPostExecute never meets a null name; the thumbnail may stay
                    // null.
                    if(id == null){
                        id = "-1";
                    }
                    if(name == null){
                        name = getString(R.string.not_available);
                    }

                    ContactModel contactModel = new ContactModel(id,name, pic, emails, phones);
                    contactsArrayList.add(contactModel);
                }

                if(cursor != null){
                    cursor.close();
                }
                contentProviderClient.release();
            } catch (Exception exception) {
                // A failure is logged and whatever contacts were read before it stay in the list
                // and are still shown.
                Crashlytics.logException(exception);
            }

            return null;
        }

        /**
         * Dismisses the contacts loading ProgressDialog and populates the RecyclerView
         * @param aVoid Void argument
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // If the activity was destroyed while loading, its dialog and views are left
            // untouched.
            if (isDestroyed()) {
                return;
            }
            dismissProgressDialog();

            if(contactsArrayList.size() > 0){
                try {
                    Collections.sort(contactsArrayList, new Comparator<ContactModel>() {
                        public int compare(final ContactModel object1, final ContactModel object2) {
                            // String.compareTo is case-sensitive, so every upper-case initial
                            // sorts before any lower-case one, e.g. "Zoe" comes before "adam".
                            return object1.getName().compareTo(object2.getName());
                        }
                    });
                    noContactsAvailable.setVisibility(View.GONE);
                }catch (Exception e){
                    Crashlytics.logException(e);
                }

                // Built after sorting, so the positions the adapter reports are indices into the
                // sorted list that proceedClick reads; the cast holds because context is this
                // activity, which implements ClickCallback.
                contactListAdapter = new ContactListAdapter(context,contactsArrayList,(ContactListAdapter.ClickCallback)context);
                recyclerView.setAdapter(contactListAdapter);
            }else{
                noContactsAvailable.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so it is not left showing on a
        // destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            // An empty result array, as when the request is interrupted, is handled like a denial:
            // a message is shown and the screen closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ContactLoadTask().execute();
            } else {
                Toast.makeText(context, R.string.contact_permission_error, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    public void proceedClick(View v){
        ArrayList<ContactModel> contacts = new ArrayList<>();
        // Contacts are added in HashSet iteration order, not in the list's name order.
        for (int position : positionSet) {
            contacts.add(contactsArrayList.get(position));
        }
        if(contacts.size() == 0){
            Toast.makeText(context,R.string.select_contacts,Toast.LENGTH_LONG).show();
        }else {
            Intent intent = new Intent(context, PreviewPage.class);
            intent.putExtra("type","contact");
            intent.putParcelableArrayListExtra("list", contacts);
            startActivity(intent);

            Bundle bundle = new Bundle();
            // The count logged is selectedCount, taken from the callbacks, not the size of the
            // list sent to the preview.
            bundle.putInt("NUMBER OF CONTACTS SELECTED TO PRINT", selectedCount);
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("CONTACT PRINT BUTTON CLICKED", bundle);
        }
    }

}
