/*
 * Drives a WheelView of ten items, item0 to item9, starting at index 2, with synthetic touch
 * events. The test records each id:text pair the selection listener reports. A slow upward drag by
 * a whole number of item heights must move the selection that many items forward, stopping at the
 * last item.
 */
package com.view;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private WheelView wheel;
    private final List<String> selections = new ArrayList<>();

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) data.add("item" + i);
        wheel.setData(data);
        wheel.setDefaultIndex(2);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id, String text) {
                selections.add(id + ":" + text);
            }
        });
    }

    @Test
    public void dragByThreeItemsSelectsThreeFurther() {
        assertEquals("item2", wheel.getSelectedText());
        // From index 2, three item heights up lands on index 5, and the listener fires only once.
        drag(3 * wheel.itemHeight);
        assertEquals("[5:item5]", selections.toString());
        assertEquals("item5", wheel.getSelectedText());
    }

    @Test
    public void dragPastTheEndStopsOnTheLastItem() {
        // Fifty items past index 2 would be 52, but the wheel stops at 9, the last index.
        drag(50 * wheel.itemHeight);
        assertEquals("[9:item9]", selections.toString());
    }

    /** Moves the finger up by distance, then holds it still so that the release is no fling. */
    private void drag(float distance) {
        touch(MotionEvent.ACTION_DOWN, 0, 1000);
        touch(MotionEvent.ACTION_MOVE, 1000, 1000 - distance);
        touch(MotionEvent.ACTION_MOVE, 5000, 1000 - distance);
        touch(MotionEvent.ACTION_UP, 5050, 1000 - distance);
    }

    private void touch(int action, long time, float y) {
        // Down time is 0, x is fixed at 50 and there is no meta state; only the time, action and y
        // change between events.
        MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
        wheel.onTouchEvent(event);
        event.recycle();
    }
}
