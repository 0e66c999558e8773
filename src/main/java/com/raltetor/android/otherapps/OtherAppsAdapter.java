/*
 * Binds a list of OtherApp entries into RecyclerView rows that show a title, a description and a
 * remotely loaded image, and reports row taps to an optional listener. Rows are inflated from the
 * other-apps layout. Their views are looked up once in AppViewHolder, using ids from OtherAppsIds.
 * onBindViewHolder then fills those views from the list entry at that position.
 */
package com.raltetor.android.otherapps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aark.apps.otherapps.OtherAppsScreen;
import com.bumptech.glide.Glide;

import extras.apps.other.list.model.OtherApp;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.AppViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it show only after the adapter
     * is notified.
     */
    public final List<OtherApp> items;
    public final OtherAppsScreen.OnItemClickListener listener;
    public Context context;

    public OtherAppsAdapter(List<OtherApp> items, OtherAppsScreen.OnItemClickListener listener,
                            Context context) {

        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(OtherAppsLayouts.fragment_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        holder.item = items.get(position);


        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(items.get(position).getContent());

        // The item is read through getAdapterPosition when the tap happens, not through the bound
        // position, so a recycled or shifted row reports the entry it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(items.get(holder.getAdapterPosition()));
                }
            }
        });

        // Glide is tied to the context passed to the constructor, not to the parent view's
        // context.
        Glide.with(context).load(items.get(position).getImageUrl())
                .into(holder.appImageView);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final TextView contentView;
        public final Button downloadButton;
        public final ImageView appImageView;
        public OtherApp item;

        public AppViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(OtherAppsIds.title);
            this.contentView = (TextView) view.findViewById(OtherAppsIds.content);
            this.downloadButton = (Button) view.findViewById(OtherAppsIds.download);
            this.appImageView = (ImageView) view.findViewById(OtherAppsIds.app_image);
        }

        @Override
        public String toString() {
            // Appends the description text to the default string, so log output shows which row a
            // holder displays.
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }
}
