/*
 * Draws the adapter's texts itself, one row per itemHeight around the middle, and handles drags
 * directly. A drag adds to offset, which shifts the drawn rows. Each time offset passes half a
 * row, turnByOffset steps currentItem and takes one row height back out of offset. On release the
 * rest is rounded the same way and reset to zero, so the wheel settles on a whole item.
 * setCurrentItem does nothing until a non-empty adapter is set.
 */
package com.tallanex.rongxinzhushou.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of numbers (year, month or day of the date pickers): it shows visibleItems rows with
 * the current item in the middle and is turned by dragging; a cyclic wheel runs on past its ends.
 * When its adapter is replaced (the days of another month) the current item is kept, or moved to
 * the new last item when it no longer exists.
 */
public class WheelDataView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelDateScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Rows are 2.2 times the 16sp text size. At scaledDensity 2 the text is 32px and a row is
     * 70px.
     */
    private final int itemHeight;
    private NumericWheelDateAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean scrolling;
    private float lastY;
    /**
     * Pixels dragged but not yet turned into item steps, positive when the finger moves down.
     * After each turn it stays within half a row of zero.
     */
    private float offset;

    public WheelDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (textSize * 2.2f);
    }

    public void setViewAdapter(NumericWheelDateAdapter adapter) {
        this.adapter = adapter;
        // The clamp keeps the item when it still exists. Index 30 (day 31) becomes 27 under a
        // 28-item adapter. An empty adapter gives min(…, -1), which max lifts to 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** Moves to item index; a cyclic wheel wraps it into range, any other is held to its ends. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With 12 items, a cyclic wheel maps -1 to 11 and 12 to 0. A non-cyclic wheel maps -1 to
        // 0.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addScrollingListener(OnWheelDateScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        if (adapter != null && adapter.getItemsCount() > 0) {
            // The last item's text sets the width, padded by one row height.
            textWidth = (int) paint.measureText(adapter.getItemText(adapter.getItemsCount() - 1));
        }
        setMeasuredDimension(resolveSize(textWidth + itemHeight, widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // The two lines frame the middle row and are drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (count == 0) {
            return;
        }
        // One extra row is drawn past each edge, so a row sliding in during a drag is already
        // there. With 5 visible items, half is 3 and i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent (ascent is negative) centres the text on the
            // row's middle.
            float baseline = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // This keeps a parent such as a ScrollView from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelDateScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With itemHeight 70, a 40px drag down passes 35, moves to the previous item and
                // leaves offset at -30.
                turnByOffset(itemHeight / 2f);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The same half-row rounding on release, followed by zeroing offset, snaps to the
                // nearest item.
                turnByOffset(itemHeight / 2f);
                offset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelDateScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Turns one item for each item height dragged past the threshold; dragging down goes back. */
    private void turnByOffset(float threshold) {
        int count = adapter.getItemsCount();
        while (offset > threshold) {
            // At the first item of a non-cyclic wheel, the rest of the drag is dropped.
            if (!cyclic && currentItem == 0) {
                offset = 0;
                break;
            }
            // In cyclic mode, setCurrentItem wraps index 0 minus 1 to the last item.
            setCurrentItem(currentItem - 1);
            offset -= itemHeight;
        }
        while (offset < -threshold) {
            if (!cyclic && currentItem == count - 1) {
                offset = 0;
                break;
            }
            setCurrentItem(currentItem + 1);
            offset += itemHeight;
        }
    }
}
