/*
 * Binds a WaitDeliverFragment to its layout with Butter Knife: the list, the pull-to-refresh view
 * and the empty-state layout are looked up by id and stored in the fragment's fields. unbind sets
 * them back to null.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

public class WaitDeliverFragment_ViewBinding implements Unbinder {
  private WaitDeliverFragment target;

  /**
   * The fragment's fields are usable only after this constructor has run.
   */
  public WaitDeliverFragment_ViewBinding(WaitDeliverFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaitDeliverFragment target = this.target;
    // Nulling target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
    target.commonPullRefreshViewShow = null;
    target.rl_empty = null;
  }
}
