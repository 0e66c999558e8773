/*
 * Shows each contact as a row with its name and either its photo, a default user icon, or a tick
 * when it is selected. The selection state lives in each ContactModel's checked flag, so
 * onBindViewHolder redraws a recycled row from the model. A tap flips that flag and reports the
 * new state and adapter position through ClickCallback. It then plays a two-part flip: when the
 * first half ends, its handler swaps the image to match the new state and starts the second half.
 * The list is held by reference, so the reported positions index the caller's list.
 */
package com.raltetor.android.Activities.Contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.Models.ContactModel;
import com.raltetor.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.ArrayList;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * The same list object the caller passed in, with no copy made. Rows are read from it on every
     * bind and every click.
     */
    ArrayList<ContactModel> contactArrayList;
    ClickCallback clickCallback;

    public ContactListAdapter(Context context, ArrayList<ContactModel> contactArrayList, ClickCallback clickCallback) {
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

        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // The contact is picked by the holder's current adapter position.
        ContactModel contactModel = contactArrayList.get(holder.getAdapterPosition());
        try {
            contactViewHolder.fileNameView.setText(contactModel.getName());
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            contactViewHolder.fileNameView.setText("N.A");
        }
        // Checked rows get the tick on grey and others get the photo or user icon on transparent.
        // Both branches set the image and the background, so a recycled row never keeps the other
        // state's look.
        if (contactModel.isChecked()) {
            contactViewHolder.thumbnailView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_tick));
            contactViewHolder.thumbnailView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
        } else {
            if (contactModel.getThumbNailPhotoUri() != null) {
                try {
                    // Decodes the photo synchronously on every bind. On IOException the user icon
                    // is shown.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contactModel.getThumbNailPhotoUri()));
                    contactViewHolder.thumbnailView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    contactViewHolder.thumbnailView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
                }
            } else
                contactViewHolder.thumbnailView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
            contactViewHolder.thumbnailView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_list_item, parent, false);
        final ContactViewHolder holder = new ContactViewHolder(itemView);
        // The listener is set once per holder, so it looks up the position at click time. A row
        // that is being updated has no position.
        holder.fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                final ContactModel contactModel = contactArrayList.get(holder.getAdapterPosition());
                Animation firsthalf;
                if (contactModel.isChecked()) {
                    firsthalf = AnimationUtils.loadAnimation(context, R.anim.flip_anim_uncheck);
                } else {
                    firsthalf = AnimationUtils.loadAnimation(context, R.anim.flip_anim_check);
                }
                // The flag is flipped before the callback, so the activity receives the new state.
                // Tapping an unchecked row sends true.
                contactModel.setChecked(!contactModel.isChecked());
                clickCallback.onClick(contactModel.isChecked(), holder.getAdapterPosition());
                // The image is swapped only when the first half ends, so the change appears in the
                // middle of the flip.
                firsthalf.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (contactModel.isChecked()) {
                            holder.thumbnailView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_tick));
                            holder.thumbnailView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
                        } else {
                            // If decoding the photo throws here, the image and background are left
                            // as they were before the flip.
                            try {
                                if (contactModel.getThumbNailPhotoUri() != null) {
                                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contactModel.getThumbNailPhotoUri()));
                                    holder.thumbnailView.setImageBitmap(bitmap);
                                } else
                                    holder.thumbnailView.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_user));
                                holder.thumbnailView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Animation secondhalf;
                        // The second half is chosen from the state read when the first half ends.
                        if (contactModel.isChecked()) {
                            secondhalf = AnimationUtils.loadAnimation(context, R.anim.flip_anim_check_secondhalf);
                        } else {
                            secondhalf = AnimationUtils.loadAnimation(context, R.anim.flip_anim_uncheck_secondhalf);
                        }
                        holder.thumbnailView.startAnimation(secondhalf);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                holder.thumbnailView.startAnimation(firsthalf);

            }
        });

        return holder;
    }

    /**
     * Implemented by the hosting screen. checked is the state after the toggle, and position is
     * the row's adapter position.
     */
    public interface ClickCallback {
        public void onClick(boolean checked, int position);
    }

    /**
     * Looks up the row views once for each inflated item. fullView is the tap target and
     * thumbnailView is the image that flips.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameView;
        public ImageView thumbnailView;
        public LinearLayout fullView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            fileNameView = (TextView) itemView.findViewById(R.id.fileName);
            fullView = (LinearLayout) itemView.findViewById(R.id.fullView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
