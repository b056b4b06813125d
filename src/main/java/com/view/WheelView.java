/*
 * Draws a vertical list of strings with one centred slot and lets the user pick by dragging. Touch
 * moves scrollPos directly. On release the target item is chosen at once, the Scroller animates to
 * its centre, and computeScroll copies the animated position back. onDraw works from scrollPos
 * alone, while selectedIndex changes through setDefaultIndex, setData or the end of a gesture;
 * only the gesture end calls the listener.
 */
package com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: drag or fling it, it snaps to the nearest item and reports the new selection.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Height of one row: 40 dp, so 120 px at a density of 3.
     */
    final int itemHeight;
    private final float textSize;
    /**
     * Release speeds at or below this snap to the nearest item instead of flinging.
     */
    private final int minFlingVelocity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private List<String> data = new ArrayList<>();
    /**
     * Can lag behind the drawn centre while a finger is moving.
     */
    private int selectedIndex;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float scrollPos;
    /**
     * Y of the previous touch event, so each move scrolls by the distance since the last event.
     */
    private float lastY;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker tracker;
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the current index, moved back onto the new list if it is shorter.
     */
    public void setData(List<String> list) {
        data = list;
        // With an empty list the clamp gives max(0, -1) = 0, so index 0 is kept while
        // getSelectedText has nothing to return.
        setDefaultIndex(Math.max(0, Math.min(selectedIndex, data.size() - 1)));
    }

    public void setDefaultIndex(int index) {
        // Stops any snap animation and jumps straight to the item without telling the listener.
        scroller.forceFinished(true);
        selectedIndex = index;
        scrollPos = index * itemHeight;
        invalidate();
    }

    /**
     * The selected item, or "" when there is none.
     */
    public String getSelectedText() {
        return selectedIndex >= 0 && selectedIndex < data.size() ? data.get(selectedIndex) : "";
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for five rows unless the parent fixes a height or caps it lower.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not consume the touch.
        if (data.isEmpty()) return false;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        // Scroll limit: the centre of the last item.
        int max = (data.size() - 1) * itemHeight;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) raises scrollPos and brings later items to the
                // centre; the result stays between 0 and max.
                scrollPos = Math.max(0, Math.min(max, scrollPos + lastY - event.getY()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second. The tracker is released right after it is read,
                // so the next gesture obtains a new one.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                int target;
                // The item the wheel stops on is known now; the scroller only animates there.
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Upward flings have negative velocity and must raise scrollPos, hence the
                    // sign change; the fling's end is kept between 0 and max.
                    scroller.fling(0, (int) scrollPos, 0, -velocity, 0, 0, 0, max);
                    // The fling's end is moved to the nearest item centre. With itemHeight 120, an
                    // end of 500 gives 500 / 120 ≈ 4.17, so item 4 and a final y of 480.
                    target = Math.round((float) scroller.getFinalY() / itemHeight);
                    scroller.setFinalY(target * itemHeight);
                } else {
                    // A slow release snaps to the nearest centre from where the finger left it,
                    // scrolling by the difference.
                    target = Math.round(scrollPos / itemHeight);
                    scroller.startScroll(0, (int) scrollPos, 0, target * itemHeight - (int) scrollPos);
                }
                invalidate();
                // The listener hears the target before the animation ends, and only when it
                // differs from the previous selection.
                if (target != selectedIndex) {
                    selectedIndex = target;
                    if (listener != null) listener.onItemSelected(target, data.get(target));
                }
                break;
        }
        // Recorded for every action, including DOWN, so the first move of a gesture measures from
        // where it began.
        lastY = event.getY();
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // invalidate keeps frames coming until the scroller finishes.
            scrollPos = scroller.getCurrY();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // Two lines, one item apart, mark the centre slot around the vertical middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // The highlight follows the drawn position, not selectedIndex, so it changes while
        // dragging.
        int center = Math.round(scrollPos / itemHeight);
        // Rows drawn on each side: with height 600 and itemHeight 120, 600 / 120 / 2 + 1 = 3. That
        // is one more than fully fits, so partly visible rows are drawn too.
        int half = getHeight() / itemHeight / 2 + 1;
        // The bounds keep i inside the list; for an empty list the upper bound is -1 and nothing
        // is drawn.
        for (int i = Math.max(0, center - half); i <= Math.min(data.size() - 1, center + half); i++) {
            paint.setColor(i == center ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTextSize(i == center ? textSize : textSize * 0.85f);
            float y = centerY + i * itemHeight - scrollPos;
            // Subtracting half of ascent plus descent moves the baseline so the text is vertically
            // centred on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * id is the item's index in the list.
         */
        void onItemSelected(int id, String text);
    }
}
