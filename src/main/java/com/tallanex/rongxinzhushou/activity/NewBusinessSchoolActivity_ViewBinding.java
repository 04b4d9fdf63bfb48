/*
 * Binds the tab bar, top bar, list and empty view of the business school screen into the
 * activity's fields and clears them on unbind. Each lookup fails if the view is missing or has the
 * wrong type. This screen has no click bindings, so unbind only nulls fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class NewBusinessSchoolActivity_ViewBinding implements Unbinder {
  private NewBusinessSchoolActivity target;

  public NewBusinessSchoolActivity_ViewBinding(NewBusinessSchoolActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewBusinessSchoolActivity_ViewBinding(NewBusinessSchoolActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewBusinessSchoolActivity target = this.target;
    // A second unbind throws because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mTopBar = null;
    target.listView = null;
    target.rl_empty = null;


  }
}
