/*
 * Shared test steps. startEditor resets statics and follows the intent HomeActivity starts into
 * ImageEditingActivity, settle advances the main looper, touch, tap and tapItem send motion events
 * to a view, and draw and resourcePixel read pixels for comparison.
 */
package silent.lovelocketphotoframe.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import silent.lovelocketphotoframe.com.Activities.HomeActivity;
import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;

/** Starts screens as a user does and touches and reads them. */
final class UiHelper {

    /** Launches HomeActivity with no photo chosen yet and opens the editor that it starts. */
    static ActivityController<ImageEditingActivity> startEditor() {
        // These statics outlive a test, so they are reset before each start; otherwise photos, a
        // slot or a sticker from an earlier test would carry over.
        HomeActivity.boyPhoto = null;
        HomeActivity.girlPhoto = null;
        HomeActivity.photoSlot = 1;
        ImageEditingActivity.selectedSticker = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<ImageEditingActivity> editor = Robolectric.buildActivity(
                ImageEditingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle(0);
        return editor;
    }

    /** Lets time pass on the main thread, so that layout and delayed work run. */
    static void settle(long millis) {
        // 50 ms is added to every wait, so settle(0) also runs work posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 50));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Events come from a pool, and recycle returns this one once it has been dispatched.
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        settle(0);
    }

    /** Taps the item at position of a list: each item is a square as high as the list. */
    static void tapItem(View list, int position) {
        settle(0);
        // In a 100 pixel high list, item 2 is tapped at x = 250, y = 50.
        tap(list, (position + 0.5f) * list.getHeight(), list.getHeight() / 2f);
    }

    static Bitmap draw(View view) {
        // The view must have been laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int resourcePixel(View anyView, int resId, int x, int y) {
        return BitmapFactory.decodeResource(anyView.getResources(), resId).getPixel(x, y);
    }
}
