/*
 * Connects ProfitDetailsActivity to its layout: it looks up each view by id, stores it in the
 * activity's fields, and routes clicks on tv_all, tv_trade_month and back to allClick, monthClick
 * and back. The three clicked views are kept so that unbind can remove their listeners and clear
 * the fields.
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
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ProfitDetailsActivity_ViewBinding implements Unbinder {
  private ProfitDetailsActivity target;

  private View view2131296837;

  private View view2131296609;

  private View view2131296749;

  public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitDetailsActivity_ViewBinding(final ProfitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, and the quoted text names the field or
    // method in the error.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'allClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131296837 = view;
    // Rapid repeat taps are debounced before they reach allClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'monthClick'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthClick(p0);
      }
    });
    // The field pullToRefreshListView is bound to R.id.list_details.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_details, "field 'pullToRefreshListView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    // back gets a click binding only, with no field to fill.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ProfitDetailsActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.tv_all = null;
    target.tv_trade_month = null;
    target.pullToRefreshListView = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;

    // Removing the listeners drops the views' references to target.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
