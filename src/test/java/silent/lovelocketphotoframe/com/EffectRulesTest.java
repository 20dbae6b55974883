/*
 * Looks up FilterPack's static getEffect1Filter to getEffect16Filter by name and builds each
 * filter with the application context. Each filter runs over a fresh four-pixel strip, and the
 * resulting pixels are collected as strings, so equal results fall together in the set.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

import filters.FilterPack;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;

/** The sixteen effects of the effect list each change a photo, and each differently. */
@RunWith(RobolectricTestRunner.class)
public class EffectRulesTest {

    @Test
    public void sixteenEffectsAreDistinct() throws Exception {
        // The editor loads the native library that the filters run in.
        Class.forName(ImageEditingActivity.class.getName());
        // Three saturated colours and a grey, so that both colour shifts and grey-level shifts
        // show up in the result.
        int[] colours = {Color.rgb(200, 40, 40), Color.rgb(40, 160, 60), Color.rgb(30, 60, 200), Color.GRAY};
        Set<String> results = new HashSet<String>();
        for (int i = 1; i <= 16; i++) {
            Method effect = FilterPack.class.getMethod("getEffect" + i + "Filter", Context.class);
            Filter filter = (Filter) effect.invoke(null, RuntimeEnvironment.getApplication());
            // createBitmap from an int array gives an immutable bitmap; the mutable copy is needed
            // because processFilter writes the pixels back into the bitmap it is given.
            Bitmap photo = Bitmap.createBitmap(colours, 4, 1, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[4];
            filter.processFilter(photo).getPixels(pixels, 0, 4, 0, 0, 4, 1);
            assertFalse("effect " + i, Arrays.equals(colours, pixels));
            results.add(Arrays.toString(pixels));
        }
        // The set keeps each pixel string once, so sixteen entries means no two effects gave the
        // same strip.
        assertEquals(16, results.size());
    }
}
