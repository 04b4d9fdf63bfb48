/*
 * Binds SettlementActivity's top bar, receiver and address labels, totals, item list and feedback
 * field through ButterKnife. It also attaches debounced click handlers: the address row calls
 * setAddress and the pay label calls payShow. unbind nulls the fields, removes both listeners and
 * may run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.MaxLengthEditText;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.WrapContentListView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View view2131231382;

  private View view2131231699;

  /**
   * Convenience form that binds against the activity's own decor view, so the layout must already
   * be set.
   */
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_receiver_name_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_text, "field 'tv_receiver_name_text'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The address row is both stored in a field and given a click handler, so its view is kept in
    // a separate slot for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'setAddress'");
    target.rl_address_info = Utils.castView(view, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    // The field tv_total_money_show is bound from the id tvew_total_money_show, so renaming either
    // side must keep this pairing.
    target.tv_total_money_show = Utils.findRequiredViewAsType(source, R.id.tvew_total_money_show, "field 'tv_total_money_show'", TextView.class);
    target.tv_transport = Utils.findRequiredViewAsType(source, R.id.tv_transport, "field 'tv_transport'", TextView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
    // lv_settlement is typed as WrapContentListView, so the layout must declare that widget class
    // for the cast to succeed.
    target.lv_settlement = Utils.findRequiredViewAsType(source, R.id.lv_settlement, "field 'lv_settlement'", WrapContentListView.class);
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'feedbackEdit'", MaxLengthEditText.class);
    // The pay label has no field on the activity; only its listener is attached. The view is still
    // held here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_pay_show, "method 'payShow'");
    view2131231699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payShow();
      }
    });
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // target doubles as the bound flag: a non-null value means bindings are live, and clearing it
    // first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the layout is torn
    // down.
    target.mTopBar = null;
    target.tv_receiver_name_text = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_address = null;
    target.rl_address_info = null;
    target.tv_total_money_show = null;
    target.tv_transport = null;
    target.tv_address_show = null;
    target.lv_settlement = null;
    target.feedbackEdit = null;

    // Listeners are removed before the held views are dropped, so neither anonymous listener can
    // call back into the unbound activity.
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
