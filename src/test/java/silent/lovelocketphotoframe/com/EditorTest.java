/*
 * Robolectric tests that start from the launcher and drive each editor tool as a user would. They
 * click tool buttons, tap list items and touch the sticker layer, then check visibility, the
 * shared static state and the drawn pixels. Pixel checks compare what a view draws with a pixel of
 * the expected drawable, so they follow the resources rather than fixed colours.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static silent.lovelocketphotoframe.com.UiHelper.draw;
import static silent.lovelocketphotoframe.com.UiHelper.resourcePixel;
import static silent.lovelocketphotoframe.com.UiHelper.settle;
import static silent.lovelocketphotoframe.com.UiHelper.tap;
import static silent.lovelocketphotoframe.com.UiHelper.tapItem;
import static silent.lovelocketphotoframe.com.UiHelper.touch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import silent.lovelocketphotoframe.com.Activities.HomeActivity;
import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;
import sticker.StickerView;

/** The editor's tools, each run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private ImageEditingActivity editor;
    private View editingArea;

    @Before
    public void start() {
        editor = UiHelper.startEditor().get();
        editingArea = editor.findViewById(R.id.fl_main);
    }

    /**
     * Reads the bitmap held by the drawable, so it sees new bitmaps made by effects but not colour
     * filters applied at draw time.
     */
    private int boyPixel() {
        return ((BitmapDrawable) editor.boyImage.getDrawable()).getBitmap().getPixel(10, 10);
    }

    /**
     * Goes through drawing, so it includes the colour filter set by the adjust and hue bars.
     */
    private int drawnBoyPixel() {
        return draw(editor.boyImage).getPixel(10, 10);
    }

    @Test
    public void startShowsBothPhotos() {
        assertNotNull(HomeActivity.boyPhoto);
        // The editor shows the shared bitmap itself, not a copy.
        assertSame(HomeActivity.boyPhoto, ((BitmapDrawable) editor.boyImage.getDrawable()).getBitmap());
        assertSame(HomeActivity.girlPhoto, ((BitmapDrawable) editor.girlImage.getDrawable()).getBitmap());
    }

    @Test
    public void frameToolTogglesListAndTapShowsFrame() {
        View list = editor.findViewById(R.id.hlv_frame);
        // The frame list starts visible, so the first click hides it and the second shows it
        // again.
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, list.getVisibility());
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());

        // Position 4 is the fifth entry, frame5. Its top-left pixel must be what the editing area
        // draws at (5, 5), and the tapped item must carry the selection colour.
        tapItem(list, 4);
        assertEquals(resourcePixel(list, R.drawable.frame5, 0, 0), draw(editingArea).getPixel(5, 5));
        View item = ((ViewGroup) list).getChildAt(4);
        assertEquals(editor.getResources().getColor(R.color.selecter_color),
                ((ColorDrawable) item.getBackground()).getColor());
    }

    @Test
    public void adjustAndHueBarsFilterBothPhotos() {
        int before = drawnBoyPixel();
        editor.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_adjust).getVisibility());
        SeekBar brightness = editor.findViewById(R.id.seek_brightness);
        // Progress 50 gives an offset of 50 × 1.28 = 64 in ColorFilterUtils, so red rises. Both
        // photos start as the placeholder, so an equal girl pixel means she got the same filter.
        brightness.setProgress(50);
        int brighter = drawnBoyPixel();
        assertTrue(Color.red(brighter) > Color.red(before));
        assertEquals(brighter, draw(editor.girlImage).getPixel(10, 10));
        // Progress 0 returns the matrix to the identity and so gives back the exact original
        // pixel.
        brightness.setProgress(0);
        assertEquals(before, drawnBoyPixel());

        editor.findViewById(R.id.hue).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_adjust).getVisibility());
        SeekBar hue = editor.findViewById(R.id.seek_hue);
        hue.setProgress(90);
        // 90 degrees turns the hue, and 0 gives the identity hue matrix again.
        assertNotEquals(before, drawnBoyPixel());
        hue.setProgress(0);
        assertEquals(before, drawnBoyPixel());
    }

    @Test
    public void effectFiltersCopiesAfterTwoSecondsAndEntryZeroRestores() {
        int original = boyPixel();
        editor.findViewById(R.id.effect).performClick();
        View list = editor.findViewById(R.id.hlv_effect);
        tapItem(list, 1);
        View progress = editor.findViewById(R.id.llProgress);
        // The effect runs while the progress panel is shown; settle(2000) lets the delay pass
        // before the result is checked.
        assertEquals(View.VISIBLE, progress.getVisibility());
        settle(2000);
        assertEquals(View.GONE, progress.getVisibility());
        int grey = boyPixel();
        // A grey pixel has equal channels. The shared boyPhoto keeps its original pixel, so the
        // effect wrote a new bitmap.
        assertEquals(Color.red(grey), Color.blue(grey));
        assertNotEquals(original, grey);
        assertEquals(original, HomeActivity.boyPhoto.getPixel(10, 10));

        tapItem(list, 0);
        settle(2000);
        // Entry 0 puts back the very same original bitmap, not a filtered copy.
        assertSame(HomeActivity.boyPhoto, ((BitmapDrawable) editor.boyImage.getDrawable()).getBitmap());
    }

    @Test
    public void stickersAreAddedSelectedDraggedAndDeleted() {
        editor.findViewById(R.id.sticker).performClick();
        View list = editor.findViewById(R.id.hlv_sticker);
        ViewGroup layer = editor.findViewById(R.id.fl_sticker);
        tapItem(list, 0);
        tapItem(list, 1);
        assertEquals(2, layer.getChildCount());
        // Children keep the order they were added in, so the later sticker is on top and, being
        // the last added, selected.
        StickerView first = (StickerView) layer.getChildAt(0);
        StickerView second = (StickerView) layer.getChildAt(1);
        assertSame(second, ImageEditingActivity.selectedSticker);

        // Both start in the centre: drag the upper one 100 px right, then touch the lower one.
        float centre = layer.getWidth() / 2f;
        // Both stickers overlap at the centre and the upper one gets the touch first, so this drag
        // moves the second sticker.
        touch(layer, MotionEvent.ACTION_DOWN, centre, centre);
        touch(layer, MotionEvent.ACTION_MOVE, centre + 100, centre);
        touch(layer, MotionEvent.ACTION_UP, centre + 100, centre);
        // (32, 32) is the middle of the sticker bitmap, which the drag placed at centre + 100.
        int stickerColour = resourcePixel(layer, R.drawable.image_2, 32, 32);
        assertEquals(stickerColour, draw(layer).getPixel((int) centre + 100, (int) centre));
        // With the second sticker moved away, the first is now under the centre and becomes
        // selected.
        tap(layer, centre, centre);
        assertSame(first, ImageEditingActivity.selectedSticker);

        // The delete control sits on the top-left corner of the selected sticker's bitmap.
        tap(layer, centre - 32 - 5, centre - 32 - 5);
        // The tap point is about 7 px from the corner, inside the 24 px delete radius, so the
        // selected first sticker goes and the second stays.
        assertEquals(1, layer.getChildCount());
        assertSame(second, layer.getChildAt(0));
    }

    @Test
    public void listScrollsAndTapPicksItemUnderFinger() {
        editor.findViewById(R.id.sticker).performClick();
        View list = editor.findViewById(R.id.hlv_sticker);
        // The list must be laid out before its height is read as the item side.
        settle(0);
        int side = list.getHeight();
        // Dragging from 3 × side to side scrolls by 2 × side, which is two whole items.
        touch(list, MotionEvent.ACTION_DOWN, 3 * side, side / 2f);
        touch(list, MotionEvent.ACTION_MOVE, side, side / 2f);
        touch(list, MotionEvent.ACTION_UP, side, side / 2f);
        // Scrolled by two items, the first item shown is the third sticker.
        tapItem(list, 0);
        ViewGroup layer = editor.findViewById(R.id.fl_sticker);
        int centre = layer.getWidth() / 2;
        // The sticker starts centred in the layer, so its middle pixel lands on the layer's
        // centre.
        assertEquals(resourcePixel(layer, R.drawable.image_3, 32, 32), draw(layer).getPixel(centre, centre));
    }

    @Test
    public void touchOutsideStickersLeavesEditMode() {
        editor.findViewById(R.id.sticker).performClick();
        tapItem(editor.findViewById(R.id.hlv_sticker), 0);
        ViewGroup layer = editor.findViewById(R.id.fl_sticker);
        float corner = layer.getWidth() / 2f - 32 - 5;
        // A new sticker is in edit mode, and the point 5 px above and left of its corner lies
        // inside the red delete dot.
        assertEquals(Color.RED, draw(layer).getPixel((int) corner, (int) corner));

        // (3, 3) is outside every sticker, so the touch reaches the editing area, which leaves
        // edit mode, and the dot disappears.
        tap(editingArea, 3, 3);
        assertEquals(Color.TRANSPARENT, draw(layer).getPixel((int) corner, (int) corner));
        // Out of edit mode there is no delete dot, and the point is outside the bitmap, so the tap
        // is not consumed and nothing is removed.
        tap(layer, corner, corner);
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void overlayShowsWithOpacityAndEntryZeroHides() {
        editor.findViewById(R.id.overlay).performClick();
        View list = editor.findViewById(R.id.hlv_overlay);
        ImageView overlay = editor.findViewById(R.id.overlay_img);
        SeekBar opacity = editor.findViewById(R.id.seek_opacity);
        tapItem(list, 2);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, opacity.getVisibility());
        int centre = editingArea.getWidth() / 2;
        // The overlay covers the editing area, so its centre shows the overlay drawable's pixel.
        assertEquals(resourcePixel(list, R.drawable.galaxy_00002, 60, 60), draw(editingArea).getPixel(centre, centre));
        opacity.setProgress(51);
        // 0.2 is 51 / 255, so the opacity bar's progress maps to alpha on a 0 to 255 scale.
        assertEquals(0.2f, overlay.getAlpha(), 0.001f);

        tapItem(list, 0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, opacity.getVisibility());
    }

    @Test
    public void resetYesRestoresAndNoKeepsChanges() {
        int original = drawnBoyPixel();
        ViewGroup layer = editor.findViewById(R.id.fl_sticker);
        editor.findViewById(R.id.sticker).performClick();
        tapItem(editor.findViewById(R.id.hlv_sticker), 0);
        editor.findViewById(R.id.frame).performClick();
        tapItem(editor.findViewById(R.id.hlv_frame), 4);
        SeekBar brightness = editor.findViewById(R.id.seek_brightness);
        brightness.setProgress(60);

        // Answering no keeps the sticker and the brightness progress. Answering yes clears the
        // stickers, resets the bar and the pixel, and brings back the first frame.
        answerReset(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, layer.getChildCount());
        assertEquals(60, brightness.getProgress());

        answerReset(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, layer.getChildCount());
        assertEquals(0, brightness.getProgress());
        assertEquals(original, drawnBoyPixel());
        assertEquals(resourcePixel(layer, R.drawable.frame1, 0, 0), draw(editingArea).getPixel(5, 5));

        // Hue is changed only after the first reset, so the second reset shows that it clears the
        // hue bar as well.
        SeekBar hue = editor.findViewById(R.id.seek_hue);
        hue.setProgress(90);
        answerReset(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, hue.getProgress());
        assertEquals(original, drawnBoyPixel());
    }

    /**
     * Clicks the reset tool, then the chosen button of the confirmation dialog that Robolectric
     * last recorded.
     */
    private void answerReset(int button) {
        editor.findViewById(R.id.reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle(0);
    }

    @Test
    public void backClosesEditor() {
        editor.findViewById(R.id.iv_back).performClick();
        assertTrue(editor.isFinishing());
    }
}
