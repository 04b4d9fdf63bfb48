/*
 * Imitates SmartRefreshLayout without its drag animation: once a move passes the touch slop, the
 * header or footer simply turns visible and the listener fires at once, whereas the library moves
 * the header with the finger and refreshes on release.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (only 2.x, in another package, is served): a small
 * pull-to-refresh layout around one content view. Pulling down while the content is at its top
 * refreshes; pulling up while it is at its end loads more. The header or footer from the default
 * creators shows until finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private View footer;
    private View content;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        RefreshHeader refreshHeader = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this) : null;
        RefreshFooter refreshFooter = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this) : null;
        header = refreshHeader != null ? refreshHeader.getView() : null;
        footer = refreshFooter != null ? refreshFooter.getView() : null;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            header.setVisibility(GONE);
        }
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            footer.setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Only the header takes the colours here, and the footer keeps its look, unlike the
        // library, which themes both.
        if (header != null && colorIds.length > 0) {
            header.setBackgroundColor(getResources().getColor(colorIds[0]));
            if (colorIds.length > 1 && header instanceof TextView) {
                ((TextView) header).setTextColor(getResources().getColor(colorIds[1]));
            }
        }
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
                show(header);
                refreshListener.onRefresh(this);
                return true;
            }
            if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
                show(footer);
                loadMoreListener.onLoadMore(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void show(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }
}
