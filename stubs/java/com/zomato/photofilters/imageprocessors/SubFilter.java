package com.zomato.photofilters.imageprocessors;

/**
 * Stand-in for the photo filter library's sub filter: one pixel operation over ARGB pixels.
 */
public interface SubFilter {
    /**
     * Takes raw pixels and returns nothing, unlike the library's process, which takes and returns
     * a Bitmap.
     */
    void process(int[] pixels);
}
