/*
 * Connects the three view fields of MyCustomerDetailActivity to views looked up by id, either
 * under the window's decor view or under a given root view, and nulls those fields again in
 * unbind.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class MyCustomerDetailActivity_ViewBinding implements Unbinder {
  private MyCustomerDetailActivity target;

  @UiThread
  public MyCustomerDetailActivity_ViewBinding(MyCustomerDetailActivity target) {
    // Searches the activity's whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerDetailActivity_ViewBinding(MyCustomerDetailActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.top_list_view = Utils.findRequiredViewAsType(source, R.id.top_list_view, "field 'top_list_view'", CustomListView.class);
    target.bottom_list_view = Utils.findRequiredViewAsType(source, R.id.bottom_list_view, "field 'bottom_list_view'", CustomListView.class);
  }

  @Override
  public void unbind() {
    MyCustomerDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.top_list_view = null;
    target.bottom_list_view = null;
  }
}
