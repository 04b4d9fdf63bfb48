/*
 * Finds the notice list, its pull-to-refresh container and the empty-state layout in the
 * fragment's view and stores them in its fields. unbind clears them, and OSNoticeFragment calls it
 * from onDestroy.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

public class OSNoticeFragment_ViewBinding implements Unbinder {
    private OSNoticeFragment target;

    public OSNoticeFragment_ViewBinding(OSNoticeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so
        // fragment_active_merchant must contain all three views.
        target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
        target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OSNoticeFragment target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonListViewShow = null;
        target.commonPullRefreshViewShow = null;
        target.rl_empty = null;
    }
}
