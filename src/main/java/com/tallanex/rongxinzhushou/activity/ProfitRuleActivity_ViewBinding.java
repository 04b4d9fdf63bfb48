/*
 * Binds ProfitRuleActivity's views and click handlers through ButterKnife. The constructor looks
 * up each view by id under the source view, stores it in the activity's package-visible fields and
 * attaches a click listener that calls the matching activity method. Nine fields are assigned and
 * six views get listeners; the back view gets a listener but no field. unbind reverses this by
 * clearing fields and listeners, and it may run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class ProfitRuleActivity_ViewBinding implements Unbinder {
  private ProfitRuleActivity target;

  /**
   * Each view with a listener is kept here so unbind can remove its listener after the activity
   * fields are nulled.
   */
  private View viewTradeDay;

  private View viewTradeMonth;

  private View viewTopRightBtn;

  private View viewMiddle;

  private View viewActiveType;

  private View viewTopBack;

  /**
   * Uses the window's decor view as the search root, so every id must be inside the activity's
   * content.
   */
  public ProfitRuleActivity_ViewBinding(ProfitRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfitRuleActivity_ViewBinding(final ProfitRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so layout changes fail at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
    // tv_trade_day calls setMPos (type 1), tv_middle calls setEPos (type 2) and tv_trade_month
    // calls setBigPos (type 3).
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'setMPos'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    viewTradeDay = view;
    // The clicked view arrives as p0, and setMPos passes its id to changeBg;
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMPos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'setBigPos'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    viewTradeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBigPos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'profitModel'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", TextView.class);
    viewTopRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profitModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'setEPos'");
    target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    viewMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEPos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_type, "field 'active_type' and method 'showWindow'");
    target.active_type = Utils.castView(view, R.id.active_type, "field 'active_type'", TextView.class);
    viewActiveType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWindow();
      }
    });
    // The back view is looked up only to attach finishThis; no field receives it.
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    viewTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of touching cleared fields.
    ProfitRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_empty = null;
    target.time = null;
    target.time_layout = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.top_right_btn = null;
    target.tv_middle = null;
    target.active_type = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    viewTradeDay.setOnClickListener(null);
    viewTradeDay = null;
    viewTradeMonth.setOnClickListener(null);
    viewTradeMonth = null;
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
    viewMiddle.setOnClickListener(null);
    viewMiddle = null;
    viewActiveType.setOnClickListener(null);
    viewActiveType = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
