/*
 * Connects ServiceCustomerManageActivity's fields and click methods to views under a root view.
 * Nine views are looked up and type-checked. The profit_rule, back and choice_text views get
 * debouncing listeners that call toProfitRule, back and showMenu. Those three views are kept so
 * unbind can remove the listeners. unbind also nulls each bound field and the target, and throws
 * if it is called twice.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class ServiceCustomerManageActivity_ViewBinding implements Unbinder {
  private ServiceCustomerManageActivity target;

  /**
   * Views that carry a listener but no field, held only so unbind can detach it.
   */
  private View view2131231310;

  private View view2131230813;

  private View view2131230880;

  @UiThread
  public ServiceCustomerManageActivity_ViewBinding(ServiceCustomerManageActivity target) {
    // Without an explicit root, ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCustomerManageActivity_ViewBinding(final ServiceCustomerManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The check throws if the layout declares a class other than SmartRefreshLayout under this id.
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // profit_rule, back and choice_text bind methods only, so each one is fetched without a cast
    // or field assignment.
    view = Utils.findRequiredView(source, R.id.profit_rule, "method 'toProfitRule'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProfitRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_text, "method 'showMenu'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCustomerManageActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    target.add_number = null;
    target.listView = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;
    target.time = null;
    target.recyclerView = null;

    // Clearing each listener breaks its reference to the activity before the view references are
    // dropped.
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
  }
}
