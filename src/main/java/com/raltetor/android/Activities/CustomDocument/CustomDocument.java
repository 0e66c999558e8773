/*
 * Lets the user write a note with a title and body, either new or loaded from the database by an
 * id passed in the launching intent, and then save it or send it to a preview screen. onCreate
 * does all the wiring: it loads the note, attaches two matching text watchers that turn the Print
 * and Save buttons on or off together, and sets the click handlers. note_id and previous_notes are
 * set while loading, and the save handler later uses them to choose between updating the stored
 * row and inserting a new one. Both buttons finish this screen after starting the next one, so
 * Back does not return to the editor.
 */
package com.raltetor.android.Activities.CustomDocument;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.activeandroid.query.Select;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class CustomDocument extends AppCompatActivity {
    public EditText title, content;
    public Context context;
    public Button print, save;
    public List<CustomNote> previous_notes;
    /**
     * Stays -1 for a new note. Any other value means previous_notes holds the loaded row at index
     * 0, which the save handler then updates in place.
     */
    public long note_id = -1;

    //lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_document);

        // Kept so the anonymous click handlers below can start activities and show toasts with it.
        context = this;
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        print = findViewById(R.id.print);
        save = findViewById(R.id.save);

        // check if note is to be edited or created from scratch
        if (getIntent().hasExtra("custom_document_id")) {
            note_id = getIntent().getLongExtra("custom_document_id", -1);
            try {
                // If no row matches, get(0) throws and the catch below handles it. The fields stay
                // blank and the note is saved as a new one.
                previous_notes = new Select().from(CustomNote.class).where("id = ?", note_id).execute();
                String titleText = previous_notes.get(0).getTitle();
                title.setText(titleText);
                String contentText = previous_notes.get(0).getDescription();
                content.setText(contentText);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                // Resetting to -1 sends Save down the insert path, which never reads
                // previous_notes, since that list may be null or empty here.
                note_id = -1;
            }
        }

        // The setText calls above run before this watcher is attached, so loading a note does not
        // fire it. On opening, the buttons keep the state set by the layout until the first edit.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both buttons stay enabled while the title or the content has text.
                if (title.getText().toString().trim().length() > 0 || content.getText().toString().trim().length() > 0) {
                    print.setText(getString(R.string.print));
                    // The enabled look uses the state-list drawable and the disabled look sets a
                    // flat colour, so each branch has to set the background itself.
                    print.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    print.setEnabled(true);
                    save.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    save.setEnabled(true);
                } else {
                    // Reached when both fields are empty or hold only whitespace, because both are
                    // trimmed. For example, a title of three spaces with an empty body disables
                    // both buttons.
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

        // Tests both fields, not only its own, so clearing the body keeps the buttons on while the
        // title still has text.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the title watcher. Keep the two branches in step.
                if (title.getText().toString().trim().length() > 0 || content.getText().toString().trim().length() > 0) {
                    print.setText(getString(R.string.print));
                    print.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    print.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    print.setEnabled(true);
                    save.setBackground(ContextCompat.getDrawable(CustomDocument.this, R.drawable.button_state_list));
                    save.setTextColor(ContextCompat.getColor(CustomDocument.this, R.color.white));
                    save.setEnabled(true);
                } else {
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
                // The preview gets the trimmed text and no note id, so printing does not save any
                // edits.
                Intent preview = new Intent(context, PreviewPage.class);
                preview.putExtra("type", "custom_document");
                preview.putExtra("custom_document_title", title.getText().toString().trim());
                preview.putExtra("custom_document_content", content.getText().toString().trim());
                startActivity(preview);
                // The editor closes here and leaves the back stack, so the text survives only in
                // the extras passed to the preview.
                finish();
            }
        });

        //implementation for save
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // The pattern gives the abbreviated month name, then day and year, in the default
                // locale. This string is stored as is and shown in the list.
                DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                // DateFormat.format(Object) accepts the long because it treats a Number as epoch
                // milliseconds.
                String date = dateFormat.format(currentTime);
                // Update path. previous_notes.get(0) is the row loaded in onCreate, so its fields
                // are overwritten and saved on that same object.
                if (note_id != -1) {
                    try {
                        CustomNote note = previous_notes.get(0);
                        note.title = title.getText().toString().trim();
                        note.description = content.getText().toString().trim();
                        note.date = date;
                        note.save();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        // Returning here skips the event log and the move to the list, so the user
                        // stays on the editor.
                        return;
                    }
                } else {
                    // Insert path, taken for a new note and also when onCreate found no row for
                    // the given id.
                    try {
                        CustomNote note = new CustomNote();
                        note.title = title.getText().toString().trim();
                        note.description = content.getText().toString().trim();
                        note.date = date;
                        note.save();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Built from the current fields after the save. A failed save shows an error above
                // and keeps the editor open with its text.
                Bundle params = new Bundle();
                params.putString("custom_document_date", date);
                params.putString("custom_document_title", title.getText().toString().trim());
                params.putString("custom_document_content", content.getText().toString().trim());
                // Sends the full trimmed title and body as parameters of a fixed event name.
                AppEventsLogger.newLogger(CustomDocument.this).logEvent("Custom Note Saved", params);

                // Starts a fresh list screen, whose onCreate queries all notes again, so the saved
                // change appears there.
                Intent note_list = new Intent(CustomDocument.this, CustomDocumentList.class);
                startActivity(note_list);
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so each resume and pause of this screen is
        // reported to the app event logger.
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
