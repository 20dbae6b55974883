/*
 * Drag handler for the photo views. It moves a view by changing its translation, and it treats a
 * short touch as a tap that opens the image panel through static fields of ImageEditingActivity.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import silent.lovelocketphotoframe.com.Activities.ImageEditingActivity;

/**
 * Drags the touched photo with the finger. A touch that ends within the touch slop of where it
 * began is a tap: the photo becomes the editor's edited image, and the image panel takes the place
 * of the bottom and list panels.
 */
public class TouchMoveListener implements View.OnTouchListener {
    private float downX, downY;
    private float startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates because the view moves under the finger, and its own
                // coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startX + event.getRawX() - downX);
                view.setTranslationY(startY + event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Measures the distance from the down point. With a slop of 8 px, a touch ending 3
                // px right and 4 px down is 5 px away, so it counts as a tap.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < slop) {
                    ImageEditingActivity.editedImage = (ImageView) view;
                    ImageEditingActivity.imageClickPanel.setVisibility(View.VISIBLE);
                    ImageEditingActivity.bottomPanel.setVisibility(View.GONE);
                    ImageEditingActivity.listPanel.setVisibility(View.GONE);
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }
}
