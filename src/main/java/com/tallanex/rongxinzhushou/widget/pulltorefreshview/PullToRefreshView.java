/*
 * Runs a small state machine and resizes two TextView bars directly instead of scrolling. After
 * inflation the first child becomes the content, with the header above it and the footer below. A
 * move past the touch slop in an allowed direction is intercepted, and onTouchEvent sizes the bar
 * to half the drag distance. On release the bar either opens at refreshHeight and calls its
 * listener, or collapses. No new pull can start until the caller calls the matching complete
 * method.
 */
package com.tallanex.rongxinzhushou.widget.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

/**
 * Pull-to-refresh around one content view (a list). Pulling down while the content is at its top
 * opens a header; let go once it is fully open and the header listener is called, the header
 * staying open until onHeaderRefreshComplete. Pulling up at the content's end does the same with
 * the footer and the footer listener, while the footer is enabled (setFooterRefresh) and visible
 * (setFooterInvisible hides it). headerRefreshing only shows the header as refreshing; it calls
 * no listener.
 */
public class PullToRefreshView extends LinearLayout {

    /** Called when a pull down is let go at full height. */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    /** Called when a pull up is let go at full height. */
    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * REFRESHING serves both bars, so a header refresh also blocks pulls up until a complete
     * method resets it.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3;

    private final TextView header;
    private final TextView footer;
    /**
     * This is 50dp in pixels; at density 2 it is 100px. A bar at least this tall on release
     * refreshes, and a bar never grows past twice this height.
     */
    private final int refreshHeight;
    private final int touchSlop;
    private View content;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean footerEnabled = true;
    private int state = IDLE;
    /**
     * This is the y of the last ACTION_DOWN in this view's coordinates; every pull distance is
     * measured from it.
     */
    private float downY;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(context);
        footer = bar(context);
    }

    private static TextView bar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        // Bars start at height 0 and are hidden by their size. setFooterInvisible's GONE is a
        // separate switch, which canPullUp checks.
        bar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only child 0 counts as content. With no content, canPullDown and canPullUp treat the
        // content as always at its edge.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Height 0 with weight 1 makes the content take only what the bars leave, so it
            // shrinks as a bar grows.
            lp.height = 0;
            lp.weight = 1;
        }
        addView(header, 0);
        addView(footer);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setFooterRefresh(boolean enabled) {
        footerEnabled = enabled;
    }

    public void setFooterInvisible() {
        footer.setVisibility(GONE);
    }

    public void headerRefreshing() {
        state = REFRESHING;
        show(header, refreshHeight, R.string.widget_refreshing);
    }

    public void onHeaderRefreshComplete() {
        show(header, 0, 0);
        state = IDLE;
    }

    public void onFooterRefreshComplete() {
        show(footer, 0, 0);
        state = IDLE;
    }

    private void show(TextView bar, int height, int text) {
        bar.getLayoutParams().height = height;
        // Text 0 stands for no string resource and clears the bar when it collapses.
        bar.setText(text == 0 ? "" : getResources().getString(text));
        bar.requestLayout();
    }

    private boolean canPullDown() {
        return headerListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return footerListener != null && footerEnabled && footer.getVisibility() == VISIBLE
                && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a pull when the move goes past the touch slop in a direction that may pull. */
    private boolean startPull(float y) {
        if (state != IDLE) {
            // A pull under way keeps the gesture; during REFRESHING this returns false, so moves
            // are ignored.
            return state == PULL_DOWN || state == PULL_UP;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // Once this returns true, the content gets ACTION_CANCEL and the rest of the gesture comes
        // to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming DOWN lets this view keep gestures that no child took.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(event.getY())) {
                    // The sign flip makes an upward drag positive for PULL_UP. With refreshHeight
                    // 100, a 130px drag gives a 65px bar, 260px gives 130 (ready), and 500px caps
                    // at 200. Dragging back past downY gives 0, never a negative height.
                    int pulled = (int) Math.min(Math.max((state == PULL_DOWN ? 1 : -1) * (event.getY() - downY), 0) / 2, refreshHeight * 2);
                    boolean ready = pulled >= refreshHeight;
                    if (state == PULL_DOWN) {
                        show(header, pulled, ready ? R.string.widget_pull_release : R.string.widget_pull_down);
                    } else {
                        show(footer, pulled, ready ? R.string.widget_load_release : R.string.widget_pull_up);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // Readiness is read from the bar height set by the last move.
        if (state == PULL_DOWN && header.getLayoutParams().height >= refreshHeight) {
            headerRefreshing();
            // headerRefreshing sets REFRESHING before the listener runs, so the listener may call
            // onHeaderRefreshComplete straight away.
            headerListener.onHeaderRefresh(this);
        } else if (state == PULL_UP && footer.getLayoutParams().height >= refreshHeight) {
            state = REFRESHING;
            show(footer, refreshHeight, R.string.widget_loading);
            footerListener.onFooterRefresh(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            // A short pull collapses here. IDLE and REFRESHING match no branch, so a tap during a
            // refresh leaves the bar open.
            show(state == PULL_DOWN ? header : footer, 0, 0);
            state = IDLE;
        }
    }
}
