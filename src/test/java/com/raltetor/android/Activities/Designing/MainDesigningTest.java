/*
 * Drives the card-design screen end to end in Robolectric, starting from the home screen's card
 * entries. Each test gets its own copy of the database tree in a temp file, named by a system
 * property, and reads that file back to check what the screen wrote. A local HTTP server logs
 * image requests, and a local socket stands in as the https proxy to log order-form connections.
 * The helpers open the activity, accept or refuse the privacy dialog, pick a grid item and press
 * proceed. They then idle the main looper and real threads together, because image loads and
 * database writes finish off the main thread.
 */
package com.raltetor.android.Activities.Designing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.CustomViews.TypefaceEditText;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.PrivacyPolicyDialog;
import com.raltetor.android.Utilities.SharedPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The card-design flow, opened from the home screen's card entries over the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainDesigningTest {

    /**
     * Request paths are collected from the server thread while tests read them from the main
     * thread, hence the concurrent list.
     */
    private final List<String> fetched = new CopyOnWriteArrayList<>(); // paths asked of the image server
    /**
     * Holds only the first request line of each connection, which for an https proxy connection is
     * the CONNECT line naming the target host.
     */
    private final List<String> proxied = new CopyOnWriteArrayList<>(); // first lines sent to the https proxy
    private HttpServer images;
    private ServerSocket proxy;
    private File db;
    private String tree, savedDb;

    @Before
    public void setUp() throws Exception {
        // Clears billing state left by an earlier test, such as added purchases or a set
        // purchase-flow response.
        BillingClient.resetForTest();
        // Port 0 lets the system pick a free port, so the URLs below have to use the port it
        // actually bound.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request is recorded and then answered 404: the tests check only which paths were
        // asked for, never the image contents.
        images.createContext("/", ex -> { fetched.add(ex.getRequestURI().getPath()); ex.sendResponseHeaders(404, -1); ex.close(); });
        images.start();
        // The sample's image URLs point at localhost: serve them here.
        tree = new String(Files.readAllBytes(Paths.get("stubs/firebase-db.json")), StandardCharsets.UTF_8)
                .replace("http://localhost/", "http://127.0.0.1:" + images.getAddress().getPort() + "/");
        // A fresh copy per test keeps writes from one test, such as privacy choices and orders,
        // out of the next test and out of the stubs file.
        db = File.createTempFile("designs", ".json");
        Files.write(db.toPath(), tree.getBytes(StandardCharsets.UTF_8));
        // setProperty returns the previous value, which tearDown puts back; null means there was
        // none.
        savedDb = System.setProperty("stubs.firebase.db", db.getPath());
        // The order form goes to a fixed https host: a local proxy takes the connection instead.
        proxy = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // Accepts connections until the socket closes; accept then throws, the exception is
        // swallowed, and the loop condition ends the thread.
        new Thread(() -> {
            while (!proxy.isClosed()) {
                try (Socket s = proxy.accept()) {
                    proxied.add(new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
                } catch (Exception ignored) { }
            }
        }).start();
        // Only https traffic goes through the proxy; the plain-http image URLs still reach the
        // server directly.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        // The home screen fetches the other-apps list on start, and this keeps that fetch on the
        // local server, where it gets a 404.
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl("http://127.0.0.1:" + images.getAddress().getPort() + "/apps");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty(BillingClient.CATALOGUE_PROPERTY);
        // Restores the value seen before setUp instead of always clearing, so the property is left
        // as the run had it.
        if (savedDb == null) System.clearProperty("stubs.firebase.db"); else System.setProperty("stubs.firebase.db", savedDb);
        proxy.close();
        images.stop(0);
        // breakDb may have left a directory in the file's place; File.delete removes an empty
        // directory, but this branch deletes it explicitly first.
        if (db.isDirectory()) Files.delete(db.toPath()); else db.delete();
    }

    @Test
    public void homeCardsOpenTheDesignerWithTheShopType() throws Exception {
        // The ID extra carries the shop type the designer loads, taken from whichever home entry
        // was tapped.
        assertEquals("invitation_card", cardIntent("Invitation cards").getStringExtra("ID"));
        Intent intent = cardIntent("Business cards");
        assertEquals(MainDesigning.class.getName(), intent.getComponent().getClassName());
        assertEquals("business_cards", intent.getStringExtra("ID"));
    }

    @Test
    public void privacyDialogShowsUntilAcceptedAndProceedWaitsForIt() throws Exception {
        Intent intent = cardIntent("Business cards");
        MainDesigning d = open(intent, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.policy_message)).getText().toString().contains("Privacy Policy"));
        // Rejecting closes the dialog, but proceed then leaves the list in place.
        dialog.findViewById(R.id.reject).performClick();
        d.findViewById(R.id.proceed).performClick();
        idle();
        assertTrue(fragment(d) instanceof AllDesignsFragment);

        d = open(intent, false);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.accept).performClick();
        d.findViewById(R.id.proceed).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(fragment(d) instanceof DesignDetailsFragment);
        // Both choices are recorded under the signed-in user (the home screen signs in).
        List<String> recorded = new ArrayList<>();
        // The entries under the user's node come back in the order they were written, so the
        // rejection is first and the acceptance second.
        node("privacyPolicy", FirebaseAuth.getInstance().getCurrentUser().getUid()).entrySet().forEach(e -> recorded.add(e.getValue().toString()));
        assertEquals(2, recorded.size());
        assertTrue(recorded.get(0).contains("\"accepted\":false") && recorded.get(1).contains("\"accepted\":true"));

        // After an acceptance is stored, a new start shows no dialog, so the latest dialog is
        // still the one accepted above.
        open(intent, false);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void activeDesignsAreSortedPricedMarkedAndShownInTwoColumns() throws Exception {
        // Marks the square design as already bought, so its row reports purchased=true.
        BillingClient.addPurchaseForTest("business_card_square");
        MainDesigning d = open(cardIntent("Business cards"), true);
        AllDesignsFragment f = (AllDesignsFragment) fragment(d);
        List<String> names = new ArrayList<>();
        for (com.raltetor.android.Models.DesignModel m : f.allDesignArrayList)
            names.add(m.getName() + " " + m.getPriceText() + " " + m.isPurchased());
        // The expected order is neither alphabetical nor by price, so it comes from the sort the
        // fragment applies to the tree's data.
        assertEquals(Arrays.asList("Modern $1.49 false", "Classic $0.99 false", "Square $1.29 true"), names);

        RecyclerView rv = d.findViewById(R.id.recyclerView);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // Portrait (1) and square (2) take one column, landscape (0) both.
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(grid.getSpanSizeLookup().getSpanSize(0),
                grid.getSpanSizeLookup().getSpanSize(1), grid.getSpanSizeLookup().getSpanSize(2)));
        assertEquals("$0.99", ((TextView) item(d, 1).findViewById(R.id.price)).getText().toString());
        // Images load off the main thread, so waitFor polls until both requests reach the server.
        waitFor(() -> fetched.contains("/designs/bc2.png") && fetched.contains("/designs/bc1.png"));

        // Tapping an image selects that design: only its tick shows, and it becomes the fragment's
        // selected template.
        item(d, 1).findViewById(R.id.imageView).performClick();
        idle();
        assertEquals(View.VISIBLE, item(d, 1).findViewById(R.id.tick).getVisibility());
        assertEquals(View.GONE, item(d, 0).findViewById(R.id.tick).getVisibility());
        assertSame(f.allDesignArrayList.get(1), f.getSelectedTemplate());
    }

    @Test
    public void popUpIconOpensTheDesignWithAFlipBetweenItsImages() throws Exception {
        MainDesigning d = open(cardIntent("Business cards"), true);
        item(d, 0).findViewById(R.id.pop_up).performClick();
        // The first design's dialog hides the flip button, while the second design's dialog,
        // opened next, offers one.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.flip).getVisibility());
        item(d, 1).findViewById(R.id.pop_up).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DesignTemplateImageDialog && dialog.isShowing());
        // Clearing the log first means the back image must be requested by the flip tap itself.
        fetched.clear();
        dialog.findViewById(R.id.flip).performClick();
        // Two seconds of looper time let the flip animation finish before the back image is
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> fetched.contains("/designs/bc1_back.png"));
    }

    @Test
    public void proceedOpensOneLimitedInputPerField() throws Exception {
        // Selecting position 1, the Classic design, and proceeding builds one input per form field
        // of that design.
        DesignDetailsFragment f = details(open(cardIntent("Business cards"), true), 1);
        LinearLayout inputs = f.dynamicLinearLayout;
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < inputs.getChildCount(); i++) {
            TypefaceEditText input = (TypefaceEditText) inputs.getChildAt(i);
            // A 50-character text is cut to each input's length limit, so the recorded lengths are
            // the limits: 30, 30, 15 and 40.
            input.setText("12345678901234567890123456789012345678901234567890");
            fields.add(input.getHint() + " " + input.getText().length());
        }
        assertEquals(Arrays.asList("Full name 30", "Job title 30", "Phone number 15", "Email address 40"), fields);
        // The details note fetched on the home screen must not fill the e-mail field.
        assertEquals("", ((EditText) f.getView().findViewById(R.id.email_communication)).getText().toString());
    }

    @Test
    public void emailIsCheckedBeforeBuyAndAProductTheStoreLacksReportsItsError() throws Exception {
        // Pointing the catalogue at a file that does not exist leaves the store without the
        // product; resetting makes billing reload it.
        System.setProperty(BillingClient.CATALOGUE_PROPERTY, "missing.properties");
        BillingClient.resetForTest();
        MainDesigning d = open(cardIntent("Business cards"), true);
        View page = details(d, 1).getView();
        EditText email = page.findViewById(R.id.email_communication);
        // Each case pairs an e-mail with the error expected on the field, or null where the
        // address passes and the buy goes ahead.
        String[][] cases = {{"", "Enter email address"}, {"ada@example", "Invalid email address"}, {"ada@example.com", null},
                {"Ada@Print-Shop2.Example.com", null}};
        for (String[] c : cases) {
            email.setText(c[0]);
            // The error is cleared first so that a passing case cannot show the error left by the
            // case before it.
            email.setError(null);
            page.findViewById(R.id.buy).performClick();
            idle();
            assertEquals(c[1], email.getError() == null ? null : email.getError().toString());
        }
        // Only the two valid addresses reach the store, and each missing-product lookup shows one
        // toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(d.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.loader.getVisibility());
    }

    @Test
    public void anUnpaidFlowHidesTheLoaderAndPlacesNoOrder() throws Exception {
        MainDesigning d = open(cardIntent("Business cards"), true);
        View page = details(d, 1).getView();
        ((EditText) page.findViewById(R.id.email_communication)).setText("ada@example.com");
        // No purchase-flow response is set, so the store does not return OK: no order is written
        // and the page stays.
        page.findViewById(R.id.buy).performClick();
        idle();
        assertEquals(View.GONE, d.loader.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(node().has("orders"));
        assertTrue(fragment(d) instanceof DesignDetailsFragment);
    }

    @Test
    public void paidBuyPlacesTheOrderAndShowsSuccess() throws Exception {
        // Makes the store's purchase flow answer OK, so the buy is treated as paid.
        BillingClient.setPurchaseFlowResponseForTest(BillingClient.BillingResponseCode.OK);
        MainDesigning d = open(cardIntent("Business cards"), true);
        DesignDetailsFragment f = details(d, 1);
        ((EditText) f.dynamicLinearLayout.getChildAt(0)).setText("Ada Lovelace");
        ((EditText) f.getView().findViewById(R.id.email_communication)).setText("ada@example.com");
        f.getView().findViewById(R.id.buy).performClick();
        idle();

        assertTrue(fragment(d) instanceof DesignSuccessPurchaseFragment);
        JsonObject order = onlyOrder();
        for (String field : new String[]{"calling_method=Purchase Successful", "purchased=true", "sku=business_card_classic",
                "price_text=$0.99", "type=business_cards", "form_communication_email=ada@example.com"})
            assertEquals(field, field.split("=")[0] + "=" + order.get(field.split("=")[0]).getAsString());
        assertTrue(order.get("purchase_order_id").getAsString().startsWith("GPA."));
        assertEquals("Ada Lovelace", order.getAsJsonObject("form").get("name").getAsString());
        // The form goes out on the buy tap and again with the placed order.
        String send = "CONNECT functions.example:443 HTTP/1.1";
        waitFor(() -> proxied.equals(Arrays.asList(send, send)));
    }

    @Test
    public void enoughCoinsBuyTheDesignAndAreSpent() throws Exception {
        // Two stored reward videos are one short of the 3 coins Classic costs, so the coin-buy
        // button starts hidden.
        new SharedPreference(RuntimeEnvironment.getApplication()).setRewardVideoCount(2);
        MainDesigning d = open(cardIntent("Business cards"), true);
        View page = details(d, 1).getView(); // Classic costs 3 coins
        assertEquals(View.GONE, page.findViewById(R.id.buy_p_coin).getVisibility());
        // One more video makes 3 coins, so the coin-buy button shows; buying spends all 3, leaving
        // 0.
        page.findViewById(R.id.watchVideo).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.buy_p_coin).getVisibility());
        assertEquals("3", d.countTextView.getText().toString());

        ((EditText) page.findViewById(R.id.email_communication)).setText("ada@example.com");
        page.findViewById(R.id.buy_p_coin).performClick();
        idle();
        assertEquals("0", d.countTextView.getText().toString());
        assertEquals("Buy using P Coin", onlyOrder().get("calling_method").getAsString());
        assertTrue(fragment(d) instanceof DesignSuccessPurchaseFragment);
    }

    @Test
    public void submitPlacesTheOrderOfABoughtDesign() throws Exception {
        // A design already bought shows submit instead of buy, and submitting places the order
        // without a new payment.
        BillingClient.addPurchaseForTest("business_card_classic");
        MainDesigning d = open(cardIntent("Business cards"), true);
        View page = details(d, 1).getView();
        assertEquals(View.GONE, page.findViewById(R.id.buy).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.submit).getVisibility());
        ((EditText) page.findViewById(R.id.email_communication)).setText("ada@example.com");
        page.findViewById(R.id.submit).performClick();
        idle();
        JsonObject order = onlyOrder();
        assertEquals("Send Card Request", order.get("calling_method").getAsString());
        assertTrue(order.get("purchased").getAsBoolean());
        assertTrue(fragment(d) instanceof DesignSuccessPurchaseFragment);
    }

    @Test
    public void rewardedVideoFromToolbarOrCardAddsACoin() throws Exception {
        MainDesigning d = open(cardIntent("Business cards"), true);
        ((View) d.countTextView.getParent()).performClick();
        idle();
        assertEquals("1", d.countTextView.getText().toString());
        item(d, 0).findViewById(R.id.earn_p_coin).performClick();
        idle();
        assertEquals("2", d.countTextView.getText().toString());
    }

    @Test
    public void aFailedOrderWriteIsReportedWithoutMovingOn() throws Exception {
        BillingClient.addPurchaseForTest("business_card_classic");
        MainDesigning d = open(cardIntent("Business cards"), true);
        View page = details(d, 1).getView();
        // The database is broken only after the details have loaded, so only the order write
        // fails.
        breakDb(true);
        ((EditText) page.findViewById(R.id.email_communication)).setText("ada@example.com");
        page.findViewById(R.id.submit).performClick();
        idle();
        assertTrue(fragment(d) instanceof DesignDetailsFragment);
        assertEquals(d.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.loader.getVisibility());
    }

    @Test
    public void aFailedDetailsFetchStaysOnTheListAndSaysSo() throws Exception {
        MainDesigning d = open(cardIntent("Business cards"), true);
        // The design is selected before the database breaks, so it is the details fetch behind
        // proceed that fails.
        item(d, 1).findViewById(R.id.imageView).performClick();
        breakDb(true);
        d.findViewById(R.id.proceed).performClick();
        idle();
        assertTrue(fragment(d) instanceof AllDesignsFragment);
        assertEquals(d.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.loader.getVisibility());
    }

    // The home screen as the app starts it (it signs in), then a tap on the card entry.
    private Intent cardIntent(String card) throws Exception {
        // setup() runs the activity through create, start and resume, and idling then lets the
        // home screen's sign-in and fetches finish.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, card, View.FIND_VIEWS_WITH_TEXT);
        View entry = found.get(0);
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        // Nothing launches the designer itself: the intent is only recorded, and the tests pass it
        // to open().
        return shadowOf(home).getNextStartedActivity();
    }

    private MainDesigning open(Intent intent, boolean accept) throws Exception {
        MainDesigning d = Robolectric.buildActivity(MainDesigning.class, intent).setup().get();
        idle();
        // Accepting here takes the latest dialog to be the privacy dialog, which holds only on a
        // start that shows one.
        if (accept) ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        return d;
    }

    private DesignDetailsFragment details(MainDesigning d, int position) throws Exception {
        item(d, position).findViewById(R.id.imageView).performClick();
        d.findViewById(R.id.proceed).performClick();
        idle();
        return (DesignDetailsFragment) fragment(d);
    }

    private static View item(MainDesigning d, int position) throws Exception {
        RecyclerView grid = d.findViewById(R.id.recyclerView);
        idle();
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the grid is scrolled there and idled first.
        grid.scrollToPosition(position);
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Object fragment(MainDesigning d) {
        // All the designer's pages replace one another in the same container, so the fragment
        // found there is the page showing.
        return d.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    // A directory where the tree's file was makes every read and write fail.
    private void breakDb(boolean broken) throws Exception {
        // The temp file is removed before a directory takes its path; any later read or write of
        // the tree then fails.
        Files.delete(db.toPath());
        if (broken) Files.createDirectory(db.toPath());
        else Files.write(db.toPath(), tree.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject node(String... path) throws Exception {
        // The whole tree is parsed again from the file on each call, so it reflects the latest
        // write.
        JsonObject node = JsonParser.parseString(new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // getAsJsonObject returns null for a missing key, so an absent path ends in a
        // NullPointerException on the next step.
        for (String key : path) node = node.getAsJsonObject(key);
        return node;
    }

    private JsonObject onlyOrder() throws Exception {
        JsonObject orders = node("orders");
        assertEquals(1, orders.size());
        // Order keys are generated, so the single entry is fetched through its key rather than by
        // name.
        return orders.getAsJsonObject(orders.keySet().iterator().next());
    }

    private static void idle() throws Exception {
        // Five rounds each run 50 ms of main-looper time and then sleep 20 ms of real time, so
        // background threads can post results before the next round runs them.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls for up to 100 idle rounds, about two seconds of real sleep, and then asserts, so a
        // condition never met fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle();
        assertTrue(condition.getAsBoolean());
    }
}
