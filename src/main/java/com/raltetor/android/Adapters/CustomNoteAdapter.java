/*
 * Lists saved custom notes, showing each note's title, or "Untitled" when it is null or empty, and
 * its date. Each row has edit and delete buttons. Both report an action string and the note's id
 * through ClickCallback. The adapter does not change the list itself, so acting on an edit or
 * delete is left to the callback's owner.
 */
package com.raltetor.android.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;

import java.util.ArrayList;

public class CustomNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored by reference, and the buttons look notes up in it by the current
     * adapter position.
     */
    private ArrayList<CustomNote> customNoteArrayList;
    private ClickCallback clickCallback;

    public CustomNoteAdapter(ArrayList<CustomNote> customNoteArrayList,ClickCallback clickCallback) {
        this.customNoteArrayList = customNoteArrayList;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return customNoteArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NoteViewHolder viewHolder = (NoteViewHolder) holder;
        final CustomNote customNote = customNoteArrayList.get(holder.getAdapterPosition());
        try {
            // Both a null title and an empty string show "Untitled".
            if(customNote.getTitle() == null || customNote.getTitle().length() == 0) {
                viewHolder.itemName.setText("Untitled");
            } else {
                viewHolder.itemName.setText(customNote.getTitle());
            }
            viewHolder.itemDate.setText(customNote.getDate());
        } catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_document_item, parent, false);
        final NoteViewHolder viewHolder = new NoteViewHolder(v);
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is looked up at click time because these listeners are set once and the
                // holder is reused for other rows. A row that was removed or is being updated has
                // no position.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                CustomNote customNote = customNoteArrayList.get(viewHolder.getAdapterPosition());

                // The callback tells edit from delete only by this action string, paired with the
                // note's id.
                clickCallback.onClick("custom_document_edit",customNote.getId());
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                CustomNote customNote = customNoteArrayList.get(viewHolder.getAdapterPosition());

                // Nothing is removed from the list here. After deleting, the callback's owner has
                // to update the list and notify the adapter.
                clickCallback.onClick("custom_document_delete",customNote.getId());
            }
        });
        return viewHolder;
    }

    /**
     * Holds the title and date texts, the row layout and the two button images for one inflated
     * row.
     */
    private class NoteViewHolder extends RecyclerView.ViewHolder{
        TextView itemName;
        TextView itemDate;
        LinearLayout fullView;
        ImageView editButton;
        ImageView deleteButton;

        NoteViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.itemName);
            itemDate = (TextView) itemView.findViewById(R.id.itemDate);
            fullView = (LinearLayout)itemView.findViewById(R.id.fullView);
            editButton = itemView.findViewById(R.id.ivEdit);
            deleteButton = itemView.findViewById(R.id.ivDelete);
        }
    }
    /**
     * The action is "custom_document_edit" or "custom_document_delete", and eventId is the value
     * of the note's getId().
     */
    public interface ClickCallback {
        void onClick(String action, Long eventId);
    }
}
