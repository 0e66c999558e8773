/*
 * Binds a list of DesignModel entries to grid cards in a RecyclerView and keeps one card selected.
 * Each card uses one of three layouts, chosen from the model's orientation. The selected index
 * lives in checkedPosition. The constructor seeds it from the first model whose checked flag is
 * set. Thumbnail taps then move it: they clear the old model's flag, set the new one and rebind
 * both rows, so onBindViewHolder redraws the overlay, tick and reward button. Pop-up icon taps go
 * out through ClickCallback, and reward button taps go to the hosting MainDesigning activity, so
 * the Context passed in must be that activity.
 */
package com.raltetor.android.Activities.Designing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetor.android.GlideApp;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.R;
import com.raltetor.android.ViewHolders.TemplateMessageVH;

import java.util.ArrayList;

public class AllDesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int TYPE_MESSAGE = 1;
    /**
     * Card view types chosen by getItemViewType from the model's orientation; they map to the
     * wide, vertical and square card layouts.
     */
    private static final int TYPE_PAID_HORIZONTAL = 2;   //list
    private static final int TYPE_PAID_VERTICAL = 3;   //list
    private static final int TYPE_PAID_SQUARE = 4;   //list
    private ArrayList<DesignModel> allDesignArrayList;
    private Context context;
    /**
     * Index of the selected card in allDesignArrayList. It stays 0 when no model is flagged, so
     * the first card counts as selected for getCheckedPosition. The click handler compares it with
     * RecyclerView.NO_POSITION before using it, so that value means no previous selection.
     */
    private int checkedPosition = 0;

    /**
     * Keeps a reference to the caller's list rather than a copy, so checked flags changed here by
     * taps are visible in the same list the fragment reads.
     */
    public AllDesignAdapter(Context context, ArrayList<DesignModel> allDesignArrayList, ClickCallback clickCallback) {
        this.context = context;
        this.allDesignArrayList = allDesignArrayList;

        //Find if any checked position
        for (int i = 0; i < allDesignArrayList.size(); i++){
            if (!(allDesignArrayList.get(i) instanceof DesignModel))
                continue;

            DesignModel designModel = allDesignArrayList.get(i);

            // The break keeps the lowest flagged index, e.g. flags set at 2 and 5 give
            // checkedPosition 2.
            if (designModel.isChecked()){
                checkedPosition = i;
                break;
            }
        }


        this.clickCallback = clickCallback;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public int getItemCount() {
        return allDesignArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        DesignModel itemModel = allDesignArrayList.get(position);

        // Orientation 1 maps to the vertical card and 2 to the square card. Any other value,
        // including 0, gets the wide horizontal card. The fragment's span lookup and the image
        // dialog use the same mapping.
        if (itemModel.getOrientation() == 1)
            return TYPE_PAID_VERTICAL;
        else if (itemModel.getOrientation() == 2)
            return TYPE_PAID_SQUARE;
        else
            return TYPE_PAID_HORIZONTAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_MESSAGE: {
                TemplateMessageVH vh = (TemplateMessageVH) holder;
                vh.textView.setText((CharSequence) allDesignArrayList.get(vh.getAdapterPosition()));
                break;
            }
            case TYPE_PAID_VERTICAL:
            case TYPE_PAID_SQUARE:
            case TYPE_PAID_HORIZONTAL: {
                DesignCardHolder designCardHolder= (DesignCardHolder) holder;
                // Set on every bind because holders are reused between rows.
                designCardHolder.priceText.setVisibility(View.VISIBLE);

                // Reads the model at the holder's current adapter position, not the position
                // argument.
                DesignModel currentItem = allDesignArrayList.get(holder.getAdapterPosition());

                designCardHolder.nameText.setText(currentItem.getName());

                designCardHolder.priceText.setText(currentItem.getPriceText());

                designCardHolder.rvCountText.setText(String.valueOf(currentItem.getRv_count()));

                // A non-zero ordered_by count is shown and the new-item label hidden; a count of 0
                // shows the new-item label instead. Both branches set both views, so a reused
                // holder does not keep the previous row's state.
                if(currentItem.getOrdered_by()!=0) {
                    designCardHolder.orderedText.setVisibility(View.VISIBLE);
                    designCardHolder.newItemText.setVisibility(View.GONE);

                    String orderedStr = String.valueOf(currentItem.getOrdered_by());

                    designCardHolder.orderedText.setText(orderedStr);
                } else {
                    designCardHolder.orderedText.setVisibility(View.GONE);
                    designCardHolder.newItemText.setVisibility(View.VISIBLE);
                }

                //Load image in ImageView
                if (currentItem.getImages()!=null && currentItem.getImages().size()>0){
                    // Only the first image is shown on the card.
                    GlideApp.with(context).load(currentItem.getImages().get(0))
                            .centerCrop()
                            .placeholder(R.color.buttonColor)
                            .into(designCardHolder.thumbnail);
                } else {
                    // With no images, any pending load is cleared so a reused thumbnail does not
                    // keep another design's picture.
                    GlideApp.with(context).clear(designCardHolder.thumbnail);
                }

                // Only the checked model shows the overlay, tick and reward button, so the reward
                // button can be tapped only on the selected card.
                if (currentItem.isChecked()){
                    designCardHolder.blackOverlay.setVisibility(View.VISIBLE);
                    designCardHolder.tickIcon.setVisibility(View.VISIBLE);
                    designCardHolder.earnPCoinButton.setVisibility(View.VISIBLE);
                }
                else{
                    designCardHolder.blackOverlay.setVisibility(View.GONE);
                    designCardHolder.tickIcon.setVisibility(View.GONE);
                    designCardHolder.earnPCoinButton.setVisibility(View.GONE);
                }

                break;

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DesignCardHolder holder;
        View itemView;

        // Every card type uses DesignCardHolder and only the inflated layout differs. Any type
        // other than vertical or square falls to the default wide layout.
        switch (viewType) {
            case TYPE_PAID_VERTICAL: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.templates_card_preview_item_vertical, parent, false);
                holder = new DesignCardHolder(itemView);

                break;
            }
            case TYPE_PAID_SQUARE: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.templates_card_preview_item_square, parent, false);
                holder = new DesignCardHolder(itemView);

                break;
            }
            default: {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.templates_card_preview_item, parent, false);
                holder = new DesignCardHolder(itemView);
                break;
            }
        }

        // Listeners are attached once per holder and read getAdapterPosition at click time, so
        // they follow the holder after it is reused for another row.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the already selected card does nothing. Otherwise the old model is
                // unflagged and rebound first, then the new index is stored, flagged and rebound.
                // For example, a tap on row 3 while 0 is selected rebinds rows 0 and 3 and leaves
                // checkedPosition at 3.
                if (checkedPosition != holder.getAdapterPosition()){
                    //Uncheck prev
                    if (checkedPosition != RecyclerView.NO_POSITION){
                        allDesignArrayList.get(checkedPosition).setChecked(false);

                        notifyItemChanged(checkedPosition);
                    }

                    checkedPosition = holder.getAdapterPosition();

                    allDesignArrayList.get(checkedPosition).setChecked(true);

                    notifyItemChanged(checkedPosition);
                }

            }
        });

        holder.popUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is the only type this adapter sends; the fragment opens the image dialog
                // for it.
                clickCallback.onClick(0, holder.getAdapterPosition());
            }
        });
        // Sends the tapped card's design name to rewardVideoClick on the hosting activity.
        holder.earnPCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainDesigning) context).rewardVideoClick(allDesignArrayList.get(holder.getAdapterPosition()).getName());
            }
        });

        return holder;
    }

    /**
     * Only stores the index. It neither changes any model's checked flag nor notifies the
     * RecyclerView, so the caller must update flags and refresh rows itself.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    /**
     * Looks up the card views once per holder. Every card layout must contain the views that
     * binding and the click wiring use, since they are dereferenced without null checks.
     */
    public static class DesignCardHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public ImageView tickIcon;
        public View blackOverlay;
        public TextView priceText, discountText, orderedText, rvCountText, nameText, newItemText;
        public Button earnPCoinButton;
        public ImageView popUpIcon, pCoinIcon;

        public DesignCardHolder(View itemView){
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
            tickIcon = (ImageView) itemView.findViewById(R.id.tick);
            blackOverlay = itemView.findViewById(R.id.blackOverlay);
            priceText = (TextView) itemView.findViewById(R.id.price);
            discountText = (TextView) itemView.findViewById(R.id.discount);
            orderedText = (TextView) itemView.findViewById(R.id.ordered);
            rvCountText = (TextView) itemView.findViewById(R.id.rv_count);
            earnPCoinButton = (Button) itemView.findViewById(R.id.earn_p_coin);
            nameText = (TextView) itemView.findViewById(R.id.name);
            popUpIcon = (ImageView) itemView.findViewById(R.id.pop_up);
            newItemText = (TextView) itemView.findViewById(R.id.new_item);
            pCoinIcon = (ImageView) itemView.findViewById(R.id.p_coin);
        }
    }

    public ClickCallback clickCallback;

    /**
     * Receives card actions as a type code plus the adapter position; it is set only through the
     * constructor.
     */
    public interface ClickCallback{
        void onClick(int type, int position);
    }
}
