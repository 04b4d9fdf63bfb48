/*
 * Binds PaySuccessActivity's layout views to its fields and sends taps on the sales slip frame to
 * its salesSlip() method; unbind() undoes this. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor searches any given root. ButterKnife's Utils
 * look up each view by id and throw if the view is absent or of another type, so the layout must
 * hold every id below with a matching class. Each binding object may be unbound once, since the
 * target reference is dropped on the first call.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept only so that unbind() can take the click listener off the sales slip view again.
   */
  private View viewSalesSlip;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.salesSlip, "field 'mSalesSlip' and method 'salesSlip'");
    target.mSalesSlip = Utils.castView(view, R.id.salesSlip, "field 'mSalesSlip'", FrameLayout.class);
    viewSalesSlip = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before its reset runs on
    // the main thread, so a quick double tap calls salesSlip() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.salesSlip();
      }
    });
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mPay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPay_money'", TextView.class);
    target.mDeal_time = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'mDeal_time'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNo'", TextView.class);
    target.mtv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtv_money'", TextView.class);
    target.mllCardNo = Utils.findRequiredViewAsType(source, R.id.ll_card_no, "field 'mllCardNo'", LinearLayout.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.top_tvew, "field 'mTvSuccess'", TextView.class);
    target.mOrder_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrder_num'", TextView.class);
    target.mBusiness_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mBusiness_name'", TextView.class);
    target.mll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'mll_order_num'", LinearLayout.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmount'", TextView.class);
    // Unlike the other tv_ ids, tv_trade_time is cast to LinearLayout, so in the layout it must be
    // a LinearLayout or a subclass of one.
    target.mTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'mTradeTime'", LinearLayout.class);
    target.mLlBusiness_name = Utils.findRequiredViewAsType(source, R.id.ll_business_name, "field 'mLlBusiness_name'", LinearLayout.class);
    target.mllAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mllAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSalesSlip = null;
    target.mTopBar = null;
    target.mPay_money = null;
    target.mDeal_time = null;
    target.mCardNo = null;
    target.mtv_money = null;
    target.mllCardNo = null;
    target.mTvSuccess = null;
    target.mOrder_num = null;
    target.mBusiness_name = null;
    target.mll_order_num = null;
    target.mAmount = null;
    target.mTradeTime = null;
    target.mLlBusiness_name = null;
    target.mllAmount = null;
    // Removing the listener stops the view's anonymous listener from keeping the activity
    // reachable after unbind.
    viewSalesSlip.setOnClickListener(null);
    viewSalesSlip = null;
  }
}
