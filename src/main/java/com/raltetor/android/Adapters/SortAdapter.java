/*
 * Shows a list of sort attribute names, each row with an ascending and a descending control.
 * Tapping either one passes the row's attribute and the direction to the SortFileList callback
 * given to the constructor, which does the actual sorting. The adapter keeps no sort state of its
 * own and shows the list it was given as it is.
 */
package com.raltetor.android.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.android.Interfaces.SortFileList;
import com.raltetor.android.R;

import java.util.ArrayList;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> sortAttributeList;
    private SortFileList sortFileList;

    public SortAdapter(ArrayList<String> sortAttributeList, SortFileList sortFileList) {
        this.sortAttributeList = sortAttributeList;
        this.sortFileList = sortFileList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sort_item, parent, false);
        return new SortViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        // Reads the item through getAdapterPosition and keeps it in a final local, so both
        // listeners report the attribute bound now. setOnClickListener replaces any listener left
        // from an earlier bind of a recycled row.
        final String attribute = sortAttributeList.get(holder.getAdapterPosition());
        sortViewHolder.attributeText.setText(attribute);
        sortViewHolder.ascButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true means ascending; the descending control below passes false for the same
                // attribute.
                sortFileList.sortList(true,attribute);
            }
        });

        sortViewHolder.descButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortFileList.sortList(false,attribute);
            }
        });

    }

    @Override
    public int getItemCount() {
        return sortAttributeList.size();
    }

    private class SortViewHolder extends RecyclerView.ViewHolder {
        TextView attributeText;
        RelativeLayout ascButton,descButton;

        SortViewHolder(View v) {
            super(v);
            attributeText = (TextView) v.findViewById(R.id.sort_attribute);
            ascButton = (RelativeLayout) v.findViewById(R.id.sort_asc);
            descButton = (RelativeLayout) v.findViewById(R.id.sort_desc);
        }
    }
}
