/*
 * Connects NotActiveActivity's layout views to its fields and click handlers, and removes those
 * links in unbind. The constructor looks up each view by id under the given root, or under the
 * window's decor view, using Utils helpers that require the view. It sets debounced click
 * listeners that call tradeDay, tradeMonth, showTradeTopSearch, cancelTradeTopSearch and back.
 * Views that get listeners are kept in fields, so unbind can clear those listeners after nulling
 * the activity's fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.ClearEditText;

public class NotActiveActivity_ViewBinding implements Unbinder {
  private NotActiveActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131231597;

  private View view2131231583;

  private View view2131231731;

  private View view2131231733;

  private View view2131231606;

  public NotActiveActivity_ViewBinding(NotActiveActivity target) {
    // Searches the whole window's decor view, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public NotActiveActivity_ViewBinding(final NotActiveActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar_common_et_search = Utils.findRequiredViewAsType(source, R.id.title_bar_common_et_search, "field 'title_bar_common_et_search'", ClearEditText.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    // The day tab receives both a field and a listener; tradeDay gets the clicked view, whose id
    // changeBg uses.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'tradeDay'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeDay(p0);
      }
    });
    // The layout id is tv_trade_mounth while the field is tv_trade_month. changeBg switches on the
    // same id, so both must match the layout.
    view = Utils.findRequiredView(source, R.id.tv_trade_mounth, "field 'tv_trade_month' and method 'tradeMonth'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_mounth, "field 'tv_trade_month'", TextView.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeMonth(p0);
      }
    });
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'showTradeTopSearch'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", ImageView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTradeTopSearch();
      }
    });
    target.title_bar_common_rv_viewGroup = Utils.findRequiredViewAsType(source, R.id.title_bar_common_rv_viewGroup, "field 'title_bar_common_rv_viewGroup'", LinearLayout.class);
    // The cancel and back buttons only need listeners, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.title_bar_common_tv_cancle, "method 'cancelTradeTopSearch'");
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTradeTopSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'back'");
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NotActiveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_common_et_search = null;
    target.commonListViewShow = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.rl_empty = null;
    target.top_right_btn = null;
    target.title_bar_common_rv_viewGroup = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes.
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
  }
}
