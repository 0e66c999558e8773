/*
 * An ImageView whose measured height is always derived from its own measured width, so the view
 * keeps one width-to-height proportion whatever height the layout asks for.
 */
package com.raltetor.android.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewRatio4_3 extends ImageView {

    public ImageViewRatio4_3(Context context) {
        super(context);
    }

    public ImageViewRatio4_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRatio4_3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // After the normal measure pass, the height becomes 57 percent of the width, rounded; a
        // 1000 px wide view is measured as 570 px high.
        int height = Math.round(width * 0.57f);

        setMeasuredDimension(width, height);
    }
}
