// Stand-in for the Facebook SDK's SharePhoto and its Builder.
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Unlike the SDK's SharePhoto, this stub takes no image URL and has no getters.
 */
public class SharePhoto {

    private final Bitmap bitmap;
    private final String caption;

    private SharePhoto(Builder builder) {
        bitmap = builder.bitmap;
        caption = builder.caption;
    }

    @Override
    public String toString() {
        return "SharePhoto{" + (bitmap != null ? bitmap.getWidth() + "x" + bitmap.getHeight() : "no bitmap") + ", " + caption + "}";
    }

    public static class Builder {

        private Bitmap bitmap;
        private String caption;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
