/*
 * Binds an AllocationRecordActivity to the views of its layout, and undoes the binding in unbind.
 * The two tabs are stored in fields and also forward clicks, with the clicked view, to getDayDate
 * and getMonthDate. The list, the search input, the search bar, the empty view and the refresh
 * layout are stored in fields only. The search icon, the back button and the search button are
 * bound only to isShowSearch, finishThis and searchData. Every clickable view is kept in a private
 * field so that unbind can remove its listener.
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

public class AllocationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private AllocationRecordActivity target;

  /**
   * This and the four fields below it are kept only so that unbind can detach each click listener.
   */
  private View view2131231731;

  private View view2131231732;

  private View view2131231432;

  private View view2131231597;

  private View view2131231428;

  public AllocationRecordActivity_ViewBinding(AllocationRecordActivity target) {
    // With no root given, the window's decor view is used, so all ids must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AllocationRecordActivity_ViewBinding(final AllocationRecordActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored in the field and passed to getDayDate. changeBg therefore receives
    // R.id.tv_trade_day and highlights the day tab.
    view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'getDayDate'");
    target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDayDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'getMonthDate'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMonthDate(p0);
      }
    });
    // These lookups finish inside ButterKnife.bind, so the fields are set before the activity's
    // init and initRefresh use them.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    // A missing view throws; the description names only the method, because this view has no
    // field.
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'isShowSearch'");
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isShowSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'finishThis'");
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
    // Tapping the search button runs searchData, which reads the input text before clearing it.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'searchData'");
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
  }

  @Override
  public void unbind() {
    AllocationRecordActivity target = this.target;
    // A second call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_day = null;
    target.tv_trade_month = null;
    target.listView = null;
    target.search_key = null;
    target.search_layout = null;
    target.rl_empty = null;
    target.smart_refresh_layout = null;

    // Removing the listeners detaches the anonymous listeners, which hold the final target
    // captured in the constructor.
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
  }
}
