/*
 * Binds a SuperNoticeFragment to its inflated layout with Butter Knife: the list, the empty-state
 * layout and the pull-to-refresh view are found by id and stored in the fragment's fields. unbind
 * sets those fields to null again.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

public class SuperNoticeFragment_ViewBinding implements Unbinder {
  private SuperNoticeFragment target;

  /**
   * Each lookup fails right away if the id is missing or has the wrong view type, so a layout
   * without these views cannot be bound.
   */
  public SuperNoticeFragment_ViewBinding(SuperNoticeFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
  }

  @Override
  public void unbind() {
    SuperNoticeFragment target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
    target.rl_empty = null;
    target.commonPullRefreshViewShow = null;
  }
}
