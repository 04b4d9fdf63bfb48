/*
 * Fills PartnerSkillFragment's one list field from the root view passed to the constructor and
 * nulls it in unbind. Because target is cleared on the first call, a second unbind throws.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class PartnerSkillFragment_ViewBinding implements Unbinder {
  private PartnerSkillFragment target;

  public PartnerSkillFragment_ViewBinding(PartnerSkillFragment target, View source) {
    this.target = target;

    target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
  }

  @Override
  public void unbind() {
    PartnerSkillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListviewShow = null;
  }
}
