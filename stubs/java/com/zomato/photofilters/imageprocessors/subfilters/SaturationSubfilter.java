package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Stand-in for the photo filter library's saturation step.
 */
public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    /**
     * Changes int pixels; the library's processes a Bitmap.
     */
    @Override
    public void process(int[] pixels) {
        NativeImageProcessor.doSaturation(pixels, level);
    }
}
