/*
 * Drives the editor's photo tools through its views. choose() clicks a picker button and answers
 * the gallery request with a PNG written to a temp file. It then builds the CropImageActivity that
 * the editor starts, confirms its crop, and pauses and resumes the editor. The tests then read
 * HomeActivity's static photos and slot, the editor's image views and its static panels. Each test
 * starts from a fresh editor made by UiHelper.startEditor in the @Before method.
 */
package silent.lovelocketphotoframe.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static silent.lovelocketphotoframe.com.UiHelper.tap;
import static silent.lovelocketphotoframe.com.UiHelper.touch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import silent.lovelocketphotoframe.com.Activities.CropImageActivity;
import silent.lovelocketphotoframe.com.Activities.HomeActivity;
import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;

/** Choosing, cropping, moving and turning the photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * Kept beside editor so that choose() can pause and resume the activity after the crop screen
     * has finished.
     */
    private ActivityController<ImageEditingActivity> controller;
    private ImageEditingActivity editor;

    @Before
    public void start() {
        controller = UiHelper.startEditor();
        editor = controller.get();
    }

    /** Left half red, right half blue: a flip or crop moves a colour to a known place. */
    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Clipping to the left half makes the next fill paint only columns 0 to width/2 - 1; for a
        // width of 40 that is columns 0 to 19.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        return bitmap;
    }

    /** Picks a PNG file of the picture through the picker that button opens, then crops it. */
    private void choose(int button, Bitmap picture) throws Exception {
        editor.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // All three picker buttons, gallery included, must use request code 110, so they share one
        // result path.
        assertEquals(110, picker.requestCode);
        // PNG is lossless, so the decoded picture still has exact red and blue pixels for the
        // colour checks.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's URI comes back as RESULT_OK data on the picker's own intent, and that
        // result makes the editor start the crop screen.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the intent the editor started, so it gets whatever the
        // editor put in it.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.crop_done).performClick();
        // The checks that follow read the editor only after this pause and resume, which is when
        // it can show the new crop.
        controller.pause().resume();
    }

    @Test
    public void chooseEachSlotSetsCroppedPickedPhoto() throws Exception {
        choose(R.id.choose1, picture(40, 40));
        // choose1 selects slot 1 and fills boyPhoto; a 40 by 40 square needs no crop, so pixel
        // (0,0) stays red.
        assertEquals(1, HomeActivity.photoSlot);
        assertEquals(Color.RED, HomeActivity.boyPhoto.getPixel(0, 0));
        assertSame(HomeActivity.boyPhoto, ((BitmapDrawable) editor.boyImage.getDrawable()).getBitmap());

        // A wide picture is cropped to its centred square: columns 20 to 59 of 80.
        choose(R.id.choose2, picture(80, 40));
        assertEquals(2, HomeActivity.photoSlot);
        assertEquals(40, HomeActivity.girlPhoto.getWidth());
        // Cropped column 19 is source column 39, the last red one, and cropped column 20 is source
        // column 40, the first blue one.
        assertEquals(Color.RED, HomeActivity.girlPhoto.getPixel(19, 0));
        assertEquals(Color.BLUE, HomeActivity.girlPhoto.getPixel(20, 0));
        assertSame(HomeActivity.girlPhoto, ((BitmapDrawable) editor.girlImage.getDrawable()).getBitmap());

        // The gallery button keeps the current slot. After choose2 the slot is 2, so the red-left
        // square replaces girlPhoto.
        choose(R.id.gallery, picture(40, 40));
        assertEquals(2, HomeActivity.photoSlot);
        assertEquals(Color.RED, HomeActivity.girlPhoto.getPixel(0, 0));
    }

    @Test
    public void dragMovesPhoto() {
        float x = editor.boyImage.getTranslationX();
        touch(editor.boyImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.boyImage, MotionEvent.ACTION_MOVE, 40, 25);
        touch(editor.boyImage, MotionEvent.ACTION_UP, 40, 25);
        // Down at (10,10) and a move to (40,25) is a drag of 30 pixels along x, so translationX
        // grows by 30, within half a pixel; the 15 pixels along y are not checked.
        assertEquals(x + 30, editor.boyImage.getTranslationX(), 0.5f);
        // A drag is not a tap, so the image panel stays hidden.
        assertEquals(View.GONE, ImageEditingActivity.imageClickPanel.getVisibility());
    }

    @Test
    public void tapOpensImagePanelWhoseButtonsTurnTheTappedPhoto() {
        ImageView girl = editor.girlImage;
        // A known picture lets the flip be checked by pixel: before the flip, column 0 is red.
        girl.setImageBitmap(picture(40, 40));
        tap(girl, 10, 10);
        // The tap records this photo as the one the panel's buttons act on.
        assertSame(girl, ImageEditingActivity.editedImage);
        assertEquals(View.VISIBLE, ImageEditingActivity.imageClickPanel.getVisibility());
        assertEquals(View.GONE, ImageEditingActivity.bottomPanel.getVisibility());
        assertEquals(View.GONE, ImageEditingActivity.listPanel.getVisibility());

        editor.findViewById(R.id.btnRotate).performClick();
        // One rotate press turns the photo from 0 to 20 degrees.
        assertEquals(20f, girl.getRotation(), 0f);
        editor.findViewById(R.id.btnflip).performClick();
        // A horizontal flip moves the blue right half to column 0.
        assertEquals(Color.BLUE, ((BitmapDrawable) girl.getDrawable()).getBitmap().getPixel(0, 0));
        int width = girl.getWidth();
        editor.findViewById(R.id.btnzoomin).performClick();
        // Zoom in widens the layout params by 20 pixels, and zoom out takes the same 20 off again,
        // back to the laid-out width.
        assertEquals(width + 20, girl.getLayoutParams().width);
        // Runs the main-thread work that is pending between the two presses.
        UiHelper.settle(0);
        editor.findViewById(R.id.btnzoomout).performClick();
        assertEquals(width, girl.getLayoutParams().width);

        // Back hides the image panel and shows again the bottom and list panels that the tap hid.
        editor.findViewById(R.id.btnback).performClick();
        assertEquals(View.GONE, ImageEditingActivity.imageClickPanel.getVisibility());
        assertEquals(View.VISIBLE, ImageEditingActivity.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, ImageEditingActivity.listPanel.getVisibility());
    }
}
