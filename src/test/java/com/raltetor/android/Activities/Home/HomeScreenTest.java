/*
 * Exercises the home screen through a user's taps in Robolectric: button and menu navigation,
 * printing a picked picture, stored update prompts, the affiliate screen on back presses, the
 * cached other-apps list and the remove-ads purchase. Remote-config values are written to a temp
 * properties file named by a system property, and each open() reads them on a new start, so a test
 * can change them between starts. Most checks run across several starts, because values fetched on
 * one start, such as the update prompt, take effect on the next. The shadows in the configuration
 * record print jobs and decode picked pictures; the test answers permission requests and activity
 * results itself.
 */
package com.raltetor.android.Activities.Home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;
import android.print.*;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.android.billingclient.api.BillingClient;
import com.android.volley.RequestQueue;
import com.raltetor.android.Activities.CustomDocument.CustomDocumentList;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.PrintSpooler;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.app.MyApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs, from a user's taps. The test plays the permission dialog, the gallery, the print spooler and the store's payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PrintSpooler.class, PrintSpooler.PdfPages.class, PickedPicture.class})
public class HomeScreenTest {

    // The folder holds the remote properties file and is removed after each test.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreference sp;

    @Before
    public void setUp() throws Exception {
        BillingClient.resetForTest();
        PrintSpooler.reset();
        // A version number of 0 keeps the update prompt from appearing in tests that do not set
        // one.
        remote("new_version_number", "0");
        sp = new SharedPreference(RuntimeEnvironment.getApplication());
        // Port 9 on this machine is not expected to answer, so the other-apps fetch fails without
        // leaving it.
        sp.setOtherAppsUrl("http://127.0.0.1:9/other_apps.json");
    }

    @After
    public void tearDown() {
        System.clearProperty("stubs.remote.config");
    }

    @Test
    public void opensWithItsButtonsAndMenuAndEachOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity home = open();
        // Pairs of a view id's name and the activity it should open, relative to the Activities
        // package; ids are looked up by name.
        String[] opens = {"pdf", "Pdf.AllPdfs", "webpage", "WebPage.WebPage", "customButton", "CustomDocument.CustomDocument"};
        for (int i = 0; i < opens.length; i += 2) {
            home.findViewById(home.getResources().getIdentifier(opens[i], "id", home.getPackageName())).performClick();
            assertEquals("com.raltetor.android.Activities." + opens[i + 1], opened(home).getComponent().getClassName());
        }
        // Once a note exists, the same button opens the notes list instead of a new document.
        new CustomNote().save(); // with a note saved (MyApplication set up ActiveAndroid), the list of notes opens
        home.findViewById(R.id.customButton).performClick();
        assertEquals(CustomDocumentList.class.getName(), opened(home).getComponent().getClassName());
        clickText(home, R.string.invitation_cards);
        assertEquals("invitation_card", opened(home).getStringExtra("ID"));
        clickText(home, R.string.business_cards);
        assertEquals("business_cards", opened(home).getStringExtra("ID"));

        String[] items = {"affiliate", "Utility.AffiliateActivity", "share", "Utility.ShareApplication", "other_apps", "Utility.OtherApps"};
        for (int i = 0; i < items.length; i += 2) {
            // performIdentifierAction returns true when the item is handled, so each menu item
            // must open its screen.
            assertTrue(menu(home).performIdentifierAction(home.getResources().getIdentifier(items[i], "id", home.getPackageName()), 0));
            assertEquals("com.raltetor.android.Activities." + items[i + 1], opened(home).getComponent().getClassName());
        }
        // The remove-ads item is shown while the user is not premium.
        assertTrue(menu(home).findItem(R.id.action_buy_ads).isVisible());
    }

    @Test
    public void printsAPickedPictureOnceStorageMayBeRead() throws Exception {
        MainActivity home = open();
        home.findViewById(R.id.picture).performClick();
        // Denial shows the permission toast and never opens the gallery chooser.
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals(home.getString(R.string.gallery_permission_error), ShadowToast.getTextOfLatestToast());
        assertNull(chooser(home));

        home.findViewById(R.id.picture).performClick();
        // The shadow must also report the permission as granted, not only receive the granted
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermission(home, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult chooser = chooser(home);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The gallery answers with a 3:4 picture, red over blue.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // The top 200 rows are red and the bottom 200 blue, so each colour marks one half of the
        // picture.
        for (int y = 0; y < 400; y++) for (int x = 0; x < 300; x++) picture.setPixel(x, y, y < 200 ? Color.RED : Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/42");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The result goes to the activity with its request code; the image is decoded from the
        // stream registered above and sent to the print spooler.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));

        PrintSpooler.Job job = PrintSpooler.lastJob();
        assertEquals("RalteTor_Image", job.name);
        // The user picks A4 in the print dialog: fitted, the picture spans the page's width.
        PrintSpooler.reset();
        PrintSpooler.spool(job);
        Bitmap page = PrintSpooler.pages.get(0);
        // Fitted to A4 width, the picture is 4/3 of the width tall, shorter than the page, so the
        // top rows stay transparent, red covers a third of the way down and blue two-thirds.
        assertEquals(Color.RED, page.getPixel(1, page.getHeight() / 3));
        assertEquals(Color.BLUE, page.getPixel(page.getWidth() - 2, page.getHeight() * 2 / 3));
        assertEquals(0, Color.alpha(page.getPixel(page.getWidth() / 2, 2)));
    }

    @Test
    public void storesTheRemoteUpdateAndPromptsOnTheNextStart() throws Exception {
        // Every stored update setting is given a distinct value, so each can be traced to its
        // stored field.
        remote("new_version_number", "2", "update_title", "Version 2", "update_message", "Faster.",
                "update_positive_button_text", "Get it", "update_negative_button_text", "Not now",
                "update_message_showing_delay", "7200", "app_package_name", "org.example.print",
                "affiliate_screen_show_count", "5", "reward_video_difference_time", "120",
                "template_file_path", "http://127.0.0.1:9/t.json", "other_apps_file_path", "http://127.0.0.1:9/o.json");
        open();
        // The first start only stores the fetched values, so no prompt is shown yet.
        assertNull("nothing was stored to prompt for", prompt(null));
        assertEquals(List.of(true, "Version 2", "Faster.", "Get it", "Not now", 7200L, "org.example.print", 5, 120L,
                        "http://127.0.0.1:9/t.json", "http://127.0.0.1:9/o.json"),
                List.of(sp.getUpdateAvailable(), sp.getUpdateTitle(), sp.getUpdateMessage(), sp.getUpdatePositiveButtonText(),
                        sp.getUpdateNegativeButtonText(), sp.getUpdateMessageShowingDelay(), sp.getAppPackageName(),
                        sp.getAffiliateScreenShowCount(), sp.getRewardVideoDifferenceTime(), sp.getTemplateFilePath(), sp.getOtherAppsUrl()));

        MainActivity second = open();
        Dialog dialog = prompt(null);
        assertEquals("Version 2", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        dialog.findViewById(R.id.updateApp).performClick();
        // The update button opens the store page of the stored package name and finishes the home
        // screen.
        assertEquals(Uri.parse("market://details?id=org.example.print"), opened(second).getData());
        assertTrue(second.isFinishing());

        // "Later" closes the prompt, which is back only once the delay (7200 s) has passed.
        open();
        // Clearing the later-pressed time below brings the prompt back, so that time is what holds
        // it back here.
        assertNull("the store was just opened", prompt(dialog));
        sp.setUpdateLaterPressedTime(0);
        MainActivity fourth = open();
        dialog = prompt(dialog);
        // Exit closes the prompt but keeps the home screen open, and it records the time that
        // holds back the next prompt.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(fourth.isFinishing());
        open();
        assertNull(prompt(dialog));
        // 7201 seconds ago is past the 7200-second delay, so the next start prompts again.
        sp.setUpdateLaterPressedTime(System.currentTimeMillis() - 7201_000L);
        open();
        assertNotNull(prompt(dialog));
    }

    @Test
    public void emptyRemoteValuesFallBackToTheBundledOnes() throws Exception {
        sp.setDesignDetailsNote("Earlier note");
        // Empty strings and a count of 0 are given for each value, so every stored setting must
        // come from the bundled defaults.
        remote("new_version_number", "2", "update_title", "", "update_message", "", "update_positive_button_text", "",
                "update_negative_button_text", "", "app_package_name", "", "affiliate_screen_show_count", "0",
                "template_file_path", "", "other_apps_file_path", "", "design_details_note", "");
        MainActivity home = open();
        assertEquals(List.of(home.getString(R.string.update_title), home.getString(R.string.update_message),
                        home.getString(R.string.update_positive_buuton_text), home.getString(R.string.update_negative_buuton_text),
                        "com.raltetor.android", 3, "Earlier note"),
                List.of(sp.getUpdateTitle(), sp.getUpdateMessage(), sp.getUpdatePositiveButtonText(),
                        sp.getUpdateNegativeButtonText(), sp.getAppPackageName(), sp.getAffiliateScreenShowCount(), sp.getDesignDetailsNote()));
        // The bundled template and other-apps paths are checked only by their tails.
        assertTrue(sp.getTemplateFilePath().endsWith("test.json?alt=media&token=YOUR_TOKEN"));
        assertTrue(sp.getOtherAppsUrl().contains("other_app_json.json"));
    }

    @Test
    public void backPressesOpenTheAffiliateScreenOnceACycle() {
        List<Boolean> shown = new ArrayList<>();
        // With the default count of 3, the screen opens on presses 1 and 4 of a cycle; after the
        // count is set to 2, the cycle restarts and the screen opens on the sixth press.
        for (int press = 0; press < 4; press++) shown.add(pressBack());
        sp.setAffiliateScreenShowCount(2);
        for (int press = 0; press < 2; press++) shown.add(pressBack());
        assertEquals(List.of(true, false, false, true, false, true), shown);
    }

    @Test
    public void cachesTheFetchedOtherAppsAndKeepsThemWhenAFetchFails() throws Exception {
        String served = "{\"result\": [{\"package\":\"org.example.scan\",\"name\":\"Scan\"}]}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> {
            exchange.sendResponseHeaders(200, served.length());
            exchange.getResponseBody().write(served.getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
        // The remote config and the stored URL both name the local server, so the first start
        // fetches from it.
        remote("new_version_number", "0", "other_apps_file_path", url);
        sp.setOtherAppsUrl(url);
        // The request queue is reached through its private field, and the listener counts finished
        // requests to show when each start's fetch has ended.
        Field field = e.g.a.a.a.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        int[] answered = {0};
        ((RequestQueue) field.get(e.g.a.a.a.b(RuntimeEnvironment.getApplication()))).addRequestEventListener(
                (request, event) -> answered[0] += event == RequestQueue.RequestEvent.REQUEST_FINISHED ? 1 : 0);
        try {
            open();
            // The server stops after the first fetch, so the second start's fetch fails and the
            // cached list must survive it.
            assertTrue(await(() -> answered[0] == 1));
        } finally {
            server.stop(0);
        }
        MainActivity home = open();
        assertTrue(await(() -> answered[0] == 2));
        assertTrue(menu(home).performIdentifierAction(R.id.other_apps, 0));
        // The other-apps screen receives the cached JSON unchanged as its "json" extra.
        assertEquals(served, opened(home).getStringExtra("json"));
    }

    @Test
    public void aPurchaseMakesTheUserPremiumAndStopsTheAds() {
        MainActivity home = open();
        // Without an OK purchase-flow response, nothing is bought and ads stay on.
        tapRemoveAds(home);
        assertFalse("unpaid, nothing is bought", sp.isPremiumUser());
        assertTrue(bannerShows());

        BillingClient.setPurchaseFlowResponseForTest(BillingClient.BillingResponseCode.OK);
        tapRemoveAds(home);
        assertTrue(sp.isPremiumUser());
        // The store icon hides right away on this screen and stays hidden on a new start; the
        // notes list's banner goes too.
        assertFalse(home.storeIcon.isVisible());
        assertFalse(open().storeIcon.isVisible());
        assertFalse(bannerShows());
    }

    private void remote(String... keyValues) throws Exception {
        Properties values = new Properties();
        // Later starts fetch the other-apps list from the remote path: keep it on this machine.
        values.setProperty("other_apps_file_path", "http://127.0.0.1:9/other_apps.json");
        // Arguments come as key, value pairs; an odd count would throw on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) values.setProperty(keyValues[i], keyValues[i + 1]);
        File file = new File(folder.getRoot(), "remote.properties");
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        }
        System.setProperty("stubs.remote.config", file.getPath());
    }

    private static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the start posted to the main looper, such as dialogs and fetch callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 500 rounds of 20 ms, about ten seconds, running the main looper after
        // each sleep; the caller asserts the result.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    private static Intent opened(Activity activity) {
        // Each call takes the next recorded start, so a start not read here is seen by the next
        // call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static android.view.Menu menu(Activity activity) {
        List<View> views = new ArrayList<>();
        // The toolbar menu is found through the remove-ads item's text; its parent action menu
        // view holds the menu.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) views, activity.getString(R.string.menu_remove_ads), View.FIND_VIEWS_WITH_TEXT);
        return ((ActionMenuView) views.get(0).getParent()).getMenu();
    }

    private static void clickText(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        View view = views.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static void tapRemoveAds(Activity activity) {
        clickText(activity, R.string.menu_remove_ads);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the notes list, opened from the home screen, shows its banner. */
    private static boolean bannerShows() {
        MainActivity home = open();
        home.findViewById(R.id.customButton).performClick();
        // The intent from the home screen is used to build the list activity, whose banner shows
        // only for non-premium users.
        Activity list = Robolectric.buildActivity(CustomDocumentList.class, opened(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
    }

    /** Presses back on a new start; returns whether the affiliate screen opened. */
    private static boolean pressBack() {
        MainActivity home = open();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent intent = opened(home);
        // No intent means back did not open any screen.
        return intent != null && intent.getComponent().getClassName().endsWith("AffiliateActivity");
    }

    /** The update prompt shown since the one given. */
    private static Dialog prompt(Dialog seen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog other than the one passed in, and holding the update button,
        // counts as a new prompt.
        return dialog != null && dialog != seen && dialog.isShowing() && dialog.findViewById(R.id.updateApp) != null ? dialog : null;
    }

    private static void answerPermission(MainActivity home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The gallery flow must ask for read storage only.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private static ShadowActivity.IntentForResult chooser(MainActivity home) {
        ShadowActivity.IntentForResult started;
        // Drains the recorded starts until the chooser appears; null means the gallery was never
        // offered.
        while ((started = shadowOf(home).getNextStartedActivityForResult()) != null)
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) return started;
        return null;
    }
}
