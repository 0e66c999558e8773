/*
 * Dialog showing a design's images, with a flip control that swaps between the first and second
 * picture. The content layout is chosen from the orientation the same way as the card grid, and
 * the flip control shows only when there are two or more images. Each flip plays a first-half
 * animation, loads the other image when it ends, then plays the matching second-half animation.
 */
package com.raltetor.android.Activities.Designing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.raltetor.android.GlideApp;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

public class DesignTemplateImageDialog extends Dialog implements View.OnClickListener{

    public Context context;

    public ImageView imageView, flipView;
    public SharedPreference sharedPreference;

    public DesignModel designModel;

    /**
     * Index of the shown picture in the image list. It only toggles between 0 and 1, so images
     * past the second are never shown.
     */
    public int position = 0;

    public DesignTemplateImageDialog(Context context, DesignModel designModel) {
        super(context);
        this.context = context;
        this.designModel = designModel;
    }

    private void loadImage(int position){
        GlideApp.with(context).load(designModel.getImages().get(position))
                .centerCrop()
                .placeholder(R.color.buttonColor)
                .into(imageView);
    }

    public static void showDialog(Context context, DesignModel designModel){
        new DesignTemplateImageDialog(context, designModel).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(designModel.getOrientation() == 1) {
            setContentView(R.layout.design_template_image_vertical_dialog);

        } else if( designModel.getOrientation() == 2) {
            setContentView(R.layout.design_template_image_square_dialog);

        }else {
            setContentView(R.layout.design_template_image_dialog);

        }

        // Stretches the dialog to full width; without a window, the dialog dismisses itself.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        else
            dismiss();

        imageView = (ImageView) findViewById(R.id.imageView);

        flipView = (ImageView) findViewById(R.id.flip);
        flipView.setOnClickListener(this);

        if (designModel.getImages().size() > 1){
            flipView.setVisibility(View.VISIBLE);
        } else {
            flipView.setVisibility(View.GONE);
        }

        //Load the image
        if (designModel.getImages().size() > 0){
            loadImage(position);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.flip: {
                // The first-half animation is picked from the position before toggling. For
                // example, at 0 the check animation plays, position becomes 1, and the second half
                // then uses the check second-half animation.
                Animation animation = AnimationUtils.loadAnimation(context,
                        position == 1 ? R.anim.flip_anim_uncheck : R.anim.flip_anim_check);

                // Toggled before the animation ends, so onAnimationEnd loads the newly selected
                // image.
                position = position == 1 ? 0 : 1;

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        loadImage(position);

                        Animation animation2 = AnimationUtils.loadAnimation(context,
                                position == 1 ? R.anim.flip_anim_check_secondhalf : R.anim.flip_anim_uncheck_secondhalf);
                        imageView.startAnimation(animation2);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                imageView.startAnimation(animation);
            }
        }
    }
}
