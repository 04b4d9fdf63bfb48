/*
 * Shows the details of one withdrawal that the caller passes in. onCreate binds the views, sets up
 * the top bar and copies eight string extras into fields, then init writes them into the text
 * views. Nothing is fetched, so the screen shows only what the starting intent carried.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CrashDetailActivity extends BaseActivity {
    TopBarView topBarView;
    TextView crash_money;
    TextView bank_number;
    TextView trade_time;
    TextView trade_type;
    TextView order_num;
    TextView service_money;
    TextView get_money;

    private String bankName;
    private String amount;
    private String tail;
    private String time;
    private String tradeType;
    private String orderNum;
    private String serviceMoney;
    private String getMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_detail);
        // Views are null until bound, so this must run before topBarView is used and before init.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setFinishAll(true);
        topBarView.setTitle("提现详情");

        // The keys must match the ones the caller put. Any missing extra comes back as null.
        Intent intent = getIntent();
        bankName = intent.getStringExtra("bankname");
        amount = intent.getStringExtra("amount");
        tail = intent.getStringExtra("tail");
        time = intent.getStringExtra("time");
        tradeType = intent.getStringExtra("type");
        orderNum = intent.getStringExtra("ordernum");
        serviceMoney = intent.getStringExtra("service");
        getMoney = intent.getStringExtra("factAmount");

        init();
    }

    public void init() {
        // For example, amount "100" shows "100元". A null amount would show "null元", because string
        // concatenation prints null as text.
        crash_money.setText(amount + "元");
        // With bankname "X" and tail "1234", the line reads "X(尾号1234)".
        bank_number.setText(bankName + "(尾号" + tail + ")");
        trade_time.setText(time);
        trade_type.setText(tradeType);
        order_num.setText(orderNum);
        service_money.setText(serviceMoney);
        get_money.setText(getMoney);

    }
}
