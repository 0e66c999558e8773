/*
 * Walks from the home screen's webpage button into WebPage and checks three outcomes. The button
 * starts WebPage. An address typed in the url field is loaded by both the Go button and the
 * keyboard's Go action. The print menu item hands one job to PrintSpooler, the PrintManager shadow
 * named in @Config.
 */
package com.raltetor.android.Activities.WebPage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.PrintSpooler;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PrintSpooler.class, PrintSpooler.PdfPages.class})
public class WebPageTest {

    /** Home's webpage button opens WebPage; the typed address loads and print hands it over. */
    @Test
    public void opensTypedAddressAndPrintsIt() {
        // The home screen fetches the other-apps list: keep it on a closed local port.
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl("http://127.0.0.1:9/apps.json");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.webpage.performClick();
        // WebPage is then built from the intent this click started, so the page opens with
        // whatever extras home put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPage.class.getName(), intent.getComponent().getClassName());

        WebPage page = Robolectric.buildActivity(WebPage.class, intent).setup().get();
        page.url.setText("localhost:8080/news.html");
        page.go.performClick();
        assertEquals("http://localhost:8080/news.html", shadowOf(page.webView).getLastLoadedUrl());
        // An address with its scheme loads as typed; the keyboard's Go key opens it too.
        page.url.setText("http://127.0.0.1:8080/a.html");
        page.url.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://127.0.0.1:8080/a.html", shadowOf(page.webView).getLastLoadedUrl());

        // Robolectric's WebView gives no print adapter (null), so the job and its name are what
        // can be checked here.
        PrintSpooler.reset();
        // PrintSpooler's print() only records the job, so after the reset exactly one job can be
        // there.
        shadowOf(page).clickMenuItem(R.id.print_page);
        assertEquals(1, PrintSpooler.jobs.size());
        assertEquals(page.getString(R.string.app_name) + " Document", PrintSpooler.lastJob().name);
    }
}
