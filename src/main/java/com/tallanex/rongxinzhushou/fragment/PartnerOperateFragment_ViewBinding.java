/*
 * Fills PartnerOperateFragment's single list field from the root view given to the constructor and
 * nulls it again in unbind. A second unbind throws, because target is cleared on the first call.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class PartnerOperateFragment_ViewBinding implements Unbinder {
  private PartnerOperateFragment target;

  public PartnerOperateFragment_ViewBinding(PartnerOperateFragment target, View source) {
    this.target = target;

    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    PartnerOperateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
