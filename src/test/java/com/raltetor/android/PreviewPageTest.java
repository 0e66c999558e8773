/*
 * Opens PreviewPage with either a note or chosen contacts and compares, pixel by pixel, the page
 * shown on screen and the page printed against the expected layout. open() drains the main looper
 * after setup. shownAndPrinted() then takes the displayed bitmap, presses print and has
 * PrintSpooler spool the captured job, so PdfPages keeps the printed page as a bitmap. Every check
 * is made with dark(), a count of near-black pixels in a rectangle. setUp must clear the spooler
 * and make AsyncTasks run inline before any activity opens.
 */
package com.raltetor.android;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.print.PrintAttributes;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raltetor.android.Activities.Contacts.ContactsProviderStub;
import com.raltetor.android.Models.ContactModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PreviewPage drawing a note or chosen contacts on A4 and printing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PrintSpooler.class, PrintSpooler.PdfPages.class})
public class PreviewPageTest {

    // A4 in whole inches of 72 points, as the page is laid out.
    private static final int WIDTH = 576, HEIGHT = 792;

    @Before
    public void setUp() {
        // Robolectric calls no resetter of a shadow named in @Config.
        PrintSpooler.reset();
        // AsyncTasks then run on the calling thread, so work the activity starts during setup() is
        // done before setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static PreviewPage open(Intent intent) {
        // setClass points the caller's intent at PreviewPage. Idling the main looper afterwards
        // runs anything posted to it, so views and dialogs are final when the test reads them.
        PreviewPage page = Robolectric.buildActivity(PreviewPage.class, intent.setClass(RuntimeEnvironment.getApplication(), PreviewPage.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static PreviewPage openNote(String title, String content) {
        return open(new Intent().putExtra("type", "custom_document")
                .putExtra("custom_document_title", title).putExtra("custom_document_content", content));
    }

    /** Opens the preview of contacts "1" to "count", each stored with one number, "555-01" + id. */
    private static PreviewPage openContacts(int count) {
        ContactsProviderStub provider = ContactsProviderStub.register();
        ArrayList<ContactModel> chosen = new ArrayList<>();
        for (int id = 1; id <= count; id++) {
            // Each contact gets one stored number; id 1 gives "555-011", id 12 gives "555-0112".
            provider.add("" + id, "Contact " + id, "555-01" + id);
            chosen.add(new ContactModel("" + id, "Contact " + id, null, new ArrayList<>(), new ArrayList<>()));
        }
        return open(new Intent().putExtra("type", "contact").putParcelableArrayListExtra("list", chosen));
    }

    /** Pixels in the rectangle darker than mid grey. */
    private static int dark(Bitmap page, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++)
            for (int x = left; x < right; x++) {
                int p = page.getPixel(x, y);
                // Counts a pixel when it is mostly opaque and its channels average under 128:
                // opaque black counts, while white and fully transparent pixels never do. Right
                // and bottom bounds are exclusive.
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 3 * 128) count++;
            }
        return count;
    }

    /** The page shown, then the page printed: print goes to the framework as A4 and is spooled. */
    private static Bitmap[] shownAndPrinted(PreviewPage page) throws Exception {
        Bitmap shown = ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
        page.findViewById(R.id.print).performClick();
        PrintSpooler.Job job = PrintSpooler.lastJob();
        assertTrue(job.adapter instanceof PreviewPage.PrintPdfAdapter);
        assertEquals(PrintAttributes.MediaSize.ISO_A4, job.attributes.getMediaSize());
        // Spooling lays out and writes the captured job; since setUp cleared pages, the one page
        // it produces is index 0.
        PrintSpooler.spool(job);
        assertEquals(1, PrintSpooler.pages.size());
        Bitmap printed = PrintSpooler.pages.get(0);
        for (Bitmap sheet : new Bitmap[]{shown, printed}) {
            assertEquals(WIDTH, sheet.getWidth());
            assertEquals(HEIGHT, sheet.getHeight());
        }
        return new Bitmap[]{shown, printed};
    }

    @Test
    public void noteIsDrawnAndPrinted() throws Exception {
        for (Bitmap sheet : shownAndPrinted(openNote("Shopping list", "Milk, bread and eggs"))) {
            // Ink between x 150 and 430, with none in the first 100 columns of the same band, is
            // how centring is checked.
            assertTrue(dark(sheet, 150, 10, 430, 50) > 50); // title, centred
            assertEquals(0, dark(sheet, 0, 0, 100, 50));
            assertTrue(dark(sheet, 15, 55, 300, 100) > 50); // content, below it
            assertEquals(0, dark(sheet, 0, 150, WIDTH, HEIGHT));
        }
    }

    @Test
    public void wrappedNoteContentStaysOnThePage() throws Exception {
        for (Bitmap sheet : shownAndPrinted(openNote("", "l".repeat(240)))) {
            // Every 'l' is one vertical stroke, so each run of dark columns is one letter. 240 is
            // reached only if the wrapped text is drawn whole, with no letter clipped at the right
            // or bottom edge.
            int letters = 0; // runs of dark columns in each band of dark rows
            for (int top = 0; top < HEIGHT; top++) {
                // bottom stops at the first row with no ink; a blank row leaves bottom equal to
                // top, so the column scan is skipped.
                int bottom = top;
                while (bottom < HEIGHT && dark(sheet, 0, bottom, WIDTH, bottom + 1) > 0) bottom++;
                for (int x = 0; x < WIDTH && bottom > top; x++)
                    if (dark(sheet, x, top, x + 1, bottom) > 0 && (x == 0 || dark(sheet, x - 1, top, x, bottom) == 0))
                        letters++;
                top = bottom;
            }
            assertEquals(240, letters);
        }
    }

    @Test
    public void noteIsSetInTheAssetFont() throws Exception {
        String title = "Shopping list with the asset font";
        PreviewPage page = openNote(title, "");
        Bitmap shown = shownAndPrinted(page)[0];
        // first and last are the outermost columns with ink in the title band, so last - first + 1
        // is the drawn title's width.
        int first = -1, last = -1;
        for (int x = 0; x < WIDTH; x++)
            if (dark(shown, x, 10, x + 1, 50) > 0) {
                if (first < 0) first = x;
                last = x;
            }
        // A fake-bold paint at size 25 measures the title once with the default typeface and once
        // with the asset font.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setFakeBoldText(true);
        paint.setTextSize(25);
        float withDefault = paint.measureText(title);
        paint.setTypeface(Typeface.createFromAsset(page.getAssets(), "fonts/Averta-Regular.otf"));
        float withAsset = paint.measureText(title);
        // The widths must differ by over 20 so the check can tell the fonts apart. The drawn width
        // must then be within 4 of the asset width: 400.0 accepts 396 to 404.
        assertTrue(Math.abs(withAsset - withDefault) > 20);
        assertEquals(withAsset, last - first + 1, 4);
    }

    /** Dark pixels of contact row i's text: a 60-point icon at (10, 10 + 70 i), the text from x = 75. */
    private static int row(Bitmap sheet, int i) {
        // Rows are 70 apart: row 0 spans y 10 to 80, row 1 spans 80 to 150 and row 10 spans 710 to
        // 780. x starts at 75, past the icon.
        return dark(sheet, 75, 10 + 70 * i, WIDTH, 80 + 70 * i);
    }

    @Test
    public void chosenContactsAreDrawnOneRowEachWithTheirNumberAndPrinted() throws Exception {
        PreviewPage page = openContacts(2);
        assertFalse(page.progressDialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Bitmap[] sheets = shownAndPrinted(page);
        for (Bitmap sheet : sheets) {
            assertTrue(row(sheet, 0) > 50);
            assertTrue(row(sheet, 1) > 50);
            assertEquals(0, dark(sheet, 0, 150, WIDTH, HEIGHT));
        }
        // "Contact 1 ( 555-011 )": the number follows the name.
        assertTrue(dark(sheets[0], 200, 10, WIDTH, 80) > 50);
    }

    @Test
    public void contactsThatDoNotFitAreWarnedAboutAndLeftOff() throws Exception {
        // Row 10 ends at y 780, within the 792-point page, but row 11 would run to 850. With 12
        // contacts the last one is left off and the warning is raised.
        PreviewPage page = openContacts(12);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof AlertDialog && warning.isShowing());
        assertEquals(page.getString(R.string.single_page_message) + page.getString(R.string.stay_tunned_multiple_page),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        for (Bitmap sheet : shownAndPrinted(page)) {
            assertTrue(row(sheet, 10) > 50);
            assertEquals(0, dark(sheet, 0, 10 + 70 * 11, WIDTH, HEIGHT));
        }
    }
}
