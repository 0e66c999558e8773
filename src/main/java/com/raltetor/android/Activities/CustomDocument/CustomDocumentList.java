/*
 * Shows every saved note in a vertical list under a banner ad, and handles the edit and delete
 * taps that the adapter reports through ClickCallback. The add button and edit taps open the
 * editor and finish this screen, because the editor comes back by starting a new list instead of
 * returning here. A delete removes the row by id and then rebuilds the adapter from a fresh query.
 */
package com.raltetor.android.Activities.CustomDocument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.RalteTorAds;

import java.util.ArrayList;
import java.util.List;

public class CustomDocumentList extends AppCompatActivity implements CustomNoteAdapter.ClickCallback {

    public RecyclerView custom_document_list;
    public CustomNoteAdapter customAdapter;
    public FloatingActionButton add_new_note;
    public ArrayList<CustomNote> previous_notes_list;
    public List<CustomNote> previous_notes;

    //lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_document_list);
        custom_document_list = findViewById(R.id.custom_document_rv);
        add_new_note = findViewById(R.id.add_new_note);

        custom_document_list.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter content changes do not change its own size.
        custom_document_list.setHasFixedSize(true);

        //adding banner ad
        AdView mBannerAd = findViewById(R.id.adView);
        RalteTorAds ralteTorAds = new RalteTorAds(CustomDocumentList.this);
        ralteTorAds.loadBannerAd(mBannerAd);

        getAllNotes();

        add_new_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent new_note = new Intent(CustomDocumentList.this, CustomDocument.class);
                startActivity(new_note);
                finish();
            }
        });

    }

    /**
     * Each call builds a new list and a new adapter instead of notifying the old one, so the whole
     * list is redrawn.
     */
    private void getAllNotes() {
        previous_notes_list = new ArrayList<>();
        // A Select with no where clause returns every row, in the order the database gives them,
        // since no ordering is set.
        previous_notes = new Select().from(CustomNote.class).execute();
        previous_notes_list.addAll(previous_notes);
        customAdapter = new CustomNoteAdapter(previous_notes_list, this);
        custom_document_list.setAdapter(customAdapter);
    }

    private void deleteNote(Long id) {
        previous_notes = new Delete().from(CustomNote.class).where("id = ?", id).execute();
        // Querying again after the delete keeps the adapter's positions in line with the table, so
        // a later tap cannot reach the removed note.
        getAllNotes();
    }

    @Override
    public void onClick(String type, Long id) {

        // The type strings must match the ones CustomNoteAdapter sends. Any other value is
        // ignored.
        if (type.equals("custom_document_edit")) {
            Intent i = new Intent(CustomDocumentList.this, CustomDocument.class);
            i.putExtra("custom_document_id", id);
            startActivity(i);
            // Finishing is needed because the editor starts a new list after saving instead of
            // returning to this one.
            finish();
        } else if (type.equals("custom_document_delete")) {
            deleteNote(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
