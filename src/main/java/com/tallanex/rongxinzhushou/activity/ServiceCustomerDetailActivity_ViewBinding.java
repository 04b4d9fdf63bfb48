/*
 * Connects ServiceCustomerDetailActivity's annotated fields and click methods to views under a
 * root view. The constructor looks up each id and type-checks it, failing when a required view is
 * missing or of the wrong class. It also wraps setIncomeRule, toCurrentProfit and back in
 * debouncing click listeners. The three clicked views are kept so unbind can detach their
 * listeners. unbind also nulls every bound field and the target, and may run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class ServiceCustomerDetailActivity_ViewBinding implements Unbinder {
  private ServiceCustomerDetailActivity target;

  /**
   * Clicked views, one per listener, held only so unbind can remove the listener again.
   */
  private View view2131230813;

  private View view2131231465;

  private View view2131230921;

  @UiThread
  public ServiceCustomerDetailActivity_ViewBinding(ServiceCustomerDetailActivity target) {
    // Given only the activity, the window's decor view becomes the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCustomerDetailActivity_ViewBinding(final ServiceCustomerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.service_count = Utils.findRequiredViewAsType(source, R.id.service_count, "field 'service_count'", TextView.class);
    target.active_count = Utils.findRequiredViewAsType(source, R.id.active_count, "field 'active_count'", TextView.class);
    target.not_active_count = Utils.findRequiredViewAsType(source, R.id.not_active_count, "field 'not_active_count'", TextView.class);
    target.trade_money_sum = Utils.findRequiredViewAsType(source, R.id.trade_money_sum, "field 'trade_money_sum'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // set_income_rule is both a field and a click target, so the view is fetched once, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.set_income_rule, "field 'set_income_rule' and method 'setIncomeRule'");
    target.set_income_rule = Utils.castView(view, R.id.set_income_rule, "field 'set_income_rule'", TextView.class);
    view2131231465 = view;
    // Debouncing ignores taps that arrive in quick succession, so a double tap opens the
    // profit-model screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIncomeRule();
      }
    });
    // current_profit follows the same pattern; its listener always calls toCurrentProfit, which
    // itself checks isOnclick.
    view = Utils.findRequiredView(source, R.id.current_profit, "field 'current_profit' and method 'toCurrentProfit'");
    target.current_profit = Utils.castView(view, R.id.current_profit, "field 'current_profit'", TextView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCurrentProfit();
      }
    });
    target.reach_count = Utils.findRequiredViewAsType(source, R.id.reach_count, "field 'reach_count'", TextView.class);
    target.unReach_count = Utils.findRequiredViewAsType(source, R.id.unReach_count, "field 'unReach_count'", TextView.class);
    // back binds only a method, so the view is looked up without a cast or field assignment.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCustomerDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_count = null;
    target.active_count = null;
    target.not_active_count = null;
    target.trade_money_sum = null;
    target.income = null;
    target.name = null;
    target.phone_number = null;
    target.time = null;
    target.set_income_rule = null;
    target.current_profit = null;
    target.reach_count = null;
    target.unReach_count = null;

    // Removing the listeners drops the inner listener objects, which hold the final target
    // reference.
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
