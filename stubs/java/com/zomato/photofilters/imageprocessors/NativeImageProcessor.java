package com.zomato.photofilters.imageprocessors;

/**
 * Stand-in for the photo filter library's native pixel operations, in stubs/native. Each changes
 * the ARGB pixels in place, clamps every channel to 0..255 and keeps alpha.
 */
public class NativeImageProcessor {

    /** Adds value to each colour channel. */
    public static native void doBrightness(int[] pixels, int value);

    /** Scales each channel's distance from 128 by factor. */
    public static native void doContrast(int[] pixels, float factor);

    /** Scales each channel's distance from the pixel's luminance by level; 0 gives grey. */
    public static native void doSaturation(int[] pixels, float level);

    /** Adds depth times red, green and blue (each 0..1) to the channels. */
    public static native void doColorOverlay(int[] pixels, int depth, float red, float green, float blue);
}
