package com.raltetor.android.Activities.Utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.otherapps.OtherAppsIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * Three entries with this app's own package in the middle; the screen must drop it, leaving
     * Notes and Maps in order.
     */
    private static final String JSON = "{\"result\":["
            + "{\"package\":\"com.example.notes\",\"name\":\"Notes\",\"description\":\"Keep notes\",\"image_url\":\"http://127.0.0.1:9/notes.png\"},"
            + "{\"package\":\"com.raltetor.android\",\"name\":\"RalteTor\",\"description\":\"This app\",\"image_url\":\"http://127.0.0.1:9/self.png\"},"
            + "{\"package\":\"com.example.maps\",\"name\":\"Maps\",\"description\":\"Find places\",\"image_url\":\"http://127.0.0.1:9/maps.png\"}]}";

    /** Home's menu passes the cached list; the app's own entry is left out; a tap opens the store page. */
    @Test
    public void listsOtherAppsAndOpensStorePage() {
        SharedPreference sp = new SharedPreference(RuntimeEnvironment.getApplication());
        // A loopback URL plus a cached JSON means the home screen can pass the list on without any
        // network.
        sp.setOtherAppsUrl("http://127.0.0.1:9/apps.json");
        sp.setOtherAppsJson(JSON);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(home).clickMenuItem(R.id.other_apps);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JSON, intent.getStringExtra("json"));

        OtherApps screen = Robolectric.buildActivity(OtherApps.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.list);
        // Three entries minus the app's own gives two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("Notes", ((TextView) list.getChildAt(0).findViewById(OtherAppsIds.title)).getText().toString());
        assertEquals("Find places", ((TextView) list.getChildAt(1).findViewById(OtherAppsIds.content)).getText().toString());

        // Row 1 is Maps, so the store link must name com.example.maps.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.maps", store.getDataString());
    }
}
