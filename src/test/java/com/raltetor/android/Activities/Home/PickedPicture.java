/*
 * Robolectric shadow for the media store's bitmap loader, used by tests that list it among their
 * shadows. The single static method opens the resolver's stream for the Uri, decodes it, and
 * closes the stream on every exit, including the throwing one.
 */
package com.raltetor.android.Activities.Home;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the host's MediaStore.Images.Media.getBitmap as the framework does it: the picture is read
 * from what the content resolver serves for the Uri and decoded, and a Uri that serves no picture
 * throws. (Robolectric's own shadow returns a blank 100x100 bitmap without reading anything.)
 */
@Implements(MediaStore.Images.Media.class)
public class PickedPicture {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null rather than throwing when the bytes are not an image, so
            // this check is what turns a non-picture into the IOException callers see.
            if (bitmap == null) throw new IOException("not a picture: " + uri);
            return bitmap;
        }
    }
}
