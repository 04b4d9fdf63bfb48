/*
 * Binds WinFragment's one list view from the inflated layout in the constructor and sets that
 * field to null in unbind(); a second unbind() throws because the first one clears the stored
 * target.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class WinFragment_ViewBinding implements Unbinder {
  private WinFragment target;

  public WinFragment_ViewBinding(WinFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    WinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
