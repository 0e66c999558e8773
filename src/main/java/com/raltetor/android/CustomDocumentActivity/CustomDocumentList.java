/*
 * Lists every note saved in the local database and handles the adapter's edit and delete actions.
 * Edit opens the editor with the note's id and closes this screen; delete removes the row and
 * rebuilds the list in place. The floating button opens an empty editor and also closes this
 * screen, and the editor opens a new list after saving, so the list is normally rebuilt from the
 * database when it is created. A banner ad is requested and is made visible from its load
 * callback.
 */
package com.raltetor.android.CustomDocumentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.raltetor.android.Adapters.CustomNoteAdapter;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDocumentList extends AppCompatActivity implements CustomNoteAdapter.ClickCallback {

    RecyclerView custom_document_list;
    FloatingActionButton add_new_note;
    List<CustomNote> previous_notes;
    ArrayList<CustomNote> previous_notes_list;
    CustomNoteAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_document_list);

        custom_document_list = (RecyclerView) findViewById(R.id.custom_document_rv);
        add_new_note = (FloatingActionButton) findViewById(R.id.add_new_note);

        custom_document_list.setLayoutManager(new LinearLayoutManager(this));
        custom_document_list.setHasFixedSize(true);

        // The ads SDK is initialised with the app id before the banner requests an ad.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is made visible only here, so if no ad loads it keeps the visibility
                // set by the layout.
                adView.setVisibility(View.VISIBLE);
            }
        });

        getAllNotes();

        add_new_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomDocumentList.this, CustomDocument.class);
                startActivity(intent);
                CustomDocumentList.this.finish();
            }
        });
    }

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

    /**
     * This function is responsible for fetching all notes from local db and showing.
     */
    private void getAllNotes() {
        // Each call builds a new list and a new adapter from a fresh query; it runs once when the
        // screen is created and again after every delete.
        previous_notes_list = new ArrayList<>();
        previous_notes = new Select().from(CustomNote.class).execute();
        previous_notes_list.addAll(previous_notes);

        customAdapter = new CustomNoteAdapter(previous_notes_list, CustomDocumentList.this);
        custom_document_list.setAdapter(customAdapter);
    }

    @Override
    public void onClick(String action, Long note_id) {

        // Any action string other than the two handled here is ignored.
        if(action.equals("custom_document_edit")){

            Intent intent = new Intent(CustomDocumentList.this, CustomDocument.class);
            intent.putExtra("custom_document_id", note_id);
            startActivity(intent);
            CustomDocumentList.this.finish();

        } else if(action.equals("custom_document_delete")){

            deleteNote(note_id);

        }
    }

    private void deleteNote(Long note_id) {
        // The value returned by the delete is stored in previous_notes but is replaced at once by
        // the query in getAllNotes.
        previous_notes = new Delete().from(CustomNote.class).where("id = ?", note_id).execute();
        getAllNotes();
    }
}
