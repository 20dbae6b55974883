/*
 * Each test opens the editor, clicks its text tool, checks request code 111 and builds
 * AddTextActivity from the intent the editor started. type() fills the edit box and presses
 * editDone. returnToEditor() hands the screen's result code back to the editor. The tests read the
 * screen's preview text view, its panels and its lists, and after the return they read the
 * editor's sticker layer and ImageStore's static text bitmap and opacity.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static silent.lovelocketphotoframe.com.UiHelper.draw;
import static silent.lovelocketphotoframe.com.UiHelper.resourcePixel;
import static silent.lovelocketphotoframe.com.UiHelper.settle;
import static silent.lovelocketphotoframe.com.UiHelper.tapItem;

import android.app.Activity;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import silent.lovelocketphotoframe.com.Activities.AddTextActivity;
import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;
import silent.lovelocketphotoframe.com.Utilities.ImageStore;

/** The text screen, opened from the editor's text tool. */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    private ImageEditingActivity editor;
    /**
     * Kept so that returnToEditor answers the same request that the editor started.
     */
    private ShadowActivity.IntentForResult request;
    private AddTextActivity screen;
    private TextView preview;

    @Before
    public void openTextScreen() {
        editor = UiHelper.startEditor().get();
        editor.findViewById(R.id.text).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        screen = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
        preview = screen.findViewById(R.id.resultTextview);
    }

    private void type(String text) {
        ((EditText) screen.findViewById(R.id.edittext)).setText(text);
        screen.findViewById(R.id.editDone).performClick();
        // Runs the main-thread work queued by the click before the preview is read.
        settle(0);
    }

    private void returnToEditor() {
        // The screen's own result code is passed on, so done and close reach the editor as a user
        // would leave them; no data intent is sent.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void editDoneCopiesTextToPreview() {
        type("Love");
        assertEquals("Love", preview.getText().toString());
    }

    @Test
    public void fontListListsAssetFontsAndSetsOne() {
        ViewGroup fonts = screen.findViewById(R.id.fontGV);
        // The font list shows three entries, and picking the second one gives the preview a
        // different typeface object.
        assertEquals(3, fonts.getChildCount());
        Typeface before = preview.getTypeface();
        // tapItem taps the centre of square item 1.
        tapItem(fonts, 1);
        assertNotSame(before, preview.getTypeface());
    }

    @Test
    public void panelButtonsOpenOnePanelAndListsSetColours() {
        // The colour list and the background list are both checked against this one array, at
        // indexes 2 and 3.
        int[] colours = screen.getResources().getIntArray(R.array.textcolorarr);
        screen.findViewById(R.id.text_color).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textcolorLL).getVisibility());
        // Opening the colour panel leaves the font panel hidden, and opening the background panel
        // hides the colour panel.
        assertEquals(View.GONE, screen.findViewById(R.id.textfontLL).getVisibility());
        tapItem(screen.findViewById(R.id.colorGV), 2);
        assertEquals(colours[2], preview.getCurrentTextColor());

        screen.findViewById(R.id.text_bg).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.textcolorLL).getVisibility());
        tapItem(screen.findViewById(R.id.bgGV), 3);
        assertEquals(colours[3], ((ColorDrawable) preview.getBackground()).getColor());
    }

    @Test
    public void shadowButtonTogglesShadowAndIcon() {
        ImageView icon = screen.findViewById(R.id.ic_shadow);
        screen.findViewById(R.id.text_shadow).performClick();
        // Shadow on means radius 3 and the filled icon. The icon is checked by comparing the drawn
        // view's pixel at (12,12) with the resource's own pixel at (24,24).
        assertEquals(3f, preview.getShadowRadius(), 0f);
        assertEquals(resourcePixel(icon, R.drawable.ic_shadow_fill, 24, 24), draw(icon).getPixel(12, 12));
        screen.findViewById(R.id.text_shadow).performClick();
        assertEquals(0f, preview.getShadowRadius(), 0f);
        assertEquals(resourcePixel(icon, R.drawable.ic_shadow, 24, 24), draw(icon).getPixel(12, 12));
    }

    @Test
    public void opacityAndSizeBarsSetPreview() {
        SeekBar opacity = screen.findViewById(R.id.seek_opacity);
        // The opacity bar starts at 255, full opacity.
        assertEquals(255, opacity.getProgress());
        opacity.setProgress(51);
        // Alpha is progress / 255, so 51 / 255 = 0.2.
        assertEquals(0.2f, preview.getAlpha(), 0.001f);
        ((SeekBar) screen.findViewById(R.id.seek_size)).setProgress(60);
        // The size bar's progress is the text size in pixels, so 60 gives 60.
        assertEquals(60f, preview.getTextSize(), 0f);
    }

    @Test
    public void textureFillsTextWithTiledPattern() {
        screen.findViewById(R.id.text_bg_texture).performClick();
        tapItem(screen.findViewById(R.id.textureGv), 0);
        // The texture is set as a BitmapShader on the text paint, and the preview is switched to a
        // software layer.
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        assertEquals(View.LAYER_TYPE_SOFTWARE, preview.getLayerType());
    }

    @Test
    public void doneAddsTextAsSelectedStickerWithItsOpacity() {
        type("Love");
        ((SeekBar) screen.findViewById(R.id.seek_opacity)).setProgress(128);
        // Read before done, because the sticker bitmap must be twice this width.
        int width = preview.getWidth();
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The opacity set on the bar, 128 of 255, is kept in ImageStore for the editor.
        assertEquals(128, ImageStore.textOpacity);

        returnToEditor();
        ViewGroup layer = editor.findViewById(R.id.fl_sticker);
        // Exactly one sticker is added, and it becomes the selected one.
        assertEquals(1, layer.getChildCount());
        assertSame(layer.getChildAt(0), ImageEditingActivity.selectedSticker);
        assertEquals(2 * width, ImageStore.textBitmap.getWidth());
        int maxAlpha = 0;
        // Scans the middle row for the highest alpha. Text pixels must carry exactly 128, so both
        // fully opaque text and text missing from that row fail.
        for (int x = 0; x < ImageStore.textBitmap.getWidth(); x++) {
            maxAlpha = Math.max(maxAlpha, Color.alpha(ImageStore.textBitmap.getPixel(x, ImageStore.textBitmap.getHeight() / 2)));
        }
        assertEquals(128, maxAlpha);
    }

    @Test
    public void doneWithEmptyTextShowsErrorAndStays() {
        screen.findViewById(R.id.done).performClick();
        // Empty text puts this error on the preview and keeps the screen open.
        assertEquals("Please Enter Something !!", preview.getError().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closeReturnsCanceledAndAddsNothing() {
        type("Love");
        screen.findViewById(R.id.close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        returnToEditor();
        // A cancelled screen adds no sticker, even though text was typed.
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.fl_sticker)).getChildCount());
    }
}
