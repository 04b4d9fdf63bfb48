/*
 * Connects TradeSearchActivity's view fields and click handlers to the views under a root view,
 * and later detaches them. The constructor finds each view by id, casts it to the field's type and
 * stores it on the activity. Seven clickable views also get a listener that calls one activity
 * method, and each of those views is kept in a view... field so unbind can clear its listener.
 * unbind may run only once after construction; it nulls the activity's fields so the views are no
 * longer held through it.
 */
package com.tallanex.rongxinzhushou.activity;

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

public class TradeSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TradeSearchActivity target;

  /**
   * Each view... field holds one clicked view only so unbind can remove its listener. The views
   * behind the last three assigned fields are bound for clicks alone and get no activity field.
   */
  private View view2131755256;

  private View view2131755812;

  private View view2131755813;

  private View view2131755811;

  private View view2131755381;

  private View view2131755378;

  private View view2131755809;

  public TradeSearchActivity_ViewBinding(TradeSearchActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // window hierarchy. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TradeSearchActivity_ViewBinding(final TradeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field if the
    // id is missing or the view has another type. A layout change that drops or retypes one of
    // these views therefore fails at bind time rather than leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.trade_title = Utils.findRequiredViewAsType(source, R.id.trade_title, "field 'trade_title'", TextView.class);
    target.trade_layout = Utils.findRequiredViewAsType(source, R.id.trade_layout, "field 'trade_layout'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, then cast for the field,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'mPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131755812 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on tv_trade_day calls mPOS once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPOS();
      }
    });
    // Same pattern as above: tv_trade_month is stored on the activity and its clicks call bigPOS.
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131755813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    // tv_all is stored on the activity and its clicks call showAllData.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131755811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // tv_middle is stored on the activity and its clicks call ePOS.
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'ePOS'");
    target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    view2131755809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // top_back_tv, top_right_btn and choice_text are bound by method only. findRequiredView still
    // throws if any of them is absent, even though no field receives it.
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    view2131755256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'incomeDetail'");
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_text, "method 'choice'");
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
  }

  @Override
  public void unbind() {
    TradeSearchActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as finished before the fields are touched.
    this.target = null;

    target.listView = null;
    target.number = null;
    target.add_number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    target.rl_empty = null;
    target.trade_title = null;
    target.trade_layout = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.time_text = null;
    target.textView = null;
    target.tv_middle = null;
    target.smart_refresh_layout = null;
    target.recyclerView = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable. The order of these pairs does not matter.
    view2131755812.setOnClickListener(null);
    view2131755812 = null;
    view2131755813.setOnClickListener(null);
    view2131755813 = null;
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
  }
}
