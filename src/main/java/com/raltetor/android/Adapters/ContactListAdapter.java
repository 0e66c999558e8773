/*
 * Shows contacts in a RecyclerView, one row per ContactModel with its name and a thumbnail.
 * Tapping a row flips the model's checked flag, reports the new state and position through
 * ClickCallback, and plays a two-half flip animation. When the first half ends, the image is
 * swapped between a tick on grey and the contact photo or default user icon, and the second half
 * is played. The checked flag is kept on each model, so a row that is rebound after scrolling
 * shows the same state the animation ended with.
 */
package com.raltetor.android.Adapters;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.raltetor.android.Models.ContactModel;
import com.raltetor.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list is stored by reference and read by position on every bind and click, so
     * any change the caller makes to it must be followed by the usual RecyclerView notify calls.
     */
    private ArrayList<ContactModel> contactArrayList;
    private Context context;
    private ClickCallback clickCallback;

    public ContactListAdapter(Context context,ArrayList<ContactModel> contactArrayList,ClickCallback clickCallback) {
        this.context = context;
        this.contactArrayList = contactArrayList;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return contactArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        // The model is looked up by the holder's current adapter position rather than by the
        // position argument.
        final ContactModel contactModel = contactArrayList.get(holder.getAdapterPosition());
        try {
            // A missing name throws here, so the catch shows "N.A".
            viewHolder.fileName.setText(Objects.requireNonNull(contactModel.getName()));
        } catch (NullPointerException e){
            Crashlytics.logException(e);
            viewHolder.fileName.setText("N.A");
        }
        // Checked rows show a tick on grey. Unchecked rows show the photo or the default icon on a
        // transparent background.
        if (contactModel.isChecked()){
            viewHolder.thumbnail.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_tick));
            viewHolder.thumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        }else {
            if (contactModel.getThumbNailPhotoUri() != null) {
                try {
                    // The bitmap is decoded synchronously during binding. An unreadable URI falls
                    // back to the default user icon.
                    viewHolder.thumbnail.setImageBitmap(MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), Uri.parse(contactModel.getThumbNailPhotoUri())));
                } catch (IOException e) {
                    e.printStackTrace();
                    viewHolder.thumbnail.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
                }
            } else {
                viewHolder.thumbnail.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
            }
            // The background is reset here because a recycled holder may still carry the grey from
            // a checked row it showed before.
            viewHolder.thumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        final ContactViewHolder viewHolder = new ContactViewHolder(v);
        viewHolder.fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the listener is attached once and the
                // holder is reused for other rows. A row that is being updated has no position.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                final ContactModel contactModel = contactArrayList.get(viewHolder.getAdapterPosition());
                // The first half is chosen from the state before the toggle: an already-checked
                // row plays the uncheck animation.
                int flipAnimID;
                if (contactModel.isChecked()){
                    flipAnimID = R.anim.flip_anim_uncheck;
                } else {
                    flipAnimID = R.anim.flip_anim_check;
                }
                Animation anim = AnimationUtils.loadAnimation(context, flipAnimID);
                // The flag is flipped before the callback, so the callback receives the new state,
                // and the animation listener below reads that same new state.
                contactModel.setChecked(!contactModel.isChecked());
                clickCallback.onClick(contactModel.isChecked(),viewHolder.getAdapterPosition());
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // change image
                        if(contactModel.isChecked()){
                            viewHolder.thumbnail.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_tick));
                            viewHolder.thumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                        } else {
                            // If the photo cannot be read, only the stack trace is printed, and
                            // the image and background set before the animation stay in place.
                            try {
                                if (contactModel.getThumbNailPhotoUri() != null) {
                                    viewHolder.thumbnail.setImageBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contactModel.getThumbNailPhotoUri())));
                                } else {
                                    viewHolder.thumbnail.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
                                }
                                viewHolder.thumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        int flipAnimID;
                        // The second half is chosen from the state after the toggle, mirroring the
                        // choice made for the first half.
                        if (contactModel.isChecked()){
                            flipAnimID = R.anim.flip_anim_check_secondhalf;
                        } else {
                            flipAnimID = R.anim.flip_anim_uncheck_secondhalf;
                        }
                        Animation anim2 = AnimationUtils.loadAnimation(context, flipAnimID);
                        viewHolder.thumbnail.startAnimation(anim2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Starting the first half is what eventually triggers the listener above, which
                // swaps the image and starts the second half.
                viewHolder.thumbnail.startAnimation(anim);
            }
        });
        return viewHolder;
    }

    /**
     * Holds the name text, the clickable row layout and the thumbnail, found once per inflated
     * row.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder{
        TextView fileName;
        LinearLayout fullView;
        ImageView thumbnail;

        ContactViewHolder(View itemView) {
            super(itemView);

            fileName = (TextView) itemView.findViewById(R.id.fileName);
            fullView = (LinearLayout)itemView.findViewById(R.id.fullView);
            thumbnail = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * The select flag is the checked state after the toggle, and the position is the adapter
     * position at click time.
     */
    public interface ClickCallback{
        void onClick(boolean select, int position);
    }
}
