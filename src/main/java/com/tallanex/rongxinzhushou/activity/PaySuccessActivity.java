/*
 * Shows the result of a payment or a balance query from Intent extras, filling each optional row
 * when its extra is present and hiding the row when it is not. On creation it registers with
 * CloseActivity and InitApplication, sets the top bar to finish all, and through initFinish closes
 * earlier order-flow screens via their static instance fields. The back key calls
 * CloseActivity.close instead of the default handling.
 */
package com.tallanex.rongxinzhushou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.salesSlip)
    FrameLayout mSalesSlip;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.pay_money)
    TextView mPay_money;
    @BindView(R.id.deal_time)
    TextView mDeal_time;
    @BindView(R.id.card_no)
    TextView mCardNo;
    @BindView(R.id.tv_money)
    TextView mtv_money;
    @BindView(R.id.ll_card_no)
    LinearLayout mllCardNo;
    @BindView(R.id.top_tvew)
    TextView mTvSuccess;
    @BindView(R.id.tv_order_num)
    TextView mOrder_num;
    @BindView(R.id.business_name)
    TextView mBusiness_name;
    @BindView(R.id.ll_order_num)
    LinearLayout mll_order_num;
    @BindView(R.id.tv_amount)
    TextView mAmount;
    @BindView(R.id.tv_trade_time)
    LinearLayout mTradeTime;
    @BindView(R.id.ll_business_name)
    LinearLayout mLlBusiness_name;
    @BindView(R.id.ll_amount)
    LinearLayout mllAmount;

    /**
     * Read from the "type" extra in onCreate and tested by initFinish, so it must be set before
     * that call.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        // A business_code of "A018" picks the balance-success title; any other value or no extra
        // picks the pay-success title.
        if ("A018".equals(getIntent().getStringExtra("business_code"))){
            mTopBar.setTitle(getResources().getString(R.string.pos_balance_title_success));
        } else {
            mTopBar.setTitle(getResources().getString(R.string.pay_success));
        }
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);

        type = getIntent().getStringExtra("type");
        initFinish();

        // The sales slip frame is only ever made visible here; when the extra is null or empty,
        // its visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salesslip"))){
            mSalesSlip.setVisibility(View.VISIBLE);
        }
        // Only null hides this row; an empty merchatName still shows the row with empty text,
        // unlike the TextUtils.isEmpty checks used for the other rows.
        if (getIntent().getStringExtra("merchatName") != null){
            mBusiness_name.setText(getIntent().getStringExtra("merchatName"));
        } else {
            mLlBusiness_name.setVisibility(View.GONE);
        }
        // This amount is replaced below when a non-empty balanceAmount extra is present.
        mPay_money.setText(getIntent().getStringExtra("payAmount") + "元");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tradingHours"))){
            mDeal_time.setText(getIntent().getStringExtra("tradingHours"));
        } else {
            mTradeTime.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("cardNO") != null && !"".equals(getIntent().getStringExtra("cardNO"))){
            mCardNo.setText(getIntent().getStringExtra("cardNO"));
        } else {
            mllCardNo.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("amount") != null && !"".equals(getIntent().getStringExtra("amount"))) {
            mAmount.setText(getIntent().getStringExtra("amount") + "元");
        } else {
            mllAmount.setVisibility(View.GONE);
        }

        // A balanceAmount turns the screen into a balance result: caption, amount and headline are
        // all replaced, and the payAmount text set above is overwritten.
        if (getIntent().getStringExtra("balanceAmount") != null && !"".equals(getIntent().getStringExtra("balanceAmount"))){
            mtv_money.setText(getString(R.string.balance_amount));
            mPay_money.setText(getIntent().getStringExtra("balanceAmount") + "元");
            mTvSuccess.setText(getString(R.string.check_success_tip1));
        }

        if(!TextUtils.isEmpty(getIntent().getStringExtra("orderNumber"))){
            mOrder_num.setText(getIntent().getStringExtra("orderNumber"));
        } else {
            mll_order_num.setVisibility(View.GONE);
        }

        // Runs after the balanceAmount block, so business_code "A006" overrides that caption too;
        // for example, with both extras the label reads the recharge caption while the amount
        // shows balanceAmount.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String businessCode = bundle.getString("business_code");
            if(!"".equals(businessCode) && businessCode != null && businessCode.equals("A006")){
                mtv_money.setText("充值面额：");
            }
        }
    }

    /**
     * "0" finishes ScanPayActivity and OrderEnsureActivity, and "1" finishes only
     * OrderEnsureActivity (each when it was opened). null or any other value finishes nothing.
     */
    private void initFinish() {
        if (type != null && OrderEnsureActivity.instance != null) {
            if (type.equals("0")) {
                if (ScanPayActivity.instance != null) {
                    ScanPayActivity.instance.finish();
                }
                OrderEnsureActivity.instance.finish();
            } else if (type.equals("1")) {
                OrderEnsureActivity.instance.finish();
            }
        }
    }

    @OnClick(R.id.salesSlip)
    public void salesSlip(){

    }

    /**
     * For the back key it returns false without calling super, so the default back handling does
     * not run; all other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CloseActivity.close(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
