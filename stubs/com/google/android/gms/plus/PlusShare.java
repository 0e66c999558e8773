// Stand-in for Google+'s PlusShare and its Builder: builds the share intent for the Google+ app, and
// throws ActivityNotFoundException where no app takes it.
package com.google.android.gms.plus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {

    private static final String PLUS_PACKAGE = "com.google.android.apps.plus";

    private PlusShare() {
    }

    /**
     * Covers only type, text, content URL and stream; the SDK's builder also offers
     * setContentDeepLinkId, setRecipients and addCallToAction.
     */
    public static class Builder {

        private final Context context;
        private String type;
        private CharSequence text;
        private Uri contentUrl;
        private Uri stream;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setStream(Uri stream) {
            this.stream = stream;
            return this;
        }

        public Intent getIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(PLUS_PACKAGE);
            intent.setType(type != null ? type : "text/plain");
            if (text != null)
                intent.putExtra(Intent.EXTRA_TEXT, text);
            if (contentUrl != null)
                intent.putExtra(PLUS_PACKAGE + ".CONTENT_URL", contentUrl.toString());
            if (stream != null)
                intent.putExtra(Intent.EXTRA_STREAM, stream);
            if (context.getPackageManager().resolveActivity(intent, 0) == null)
                throw new ActivityNotFoundException("No app takes " + intent);
            return intent;
        }
    }
}
