/*
 * Connects TradeSearchRecordActivity's view fields and click handlers to the views under a root
 * view, and later detaches them. The constructor finds each view by id and stores it, cast to the
 * field's type, on the activity. Six clickable views get a debounced listener that calls one
 * activity method, and each is also kept in a view... field. unbind nulls the activity's fields,
 * removes those listeners, and may be called only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class TradeSearchRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a repeat unbind call can be told apart and
   * rejected.
   */
  private TradeSearchRecordActivity target;

  /**
   * These view... fields exist only so unbind can detach listeners. top_back_tv and top_right_btn
   * are held nowhere else, because the activity has no field for them.
   */
  private View view2131755652;

  private View view2131755651;

  private View view2131755649;

  private View view2131755809;

  private View view2131755256;

  private View view2131755381;

  public TradeSearchRecordActivity_ViewBinding(TradeSearchRecordActivity target) {
    // Searches the whole window via the decor view, so the activity's content view must be set
    // first, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public TradeSearchRecordActivity_ViewBinding(final TradeSearchRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these calls throw IllegalStateException with the
    // quoted field name. Binding fails at once rather than leaving nulls.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The view is fetched once, then cast for the field and reused as the click source for mPOS.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'mPOS'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131755652 = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // triggers mPOS a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131755649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllData();
      }
    });
    // sum and smart_refresh_layout are plain fields with no click handler, so unbind only nulls
    // them.
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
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
    // Bound for its click only; the lookup still throws if top_back_tv is absent from the layout.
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
  }

  @Override
  public void unbind() {
    TradeSearchRecordActivity target = this.target;
    // Throws if bindings were already cleared, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.search_key = null;
    target.search_layout = null;
    target.rl_empty = null;
    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.sum = null;
    target.tv_middle = null;
    target.smart_refresh_layout = null;

    // Removing each listener drops its captured reference to the activity; each view... field is
    // nulled afterwards.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    view2131755649.setOnClickListener(null);
    view2131755649 = null;
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
    view2131755256.setOnClickListener(null);
    view2131755256 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
  }
}
