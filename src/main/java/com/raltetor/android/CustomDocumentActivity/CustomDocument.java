/*
 * Edits a text note with a title and content, which can be saved to the local database or sent to
 * the preview screen. When started with a note id, onCreate loads that row into the fields and
 * keeps it in previous_notes; note_id stays or returns to -1 for a new note or a failed load. Two
 * text watchers enable or disable both buttons together according to whether either field has
 * non-blank text. Save updates the loaded row or inserts a new one, sends analytics, then opens
 * the note list and closes; print passes the trimmed text to the preview screen and closes without
 * saving.
 */
package com.raltetor.android.CustomDocumentActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.appevents.AppEventsLogger;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CustomDocument extends AppCompatActivity {

    Context context;
    EditText title;
    EditText content;
    Button print;
    Button save;

    /**
     * -1 means the save handler inserts a new note; any other value means previous_notes holds the
     * loaded row, which the save handler updates.
     */
    long note_id = -1;

    /**
     * Keeps the loaded model object so the save handler can change and save that same row.
     */
    List<CustomNote> previous_notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_document);
        context = CustomDocument.this;

        title = (EditText) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.content);
        print = (Button) findViewById(R.id.print);
        save = (Button) findViewById(R.id.save);

        // Selected custom document id if any
        if(getIntent().hasExtra("custom_document_id")){
            // If the extra is not a long, getLongExtra returns the -1 default, and that value is
            // then looked up by the query below like any other id.
            note_id = getIntent().getLongExtra("custom_document_id", -1);
            try {
                // If the query returns no row, get(0) throws. The exception is logged, both
                // fields stay empty and the note is saved as a new one.
                previous_notes = new Select().from(CustomNote.class).where("id = ?", note_id).execute();

                String prev_title = previous_notes.get(0).getTitle();
                title.setText(prev_title);

                String prev_desc = previous_notes.get(0).getDescription();
                content.setText(prev_desc);
            } catch (Exception e){
                Crashlytics.logException(e);
                // Resetting to -1 sends a later save down the insert path, so it never reads from
                // a result that may be empty.
                note_id = -1;
            }
        }

        // Watchers are attached after the loaded text is set, so loading a note does not run them.
        // Both buttons stay enabled while the title or the content has text.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // check size of title and content.
                if(CustomDocument.this.title.getText().toString().trim().length() > 0 || content.getText().toString().trim().length() > 0){
                    print.setText(getString(R.string.print));
                    print.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    print.setEnabled(true);

                    save.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    save.setEnabled(true);
                }else{
                    print.setEnabled(false);
                    // setBackgroundColor replaces the state-list drawable, which is why the enable
                    // branch sets that drawable again with setBackground.
                    print.setBackgroundColor(ContextCompat.getColor(CustomDocument.this, R.color.appbackground));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.colorPrimary));

                    save.setEnabled(false);
                    save.setBackgroundColor(ContextCompat.getColor(CustomDocument.this, R.color.appbackground));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Same button handling as the title watcher.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // check size of title and content.
                if(title.getText().toString().trim().length() > 0 || content.getText().toString().trim().length() > 0){
                    print.setText(getString(R.string.print));
                    print.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    print.setEnabled(true);

                    save.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    save.setEnabled(true);
                }else{
                    print.setEnabled(false);
                    print.setBackgroundColor(ContextCompat.getColor(CustomDocument.this, R.color.appbackground));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.colorPrimary));

                    save.setEnabled(false);
                    save.setBackgroundColor(ContextCompat.getColor(CustomDocument.this, R.color.appbackground));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is passed as extras; nothing is saved here, and closing the
                // editor means edits not saved before are not kept on this screen.
                Intent intent = new Intent(context, PreviewPage.class);
                intent.putExtra("type","custom_document");
                intent.putExtra("custom_document_title",title.getText().toString().trim());
                intent.putExtra("custom_document_content",content.getText().toString().trim());
                startActivity(intent);
                CustomDocument.this.finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Long now = System.currentTimeMillis();
                // The date uses an abbreviated month, a two-digit day and a four-digit year in the
                // device's default locale; only the day is stored, not the time.
                String date = new SimpleDateFormat("MMM dd, yyyy").format(now);

                // The update path reuses the row loaded in onCreate. A failed save is logged and
                // shown, and the editor stays open with its text.
                if(note_id != -1){
                    // Custom note was selected for modification
                    try {
                        // Relies on previous_notes from onCreate; note_id differs from -1 only
                        // when that load reached the point of filling the fields.
                        CustomNote note = previous_notes.get(0);
                        note.title = title.getText().toString().trim();
                        note.description = content.getText().toString().trim();
                        note.date = date;
                        // Writes the changed fields back to the same row; any exception leads to
                        // the error message and early return.
                        note.save();
                    }catch (Exception exception){
                        Crashlytics.logException(exception);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    // Saving a new note.
                    try {
                        // A fresh model, so saving inserts a new row instead of changing an
                        // existing one.
                        CustomNote note = new CustomNote();
                        note.title = title.getText().toString().trim();
                        note.description = content.getText().toString().trim();
                        note.date = date;
                        note.save();
                    } catch (Exception exception){
                        Crashlytics.logException(exception);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Both analytics events are sent after a save that succeeded, and they carry the
                // full title and content.
                Answers.getInstance()
                        .logCustom(new CustomEvent("Custom Note Saved")
                                .putCustomAttribute("custom_document_date",date)
                                .putCustomAttribute("custom_document_title",title.getText().toString().trim())
                                .putCustomAttribute("custom_document_content",content.getText().toString().trim()));

                Bundle bundle = new Bundle();
                bundle.putString("custom_document_date", date);
                bundle.putString("custom_document_title", title.getText().toString().trim());
                bundle.putString("custom_document_content", content.getText().toString().trim());
                AppEventsLogger logger = AppEventsLogger.newLogger(CustomDocument.this);
                logger.logEvent("Custom Note Saved", bundle);

                // A new list screen is opened and this one closes, so the list is rebuilt from the
                // database and includes the note just saved.
                Intent intent = new Intent(CustomDocument.this, CustomDocumentList.class);
                startActivity(intent);
                CustomDocument.this.finish();
            }
        });
    }

    /**
     * Paired with onResume so the Facebook app events logger is deactivated whenever this screen
     * leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }
}
