/*
 * Connects RewardCashActivity's fields to views in its window and routes clicks on five views to
 * its methods, then clears both on unbind. The one-argument constructor passes the decor view to
 * the two-argument one. That constructor looks up each required view, casts it to the field's type
 * and stores it on the target. The five clicked views are also kept in this object's fields so
 * that unbind can detach their listeners. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class RewardCashActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is also the sign that the bindings
   * were already cleared.
   */
  private RewardCashActivity target;

  /**
   * Kept so unbind can remove the click listener; the same invoice view is also stored in
   * target.invoice.
   */
  private View view2131231069;

  private View view2131230813;

  private View view2131230955;

  private View view2131231148;

  private View view2131230838;

  public RewardCashActivity_ViewBinding(RewardCashActivity target) {
    // The decor view is the root of the whole window, so ids are searched across the activity's
    // full layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RewardCashActivity_ViewBinding(final RewardCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cashOut = Utils.findRequiredViewAsType(source, R.id.cashout, "field 'cashOut'", EditText.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'bankCard'", TextView.class);
    target.crash_all = Utils.findRequiredViewAsType(source, R.id.crash_all, "field 'crash_all'", TextView.class);
    target.notice_list = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'notice_list'", ListView.class);
    target.wait_text = Utils.findRequiredViewAsType(source, R.id.wait_text, "field 'wait_text'", TextView.class);
    target.radio_group_type = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radio_group_type'", RadioGroup.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.available_money = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'available_money'", TextView.class);
    // The invoice view is both a bound field and a click target, so it is looked up once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.invoice, "field 'invoice' and method 'toInvoice'");
    target.invoice = Utils.castView(view, R.id.invoice, "field 'invoice'", TextView.class);
    view2131231069 = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // fast double tap calls toInvoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvoice();
      }
    });
    // back, detail, ll_cash_bank and btn_cash have no field on the target; only their listeners
    // are bound, held here through the view fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail, "method 'toDetail'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_bank, "method 'changeBankCard'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'confirm_draw'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_draw();
      }
    });
  }

  @Override
  public void unbind() {
    RewardCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above fails on any later call.
    this.target = null;

    target.cashOut = null;
    target.bankCard = null;
    target.crash_all = null;
    target.notice_list = null;
    target.wait_text = null;
    target.radio_group_type = null;
    target.notice = null;
    target.available_money = null;
    target.invoice = null;

    // Listeners are removed before the references are dropped so the views stop holding anonymous
    // listeners that reference target.
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
