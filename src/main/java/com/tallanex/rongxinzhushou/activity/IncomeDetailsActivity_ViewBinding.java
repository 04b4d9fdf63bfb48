/*
 * Binds IncomeDetailsActivity's views and click handlers by layout id and undoes both on unbind. A
 * view that also carries a click method is looked up once, cast into its field, and kept in a
 * private view field so unbind can detach its listener. The back, top-right and choice views are
 * bound only for a method and are kept the same way without an activity field. Each listener is a
 * DebouncingOnClickListener, so taps that follow an accepted one too quickly are dropped.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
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

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  /**
   * Views that get a listener here; unbind needs them because the activity fields do not cover the
   * method-only views.
   */
  private View view2131231731;

  private View view2131231732;

  private View view2131231638;

  private View view2131231686;

  private View view2131231598;

  private View view2131231606;

  private View view2131230878;

  @UiThread
  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call its methods.
   */
  @UiThread
  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    // The message names both the field and the method, so a missing view reports which binding
    // failed; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'mPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    // Field-only view: no listener is set, so no reference is stored.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'ePos'");
    target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePos();
      }
    });
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Method-only binding: the view is stored only for unbinding and is not written into any
    // activity field.
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'incomeDetail'");
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_icon, "method 'choice'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then listeners are removed from the stored views, so a click after
    // unbind no longer reaches the activity.
    target.listView = null;
    target.number = null;
    target.add_number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    target.rl_empty = null;
    target.title = null;
    target.title1 = null;
    target.title2 = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.time = null;
    target.tv_middle = null;
    target.commonPullRefreshViewShow = null;
    target.recyclerView = null;

    // Detaching before dropping the reference stops the view from holding the anonymous listener
    // and, through it, the activity.
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
