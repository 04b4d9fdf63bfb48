/*
 * Binds the eight views of the withdrawal detail screen into CrashDetailActivity's fields; it adds
 * no click handlers. The one-argument constructor searches under the window's decor view, so
 * setContentView must come first. Each lookup throws IllegalStateException if the id is absent or
 * the view is not of the expected type. unbind works once, clearing the target reference and
 * nulling every field.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CrashDetailActivity_ViewBinding implements Unbinder {
  private CrashDetailActivity target;

  public CrashDetailActivity_ViewBinding(CrashDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashDetailActivity_ViewBinding(CrashDetailActivity target, View source) {
    this.target = target;

    // The top bar is found by R.id.topbar rather than an id matching the field name, so the layout
    // must use that id.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarView'", TopBarView.class);
    target.crash_money = Utils.findRequiredViewAsType(source, R.id.crash_money, "field 'crash_money'", TextView.class);
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", TextView.class);
    target.trade_time = Utils.findRequiredViewAsType(source, R.id.trade_time, "field 'trade_time'", TextView.class);
    target.trade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'trade_type'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.service_money = Utils.findRequiredViewAsType(source, R.id.service_money, "field 'service_money'", TextView.class);
    target.get_money = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'get_money'", TextView.class);
  }

  @Override
  public void unbind() {
    CrashDetailActivity target = this.target;
    // Calling unbind twice throws instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.crash_money = null;
    target.bank_number = null;
    target.trade_time = null;
    target.trade_type = null;
    target.order_num = null;
    target.service_money = null;
    target.get_money = null;
  }
}
