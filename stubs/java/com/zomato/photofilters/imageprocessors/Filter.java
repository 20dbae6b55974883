package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photo filter library's Filter (that library is not served here): the sub
 * filters run in the order they were added over the bitmap's pixels, in NativeImageProcessor.
 */
public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<SubFilter>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Filters a mutable bitmap in place and returns it.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        // A null bitmap throws here, while the library's Filter returns null for null.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
