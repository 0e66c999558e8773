// Stand-in for the Facebook SDK's SharePhotoContent and its Builder.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the SDK's getPhotos, so the added photos show only through toString.
 */
public class SharePhotoContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        photos = new ArrayList<>(builder.photos);
    }

    @Override
    public String toString() {
        return "SharePhotoContent" + photos;
    }

    public static class Builder {

        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            if (photo != null)
                photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
