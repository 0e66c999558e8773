/*
 * Holds one list row's view and caches its single TextView so binding code need not look it up
 * again.
 */
package com.raltetor.android.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.R;

public class TemplateMessageVH extends RecyclerView.ViewHolder {

    public TextView textView;

    public TemplateMessageVH(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
    }

}
