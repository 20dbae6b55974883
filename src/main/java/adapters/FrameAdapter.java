/*
 * Turns FrameItems into padded thumbnail views for a horizontal list. The caller sets the selected
 * position, and the next time the list asks for views, that item's 6 px padding shows the
 * selection colour while the others stay transparent.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import model.FrameItem;
import silent.lovelocketphotoframe.com.R;

/**
 * Shows each item's thumbnail; the item at the selected position has the selection colour behind
 * it.
 */
public class FrameAdapter extends ArrayAdapter<FrameItem> {
    /**
     * -1 matches no position, since positions start at 0, so nothing is highlighted until a
     * selection is set.
     */
    private int selectedPosition = -1;

    public FrameAdapter(Context context, List<FrameItem> items) {
        // The layout resource is 0 because getView is overridden and never inflates one.
        super(context, 0, items);
    }

    /**
     * Only stores the position; the highlight changes once the list asks for its views again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(getContext());
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(getItem(position).getThumbId());
        view.setBackgroundColor(position == selectedPosition
                ? getContext().getResources().getColor(R.color.selecter_color) : Color.TRANSPARENT);
        return view;
    }
}
