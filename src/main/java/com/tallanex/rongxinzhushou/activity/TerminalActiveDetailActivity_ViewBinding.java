/*
 * Connects a TerminalActiveDetailActivity to its layout: seven fields receive their views, and
 * four views get click handlers that call isShowSearch, bigPOS, showAllData and finishThis. Views
 * are found under the given root, or under the window's decor view when only the activity is
 * passed. The required lookups throw if a view is missing or of the wrong type. Every view with a
 * listener is also kept in a view2131… field, so unbind can detach it. unbind works once; a second
 * call throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class TerminalActiveDetailActivity_ViewBinding implements Unbinder {
  private TerminalActiveDetailActivity target;

  private View view2131231606;

  private View view2131231732;

  private View view2131231638;

  private View view2131231597;

  public TerminalActiveDetailActivity_ViewBinding(TerminalActiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalActiveDetailActivity_ViewBinding(final TerminalActiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The field search_image is filled from the view whose id is top_right_btn, so in the layout
    // this is the top-right button, not a view named after search.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'search_image' and method 'isShowSearch'");
    target.search_image = Utils.castView(view, R.id.top_right_btn, "field 'search_image'", ImageView.class);
    view2131231606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isShowSearch();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The layout must use SmartRefreshLayout for this id, or the typed lookup throws.
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    // A click on tv_trade_month runs bigPOS, and a click on tv_all (below) runs showAllData. The
    // handler names differ from the view names, so search by handler when changing behavior.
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
    target.sum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'sum'", TextView.class);
    // The back button is bound only to its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalActiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the seven fields drops the activity's view references once unbound.
    target.search_image = null;
    target.listView = null;
    target.rl_empty = null;
    target.smart_refresh = null;
    target.tv_trade_month = null;
    target.tv_all = null;
    target.sum = null;

    // All four listeners are removed, because each one holds target and would otherwise keep
    // calling into the activity.
    view2131231606.setOnClickListener(null);
    view2131231606 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
  }
}
