/*
 * Binds CustomNote objects to rows that show a title and a date and carry edit and delete icons,
 * and reports icon taps back to the host as a type string plus the note's id. Click listeners are
 * set once per holder in onCreateViewHolder. They look up the note by the holder's current
 * position at tap time, so a recycled row reports the note it shows now. The adapter keeps the
 * list it is given, not a copy, so the host's list and the rows stay tied together.
 */
package com.raltetor.android.Activities.CustomDocument;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Models.CustomNote;
import com.raltetor.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class CustomNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CustomNote> customNoteArrayList;
    /**
     * Receives either "custom_document_edit" or "custom_document_delete" with the note id.
     * CustomDocumentList is the implementer here.
     */
    private ClickCallback clickCallback;

    public CustomNoteAdapter(ArrayList<CustomNote> customNoteArrayList, ClickCallback clickCallback) {
        this.customNoteArrayList = customNoteArrayList;
        this.clickCallback = clickCallback;
    }

    //item holder inner class
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout fullView;
        public TextView titleView;
        public TextView dateView;
        public ImageView editIcon;
        public ImageView deleteIcon;

        /**
         * Each id must exist in custom_document_item. Otherwise findViewById leaves the field
         * null, and the listener setup or binding below fails on it.
         */
        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.itemName);
            dateView = view.findViewById(R.id.itemDate);
            fullView = view.findViewById(R.id.fullView);
            editIcon = view.findViewById(R.id.ivEdit);
            deleteIcon = view.findViewById(R.id.ivDelete);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_document_item, parent, false);
        // Declared final so the listeners can read the holder's position when tapped, rather than
        // the position it had when created.
        final ItemViewHolder holder = new ItemViewHolder(v);

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that was removed or is being updated has no position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                CustomNote model = customNoteArrayList.get(holder.getAdapterPosition());
                clickCallback.onClick("custom_document_edit", model.getId());
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that was removed or is being updated has no position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                CustomNote model = customNoteArrayList.get(holder.getAdapterPosition());
                clickCallback.onClick("custom_document_delete", model.getId());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        CustomNote model = customNoteArrayList.get(holder.getAdapterPosition());

        try {
            // A null or empty title shows "Untitled". A title made only of spaces is shown as is,
            // although the editor trims titles before saving.
            if (model.getTitle() != null && model.getTitle().length() != 0) {
                itemHolder.titleView.setText(model.getTitle());
            } else {
                itemHolder.titleView.setText("Untitled");
            }
            itemHolder.dateView.setText(model.getDate());
        } catch (Exception e) {
            // On failure the error is logged and the row keeps whatever text its recycled views
            // last showed.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so a change to that list shows only after the adapter
        // is notified or replaced.
        return customNoteArrayList.size();
    }

    //interface
    public interface ClickCallback {
        /**
         * Called from the icon taps on the main thread. type names the action, and id is taken
         * from the tapped note's getId().
         */
        void onClick(String type, Long id);
    }
}
