/*
 * ButterKnife binding for BaseKnowledgeFragment: finds the list view in the inflated root and
 * stores it on the fragment; unbind clears it once.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class BaseKnowledgeFragment_ViewBinding implements Unbinder {
  private BaseKnowledgeFragment target;

  public BaseKnowledgeFragment_ViewBinding(BaseKnowledgeFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a ListView, naming the field in the
    // message.
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseKnowledgeFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
  }
}
