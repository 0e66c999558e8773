/*
 * Keeps contacts in a MatrixCursor and numbers as id-and-number pairs, both filled through the
 * chainable add. For the Contacts URI, query returns the shared contacts cursor; for the Phone URI
 * with a CONTACT_ID selection, it builds a fresh cursor of matching numbers. Any other URI or
 * selection throws, so an unexpected query fails the test at once. The write methods do nothing.
 */
package com.raltetor.android.Activities.Contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's contacts provider, which Robolectric lacks: registered for the contacts
 * authority, it answers the Contacts query and the Phone query of one contact id from the rows a
 * test adds.
 */
public class ContactsProviderStub extends ContentProvider {

    /**
     * The photo column is always null, since add fills only id and name.
     */
    private final MatrixCursor contacts = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.PHOTO_THUMBNAIL_URI});
    private final List<String[]> phones = new ArrayList<>();

    public static ContactsProviderStub register() {
        // Returns the created instance, so add can be chained on it.
        return Robolectric.setupContentProvider(ContactsProviderStub.class, "com.android.contacts");
    }

    public ContactsProviderStub add(String id, String name, String... numbers) {
        contacts.addRow(new Object[]{id, name, null});
        // Example: add("2", "Adam Smith", "555-0102", "555-0103") stores two pairs for id 2; a
        // contact with no numbers stores none.
        for (String number : numbers) phones.add(new String[]{id, number});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order are ignored for Contacts, so rows come back in
        // insertion order and any sorting is left to the caller.
        if (uri.equals(Contacts.CONTENT_URI)) return contacts;
        if (!uri.equals(Phone.CONTENT_URI) || !selection.equals(Phone.CONTACT_ID + " = ?"))
            throw new IllegalArgumentException(uri + " " + selection);
        MatrixCursor numbers = new MatrixCursor(new String[]{Phone.NUMBER});
        for (String[] phone : phones)
            if (phone[0].equals(args[0])) numbers.addRow(new Object[]{phone[1]});
        return numbers;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
