/*
 * Drives a mixed list: String entries become message rows, TemplatesModel entries become card
 * previews laid out as paid or free, and any other entry gets a progress-bar row. The single
 * selection is kept in two places that must agree: the checked flag on each model, and
 * checkedPosition, which the constructor seeds from the first checked model and the image click
 * handler moves. Paid cards can flip between a front and a back image with a two-part animation.
 * Their earn-coin button calls back into BusinessCard, so the Context passed in must be that
 * activity.
 */
package com.raltetor.android.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.android.BusinessCardActivity.BusinessCard;
import com.raltetor.android.GlideApp;
import com.raltetor.android.GlideRequests;
import com.raltetor.android.Models.TemplatesModel;
import com.raltetor.android.R;
import com.raltetor.android.ViewHolders.TemplateMessageVH;

import java.util.ArrayList;
import java.util.Objects;

public class TemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Strings and TemplatesModel objects side by side; getItemViewType picks each row's
     * layout from the element's runtime class.
     */
    private ArrayList<Object> templatesArrayList;
    private Context context;
    /**
     * View type 4, the progress-bar row, has no named constant; getItemViewType and
     * onCreateViewHolder both use the literal.
     */
    private static final int TYPE_MESSAGE = 1, TYPE_PAID_TEMPLATE = 2, TYPE_FREE_TEMPLATE = 3;
    /**
     * Defaults to NO_POSITION and changes only if the constructor finds a checked model. The image
     * click handler uses this value as the previous selection to uncheck.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;

    public TemplatesAdapter(Context context, ArrayList<Object> templatesArrayList) {

        this.context = context;
        this.templatesArrayList = templatesArrayList;
        // Stops at the first checked model, so if several are flagged only the lowest index
        // becomes checkedPosition; the other flags are left as they are.
        for (int i = 0; i < templatesArrayList.size(); i++) {
            if (templatesArrayList.get(i) instanceof TemplatesModel) {
                if (((TemplatesModel) templatesArrayList.get(i)).isChecked()) {
                    checkedPosition = i;
                    break;
                }
            }
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Message and progress-bar rows both use TemplateMessageVH; paid and free cards share the
        // default layout and holder and are told apart only when bound.
        switch (viewType) {

            case TYPE_MESSAGE:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.templates_message_item, parent, false);
                return new TemplateMessageVH(v);

            case 4:
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.type_propgress_bar, parent, false);
                return new TemplateMessageVH(v1);

            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.templates_card_preview_item, parent, false);
                final TemplateViewHolder viewHolder = new TemplateViewHolder(view);

                // These listeners are attached once per created holder and look up the row through
                // getAdapterPosition at click time, so they still work after the holder is
                // recycled for another position.
                viewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the card that is already checked does nothing, so a selection
                        // can be moved but not cleared. Otherwise the old model is unchecked and
                        // redrawn first, then the new one. Example: checkedPosition is 2 and row 5
                        // is tapped; row 2 loses its overlay, row 5 gains it, and checkedPosition
                        // becomes 5.
                        if (checkedPosition != viewHolder.getAdapterPosition()) {
                            if (checkedPosition != RecyclerView.NO_POSITION) {
                                ((TemplatesModel) templatesArrayList.get(checkedPosition)).setChecked(false);
                                notifyItemChanged(checkedPosition);
                            }
                            checkedPosition = viewHolder.getAdapterPosition();
                            ((TemplatesModel) templatesArrayList.get(checkedPosition)).setChecked(true);
                            notifyItemChanged(checkedPosition);
                        }
                    }
                });

                viewHolder.flipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final TemplatesModel model = ((TemplatesModel) templatesArrayList.get(viewHolder.getAdapterPosition()));
                        // The first half-animation is chosen from the state before the toggle. The
                        // state is flipped at once, so the end callback below already sees the new
                        // side.
                        Animation animation = AnimationUtils.loadAnimation(context, model.isFlipped() ? R.anim.flip_anim_uncheck : R.anim.flip_anim_check);
                        model.setFlipped(!model.isFlipped());
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The image is swapped only after the first half has finished, and
                                // then the matching second half starts, so the new picture appears
                                // between the two halves.
                                if (model.isFlipped()) {
                                    GlideApp.with(context)
                                            .load(model.getBackUrl())
                                            .centerCrop()
                                            .placeholder(R.color.buttonColor)
                                            .into(viewHolder.image);
                                } else {
                                    GlideApp.with(context)
                                            .load(model.getUrl())
                                            .centerCrop()
                                            .placeholder(R.color.buttonColor)
                                            .into(viewHolder.image);
                                }
                                Animation animation1 = AnimationUtils.loadAnimation(context, model.isFlipped() ? R.anim.flip_anim_check_secondhalf : R.anim.flip_anim_uncheck_secondhalf);
                                viewHolder.image.startAnimation(animation1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        viewHolder.image.startAnimation(animation);

                    }
                });

                return viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        return templatesArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is neither a String nor a TemplatesModel, so it also falls through to
        // type 4.
        if (templatesArrayList.get(position) instanceof String) {
            return TYPE_MESSAGE;
        } else if (templatesArrayList.get(position) instanceof TemplatesModel) {
            // The match is case-sensitive: only exactly "Paid" gives the paid layout, and any
            // other value, "paid" included, is shown as free.
            if (((TemplatesModel) templatesArrayList.get(position)).getType().equals("Paid"))
                return TYPE_PAID_TEMPLATE;
            else
                return TYPE_FREE_TEMPLATE;
        } else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type; type 4 has no case, so progress-bar rows stay as
        // they were inflated.
        switch (holder.getItemViewType()) {

            case TYPE_MESSAGE:
                TemplateMessageVH templateMessageVH = (TemplateMessageVH) holder;
                templateMessageVH.textView.setText((CharSequence) templatesArrayList.get(templateMessageVH.getAdapterPosition()));
                break;

            case TYPE_PAID_TEMPLATE:
                TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
                // Paid and free rows share one holder class and may be recycled into each other,
                // so each branch resets the visibility of the views it shows or hides.
                viewHolder.priceText.setVisibility(View.VISIBLE);
                viewHolder.flipButton.setVisibility(View.VISIBLE);

                TemplatesModel model = (TemplatesModel) templatesArrayList.get(holder.getAdapterPosition());
                final String name = model.getName();
                StringBuilder price = new StringBuilder(context.getString(R.string.price) + ": $");
                // Only the exact string "0" counts as no discount. Any other value, null included,
                // takes the strikethrough branch, where the full price is struck and the discount
                // is shown beside it. Example: price "12" gives text ending in ": $12", and the
                // span covers the last three characters, "$12".
                if(model.getDiscount() != null && Objects.equals(model.getDiscount(), "0")){ //is no discount
                    viewHolder.priceText.setText(price.append(model.getPrice()).toString());
                    viewHolder.discountText.setText("");
                }else{ //have discount
                    price.append(model.getPrice());
                    // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                    // next line depends on.
                    viewHolder.priceText.setText(price.toString(), TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) viewHolder.priceText.getText();
                    // The strike starts at the "$" after the R.string.price label and runs to the
                    // end of the price string.
                    spannable.setSpan(new StrikethroughSpan(), price.lastIndexOf("$"), price.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.discountText.setText(" $" + model.getDiscount());
                }

                StringBuilder rewardPrice = new StringBuilder(context.getString(R.string.pay_with_p_coins) + ": ").append(model.getRv_count());
                viewHolder.rewardVideoText.setText(rewardPrice);
                viewHolder.orderedText.setText(Html.fromHtml(context.getString(R.string.requested) + ": <b>" + model.getOrdered() + "</b>"));
                // The image follows the flipped flag, so a paid card that is redrawn or recycled
                // keeps the side it was last flipped to.
                if (model.isFlipped()) {
                    GlideApp.with(context)
                            .load(model.getBackUrl())
                            .centerCrop()
                            .placeholder(R.color.buttonColor)
                            .into(viewHolder.image);
                } else {
                    GlideApp.with(context)
                            .load(model.getUrl())
                            .centerCrop()
                            .placeholder(R.color.buttonColor)
                            .into(viewHolder.image);
                }

                // The overlay, tick and earn-coin button mark the checked card and follow only the
                // model's checked flag, which the image click handler sets.
                if (model.isChecked()) {
                    viewHolder.blackOverlay.setVisibility(View.VISIBLE);
                    viewHolder.tickIcon.setVisibility(View.VISIBLE);
                    viewHolder.earnCoinButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.blackOverlay.setVisibility(View.GONE);
                    viewHolder.tickIcon.setVisibility(View.GONE);
                    viewHolder.earnCoinButton.setVisibility(View.GONE);
                }

                // name is captured at bind time. The cast requires the adapter's Context to be a
                // BusinessCard, and rewardVideoClick gets the template name as its logged caller
                // label.
                viewHolder.earnCoinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BusinessCard) context).rewardVideoClick(name);
                    }
                });
                break;

            case TYPE_FREE_TEMPLATE:
                viewHolder = (TemplateViewHolder) holder;
                viewHolder.priceText.setVisibility(View.GONE);
                viewHolder.flipButton.setVisibility(View.GONE);
                viewHolder.earnCoinButton.setVisibility(View.GONE);
                // Free cards load from a resource id instead of URLs and do not flip, so the
                // flipped flag is not read here.
                model = (TemplatesModel) templatesArrayList.get(holder.getAdapterPosition());

                GlideApp.with(context)
                        .load(model.getResource_id())
                        .centerCrop()
                        .placeholder(R.color.buttonColor)
                        .into(viewHolder.image);

                if (model.isChecked()) {
                    viewHolder.blackOverlay.setVisibility(View.VISIBLE);
                    viewHolder.tickIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.blackOverlay.setVisibility(View.GONE);
                    viewHolder.tickIcon.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only the index is replaced: no model flags change and no rows are notified, so the caller
     * must keep the checked flags and the display in step.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    /**
     * Holder for both paid and free cards; the price, discount, reward and ordered views are
     * filled in only by the paid branch of onBindViewHolder.
     */
    private class TemplateViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView tickIcon, flipButton;
        View blackOverlay;
        TextView priceText;
        TextView discountText;
        TextView rewardVideoText;
        TextView orderedText;
        Button earnCoinButton;


        TemplateViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageView);
            tickIcon = (ImageView) v.findViewById(R.id.tick);
            blackOverlay = v.findViewById(R.id.blackOverlay);
            priceText = (TextView) v.findViewById(R.id.price);
            discountText = (TextView) v.findViewById(R.id.discount);
            orderedText = (TextView) v.findViewById(R.id.ordered);
            flipButton = (ImageView) v.findViewById(R.id.flip);
            rewardVideoText = (TextView) v.findViewById(R.id.reward_video);
            earnCoinButton = v.findViewById(R.id.earn_p_coin);
        }
    }
}
