// Stand-in for the Facebook SDK's SharePhoto and its Builder (mangled SharePhoto.b_2).
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {

    private final Bitmap bitmap;
    private final String caption;

    private SharePhoto(b_2 builder) {
        bitmap = builder.bitmap;
        caption = builder.caption;
    }

    @Override
    public String toString() {
        return "SharePhoto{" + (bitmap != null ? bitmap.getWidth() + "x" + bitmap.getHeight() : "no bitmap") + ", " + caption + "}";
    }

    public static class b_2 {

        private Bitmap bitmap;
        private String caption;

        // setBitmap
        public b_2 o(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        // setCaption
        public b_2 p(String caption) {
            this.caption = caption;
            return this;
        }

        // build
        public SharePhoto i() {
            return new SharePhoto(this);
        }
    }
}
