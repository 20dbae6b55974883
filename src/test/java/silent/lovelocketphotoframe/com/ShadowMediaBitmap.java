/*
 * Stands in for MediaStore.Images.Media.getBitmap: it opens the URI through the given resolver and
 * decodes whatever the stream holds.
 */
package silent.lovelocketphotoframe.com;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank bitmap; this one
 * decodes the URI's stream, as Android does, so that a picked image's pixels reach the app.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaBitmap {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; a stream that cannot be
        // decoded gives null from decodeStream.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
