/*
 * Lists effect thumbnails exactly as FrameAdapter does: each item's thumbnail sits on a padded
 * view, and the selected position is highlighted.
 */
package adapters;

import android.content.Context;

import java.util.List;

import model.FrameItem;

/**
 * The effect list: one thumbnail an effect, the chosen one highlighted.
 */
public class EffectAdapter extends FrameAdapter {

    public EffectAdapter(Context context, List<FrameItem> items) {
        super(context, items);
    }
}
