/*
 * Looks up the title bar and the RecyclerView by id in the given root view and stores them in
 * BusinessSchoolPicActivity, and unbind clears both fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class BusinessSchoolPicActivity_ViewBinding implements Unbinder {
  private BusinessSchoolPicActivity target;

  @UiThread
  public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessSchoolPicActivity_ViewBinding(BusinessSchoolPicActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessSchoolPicActivity target = this.target;
    // Unbinding twice throws because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.listView = null;
  }
}
