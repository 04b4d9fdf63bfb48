/*
 * Builds month and day wheels from NumericWheelDateAdapter and lays them out at a fixed size, so
 * that a touch drag maps onto items. The first test checks that swapping in a shorter day adapter
 * when the month wheel stops scrolling clamps the current day to the new last item. The second
 * checks how the adapter formats its items.
 */
package com.tallanex.rongxinzhushou.widget.wheelview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date wheel: the day wheel holds only the days of the month chosen. */
@RunWith(RobolectricTestRunner.class)
public class WheelDataViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each wheel is cyclic, shows seven items, and is measured and laid out at 200 by 400 pixels,
     * so a drag has a real height to scroll through; the adapter pads numbers to two digits and
     * appends the label.
     */
    private WheelDataView wheel(int min, int max, String label) {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(context, min, max, "%02d");
        adapter.setLabel(label);
        WheelDataView wheel = new WheelDataView(context, null);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.setVisibleItems(7);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 400);
        return wheel;
    }

    /**
     * A down event, two moves and an up event, ten milliseconds apart, make a short drag that the
     * wheel scrolls by.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void turningToAShorterMonthLeavesNoDayBeyondItsEnd() {
        final WheelDataView month = wheel(1, 12, " 月");
        final WheelDataView day = wheel(1, 31, " 日");
        // Index 30 in the range 1 to 31 is day 31.
        day.setCurrentItem(30); // 31 January
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // as the pickers do: February 2024 (a leap year) has 29 days
                day.setViewAdapter(new NumericWheelDateAdapter(context, 1, 29, "%02d"));
            }
        });

        // Dragging up by one item's height, computed here from the text size and the display
        // density, moves the month wheel exactly one step.
        float itemHeight = 16 * context.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        drag(month, 300, 300 - itemHeight); // one item up: January -> February
        assertEquals(1, month.getCurrentItem());
        // The 29-item adapter has no index 30, so the current day is clamped to index 28, its last
        // item.
        assertEquals(28, day.getCurrentItem()); // the 29th, the last day there is

        day.setViewAdapter(new NumericWheelDateAdapter(context, 1, 28, "%02d")); // February 2023
        // The same clamp with 28 days: index 28 becomes 27.
        assertEquals(27, day.getCurrentItem());
        day.setCurrentItem(28); // one past the 28th wraps to the 1st
        // On a cyclic wheel, index 28 equals the item count and wraps around to 0.
        assertEquals(0, day.getCurrentItem());
    }

    @Test
    public void itemsAreTheNumbersOfTheRangeWithFormatAndLabel() {
        NumericWheelDateAdapter days = new NumericWheelDateAdapter(context, 1, 30, "%02d");
        days.setLabel(" 日");
        assertEquals(30, days.getItemsCount());
        assertEquals("01 日", days.getItemText(0));
        assertEquals("30 日", days.getItemText(29));
        // The two-argument constructor is used with no label; index 74 counted from 1950 is 2024.
        assertEquals("2024", new NumericWheelDateAdapter(context, 1950, 2050).getItemText(74));
    }
}
