// Stand-in for Google+'s PlusShare (mangled e.f.b.b.k.e_2) and its Builder (e_2.a): builds the share
// intent for the Google+ app, and throws ActivityNotFoundException where no app takes it.
package e.f.b.b.k;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class e_2 {

    private static final String PLUS_PACKAGE = "com.google.android.apps.plus";

    private e_2() {
    }

    public static class a {

        private final Context context;
        private String type;
        private CharSequence text;
        private Uri contentUrl;
        private Uri stream;

        public a(Context context) {
            this.context = context;
        }

        // setType
        public a f(String type) {
            this.type = type;
            return this;
        }

        // setText
        public a e(CharSequence text) {
            this.text = text;
            return this;
        }

        // setContentUrl
        public a c(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        // setStream
        public a a(Uri stream) {
            this.stream = stream;
            return this;
        }

        // getIntent
        public Intent b() {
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
