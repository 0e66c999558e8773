/*
 * Applies one font file from the assets to every instance. Each of the three view constructors
 * calls init, so the font holds whether the view is built in code or inflated from XML.
 */
package com.raltetor.android.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText drawn in the app's font, assets/fonts/Averta-Regular.otf, whatever the layout sets.
 */
public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context) {
        super(context);
        init(context);
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Creates a new Typeface from the asset for each view; if the file is missing,
        // createFromAsset throws while the view is being constructed.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Averta-Regular.otf"));
    }
}
