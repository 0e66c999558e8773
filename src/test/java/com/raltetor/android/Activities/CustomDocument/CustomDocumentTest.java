/*
 * Exercises CustomDocument, CustomDocumentList and MainActivity's custom button through
 * Robolectric, reading stored notes straight from ActiveAndroid with Select to check what each
 * save did. open builds and idles any activity with an intent aimed at it. next reads the class
 * name of the activity a screen started, and write opens a fresh editor with its text set but not
 * saved. The exact lists compared rely on each test starting without stored notes.
 */
package com.raltetor.android.Activities.CustomDocument;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.raltetor.android.Activities.Home.MainActivity;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notes; PreviewPageTest covers drawing and printing one. */
@RunWith(RobolectricTestRunner.class)
public class CustomDocumentTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component already in the intent, so an intent taken from
        // getNextStartedActivity is reused and only retargeted at screen.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(Activity activity) {
        // getShortClassName gives the name relative to the package, such as
        // ".Activities.CustomDocument.CustomDocumentList".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    private static List<String> notes() {
        List<String> notes = new ArrayList<>();
        // Select has no ordering clause here; the assertions expect rows in the order they were
        // first saved.
        for (CustomNote note : new Select().from(CustomNote.class).<CustomNote>execute())
            notes.add(note.getTitle() + ": " + note.getDescription());
        return notes;
    }

    private static CustomDocument write(String title, String content) {
        CustomDocument editor = open(CustomDocument.class, new Intent());
        editor.title.setText(title);
        editor.content.setText(content);
        return editor;
    }

    @Test
    public void homeOpensTheEditorWhenNoNoteIsStoredElseTheList() {
        // Points the other-apps request at the local machine, so opening home does not reach out.
        new SharedPreference(RuntimeEnvironment.getApplication()).setOtherAppsUrl("http://localhost:1/other_apps.json");
        MainActivity home = open(MainActivity.class, new Intent());
        while (shadowOf(home).getNextStartedActivity() != null) ;
        View customButton = home.findViewById(R.id.customButton);
        customButton.performClick();
        assertEquals(".Activities.CustomDocument.CustomDocument", next(home));
        // Once one note is saved, the same button opens the list instead of the editor.
        write("Shopping", "").save.performClick();
        customButton.performClick();
        assertEquals(".Activities.CustomDocument.CustomDocumentList", next(home));
    }

    @Test
    public void printAndSaveFollowTheText() {
        CustomDocument editor = open(CustomDocument.class, new Intent());
        // The enabled state changes only on text changes. The untouched empty editor has both
        // buttons enabled, a whitespace-only title with empty content disables both, and content
        // "milk" enables them again.
        assertTrue(editor.print.isEnabled() && editor.save.isEnabled());
        editor.title.setText("  ");
        assertFalse(editor.print.isEnabled() || editor.save.isEnabled());
        editor.content.setText("milk");
        assertTrue(editor.print.isEnabled() && editor.save.isEnabled());
    }

    @Test
    public void saveStoresANewNoteOrUpdatesTheEditedOne() {
        // Title and content are trimmed on save: " Shopping " and "milk " are stored as "Shopping:
        // milk".
        CustomDocument editor = write(" Shopping ", "milk ");
        editor.save.performClick();
        assertEquals(List.of("Shopping: milk"), notes());
        assertEquals(".Activities.CustomDocument.CustomDocumentList", next(editor));
        assertTrue(editor.isFinishing());

        write("Other", "kept").save.performClick();
        // The id is looked up by title rather than assumed. The edit must update that row in
        // place, which keeps it ahead of "Other".
        long id = new Select().from(CustomNote.class).where("title = ?", "Shopping").<CustomNote>execute().get(0).getId();
        editor = open(CustomDocument.class, new Intent().putExtra("custom_document_id", id));
        assertEquals("Shopping", editor.title.getText().toString());
        assertEquals("milk", editor.content.getText().toString());
        editor.content.setText("milk and eggs");
        editor.save.performClick();
        assertEquals(List.of("Shopping: milk and eggs", "Other: kept"), notes());
    }

    @Test
    public void aNoteThatIsGoneIsSavedAsNewAndAFailedSaveKeepsTheEditor() {
        // Id 99 matches no row, so the save inserts a new note instead of failing.
        CustomDocument editor = open(CustomDocument.class, new Intent().putExtra("custom_document_id", 99L));
        editor.title.setText("Gone");
        editor.content.setText("kept");
        editor.save.performClick();
        assertEquals(List.of("Gone: kept"), notes());
        assertEquals(".Activities.CustomDocument.CustomDocumentList", next(editor));

        // Dropping the table under ActiveAndroid makes the next save fail, which exercises the
        // error path: a toast, no finish and no started activity.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("activeandroid.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DROP TABLE CustomNotes");
        db.close();
        editor = write("Shopping", "milk");
        editor.save.performClick();
        assertEquals(editor.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void printOpensThePreviewWithTitleAndContent() {
        // Print trims like save does, so the extras differ from the raw field text.
        CustomDocument editor = write("Shopping ", " milk");
        editor.print.performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(".PreviewPage", preview.getComponent().getShortClassName());
        assertEquals("custom_document", preview.getStringExtra("type"));
        assertEquals("Shopping", preview.getStringExtra("custom_document_title"));
        assertEquals("milk", preview.getStringExtra("custom_document_content"));
    }

    /** The rows the list shows once laid out. */
    private static List<View> rows(CustomDocumentList list) {
        // Idling runs layout so the RecyclerView has child views; only rows that are laid out are
        // returned.
        RecyclerView rv = list.custom_document_list;
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.itemName)).getText().toString();
    }

    @Test
    public void listShowsTheNotesAndItsBannerAndAddsANewOne() {
        write("Shopping", "milk").save.performClick();
        // A note with an empty title is listed as "Untitled", and rows follow save order.
        write("", "no title").save.performClick();
        CustomDocumentList list = open(CustomDocumentList.class, new Intent());
        List<View> rows = rows(list);
        assertEquals("Shopping", title(rows.get(0)));
        assertEquals("Untitled", title(rows.get(1)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());

        list.add_new_note.performClick();
        Intent added = shadowOf(list).getNextStartedActivity();
        // A new note starts without an id, so the editor opens empty.
        assertFalse(added.hasExtra("custom_document_id"));
        assertEquals("", open(CustomDocument.class, added).title.getText().toString());
    }

    @Test
    public void editOpensTheNoteAndDeleteRemovesIt() {
        write("First", "a").save.performClick();
        write("Second", "b").save.performClick();
        CustomDocumentList list = open(CustomDocumentList.class, new Intent());
        // The delete view is fetched once, before either tap, so both taps go to the same row
        // view; only "First" is deleted and the list shrinks to one row.
        View delete = rows(list).get(0).findViewById(R.id.ivDelete);
        delete.performClick();
        delete.performClick(); // a second tap reaches the row the first one removed
        assertEquals(List.of("Second: b"), notes());
        List<View> rows = rows(list);
        assertEquals(1, rows.size());

        // Edit passes the note's id, so the editor loads that note's title and content; printing
        // an edited note still opens PreviewPage.
        rows.get(0).findViewById(R.id.ivEdit).performClick();
        CustomDocument editor = open(CustomDocument.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Second", editor.title.getText().toString());
        assertEquals("b", editor.content.getText().toString());
        editor.print.performClick();
        assertEquals(".PreviewPage", next(editor));
    }
}
