/*
 * Robolectric tests for the AllPdfs screen. Each test builds files of chosen sizes and timestamps
 * under the emulated external storage, opens the activity with the read permission granted or
 * withheld, pumps the main looper so the scan can post back, and then reads the rows the
 * RecyclerView has laid out. Printing goes through the PrintSpooler shadows, whose recorded job
 * can be spooled back to bytes. The selection counter in SharedPreference connects the print tap
 * to the ad behaviour on back.
 */
package com.raltetor.android.Activities.Pdf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.PrintSpooler;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier lets every fixture row fit on screen, so each one is an attached child
 * that rows() can read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp", shadows = {PrintSpooler.class, PrintSpooler.PdfPages.class})
public class AllPdfsTest {

    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private Application app;
    private File storage;
    // Uses the same preference store the activities read and write, so values set here steer them
    // and counters they bump can be asserted here.
    private SharedPreference prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        prefs = new SharedPreference(app);
    }

    /** A file of the given size under external storage, last modified at the given time. */
    private File file(String path, long size, long modified) throws Exception {
        File f = new File(storage, path);
        // Creates parent folders so nested paths such as Docs/2024/scan.pdf and the folder named
        // book.pdf can be made.
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength gives the exact byte count the size column formats, up to 1L << 30,
            // without writing any content.
            raf.setLength(size);
        }
        // Set after the file is sized, because writing would move the timestamp; the date column
        // and the Date Added sort both read this value.
        f.setLastModified(modified);
        return f;
    }

    // Twenty rounds of idling with 20 ms sleeps, about 400 ms in all, give background work time to
    // post its results to the main looper, which is then drained again.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private AllPdfs open(Intent intent) throws Exception {
        // setup() runs create, start and resume; the idle that follows lets the storage scan
        // finish before any rows are read.
        AllPdfs activity = Robolectric.buildActivity(AllPdfs.class, intent).setup().get();
        idle();
        return activity;
    }

    private AllPdfs open() throws Exception {
        // Granting before launch makes the activity scan at once rather than ask for the
        // permission.
        shadowOf(app).grantPermissions(READ);
        return open(new Intent(app, AllPdfs.class));
    }

    /** The rows the list shows, top to bottom. */
    private static List<View> rows(AllPdfs activity) {
        // Only attached children are counted, so off-screen rows would be missed; the tall screen
        // qualifier prevents that.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++)
            rows.add(activity.recyclerView.getChildAt(i));
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(AllPdfs activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) names.add(text(row, R.id.fileName));
        return names;
    }

    @Test
    public void homePdfButtonListsEveryPdfUnderStorageWithSizeAndDate() throws Exception {
        Calendar day = Calendar.getInstance();
        // Noon local time on 5 March 2024 keeps the formatted day the same in any time zone the
        // test runs in.
        day.set(2024, Calendar.MARCH, 5, 12, 0);
        long march5 = day.getTimeInMillis();
        // Sizes cover each formatting band: 0 shows as "0", 1023 as "1,023 B", 1536 as "1.5 KB",
        // 1048576 as "1 MB" and 1L << 30 as "1 GB".
        file("empty.pdf", 0, march5);
        file("small.pdf", 1023, march5);
        file("Download/report.pdf", 1536, march5);
        file("Docs/2024/scan.pdf", 1048576, march5);
        file("Movies/huge.pdf", 1L << 30, march5);
        file("Docs/book.pdf/inside.pdf", 1024, march5);   // a folder named .pdf is searched, not listed
        // These three must be skipped: another extension, ".pdf" not at the end, and "pdf" without
        // the dot.
        file("notes.txt", 10, march5);
        file("Docs/scan.pdf.bak", 10, march5);
        file("Docs/mypdf", 10, march5);

        // Points the home screen's other-apps fetch at a loopback address so the test needs no
        // network.
        prefs.setOtherAppsUrl("http://127.0.0.1:1/other_apps.json");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.pdf).performClick();
        // Robolectric only records the launch, so the recorded intent is taken and used to open
        // AllPdfs by hand.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AllPdfs.class.getName(), started.getComponent().getClassName());

        shadowOf(app).grantPermissions(READ);
        AllPdfs activity = open(started);

        Map<String, String> sizes = new HashMap<>();
        for (View row : rows(activity)) {
            sizes.put(text(row, R.id.fileName), text(row, R.id.fileSize));
            assertEquals("Tue, 5 Mar'24", text(row, R.id.date_added));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("empty.pdf", "0");
        expected.put("small.pdf", "1,023 B");
        expected.put("report.pdf", "1.5 KB");
        expected.put("scan.pdf", "1 MB");
        expected.put("huge.pdf", "1 GB");
        expected.put("inside.pdf", "1 KB");
        // Map equality proves the list holds exactly these six files, including the one inside the
        // folder named book.pdf, and none of the three non-matching names.
        assertEquals(expected, sizes);
        assertEquals(View.GONE, activity.noPdfAvailable.getVisibility());
    }

    @Test
    public void withoutPermissionItAsksThenClosesOnRefusalOrScansOnGrant() throws Exception {
        // Only a non-PDF exists, so the granted path must end in an empty list.
        file("Docs/letter.txt", 10, 0);
        Intent intent = new Intent(app, AllPdfs.class);

        // No grant has been made in this test, so opening triggers the permission request.
        AllPdfs refused = open(intent);
        assertEquals(READ, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        // The result is fed back with the request code the activity used, as the framework would
        // deliver it.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.print_permission_error), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        AllPdfs granted = open(intent);
        // Granting on the application as well means any check the activity makes after the
        // callback also sees the permission.
        shadowOf(app).grantPermissions(READ);
        granted.onRequestPermissionsResult(shadowOf(granted).getLastRequestedPermission().requestCode,
                new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertFalse(granted.isFinishing());
        // An empty scan hides nothing but shows the no-PDF message and leaves the adapter with
        // zero items.
        assertEquals(View.VISIBLE, granted.noPdfAvailable.getVisibility());
        assertEquals(0, granted.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sortDialogReordersByNameSizeAndDateBothWays() throws Exception {
        // Sizes and timestamps are chosen so that name, size and date each give a different order:
        // names a<b<c, sizes b<c<a, dates c<b<a.
        file("a.pdf", 300, 2_000_000_000_000L);
        file("x/b.pdf", 100, 1_700_000_000_000L);
        file("y/c.pdf", 200, 1_600_000_000_000L);
        AllPdfs activity = open();

        // Each case holds the dialog label, the direction, and the expected names from top to
        // bottom.
        String[][] cases = {
                {"Name", "asc", "a.pdf", "b.pdf", "c.pdf"}, {"Name", "desc", "c.pdf", "b.pdf", "a.pdf"},
                {"Size", "asc", "b.pdf", "c.pdf", "a.pdf"}, {"Size", "desc", "a.pdf", "c.pdf", "b.pdf"},
                {"Date Added", "asc", "c.pdf", "b.pdf", "a.pdf"}, {"Date Added", "desc", "a.pdf", "b.pdf", "c.pdf"}};
        for (String[] c : cases) {
            activity.findViewById(R.id.filter).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Idling lets the dialog's option list lay out before its children are searched.
            idle();
            ViewGroup options = dialog.findViewById(R.id.sort_recycler_view);
            for (int i = 0; i < options.getChildCount(); i++) {
                View option = options.getChildAt(i);
                // Options are found by their label text, so the order of options in the dialog
                // does not matter.
                if (text(option, R.id.sort_attribute).equals(c[0]))
                    option.findViewById(c[1].equals("asc") ? R.id.sort_asc : R.id.sort_desc).performClick();
            }
            idle();
            // Choosing a direction must also close the dialog, or the next round would find a
            // stale one.
            assertFalse(dialog.isShowing());
            assertEquals(c[0] + " " + c[1], Arrays.asList(c[2], c[3], c[4]), names(activity));
        }
    }

    @Test
    public void tappingANamePrintsThatFileAndCountsIt() throws Exception {
        File pdf = file("Download/invoice.pdf", 0, 0);
        byte[] bytes = new byte[5000];
        // i * 31 wraps through byte values, giving a non-uniform pattern, so a truncated or
        // shifted copy fails the byte comparison below.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(pdf.toPath(), bytes);
        // A second PDF makes sure the tap has to pick the right row.
        file("other.pdf", 10, 0);
        AllPdfs activity = open();

        for (View row : rows(activity))
            if (text(row, R.id.fileName).equals("invoice.pdf")) row.findViewById(R.id.fileName).performClick();

        PrintSpooler.Job job = PrintSpooler.lastJob();
        assertNotNull(job);
        assertEquals("RalteTor Document", job.name);
        // spool replays the job's print output; it must match the file byte for byte.
        assertArrayEquals(bytes, PrintSpooler.spool(job));
        // The selection counter starts at zero in a fresh test and rises by one per printed tap.
        assertEquals(1, prefs.getPdfSelected());

        // A file gone since the scan: the spooler is told the write failed instead of waiting.
        pdf.delete();
        rows(activity).get(names(activity).indexOf("invoice.pdf")).findViewById(R.id.fileName).performClick();
        try {
            PrintSpooler.spool(PrintSpooler.lastJob());
            fail("spooled a missing file");
        } catch (AssertionError e) {
            // The spool reports the failure as an AssertionError whose message starts with "write
            // failed".
            assertTrue(e.getMessage(), e.getMessage().startsWith("write failed"));
        }
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnBackFromThreeSelectionsUnlessPremium() throws Exception {
        // Two selections is below the threshold of three, so back must leave the counter alone.
        prefs.setPdfSelected(2);
        AllPdfs activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        activity.onBackPressed();
        assertEquals(2, prefs.getPdfSelected());        // no ad loaded below three

        prefs.setPdfSelected(3);
        open().onBackPressed();
        // At three the interstitial is shown on back, which resets the counter to zero.
        assertEquals(0, prefs.getPdfSelected());        // shown, so the count starts again

        // Premium users get no banner and no interstitial, so the counter stays at three.
        prefs.setPremiumUser(true);
        prefs.setPdfSelected(3);
        activity = open();
        activity.onBackPressed();
        assertEquals(3, prefs.getPdfSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
