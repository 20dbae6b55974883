/*
 * Works the same as the overlay list but takes a List of boxed ids. Each id is unboxed in the
 * loop, so a null entry would throw.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.FrameItem;

/**
 * Shows the sticker drawables.
 */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(Context context, List<Integer> resIds) {
        super(context, new ArrayList<FrameItem>());
        for (int resId : resIds) {
            add(new FrameItem(resId));
        }
    }
}
