/*
 * Texture list that behaves as OverlayAdapter, with each id serving as both thumbnail and image.
 */
package gc;

import android.content.Context;

import adapters.OverlayAdapter;

/**
 * Shows the texture drawables.
 */
public class PatternAdapter extends OverlayAdapter {

    public PatternAdapter(Context context, int[] patternIds) {
        super(context, patternIds);
    }
}
