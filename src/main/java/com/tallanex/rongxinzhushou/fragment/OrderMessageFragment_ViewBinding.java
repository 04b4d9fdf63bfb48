/*
 * Connects OrderMessageFragment to its layout. The constructor finds the list view, the
 * pull-to-refresh container and the empty-state layout in the given root view and stores them in
 * the fragment's fields. unbind nulls them, and the fragment's handler and result code check for
 * that. Each lookup is required, so a missing id fails at bind time.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

public class OrderMessageFragment_ViewBinding implements Unbinder {
  private OrderMessageFragment target;

  public OrderMessageFragment_ViewBinding(OrderMessageFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderMessageFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
    target.commonPullRefreshViewShow = null;
    target.rl_empty = null;
  }
}
