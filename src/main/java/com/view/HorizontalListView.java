/*
 * Shows adapter items side by side and scrolls them with drags and flings. Touch events go through
 * dispatchTouchEvent to the gesture detector, which changes scrollPos and asks for a layout pass.
 * Flings run in the Scroller and feed scrollPos back through computeScroll. Each layout pass calls
 * fill, which adds or drops children so they cover the visible window, keeps firstPosition and
 * firstLeft in step with the first child, and sets maxScroll once the last item is present. Views
 * that leave the window go to the recycled queue and are handed back to the adapter as convert
 * views.
 */
package com.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list laid out left to right. Drag or fling it sideways; a tap reports the item to the
 * OnItemClickListener. Only the items in view exist as children, scrolled-out ones are reused.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * When null, onLayout returns before filling, so nothing is placed.
     */
    private ListAdapter adapter;
    /**
     * Holds views dropped by removeChild and the view measured in onMeasure. addChild takes the
     * oldest one first with poll and passes it to getView as the view to reuse.
     */
    private final LinkedList<View> recycled = new LinkedList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /** Adapter position of the first child, and its left edge in content pixels. */
    private int firstPosition, firstLeft;
    /** How far the content is scrolled, and the farthest it may go once the end has been laid out. */
    private int scrollPos, maxScroll = Integer.MAX_VALUE;

    /**
     * Any change or invalidation of the adapter's data throws away the current children and scroll
     * state, so the list starts again from position 0.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling as soon as a finger lands. Returning true lets the
                // detector go on to report scroll, fling and tap for this gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps an enclosing scrolling parent from taking over the gesture once a sideways
                // drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and moves the content forward. The result is held between 0 and
                // maxScroll, which stays at Integer.MAX_VALUE until the end has been laid out.
                scrollPos = Math.max(0, Math.min(maxScroll, scrollPos + (int) distanceX));
                // The new offset only takes effect in onLayout, which refills and positions the
                // children.
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A rightward fling has positive velocity but must lower scrollPos, hence the sign
                // change. The upper bound is maxScroll as known now; computeScroll cuts the
                // position again if a smaller bound turns up during the fling.
                scroller.fling(scrollPos, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                // Redrawing makes the framework call computeScroll, which drives the fling frame
                // by frame.
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Child i shows adapter position firstPosition + i, and the children sit in order
                // without gaps. So the first child whose horizontal span contains the tap's x is
                // the tapped item.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, firstPosition + i, adapter.getItemId(firstPosition + i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer is moved from the old adapter to the new one, so only the current adapter's
        // changes trigger reset.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        reset();
    }

    private void reset() {
        // Drops the children without triggering a layout from inside this call and without putting
        // them into recycled. The offsets go back to 0 and maxScroll back to Integer.MAX_VALUE.
        removeAllViewsInLayout();
        firstPosition = firstLeft = scrollPos = 0;
        maxScroll = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, whether or not a child handles it.
        return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, the scroller's x becomes the offset, cut to maxScroll because the
        // fling may have started before the end was laid out. requestLayout repositions the
        // children and invalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollPos = Math.min(maxScroll, scroller.getCurrX());
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a wrap_content height, the first item decides it.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Item 0 is measured with no height limit, using a recycled view if one is waiting.
            // Afterwards it goes into recycled so the first fill can reuse it.
            View first = adapter.getView(0, recycled.poll(), this);
            measureItem(first, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            recycled.add(first);
            // resolveSize keeps the item's height within an AT_MOST limit. An EXACTLY height skips
            // this block and keeps the size from super.onMeasure.
            setMeasuredDimension(getMeasuredWidth(), resolveSize(first.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    private void measureItem(View child, int heightSpec) {
        LayoutParams lp = child.getLayoutParams();
        if (lp == null) child.setLayoutParams(lp = generateDefaultLayoutParams());
        // A positive layout width is used exactly; wrap_content, match_parent and zero all let the
        // item take its own width. The height spec comes from the parent's spec and the item's
        // layout height, with no padding.
        child.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), getChildMeasureSpec(heightSpec, 0, lp.height));
    }

    private View addChild(int position, int index) {
        // An index of 0 puts the new view first and -1 appends it, matching how fill grows the
        // window on each side.
        View child = adapter.getView(position, recycled.poll(), this);
        // Passing true means adding the view requests no further layout, which matters because
        // this runs inside onLayout. The view's own layout params are kept when it has them.
        addViewInLayout(child, index, child.getLayoutParams() == null ? generateDefaultLayoutParams() : child.getLayoutParams(), true);
        measureItem(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    private void removeChild(int index) {
        // The view is queued for reuse before it is removed, while getChildAt(index) still refers
        // to it.
        recycled.add(getChildAt(index));
        removeViewInLayout(getChildAt(index));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) return;
        fill();
        // The first fill may only now have reached the last item and set maxScroll. If the offset
        // is past it, the offset is pulled back, any fling is stopped, and fill runs again to
        // cover the corrected window.
        if (scrollPos > maxScroll) {
            scrollPos = maxScroll;
            scroller.forceFinished(true);
            fill();
        }
        // Children are placed from the first child's content position, shifted by the scroll. With
        // firstLeft 300 and scrollPos 350, the first child starts at x = -50, partly off the left
        // edge, and each next child starts where the previous one ended.
        int x = firstLeft - scrollPos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Makes the children cover [scrollPos, scrollPos + width); maxScroll is known while the last item is in.
     */
    private void fill() {
        int width = getWidth(), heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        // Children are remeasured first because the view's height may have changed since they were
        // added.
        for (int i = 0; i < getChildCount(); i++) measureItem(getChildAt(i), heightSpec);
        // Drops leading children whose right edge is at or before the window start. With widths of
        // 100, firstLeft 0 and scrollPos 250, two are dropped and firstLeft becomes 200; the
        // third, spanning 200 to 300, stays.
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= scrollPos) {
            firstLeft += getChildAt(0).getMeasuredWidth();
            removeChild(0);
            firstPosition++;
        }
        // When scrolled back, earlier items are inserted at the front until the first child starts
        // at or before scrollPos.
        while (firstPosition > 0 && firstLeft > scrollPos) {
            firstLeft -= addChild(--firstPosition, 0).getMeasuredWidth();
        }
        // Position 0 always starts at content x 0. This corrects firstLeft when items brought back
        // have other widths than they had when removed.
        if (firstPosition == 0) firstLeft = 0;
        int end = firstLeft;
        for (int i = 0; i < getChildCount(); i++) end += getChildAt(i).getMeasuredWidth();
        // Appends items until the children reach the window's right edge or the adapter has none
        // left.
        while (end < scrollPos + width && firstPosition + getChildCount() < adapter.getCount()) {
            end += addChild(firstPosition + getChildCount(), -1).getMeasuredWidth();
        }
        // Drops trailing children that start at or past the right edge, keeping at least one.
        while (getChildCount() > 1 && end - getChildAt(getChildCount() - 1).getMeasuredWidth() >= scrollPos + width) {
            end -= getChildAt(getChildCount() - 1).getMeasuredWidth();
            removeChild(getChildCount() - 1);
        }
        // Five items of 100 px in a 300 px view give end 500 and maxScroll 200. A list narrower
        // than the view gives 0, and while the last item is absent the bound stays
        // Integer.MAX_VALUE.
        maxScroll = firstPosition + getChildCount() >= adapter.getCount() ? Math.max(0, end - width) : Integer.MAX_VALUE;
    }
}
