/*
 * Tests the share screen reached from the home menu. Each button sends the invitation text through
 * its own channel, and each press is logged under the AppEvents tag. Facebook goes through
 * ShareDialog and ShareApi logs rather than an activity launch. The other buttons start intents
 * whose package, extras and chooser wrapping are checked. setUp builds the screen from the intent
 * recorded by the home menu and clears the log, so later log checks see only the presses made in
 * the test.
 */
package com.raltetor.android.Activities.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Html;

import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareApplicationTest {

    private ShareApplication screen;
    private String invitation;

    @Before
    public void openFromHomeMenu() {
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl("http://127.0.0.1:9/apps.json");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.share);
        screen = Robolectric.buildActivity(ShareApplication.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Intents carry the invitation with its HTML markup removed; only the "others" chooser
        // gets the raw resource string.
        invitation = Html.fromHtml(screen.getString(R.string.love_mail)).toString();
        // Drops the log lines from setting up both screens so logged() only matches presses made
        // in the test.
        ShadowLog.clear();
    }

    /**
     * Returns the next started intent, or null when the press launched nothing.
     */
    private Intent press(int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Registers an activity with an ACTION_SEND filter for the given type, so intents aimed at
     * that package resolve and startActivity succeeds.
     */
    private static void install(String pkg, String type) throws Exception {
        ComponentName app = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * Matches any message under the tag that contains the text, not only whole messages.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text)) return true;
        return false;
    }

    /** Each button sends the invitation through its channel (the apps are installed) and logs the press. */
    @Test
    public void eachButtonSendsInvitation() throws Exception {
        install("com.twitter.android", "image/*");
        install("com.whatsapp", "text/plain");
        install("com.google.android.apps.plus", "text/plain");

        // Facebook starts no activity; its share shows up in the ShareDialog and ShareApi logs
        // instead.
        assertNull(press(R.id.fb));
        assertTrue(logged("ShareDialog", screen.getString(R.string.love_mail)));
        assertTrue(logged("ShareApi", "share")); // the photo post that follows a done link share

        Intent tweet = press(R.id.twitter);
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals(invitation, tweet.getStringExtra(Intent.EXTRA_TEXT));

        Intent whatsapp = press(R.id.whatsapp);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(invitation, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // Email and Other open a chooser, so the real intent is inside EXTRA_INTENT.
        Intent email = press(R.id.email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        assertEquals(screen.getString(R.string.email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(invitation, email.getStringExtra(Intent.EXTRA_TEXT));

        Intent plus = press(R.id.gplus);
        assertEquals("com.google.android.apps.plus", plus.getPackage());
        assertEquals(invitation, plus.getStringExtra(Intent.EXTRA_TEXT));

        Intent others = press(R.id.others).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.love_mail), others.getStringExtra(Intent.EXTRA_TEXT));

        // No toast appears, since every targeted app resolved.
        assertNull(ShadowToast.getTextOfLatestToast());
        for (String channel : new String[]{"Facebook", "Twitter", "Whatsapp", "Email", "Google +", "Other"})
            assertTrue(channel, logged("AppEvents", channel + " share pressed"));
    }

    /** Where the app is missing (startActivity then throws, as on a device), its toast shows instead. */
    @Test
    public void missingAppShowsItsToast() {
        // With activity checking on, startActivity throws for an intent no installed app can
        // handle, which is the path that shows each missing-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[][] cases = {{R.id.twitter, R.string.twitter_not_installed},
                {R.id.whatsapp, R.string.whatsapp_not_installed}, {R.id.gplus, R.string.gplus_not_installed}};
        for (int[] c : cases) {
            // Nothing was started, so press returns null, and the toast for that channel must be
            // the latest one.
            assertNull(press(c[0]));
            assertEquals(screen.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
        // The press is still logged even though the share failed.
        assertTrue(logged("AppEvents", "Google + share pressed"));
    }
}
