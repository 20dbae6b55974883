/*
 * Holds font asset paths and renders one sample per font.
 */
package gc;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows a sample word in each font; the fonts are asset paths.
 */
public class FontAdapter extends ArrayAdapter<String> {

    public FontAdapter(Context context, String[] fontPaths) {
        super(context, 0, fontPaths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("Abc");
        // Loads the font from the assets on every call, so each redraw of the list reads the file
        // again. A path not in the assets makes createFromAsset throw.
        view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return view;
    }
}
