/*
 * Connects a SupplementLineDownActivity to its layout: eleven fields receive their views, and
 * three views get click handlers. The two-argument constructor looks up each view under the given
 * root with Utils.findRequiredView or findRequiredViewAsType, which throw if a view is missing or
 * has the wrong type. Views that carry a listener are also kept in their own private fields, so
 * unbind can detach those listeners later. Each listener is a DebouncingOnClickListener that
 * ignores rapid repeat clicks and then calls the named activity method. unbind clears everything
 * and may run only once per instance.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class SupplementLineDownActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which also marks this binding as
   * cleared.
   */
  private SupplementLineDownActivity target;

  /**
   * Holds the same view as iv_photo_brief, kept only so unbind can remove its showBrief listener.
   */
  private View view2131231097;

  private View view2131231393;

  private View view2131230839;

  public SupplementLineDownActivity_ViewBinding(SupplementLineDownActivity target) {
    // Binding against the whole window means the activity's content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SupplementLineDownActivity_ViewBinding(final SupplementLineDownActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_money_amount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tv_money_amount'", TextView.class);
    target.pay_way = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_way'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.tv_amount_name = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tv_amount_name'", TextView.class);
    target.tv_amount_txt = Utils.findRequiredViewAsType(source, R.id.tv_amount_txt, "field 'tv_amount_txt'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_txt = Utils.findRequiredViewAsType(source, R.id.tv_bank_txt, "field 'tv_bank_txt'", TextView.class);
    target.tv_open_bank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tv_open_bank'", TextView.class);
    target.tv_openBank_txt = Utils.findRequiredViewAsType(source, R.id.tv_openbank_txt, "field 'tv_openBank_txt'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.iv_photo_brief, "field 'iv_photo_brief' and method 'showBrief'");
    // castView throws if the view found under iv_photo_brief is not an ImageView.
    target.iv_photo_brief = Utils.castView(view, R.id.iv_photo_brief, "field 'iv_photo_brief'", ImageView.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBrief();
      }
    });
    // rl_photo has no field on the activity, only a listener, and selectPhoto receives the clicked
    // view itself.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SupplementLineDownActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mTopBar = null;
    target.tv_money_amount = null;
    target.pay_way = null;
    target.order_number = null;
    target.tv_amount_name = null;
    target.tv_amount_txt = null;
    target.tv_bank_num = null;
    target.tv_bank_txt = null;
    target.tv_open_bank = null;
    target.tv_openBank_txt = null;
    target.iv_photo_brief = null;

    // Each anonymous listener holds target, so removing them keeps the views from calling into or
    // holding the activity after unbind.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
