/*
 * Shows background colour swatches exactly as ColorAdapter does for the text colours.
 */
package gc;

import android.content.Context;

/**
 * The background colours: the same swatches as the text colours.
 */
public class BgColorAdapter extends ColorAdapter {

    public BgColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }
}
