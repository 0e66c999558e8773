/*
 * Shows one row per sort attribute, each with an ascending and a descending control, and passes a
 * tap to the SortFileList callback with the chosen direction and that row's label. The label text
 * itself is the key that gets passed on, so it must match what the callback expects.
 */
package com.raltetor.android.Activities.Pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Interfaces.SortFileList;
import com.raltetor.android.R;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> sortAttributeList;
    /**
     * Receives the sort requests; AllPdfs passes itself here.
     */
    private SortFileList sortFileList;

    public SortAdapter(ArrayList<String> sortAttributeList, SortFileList sortFileList) {
        this.sortAttributeList = sortAttributeList;
        this.sortFileList = sortFileList;
    }

    @Override
    public int getItemCount() {
        return sortAttributeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder viewHolder = (SortViewHolder) holder;
        // The attribute is captured as a final local, so each listener keeps the label of the row
        // it was bound to; rebinding the holder to another row replaces both listeners.
        final String attribute = sortAttributeList.get(viewHolder.getAdapterPosition());
        viewHolder.attributeView.setText(attribute);

        viewHolder.ascView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortFileList.sortList(true, attribute);
            }
        });

        viewHolder.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false requests descending order for the same attribute.
                sortFileList.sortList(false, attribute);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sort_item, parent, false);
        return new SortViewHolder(view);
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView attributeView;
        public RelativeLayout ascView;
        public RelativeLayout descView;

        public SortViewHolder(View view) {
            super(view);
            attributeView = (TextView) view.findViewById(R.id.sort_attribute);
            ascView = (RelativeLayout) view.findViewById(R.id.sort_asc);
            descView = (RelativeLayout) view.findViewById(R.id.sort_desc);
        }
    }
}
