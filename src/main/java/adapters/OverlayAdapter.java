/*
 * Wraps each drawable id as a FrameItem that serves as both thumbnail and image. The list passed
 * up is a mutable ArrayList so that add() can append to it.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;

import model.FrameItem;

/**
 * Shows the given drawables, the chosen one highlighted.
 */
public class OverlayAdapter extends FrameAdapter {

    public OverlayAdapter(Context context, int[] resIds) {
        super(context, new ArrayList<FrameItem>());
        for (int resId : resIds) {
            add(new FrameItem(resId));
        }
    }
}
