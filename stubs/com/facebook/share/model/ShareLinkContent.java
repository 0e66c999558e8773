// Stand-in for the Facebook SDK's ShareLinkContent and its Builder (mangled ShareLinkContent.b_2).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private final String title;
    private final String description;
    private final Uri contentUrl;

    private ShareLinkContent(b_2 builder) {
        title = builder.title;
        description = builder.description;
        contentUrl = builder.contentUrl;
    }

    @Override
    public String toString() {
        return "ShareLinkContent{" + title + ", " + description + ", " + contentUrl + "}";
    }

    public static class b_2 {

        private String title;
        private String description;
        private Uri contentUrl;

        public b_2 q(String title) {
            this.title = title;
            return this;
        }

        public b_2 p(String description) {
            this.description = description;
            return this;
        }

        // setContentUrl
        public b_2 g(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        // build
        public ShareLinkContent o() {
            return new ShareLinkContent(this);
        }
    }
}
