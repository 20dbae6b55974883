/*
 * A sticker drawn at an offset (left, top) inside a full-size layer view. Touches on its bitmap
 * move that offset, and an OperationListener is told to delete, select or raise it. setBitmap must
 * run before the view gets its first size, because onSizeChanged centres the sticker using the
 * bitmap's size.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that can be dragged over its layer, starting in the layer's centre. In edit mode it
 * shows its bounds and, at its top-left corner, the delete control. A touch outside the bitmap is
 * not consumed, so it reaches the sticker or view below.
 */
public class StickerView extends View {
    private static final float DELETE_RADIUS = 24f;
    private final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private float left, top;
    private float lastX, lastY;
    private boolean inEdit;
    private OperationListener operationListener;

    public interface OperationListener {
        void onDelete();

        void onEdit(StickerView view);

        void onBringToFront(StickerView view);
    }

    public StickerView(Context context) {
        super(context);
        editPaint.setColor(Color.RED);
        editPaint.setStrokeWidth(3f);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs only on the first size, so a later resize keeps the position the user dragged to.
        if (oldw == 0 && oldh == 0) {
            left = (w - bitmap.getWidth()) / 2f;
            top = (h - bitmap.getHeight()) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            // One Paint draws both the outline and the delete dot, so its style is set before
            // each.
            editPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), editPaint);
            editPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(left, top, DELETE_RADIUS, editPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Checked before the bounds test because the 24 px radius of the dot reaches outside
            // the bitmap. A touch 5 px up and left of the corner, about 7 px away, still deletes.
            if (inEdit && Math.hypot(x - left, y - top) <= DELETE_RADIUS) {
                operationListener.onDelete();
                return true;
            }
            if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                // Not consuming a touch outside the bitmap lets the parent offer it to the next
                // view down.
                return false;
            }
            if (!inEdit) {
                operationListener.onEdit(this);
            }
            operationListener.onBringToFront(this);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves by the step since the last event, which ACTION_DOWN and every move record
            // below.
            left += x - lastX;
            top += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
