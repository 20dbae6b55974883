/*
 * Builds the photo effects with the photofilters library. Each getter returns a new Filter whose
 * subfilters run in the order listed, so each step works on the result of the one before.
 * Saturation 0 removes colour and values above 1 strengthen it. Contrast scales the tones, and
 * brightness adds to every channel. A colour overlay mixes in a tint; its first argument is the
 * depth and the next three are the red, green and blue weights.
 */
package filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/**
 * The sixteen effects of the effect list, each a different mix of pixel operations.
 */
public class FilterPack {

    /**
     * Collects the subfilters into one Filter in argument order, which is also the order they are
     * applied in.
     */
    private static Filter filter(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    /** Grey. */
    public static Filter getEffect1Filter(Context context) {
        return filter(new SaturationSubfilter(0f));
    }

    /** Sepia. */
    public static Filter getEffect2Filter(Context context) {
        // Greys first and then tints, so the only colour left in the result is the overlay's tint.
        return filter(new SaturationSubfilter(0f), new ColorOverlaySubFilter(40, 0.9f, 0.5f, 0.1f));
    }

    /** Vivid. */
    public static Filter getEffect3Filter(Context context) {
        return filter(new SaturationSubfilter(1.8f), new ContrastSubFilter(1.2f));
    }

    /** Faded. */
    public static Filter getEffect4Filter(Context context) {
        return filter(new SaturationSubfilter(0.5f), new ContrastSubFilter(0.7f));
    }

    /** Bright. */
    public static Filter getEffect5Filter(Context context) {
        return filter(new BrightnessSubFilter(40));
    }

    /** Dark. */
    public static Filter getEffect6Filter(Context context) {
        // Two steps: brightness drops by 40, then contrast is scaled by 1.1 on the darkened image.
        return filter(new BrightnessSubFilter(-40), new ContrastSubFilter(1.1f));
    }

    /** Warm. */
    public static Filter getEffect7Filter(Context context) {
        return filter(new ColorOverlaySubFilter(30, 1f, 0.5f, 0f));
    }

    /** Cool. */
    public static Filter getEffect8Filter(Context context) {
        return filter(new ColorOverlaySubFilter(30, 0f, 0.4f, 1f));
    }

    /** Rose. */
    public static Filter getEffect9Filter(Context context) {
        return filter(new ColorOverlaySubFilter(35, 1f, 0.2f, 0.6f));
    }

    /** Green tint. */
    public static Filter getEffect10Filter(Context context) {
        return filter(new ColorOverlaySubFilter(30, 0.1f, 1f, 0.3f));
    }

    /** Strong contrast. */
    public static Filter getEffect11Filter(Context context) {
        return filter(new ContrastSubFilter(1.6f));
    }

    /** Black and white with strong contrast. */
    public static Filter getEffect12Filter(Context context) {
        // Greying before the contrast step means the contrast acts on grey levels only.
        return filter(new SaturationSubfilter(0f), new ContrastSubFilter(1.8f));
    }

    /** Golden light. */
    public static Filter getEffect13Filter(Context context) {
        return filter(new BrightnessSubFilter(20), new ColorOverlaySubFilter(25, 1f, 0.8f, 0f));
    }

    /** Night blue. */
    public static Filter getEffect14Filter(Context context) {
        return filter(new BrightnessSubFilter(-30), new ColorOverlaySubFilter(40, 0f, 0f, 1f));
    }

    /** Soft pastel. */
    public static Filter getEffect15Filter(Context context) {
        // Three steps in order: lift brightness by 30, cut saturation to 0.6, then scale contrast
        // to 0.8.
        return filter(new BrightnessSubFilter(30), new SaturationSubfilter(0.6f), new ContrastSubFilter(0.8f));
    }

    /** Purple dream. */
    public static Filter getEffect16Filter(Context context) {
        return filter(new SaturationSubfilter(1.3f), new ColorOverlaySubFilter(35, 0.6f, 0f, 1f));
    }
}
