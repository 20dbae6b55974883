/*
 * Lays the adapter's items out left to right as squares the height of the row and scrolls them
 * with scrollTo. A GestureDetector turns drags into clamped scrolling and turns taps into item
 * clicks, working out the item from the tap's x. Every data change and every setAdapter call
 * rebuilds all child views from the adapter.
 */
package silent.lovelocketphotoframe.com.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's items, each a square as high as the row. A drag scrolls the row, a tap
 * hands the item under it to the OnItemClickListener, and a change of the data redraws it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final GestureDetector gestureDetector;
    /**
     * Rebuilds on any notifyDataSetChanged, so a changed selection highlight reaches the screen
     * once the adapter notifies.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Makes onTouchEvent return true for ACTION_DOWN, so the view receives the rest of
                // the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left. The scroll is clamped between
                // 0 and content minus width: 10 items of height 100 in a 300-wide row stop at 700.
                // If the items are narrower than the row, max() keeps the scroll at 0.
                int contentWidth = getChildCount() * getHeight();
                int x = Math.min(getScrollX() + (int) distanceX, contentWidth - getWidth());
                scrollTo(Math.max(0, x), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the scroll offset to map the tap into content coordinates: scrollX 200 and
                // tap x 50 give 250 / 100 = item 2. Taps past the last item are ignored.
                int position = (int) (e.getX() + getScrollX()) / getHeight();
                if (position < getChildCount()) {
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                return true;
            }
        });
    }

    private void reload() {
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing true to addViewInLayout skips a layout request per child; the single
            // requestLayout after the loop lays them all out together.
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(side, side);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int side = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            // Positions are in content coordinates; scrollTo shifts them on screen.
            getChildAt(i).layout(i * side, 0, (i + 1) * side, side);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
