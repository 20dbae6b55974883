package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import model.FrameItem;
import silent.lovelocketphotoframe.com.R;

/**
 * Shows each item's thumbnail; the item at the selected position has the selection colour behind
 * it.
 */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    protected final List<FrameItem> items;
    private int selectedPosition = -1;

    public FrameAdapter(Context context, List<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(items.get(position).getThumbId());
        view.setBackgroundColor(position == selectedPosition
                ? context.getResources().getColor(R.color.selecter_color) : Color.TRANSPARENT);
        return view;
    }
}
