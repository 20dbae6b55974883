/*
 * Static fields that carry bitmaps and choices from one screen to the next for the life of the
 * process; nothing here clears them.
 */
package silent.lovelocketphotoframe.com.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * What the screens hand each other: the text sticker and its opacity, the picked image and the
 * chosen frame.
 */
public class ImageStore {
    public static Bitmap textBitmap;
    /**
     * Alpha on a 0 to 255 scale, so the default is fully opaque.
     */
    public static int textOpacity = 255;
    public static Bitmap galleryBitmap;
    public static int selectedFrame;
    private static Typeface typeface;

    /**
     * The titles' font, read from the assets once.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/DejaVuSans-Bold.ttf");
        }
        return typeface;
    }
}
