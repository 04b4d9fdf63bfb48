/*
 * Connects a SomeDayAllIncomeActivity instance to its layout. The constructor looks up each
 * required view and stores it in the activity's fields, then attaches debounced click listeners
 * that forward to the activity's bigPOS, showAllData, showChoice and finishThis methods. Views
 * that carry a listener are also kept in this object's own fields so that unbind can detach them
 * later. unbind must come after the constructor and can succeed only once; it clears both the
 * activity's view fields and the listeners.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

@SuppressWarnings("unchecked")
public class SomeDayAllIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private SomeDayAllIncomeActivity target;

  /**
   * Views that received a click listener are held here only so that unbind can remove those
   * listeners.
   */
  private View view7f08022a;

  private View view7f0803df;

  private View view7f080285;

  private View view7f08039b;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SomeDayAllIncomeActivity_ViewBinding(SomeDayAllIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SomeDayAllIncomeActivity_ViewBinding(final SomeDayAllIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The description string is used in the error raised when the view is missing or has the wrong
    // type; this view serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f0803df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.choice, "method 'showChoice'");
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    SomeDayAllIncomeActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rl_empty = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.sum = null;
    target.commonPullRefreshViewShow = null;

    // Removing the listeners drops the anonymous objects that still reference the activity through
    // target.
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f0803df.setOnClickListener(null);
    view7f0803df = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
  }
}
