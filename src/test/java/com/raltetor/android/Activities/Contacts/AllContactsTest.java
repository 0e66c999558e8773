/*
 * Drives AllContacts through Robolectric against ContactsProviderStub, which is registered with
 * three contacts before each test. The tests check the permission answer, the sorted list, the
 * empty message and the hand-off of chosen contacts to PreviewPage. The helpers keep a fixed
 * order: open builds and idles the activity, answer replays the last permission request with a
 * given result, and rows and tap read the RecyclerView only after the looper has run, so its rows
 * exist. AsyncTask work runs inline, so loading finishes within each idle.
 */
package com.raltetor.android.Activities.Contacts;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Models.ContactModel;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing contacts; PreviewPageTest covers drawing and printing them. */
@RunWith(RobolectricTestRunner.class)
public class AllContactsTest {

    @Before
    public void setUp() {
        // Adam has two numbers and Mia none, so the Phone query returns two, one or zero rows
        // depending on the contact.
        ContactsProviderStub.register().add("1", "Zoe Walker", "555-0101")
                .add("2", "Adam Smith", "555-0102", "555-0103").add("3", "Mia Jones");
        // Running AsyncTask work on the calling thread makes each load complete within the same
        // call, without extra looper steps.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void grant() {
        // Grants the permission at the application level; answer still has to deliver the result
        // to the activity's callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static AllContacts open() {
        AllContacts activity = Robolectric.buildActivity(AllContacts.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The names the list's rows show once laid out. */
    private static List<String> rows(AllContacts activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.recyclerView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.fileName)).getText().toString());
        return names;
    }

    private static void tap(AllContacts activity, int position) {
        // Throws a NullPointerException if no view holder is laid out at that position.
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void answer(AllContacts activity, int result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Checks that the last request's first permission is READ_CONTACTS, then answers it with
        // that request's own code.
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedPermissionShowsTheToastAndCloses() {
        AllContacts activity = open();
        answer(activity, PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.contact_permission_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionListsTheContactsSortedByName() {
        AllContacts activity = open();
        // No rows show before the answer; the contacts appear only after the grant is delivered.
        assertEquals(List.of(), rows(activity));
        grant();
        answer(activity, PERMISSION_GRANTED);
        // The contacts were added as Zoe, Adam, Mia and must come out in name order.
        assertEquals(List.of("Adam Smith", "Mia Jones", "Zoe Walker"), rows(activity));
        assertEquals(View.GONE, activity.noContactsAvailable.getVisibility());
    }

    @Test
    public void noContactsShowsTheEmptyMessage() {
        // A fresh stub with no rows is registered for the same authority before opening, so the
        // query finds nothing.
        ContactsProviderStub.register();
        // The permission is granted before open, so no answer step is needed here.
        grant();
        assertEquals(View.VISIBLE, open().noContactsAvailable.getVisibility());
    }

    @Test
    public void chosenContactsGoToThePreview() {
        grant();
        AllContacts activity = open();
        activity.proceed.performClick();
        // Proceed with nothing chosen only shows a toast.
        assertEquals(activity.getString(R.string.select_contacts), ShadowToast.getTextOfLatestToast());

        // Each tap toggles a row. Row 0 on, row 1 on then off, then row 0 off leaves nothing
        // chosen and proceed hidden. Rows 0 and 2, Adam and Zoe in sorted order, are then chosen.
        tap(activity, 0);
        assertEquals(View.VISIBLE, activity.proceed.getVisibility());
        tap(activity, 1);
        tap(activity, 1);
        assertEquals(View.VISIBLE, activity.proceed.getVisibility());
        tap(activity, 0);
        assertEquals(View.GONE, activity.proceed.getVisibility());
        tap(activity, 0);
        tap(activity, 2);
        activity.proceed.performClick();

        // The intent reaches the preview as a parcel; there the Phone query fills the numbers.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The round trip fails the test if ContactModel cannot be written and read back.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, the unparcelled extras could not rebuild ContactModel
        // objects.
        delivered.setExtrasClassLoader(ContactModel.class.getClassLoader());
        PreviewPage preview = Robolectric.buildActivity(PreviewPage.class, delivered).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> chosen = new ArrayList<>();
        for (ContactModel contact : preview.contactModelArrayList)
            chosen.add(contact.getName() + " " + contact.getNumberList());
        // The list is sorted because the preview's order is not what is checked. Mia was never
        // chosen, and Adam keeps both numbers in stub order.
        chosen.sort(null);
        assertEquals(List.of("Adam Smith [555-0102, 555-0103]", "Zoe Walker [555-0101]"), chosen);
    }
}
