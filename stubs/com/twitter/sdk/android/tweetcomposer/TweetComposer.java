// Stand-in for Twitter Kit's TweetComposer and its Builder: builds the tweet intent for the Twitter
// app and starts it, throwing ActivityNotFoundException where no app takes it.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class TweetComposer {

    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private TweetComposer() {
    }

    public static class Builder {

        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        // starts the composer
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(TWITTER_PACKAGE);
            if (text != null)
                intent.putExtra(Intent.EXTRA_TEXT, text);
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.setType("image/*");
            } else {
                intent.setType("text/plain");
            }
            // Throws when the Twitter app is missing, where Twitter Kit falls back to a web tweet
            // intent in the browser.
            if (context.getPackageManager().resolveActivity(intent, 0) == null)
                throw new ActivityNotFoundException("No app takes " + intent);
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
