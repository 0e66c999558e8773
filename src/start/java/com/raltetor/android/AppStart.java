/*
 * Builds an intent from system properties and starts the activity through Robolectric's full
 * lifecycle. It then drains the main looper for about two seconds, walks the window's views to
 * print their texts, and renders the window, plus any dialog still showing, into a PNG. The
 * other-apps URL preference is written before the activity starts, so the screen reads the
 * overridden value. Native graphics mode makes the drawing produce real pixels.
 */
package com.raltetor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.android.Utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (run by start.sh, not by the test suite): opens a screen as a
 * user opens the app, prints the texts that show and writes a PNG screenshot of it.
 * System properties: start.activity (class name, relative to com.raltetor.android, default
 * Activities.Home.MainActivity), start.extras (key=value pairs separated by ';'), start.png,
 * start.other.apps.url.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "Activities.Home.MainActivity");
        // A name already starting with "com." is used as is; "Activities.WebPage.WebPage" becomes
        // "com.raltetor.android.Activities.WebPage.WebPage".
        if (!name.startsWith("com.")) name = "com.raltetor.android." + name;
        // The other-apps list is fetched from the URL the preferences hold: point it at this
        // machine (start.other.apps.url), so a run makes no outside request.
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl(
                System.getProperty("start.other.apps.url", "http://localhost:8089/other_apps.json"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("start.extras", "");
        // Example: "id=7; title=a=b" gives string extras "id"="7" and "title"="a=b". Only the key
        // is trimmed, and the value keeps everything after the first '='. Pairs without '=', pairs
        // starting with it, and the empty default are all skipped.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Lets background work (database reads, scans, requests) post its results.
        for (int i = 0; i < 20; i++) {
            // Each of the twenty rounds runs whatever is queued on the main looper, then sleeps
            // 100 ms. Work that posts back later than about two seconds is missing from both the
            // output and the screenshot.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is considered, and only while it is still showing.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog");
            printTexts(dialogView);
        }

        // Sized from the decor view as laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Alpha 120 of 255 dims the screen under the dialog. The dialog is then drawn centred,
            // by shifting the canvas by half the size difference on each axis.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File(System.getProperty("start.png", "target/start/" + activity.getClass().getSimpleName() + ".png"));
        // getAbsoluteFile makes getParentFile non-null even for a bare file name such as
        // "shot.png".
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so empty inputs still print what they ask
            // for. Buttons are TextViews too and print their labels.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
