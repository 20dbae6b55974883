/*
 * Builds ColorMatrix filters for the photos. adjustColor merges three steps into one matrix: a hue
 * rotation, then a brightness and contrast step, then a saturation step.
 */
package silent.lovelocketphotoframe.com.Utilities;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the photos. Every value 0 leaves the colours unchanged.
 */
public class ColorFilterUtils {

    /**
     * Brightness, contrast and saturation run from 0 to 100 and only raise their property: 100
     * adds 128 to each channel, doubles the contrast around the middle grey or doubles the
     * saturation. hue is in degrees.
     */
    public static ColorFilter adjustColor(int brightness, int contrast, int saturation, int hue) {
        // postConcat applies each new matrix after the current one, so the hue turns first and the
        // saturation comes last.
        ColorMatrix cm = hueMatrix(hue);
        float scale = 1f + contrast / 100f;
        // Keeps middle grey 128 fixed under the contrast scale, then lifts by 1.28 per brightness
        // step. For example, brightness 50 and contrast 0 give scale 1 and offset 64, so a channel
        // of 100 becomes 164; results beyond 255 are clamped.
        float offset = 128f * (1f - scale) + brightness * 1.28f;
        cm.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        ColorMatrix saturate = new ColorMatrix();
        saturate.setSaturation(1f + saturation / 100f);
        cm.postConcat(saturate);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Turns the hue by value degrees and keeps the luminance.
     */
    public static ColorFilter adjustHue(float value) {
        return new ColorMatrixColorFilter(hueMatrix(value));
    }

    private static ColorMatrix hueMatrix(float degrees) {
        double radians = Math.toRadians(degrees);
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        // These weights sum to 1, so every row sums to 1 at any angle and a grey pixel stays grey.
        // At 0 degrees the matrix is the identity.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0});
    }
}
