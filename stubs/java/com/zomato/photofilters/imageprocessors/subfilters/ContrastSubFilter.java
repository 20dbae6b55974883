package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Stand-in for the photo filter library's contrast step.
 */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    /**
     * Changes int pixels; the library's takes and returns Bitmaps.
     */
    @Override
    public void process(int[] pixels) {
        NativeImageProcessor.doContrast(pixels, contrast);
    }
}
