/*
 * Builds an editable schedule of deduction periods from the total, the period count and the start
 * date passed in the intent, shows it in a list, and on submit sends back each period's label,
 * date and typed amount. onCreate reads the extras and calls init, which fills the list and sets
 * the adapter. submitCode, called from the bound submit button, reads the rows' views and finishes
 * with RESULT_OK, or stops at the first empty amount.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CustomDeductionAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.CustomDeductionDTO;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义扣款
 */
public class CustomDeductionActivity extends BaseActivity {
    private Context context = this;
    TopBarView topBarView;//标题
    ListView listView;//列表
    private List<CustomDeductionDTO> list;
    private CustomDeductionAdapter adapter;
    /**
     * Only shown in deduction_money with a 元 suffix; it is not split over the periods.
     */
    private String money;//总金额.
    private String number;//扣款期数
    /**
     * Holds the start date on entry; init overwrites it after each period so it holds the date for
     * the next one.
     */
    private String date;//扣款时间
    /**
     * Keeps the start date fixed, because every period's date is counted from it rather than from
     * the period before.
     */
    private String date2;//扣款时间
    private List<CustomDeductionDTO> dateList;
    TextView deduction_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_deduction);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("自定义扣款");
        money = getIntent().getStringExtra("money");
        number = getIntent().getStringExtra("number");
        date = getIntent().getStringExtra("date");
        date2 = date;
        deduction_money.setText(money + "元");
        init();
    }

    public void init() {
        list = new ArrayList<>();
        //按期数生成扣款列表
        if (number != null && !"".equals(number)) {
            // number must be a decimal integer, or parseInt throws before any row is added. A null
            // or empty number leaves list empty and no adapter set, so submitCode then returns an
            // empty list.
            int n = Integer.parseInt(number);
            for (int i = 0; i < n; i++) {
                // The row takes the date computed in the previous pass, so the first period gets
                // the start date itself.
                list.add(new CustomDeductionDTO("第" + (i + 1) + "期", date));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                Date date3 = null;
                try {
                    date3 = sdf.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //下一期的扣款时间：起始日期加上对应的月数
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date3);
                // Adds i+1 months to the fixed start date: with a count of 3, periods 1 to 3 get
                // the start, start plus one month and start plus two months, and the date from the
                // last pass goes unused. Calendar keeps the day within the target month, so a
                // start on the 31st lands on the last day of shorter months.
                calendar.add(Calendar.MONTH, i + 1);
                //计算后 重新赋值
                date = sdf.format(calendar.getTime());
            }
            adapter = new CustomDeductionAdapter(context, list);
            listView.setAdapter(adapter);
        }
    }

    public void submitCode() {
        dateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Rows are read by position from the list view's children, pairing child i with list
            // entry i.
            View v = listView.getChildAt(i);
            EditText editText = (EditText) v.findViewById(R.id.change_money);
            TextView time = (TextView) v.findViewById(R.id.time);
            // This local hides the number field; it is the row's period label, sent as shown.
            TextView number = (TextView) v.findViewById(R.id.number);
            // An empty amount shows a toast and stops the submit without setting a result.
            if (!"".equals(editText.getText().toString())) {
                // The date comes from the list entry rather than the row's TextView, so it is
                // always the computed date.
                dateList.add(new CustomDeductionDTO(number.getText().toString(), list.get(i).getDate(), editText.getText().toString()));
            } else {
                AppToast.showLongText(context, "填写数据不能为空");
                return;
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the entries under "data"; the cast holds because dateList is an
        // ArrayList, which is Serializable.
        bundle.putSerializable("data", (Serializable) dateList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
