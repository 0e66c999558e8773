/*
 * Tests that AffiliateActivity loads into its WebView the book HTML chosen by the device's
 * country. The book data comes from a JSON file named by the stubs.firebase.db system property.
 * Each test copies the stub database to a temporary file and points the property at it, so a test
 * can rewrite the books without touching the shared stub; afterwards the property and the file are
 * restored. Locale qualifiers decide the country for each newly built activity.
 */
package com.raltetor.android.Activities.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class AffiliateActivityTest {

    /**
     * The pages expected from the stub database: the two US books joined, and the single Indian
     * book.
     */
    private static final String US_BOOKS = "<p><a href=\"http://localhost/books/1\">Printing at Home</a></p>"
            + "<p><a href=\"http://localhost/books/2\">Paper and Ink</a></p>";
    private static final String IN_BOOK = "<p><a href=\"http://localhost/books/3\">Design Basics</a></p>";

    private String savedDb;
    private File db;

    @Before
    public void useOwnDatabase() throws Exception {
        savedDb = System.getProperty("stubs.firebase.db");
        db = File.createTempFile("firebase-db", ".json");
        // Each test gets its own copy, so the rewrites in countryMatchWinsElseUsElseNothing stay
        // local to that test.
        Files.copy(Paths.get("stubs/firebase-db.json"), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("stubs.firebase.db", db.getPath());
    }

    @After
    public void restoreDatabase() {
        // System.setProperty rejects a null value, so an unset property is cleared instead of set
        // back.
        if (savedDb == null) System.clearProperty("stubs.firebase.db");
        else System.setProperty("stubs.firebase.db", savedDb);
        db.delete();
    }

    private static ShadowWebView shownBooks() {
        // A new activity is built on each call, so it reads the database and the locale as they
        // stand at that moment.
        AffiliateActivity screen = Robolectric.setupActivity(AffiliateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.wv);
    }

    /** Home's menu opens the books of the device's country (en-US here); back walks the page history first. */
    @Test
    public void showsBooksOfDeviceCountryAndBackWalksHistory() {
        // A loopback address keeps the home screen's other-apps fetch off the network.
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl("http://127.0.0.1:9/apps.json");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.affiliate);
        Intent intent = shadowOf(home).getNextStartedActivity();
        AffiliateActivity screen = Robolectric.buildActivity(AffiliateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWebView web = shadowOf(screen.wv);
        // The page is passed as data through loadDataWithBaseURL, not by loading a URL.
        assertEquals(US_BOOKS, web.getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);

        // The user followed a link: back returns to the list, and leaves only once there is no history.
        web.pushEntryToHistory("data:text/html,books");
        web.pushEntryToHistory("http://localhost/books/1");
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void countryMatchWinsElseUsElseNothing() throws Exception {
        // Qualifiers apply to activities created afterwards, which is why shownBooks builds a
        // fresh one each time.
        RuntimeEnvironment.setQualifiers("en-rIN");
        assertEquals(IN_BOOK, shownBooks().getLastLoadDataWithBaseURL().data);

        RuntimeEnvironment.setQualifiers("fr-rFR");
        // There are no French books, so the US list is the fallback.
        assertEquals(US_BOOKS, shownBooks().getLastLoadDataWithBaseURL().data);

        // The database now holds only an Indian book while the device is still fr-FR, so there is
        // neither a country match nor a US fallback, and the page is empty.
        Files.write(db.toPath(), ("{\"books\":{\"b\":{\"country\":\"in\",\"id\":3,\"location\":\"x\",\"sequence\":1}}}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals("", shownBooks().getLastLoadDataWithBaseURL().data);

        // A page is taken as it is: # and % are not URL escapes.
        String styled = "<p style='color:#333'>100% cotton</p>";
        // The location field holds the page HTML itself; the # and % in it must reach the WebView
        // unchanged.
        Files.write(db.toPath(), ("{\"books\":{\"b\":{\"country\":\"us\",\"id\":4,\"location\":\"" + styled + "\",\"sequence\":1}}}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(styled, shownBooks().getLastLoadDataWithBaseURL().data);
    }
}
