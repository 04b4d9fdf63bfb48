/*
 * Connects a TerminalAllocationActivity to its layout: the two tab text views fill tv_all and
 * tv_trade_month, and four views get listeners. tv_all calls intervalAllocation, tv_trade_month
 * calls selectiveTransfer, record calls toRecord, and top_back_btn calls finishThis. Each required
 * lookup throws if its view is missing or of the wrong type. Every view with a listener is also
 * kept in a view2131… field, so unbind can detach it; a second unbind throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class TerminalAllocationActivity_ViewBinding implements Unbinder {
  private TerminalAllocationActivity target;

  /**
   * The same view as tv_all, kept only for removing its listener.
   */
  private View view2131231638;

  private View view2131231732;

  private View view2131231365;

  private View view2131231597;

  public TerminalAllocationActivity_ViewBinding(TerminalAllocationActivity target) {
    // The activity's content view must already be set, because the lookups search its window.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalAllocationActivity_ViewBinding(final TerminalAllocationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'intervalAllocation'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131231638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intervalAllocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'selectiveTransfer'");
    target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectiveTransfer();
      }
    });
    // record and the back button are bound only to listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.record, "method 'toRecord'");
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecord();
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
  }

  @Override
  public void unbind() {
    TerminalAllocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.tv_all = null;
    target.tv_trade_month = null;

    // The listeners are removed because each one holds target, so the views can no longer call
    // into the activity after unbind.
    view2131231638.setOnClickListener(null);
    view2131231638 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
  }
}
