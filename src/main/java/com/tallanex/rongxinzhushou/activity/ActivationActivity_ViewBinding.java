/*
 * Binds an ActivationActivity to the views of its layout and undoes that binding in unbind. The
 * constructor looks up each required view under a root view, casts it to the field's type, and
 * stores it in the activity's field. Five of the views also get a DebouncingOnClickListener that
 * forwards clicks to a method of the activity. Those five views are also kept in private fields so
 * that unbind can later remove their listeners. unbind clears the target reference first, so it
 * can run only once per binding.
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

public class ActivationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null here means the bindings are already
   * cleared.
   */
  private ActivationActivity target;

  /**
   * This and the four fields below it keep each clickable view only so that unbind can remove its
   * listener; they are never read for anything else.
   */
  private View view2131231731;

  private View view2131231733;

  private View view2131231606;

  private View view2131231583;

  private View view2131231597;

  public ActivationActivity_ViewBinding(ActivationActivity target) {
    // With no root given, the window's decor view is used, so every id looked up must be somewhere
    // in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar_common_et_search = Utils.findRequiredViewAsType(source, R.id.title_bar_common_et_search, "field 'title_bar_common_et_search'", ClearEditText.class);
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method so the error message points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'tradeDay'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131231731 = view;
    // Clicks reach tradeDay through ButterKnife's debouncing listener, which drops clicks that
    // follow one another too quickly; the clicked view itself is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeDay(p0);
      }
    });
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
    // The cancel view is bound only for its click handler and is never stored in a field of the
    // activity.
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
    ActivationActivity target = this.target;
    // A second call to unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once it is unbound.
    target.title_bar_common_et_search = null;
    target.commonListViewShow = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.rl_empty = null;
    target.top_right_btn = null;
    target.title_bar_common_rv_viewGroup = null;

    // Removing each listener drops the anonymous listener, which holds the final target captured
    // in the constructor.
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
