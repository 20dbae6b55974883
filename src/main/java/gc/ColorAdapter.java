/*
 * Adds each colour int to the adapter and renders it as a plain View filled with that colour. The
 * view has no size of its own, so the list it sits in decides its size.
 */
package gc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * One swatch a colour.
 */
public class ColorAdapter extends ArrayAdapter<Integer> {

    public ColorAdapter(Context context, int[] colors) {
        super(context, 0);
        for (int color : colors) {
            add(color);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = new View(getContext());
        view.setBackgroundColor(getItem(position));
        return view;
    }
}
