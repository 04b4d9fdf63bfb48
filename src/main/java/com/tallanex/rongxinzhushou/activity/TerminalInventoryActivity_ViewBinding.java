/*
 * Connects TerminalInventoryActivity's fields and click handlers to its layout. Thirteen ids are
 * only looked up and assigned to fields. Four, the tv_trade_day, tv_trade_month, tv_all and
 * tv_middle views, are both assigned and given click listeners. Four more, top_right_btn,
 * choice_text, top_back_tv and detail, only get listeners and are never stored on the activity.
 * Every view with a listener is also kept in a field of this class, so unbind can detach the
 * listeners after clearing the activity's seventeen fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class TerminalInventoryActivity_ViewBinding implements Unbinder {
  private TerminalInventoryActivity target;

  /**
   * These references cover every view given a listener, including the four with no field on the
   * activity, so unbind can reach them to remove the listeners.
   */
  private View tvTradeDayView;
  private View tvTradeMonthView;
  private View tvAllView;
  private View tvMiddleView;
  private View topRightBtnView;
  private View choiceTextView;
  private View topBackTvView;
  private View detailView;

  @UiThread
  public TerminalInventoryActivity_ViewBinding(TerminalInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalInventoryActivity_ViewBinding(final TerminalInventoryActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: it is looked up once, cast for the field where there is one,
    // stored in this class, and then given its listener.
    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The description names both the field and the handler method, so a missing id is reported
    // against both; findRequiredView only checks that the view exists, and castView then checks
    // its type.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'mPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    tvTradeDayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a quick double tap runs mPOS only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    tvTradeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    // Plain lookups resume between the clicked views; their order has no effect because each id is
    // found independently under source.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.current_num = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'current_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'ePOS'");
    target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    tvMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ePOS();
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only a listener is attached here; the activity has no field for this button, so the
    // reference in topRightBtnView is the only one this class keeps.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "method 'toAllocation'");
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAllocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_text, "method 'choice'");
    choiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    topBackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    // The last of the listener-only views; like the others it must exist in the layout, or binding
    // throws.
    view = Utils.findRequiredView(source, R.id.detail, "method 'toTerminalDetail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTerminalDetail();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeat call stops at the check above
    // instead of running the rest again.
    this.target = null;

    target.listView = null;
    target.number = null;
    target.add_number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    target.title_layout = null;
    target.rl_empty = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.title1 = null;
    target.title2 = null;
    target.current_num = null;
    target.tv_middle = null;
    target.time = null;
    target.smart_refresh_layout = null;
    target.recyclerView = null;

    // Each listener is removed before the view reference is dropped, including on the four views
    // the activity never held.
    tvTradeDayView.setOnClickListener(null);
    tvTradeDayView = null;
    tvTradeMonthView.setOnClickListener(null);
    tvTradeMonthView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvMiddleView.setOnClickListener(null);
    tvMiddleView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    choiceTextView.setOnClickListener(null);
    choiceTextView = null;
    topBackTvView.setOnClickListener(null);
    topBackTvView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
