// Stand-in for the Facebook SDK's SharePhotoContent and its Builder (mangled SharePhotoContent.b_2).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {

    private final List<SharePhoto> photos;

    private SharePhotoContent(b_2 builder) {
        photos = new ArrayList<>(builder.photos);
    }

    @Override
    public String toString() {
        return "SharePhotoContent" + photos;
    }

    public static class b_2 {

        private final List<SharePhoto> photos = new ArrayList<>();

        // addPhoto
        public b_2 l(SharePhoto photo) {
            if (photo != null)
                photos.add(photo);
            return this;
        }

        // build
        public SharePhotoContent n() {
            return new SharePhotoContent(this);
        }
    }
}
