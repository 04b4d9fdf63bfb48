/*
 * Lets an agent set up a withholding (代扣) plan for a subordinate and submit it to the server.
 * Pickers and dialogs fill the form state: a service provider chosen in another screen (request
 * code 1), the period count and withholding mode from option pickers, an effective date from a
 * three-wheel dialog, and the checked source labels accumulated in subordinateFrom. Choosing the
 * custom mode opens a second screen (request code 2), which returns a list of per-period entries.
 * submitCode builds a SubordinateDeductionRequestDTO from this state, serializes it to JSON and
 * posts it through NetContent, which shows a toast with either a success message or the server's
 * message.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.CustomDeductionDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SubordinateDeductionRequestDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 下级代扣
 *
 */


public class SubordinateDeductionActivity extends BaseActivity {

    EditText money;
    EditText text;
    TextView number;
    TextView time;
    TextView service_provider;
    TextView fangshi;
    /**
     * The three withholding-source boxes; each click handler adds or removes that box's label in
     * subordinateFrom.
     */
    CheckBox radio_button,radio_button2,radio_button3;
    TopBarView topBarView;

    private Context context = this;

    /**
     * The date dialog's wheels; they are reassigned every time showDateDialog runs.
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;

    /**
     * Set only by the date dialog's confirm button, in yyyy.MM.dd form; the custom-mode branch in
     * initDeductionWay requires it to be non-empty.
     */
    private String dayDateStr = "";
    private String monthDateStr = "";

    /**
     * Labels for the two option pickers, filled once in init.
     */
    private List<String> deductionWayList;
    private List<String> deductionNumberList;

    private String id,name,type;//服务商id  服务商名称  代扣方式
    /**
     * Holds the 1-based count as text, for example "12" after picking 12期; null until a count is
     * picked.
     */
    private String numberString;//代扣期数
    /**
     * Null until the custom screen returns a result; request sends it as it is.
     */
    private List<CustomDeductionDTO> customDeductionDTOS; //自定义代扣list
    /**
     * Starts empty, and each checked source appends its label followed by a comma.
     */
    private String subordinateFrom = "";//代扣来源


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate_deduction);

        // Binding must come before topBarView is used, because the binding assigns topBarView and
        // the other widget fields.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        topBarView.setTitle("新建下级代扣");
        init();
    }

    /**
     * Handles UI messages keyed by resource ids; it is handed to NetContent in request. For
     * ui_show_text, msg.arg1 is passed to AppToast as an int.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (context != null){
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (context != null){
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Index 1 of the mode list (自定义) is the custom mode that initDeductionWay tests; the loop
     * makes 24 period labels, from 1期 to 24期.
     */
    public void init(){

        deductionWayList = new ArrayList<>();
        deductionWayList.add("等额");
        deductionWayList.add("自定义");

        deductionNumberList = new ArrayList<>();
        for(int i = 0;i<24;i++){
            deductionNumberList.add((i+1)+"期");
        }

    }

    //选择服务商
    public void initChoice(){

        // The chosen provider's id and name come back in onActivityResult under request code 1.
        Intent intent = new Intent(context, SubordinateServiceProviderActivity.class);
        startActivityForResult(intent , 1);
    }

    //完成 提交
    public void submitCode(){

        request();
    }

    //选择 代扣来源
    public void checkRadio() {

        // The click handler runs after the box has toggled, so isChecked gives the new state.
        // Unchecking removes the label together with its trailing comma. For example, checking all
        // three boxes and then unchecking the first leaves 激活奖励,代扣贷款,.
        if(!radio_button.isChecked()){
            subordinateFrom = subordinateFrom.replace("交易分润,","");
        }else{
            subordinateFrom += "交易分润,";
        }
    }

    //选择 代扣来源
    public void checkRadio2() {

        // Same add-or-remove rule as checkRadio, for the 激活奖励 label.
        if(!radio_button2.isChecked()){
            if(subordinateFrom != null){
                subordinateFrom = subordinateFrom.replace("激活奖励,","");
            }
        }else{
            subordinateFrom += "激活奖励,";
        }
    }

    //选择 代扣来源
    public void checkRadio3() {

        // Same add-or-remove rule as checkRadio, for the 代扣贷款 label.
        if(!radio_button3.isChecked()){
            if(subordinateFrom != null){
                subordinateFrom = subordinateFrom.replace("代扣贷款,","");
            }
        }else{
            subordinateFrom += "代扣贷款,";
        }
    }

    //选择 代扣期数
    public void initDeduction(){


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(deductionNumberList.size()>0){
                    // The picker index is 0-based, so picking index 11 (12期) stores "12".
                    numberString = (options1+1)+"";
                    number.setText(deductionNumberList.get(options1));
                }

            }
        }).setTitleText("选择代扣期数")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(deductionNumberList);
        pvOptions.show();
    }

    //选择 代扣方式
    public void initDeductionWay(){


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if(deductionWayList.size()>0){
                    // The label is shown and type is set before the checks below, so a failed
                    // check leaves the custom mode selected without opening the custom screen.
                    fangshi.setText(deductionWayList.get(options1));
                    if(options1 == 1){
                        type = "1";
                        // The custom screen needs a period count, an effective date and an amount;
                        // these are checked in that order, and the first missing one stops the
                        // branch with a toast.
                        if(numberString==null||"".equals(numberString)){
                            AppToast.showShortText(context,"请选择代扣期数");
                        }else{
                            if(dayDateStr==null||"".equals(dayDateStr)){
                                AppToast.showShortText(context,"请选择生效日期");
                            }else{
                                if(!"".equals(money.getText().toString())){
                                    Intent intent = new Intent(context,CustomDeductionActivity.class);
                                    intent.putExtra("number",numberString);
                                    intent.putExtra("date",dayDateStr);
                                    intent.putExtra("money",money.getText().toString());
                                    // Request code 2; onActivityResult stores the returned list in
                                    // customDeductionDTOS.
                                    startActivityForResult(intent,2);
                                }else{
                                    AppToast.showShortText(context,"请填写代扣金额");
                                }

                            }
                        }
                    }else{
                        // Any choice other than index 1 is the equal-amount mode, "0".
                        type = "0";
                    }

                }

            }
        }).setTitleText("选择代扣方式")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(deductionWayList);
        pvOptions.show();
    }

    //选择 代扣生效时间
    public void initDate(){

        showDateDialog();
    }

    private void showDateDialog(){
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // content that AlertDialog builds when it is first shown.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // Today's date sets the initial wheel positions; Calendar.MONTH is 0-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int yearCurrent = calendar.get(Calendar.YEAR);
        int monthCurrent = calendar.get(Calendar.MONTH)+1;
        int dayCurrent = calendar.get(Calendar.DATE);

        // A year wheel index is an offset from 1950; for example, 2024 sits at index 74.
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // The day count is recomputed from the wheel positions whenever the year or month wheel stops.
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Wheel indices are converted back to values: the year index plus 1950 and the
                // month index plus 1.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = window.findViewById(R.id.day);
        // The day wheel starts with the length of the current month.
        initDay(yearCurrent,monthCurrent);

        // All three positions are 0-based, which is why one is subtracted from the month and the
        // day.
        year.setCurrentItem(yearCurrent-1950);
        month.setCurrentItem(monthCurrent-1);
        day.setCurrentItem(dayCurrent-1);


        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month and day are padded to two digits, so wheel indices 74, 2 and 4 give
                // 2024.03.05.
                String monthString = (month.getCurrentItem()+1)+"";
                if(monthString.length()<=1){
                    monthString = "0" + monthString;
                }
                String dayString = (day.getCurrentItem()+1)+"";
                if(dayString.length()<=1){
                    dayString = "0" + dayString;
                }
                // dayDateStr and the time label get the same text; request sends the label's text.
                dayDateStr = (year.getCurrentItem()+1950)+"."+monthString+"."+dayString;
                time.setText((year.getCurrentItem()+1950)+"."+monthString+"."+dayString);
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Touching the view_none area closes the dialog; returning false leaves the touch event
        // unconsumed.
        LinearLayout linearLayout = window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dialog.cancel();
                return false;
            }
        });

    }

    private void initYear() {

        // The year wheel covers 1950 to 2050, which matches the 1950 offset used whenever the
        // wheel is read.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // Months 1 to 12, shown with two digits.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter);
        month.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel with days 1 through the month's length; arg1 is the year and arg2 is
     * the 1-based month.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    //月份从1开始
    private int getDay(int year, int month) {
        int day;
        boolean flag;
        // Any year divisible by 4 counts as a leap year. Across the wheel's 1950–2050 range this
        // agrees with the Gregorian rule, since 2000 is a leap year. For example, getDay(2024, 2)
        // is 29 and getDay(2023, 2) is 28.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (flag){
                    day = 29;
                }else{
                    day = 28;
                }
                break;
            // April, June, September and November fall through to here.
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK leaves the form unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    id= data.getStringExtra("id");
                    name= data.getStringExtra("name");
                    // If the name extra is absent, the concatenation shows the text "null".
                    service_provider.setText(""+name);

                    break;
                case 2:
                    // The extra is cast unchecked to a list of CustomDeductionDTO.
                    customDeductionDTOS = (List<CustomDeductionDTO>) data.getExtras().getSerializable("data");
                    break;
            }
        }
    }

    public void request(){

        SubordinateDeductionRequestDTO subordinateDeductionRequestDTO = new SubordinateDeductionRequestDTO();
        // Values come from the visible text fields, so the date is sent as its displayed text; the
        // period count is the number picked.
        subordinateDeductionRequestDTO.setAgentNumber(InitApplication.userNumber);
        // id stays null if no provider was chosen; numberString, type and customDeductionDTOS
        // likewise stay null until they are picked.
        subordinateDeductionRequestDTO.setSubAgentNumber(id);
        subordinateDeductionRequestDTO.setAmount(money.getText().toString());
        subordinateDeductionRequestDTO.setNumber(numberString);
        subordinateDeductionRequestDTO.setEffectDate(time.getText().toString());
        subordinateDeductionRequestDTO.setInstallmentType(type);
        subordinateDeductionRequestDTO.setRemark(text.getText().toString());
        // The source string is sent with its trailing comma.
        subordinateDeductionRequestDTO.setInstallFrom(subordinateFrom);
        subordinateDeductionRequestDTO.setList(customDeductionDTOS);
        String requestData = MyGson.toJson(subordinateDeductionRequestDTO);

        Map<String ,String> param = new HashMap<>();
        // The whole DTO travels as a single JSON string under the requestData form key.
        param.put("requestData",requestData);
        NetContent netContent = new NetContent(mHandler,param);
        // The action path reaches handleNetworkProcess as params[0].
        netContent.execute("cloudInstallment/setSubInstallment.action");

    }

    /**
     * Posts the form map to the given action and reports the reply. The response is kept in the
     * result field so that handleResult can read what the background step fetched.
     */
    public class NetContent extends NetAsyncTask{

        private Map<String ,String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String ,String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,params[0],mParams);
            // Returns "0" when any response arrived and "1" otherwise; handleResult checks result
            // itself rather than this code.
            if(null != result) {
                return "0";
            }

            return "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {

            // A null or empty response shows nothing.
            if(null != result && !"".equals(result)){

                BaseDTO baseDTO = MyGson.fromJson(context,result,BaseDTO.class);
                // If parsing yields null, nothing is shown.
                if(baseDTO != null){
                    // A retCode of 0 means the plan was created; any other code shows the server's
                    // retMessage.
                    if(baseDTO.getRetCode()==0){
                        AppToast.showShortText(context,"创建成功");
                    }else{
                        AppToast.showLongText(context,baseDTO.getRetMessage());
                    }
                }
            }
        }
    }

}
