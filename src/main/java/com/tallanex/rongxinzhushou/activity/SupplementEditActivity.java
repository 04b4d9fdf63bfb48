/*
 * Lets the user enter a supplementary payment amount up to a given limit and pick a pay method
 * before moving to the next step. onCreate reads the record id, id2 and maximum amount from the
 * starting intent, shows the limit, and points the top bar's right text to
 * SupplementRecordActivity. The radio group keeps payType in step with the checked button, and
 * getAllMoney copies the limit into the input. nextText checks the input against the limit before
 * starting SupplementLineDownActivity with id, id2, payType and the amount.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class SupplementEditActivity extends BaseActivity {
    private Context context = this;
    TopBarView topBarView;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static SupplementEditActivity instance;
    TextView money;
    EditText money_edit;
    RadioGroup radio_group;
    private String id;
    /**
     * Starts as "unionpay" and changes only when the radio selection changes, so an untouched
     * group sends "unionpay".
     */
    private String payType = "unionpay";
    private String number;
    private String moneyValue;
    private String state;
    private String id2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_edit);
        ButterKnife.bind(this);
        instance = this;
        topBarView.setActivity(this);
        topBarView.setTitle("申请补款");
        topBarView.setRightText("补款记录");
        id = getIntent().getStringExtra("id");
        number = getIntent().getStringExtra("num");
        id2 = getIntent().getStringExtra("id2");
        // Kept as a string; it is both shown as the label and parsed as the upper bound in
        // nextText.
        moneyValue = getIntent().getStringExtra("money");
        // For an extra of "100" the label reads "100元".
        money.setText(moneyValue + "元");
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupplementRecordActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        init();
    }

    public void init() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.alipay_button:
                        payType = "alipay";
                        break;
                    case R.id.unionpay_button:
                        payType = "unionpay";
                        break;
                }
            }
        });
    }

    public void getAllMoney() {
        money_edit.setText(moneyValue);
    }

    public void nextText() {
        String money = money_edit.getText().toString();
        double amount;
        try {
            // parseDouble ignores surrounding spaces, so " 50 " parses to 50.
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // NaN marks unparsable text so the checks below can tell it apart from a valid number.
            amount = Double.NaN;
        }
        // The text is tested for emptiness after trimming, so a field of only spaces also gets this
        // message.
        if ("".equals(money.trim())) {
            AppToast.showShortText(context, "补款金额不能为空");
        } else if (Double.isNaN(amount)) {
            AppToast.showShortText(context, "请输入正确的金额");
        } else if (amount > Double.parseDouble(moneyValue)) {
            AppToast.showShortText(context, "输入金额不能超过补款金额");
        } else {
            Intent intent = new Intent(context, SupplementLineDownActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("id2", id2);
            intent.putExtra("payType", payType);
            // Sends the trimmed text, not the parsed number, so " 50 " arrives as "50".
            intent.putExtra("money", money_edit.getText().toString().trim());
            startActivity(intent);
        }
    }
}
