/*
 * Shows an editable profit template: it reads the template name, POS type, activity name and start
 * time from the launching intent, fetches the template's rate rows from the server and lists them
 * through ProfitModelDetailAdapter. The user can pick a start date from a year/month/day wheel
 * dialog, which never lets the shown date fall before today, and then submit. submitCode reads
 * each row's rate fields and checks their format and range against bounds carried in the fetched
 * rows; only when every row passes does it send the whole set back as an update. Both network
 * calls run through the inner NetContent task, whose type field selects how the reply is handled,
 * and the detail reply sets list and isClick, which gate submission.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.ProfitModelDetailAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.CreateNewModelDTO;
import com.tallanex.rongxinzhushou.jsondto.ModelDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.Utils;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模版详情（修改模版）
 */

public class ModelDetailActivity extends BaseActivity {

    /**
     * Kept as a field so the Handler and the network task's callback can show toasts and dialogs
     * against this activity.
     */
    private Context context = this;
    TopBarView topBarView;
    TextView data_text;
    TextView model_name;
    ListView listView;
    RelativeLayout rl_empty;
    TextView submit_button;
    TextView active_name;

    private String modelName;//模版名称
    private String posType;//POS类型
    private String activeName = "";//推广活动名称
    private WheelDataView year;//年
    private WheelDataView month;//月
    private WheelDataView day;//日
    private String beginTime;

    String yearStr;
    String monthStr;
    String dayStr;
    private int type = 1;//默认

    /**
     * dayDateStr holds the picked date as yyyy-MM-dd and monthDateStr holds the year plus a
     * two-digit month with no separator; both are set when the dialog's set button is pressed.
     */
    private String dayDateStr = "";
    private String monthDateStr = "";
    /**
     * Set to false when the detail request returns a non-zero code; submitCode then only repeats
     * toastString instead of validating.
     */
    private boolean isClick = true;// 提交 是否可以提交
    /**
     * Today's date as yyyy-MM-dd, filled by getCurrentTime and compared as a string with the
     * picked date.
     */
    private String currentdateStr = "";
    private String activeTypeString = "";

    /**
     * Rebuilt on each submit; its size is compared with list to decide whether every row passed.
     */
    private List<CreateNewModelDTO> modelDTOList;//修改模板对象
    private String toastString;//文案提示
    private ProfitModelDetailAdapter adapter;
    /**
     * Rate rows from the detail reply; each row's bounds and units drive validation in submitCode.
     */
    private List<ModelDetailDTO.CloudAgentProfitDetailBean> list;
    /**
     * One slot per row, filled with empty strings when the list loads so saveData can set values
     * by position.
     */
    private List<String> rateList;

    /**
     * Handles UI messages by their what code: show the progress dialog, dismiss it, or show a long
     * toast built from arg1. This handler is the one given to each NetContent task.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_detail);
        // Binding must follow setContentView so the annotated fields point at the inflated views
        // used in the lines below.
        ButterKnife.bind(this);
        topBarView.setActivity(ModelDetailActivity.this);
        CloseActivity.add(ModelDetailActivity.this);
        InitApplication.getInstance().addActivity(this);
        modelName = getIntent().getStringExtra("modelName");
        beginTime = getIntent().getStringExtra("beginTime");
        posType = getIntent().getStringExtra("posType");
        activeName = getIntent().getStringExtra("activeName");
        model_name.setText(modelName);
        topBarView.setTitle("修改模板信息");
        active_name.setText(activeName);
        // Must run before the date fallback below, which shows today's date when no beginTime
        // extra was given.
        getCurrentTime();
        if (beginTime != null && !"".equals(beginTime)) {
            data_text.setText(beginTime);
        } else {
            data_text.setText(currentdateStr);
        }
        // Loads the rate rows asynchronously; list, rateList and the submit state are filled in
        // NetContent.handleResult.
        requestInfo();
    }

    /**
     * Bound to the date picker icon's click through the view binding; opens the wheel dialog.
     */
    public void getData() {
        showDateDialog();
    }

    /**
     * 得到当前时间
     */
    public void getCurrentTime() {
        // Formats with the default time zone into a zero-padded yyyy-MM-dd string, the same shape
        // the dialog builds.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentdateStr = simpleDateFormat.format(date);
    }


    /**
     * Builds a full-screen dialog with three wheels set to today. Wheel item indexes are offsets:
     * year item i is 1950+i, month item i is month i+1, and day item i is day i+1.
     */
    private void showDateDialog() {

        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        final Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        // 年
        year = window.findViewById(R.id.year);
        initYear();
        // 月
        month = window.findViewById(R.id.month);
        // The listener is added before initMonth(). When the year or month wheel stops scrolling,
        // the day wheel is rebuilt with the right length for the selected year and month.
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // 年份或月份变化后重新计算当月天数
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        // Adding the listener to both wheels means a change of either rebuilds the day wheel;
        // moving the month to February, for example, recomputes 28 or 29 days through getDay.
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();

        // 日
        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        day.setVisibility(View.VISIBLE);
        // The day wheel starts with the current month's length and is rebuilt only after a year or
        // month scroll finishes.
        initDay(curYear, curMonth);

        // Current items use the same offsets as the adapters: the year minus 1950, and the month
        // and day minus one.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        set.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The month number is zero-padded to two digits, so item 2 gives "3" and then
                // "03".
                String monthIs = (month.getCurrentItem() + 1) + "";
                if (monthIs.length() <= 1) {
                    monthIs = "0" + monthIs;
                }
                monthDateStr = (year.getCurrentItem() + 1950) + monthIs;
                int dayshow = day.getCurrentItem() + 1;// dayshow为月份的日期
                // The else branch pads the day the same way, so item 4 gives day 5 and text ending
                // in "-05"; both branches yield yyyy-MM-dd.
                if (dayshow >= 10) {// dayshow为月份的日期
                    dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthIs + "-" + dayshow;

                    // String comparison orders these fixed-width dates chronologically, so a
                    // picked day before today is replaced by today's date and the field never
                    // shows a past date.
                    if (dayDateStr.compareTo(currentdateStr) < 0) {
                        data_text.setText(currentdateStr);
                    } else {
                        data_text.setText(dayDateStr);
                    }
                } else {
                    dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthIs + "-0" + dayshow;
                    if (dayDateStr.compareTo(currentdateStr) < 0) {
                        data_text.setText(currentdateStr);
                    } else {
                        data_text.setText(dayDateStr);
                    }
                }
                dlg.cancel();
            }
        });

        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        LinearLayout view_layout = (LinearLayout) window.findViewById(R.id.view_none);

        // Touching the area outside the picker closes the dialog; returning false lets the touch
        // pass on.
        view_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dlg.cancel();
                return false;
            }
        });

    }


    /**
     * Years 1950 through 2050; the 1950 start must match the +1950 and -1950 offsets used in
     * showDateDialog.
     */
    private void initYear() {
        // 年日期
        NumericWheelDateAdapter yearAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        yearAdapter.setLabel(" 年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // 月日期
        NumericWheelDateAdapter monthAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" 月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
    }

    /**
     * arg1 is the year and arg2 the month (1-12); the wheel shows 1 up to that month's day count,
     * zero-padded, and replaces the previous adapter.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter dayAdapter =
                new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        dayAdapter.setLabel(" 日");
        day.setViewAdapter(dayAdapter);
        day.setCyclic(true);
    }

    /**
     * 得到此月有多少天
     *
     * @param year 年
     * @param month 月
     * @return 此月天数
     */
    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as leap here and gives February 29 days; getDay(2023, 2)
        // returns 28 and getDay(2024, 2) returns 29.
        boolean flag = year % 4 == 0 ? true : false;
        int totalDay = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12: {
                totalDay = 31;
                break;
            }
            case 2: {
                totalDay = flag ? 29 : 28;
                break;
            }
            // Covers April, June, September and November, and also any value outside 1-12.
            default:
                totalDay = 30;
        }
        return totalDay;
    }


    /**
     * Stores one row's rate by adapter position; rateList has list.size() slots only after a
     * successful detail load.
     */
    public void saveData(String rate, int position) {
        rateList.set(position, rate);
    }

    /**
     * Bound to the submit button through the view binding.
     */
    public void submitCode() {
        if (isClick) {
            modelDTOList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Reads each row's rate inputs from the list's child view at the same index as the
                // data row.
                View view = listView.getChildAt(i);
                EditText rate = view.findViewById(R.id.rate);
                EditText rate2 = view.findViewById(R.id.rate2);
                // Each failing check below shows a toast and adds nothing for that row. Most
                // failures let the loop continue, so several toasts may appear, while an
                // out-of-range second rate returns at once.
                if (!"".equals(rate.getText().toString())) {
                    if ("".equals(model_name.getText().toString())) {
                        AppToast.showLongText(context, "模板名称不能为空");
                    } else {
                        String modelNameString = model_name.getText().toString().trim();
                        String rateString = rate.getText().toString().trim();
                        // The rate must parse as a number and pass Utils.isMoney with the row's
                        // unit from getCompany.
                        if (Utils.isDoubleOrFloat(rateString) && Utils.isMoney(rateString, list.get(i).getCompany())) {
                            double rateDouble = Double.parseDouble(rateString);
                            double rateMinDouble;

                            // The lower bound comes from getMaxValue and the upper from
                            // getStandardRate, and a missing bound becomes 0. Bounds "0.5" and
                            // "0.6" accept 0.55 and reject 0.7; with both missing, only 0 passes.
                            if (list.get(i).getMaxValue() != null && !"".equals(list.get(i).getMaxValue())) {
                                rateMinDouble = Double.parseDouble(list.get(i).getMaxValue());
                            } else {
                                rateMinDouble = 0;
                            }

                            double rateMaxDouble;
                            if (list.get(i).getStandardRate() != null && !"".equals(list.get(i).getStandardRate())) {
                                rateMaxDouble = Double.parseDouble(list.get(i).getStandardRate());
                            } else {
                                rateMaxDouble = 0;
                            }

                            if (rateDouble >= rateMinDouble && rateDouble <= rateMaxDouble) {

                                if (rate2.getVisibility() == View.VISIBLE) {//判断是否为阶梯结算费率
                                    String rate2String = rate2.getText().toString().trim();
                                    // The second field uses getMaxValueSecond as its lower bound
                                    // and getStandardSecond as its upper, with the same empty-to-0
                                    // rule.
                                    if (Utils.isDoubleOrFloat(rate2String) && Utils.isMoney(rate2String, list.get(i).getCompanySecond())) {
                                        double rate2Double = Double.parseDouble(rate2.getText().toString());
                                        double rate2MaxDouble;
                                        double rate2MinDouble;

                                        if (list.get(i).getStandardSecond() != null && !"".equals(list.get(i).getStandardSecond())) {
                                            rate2MaxDouble = Double.parseDouble(list.get(i).getStandardSecond());
                                        } else {
                                            rate2MaxDouble = 0;
                                        }
                                        if (list.get(i).getMaxValueSecond() != null && !"".equals(list.get(i).getMaxValueSecond())) {
                                            rate2MinDouble = Double.parseDouble(list.get(i).getMaxValueSecond());
                                        } else {
                                            rate2MinDouble = 0;
                                        }

                                        if (rate2Double >= rate2MinDouble && rate2Double <= rate2MaxDouble) {
                                            // In a tiered row the second rate is sent as the
                                            // parsed double turned back into text, so "0.50" goes
                                            // out as "0.5".
                                            modelDTOList.add(new CreateNewModelDTO(modelNameString, list.get(i).getProfitType(),
                                                    rateString, InitApplication.userNumber, data_text.getText().toString(),
                                                    list.get(i).getCompany(), rate2Double + "", list.get(i).getCompanySecond(),
                                                    list.get(i).getDescribe(), posType, list.get(i).getActivityType()));
                                        } else {
                                            AppToast.showLongText(context, list.get(i).getProfitName() + "填写的数据不能在可设置区间外");
                                            return;
                                        }
                                    } else {
                                        AppToast.showShortText(context, list.get(i).getProfitName() + "填写数据格式不正确");
                                    }
                                } else {
                                    // In a single-rate row the second rate and its unit are sent
                                    // as null.
                                    modelDTOList.add(new CreateNewModelDTO(modelNameString, list.get(i).getProfitType(),
                                            rateString, InitApplication.userNumber, data_text.getText().toString(),
                                            list.get(i).getCompany(), null, null, list.get(i).getDescribe(), posType, list.get(i).getActivityType()));
                                }
                            } else {
                                AppToast.showLongText(context, list.get(i).getProfitName() + "填写的数据不能在可设置区间外");
                            }
                        } else {
                            AppToast.showLongText(context, list.get(i).getProfitName() + "填写数据不正确");
                        }
                    }
                } else {
                    AppToast.showLongText(context, "填写数据不能为空");
                }
            }

            // The update is sent only if every row produced a DTO; any failed row leaves the count
            // short and nothing is sent.
            if (modelDTOList.size() == list.size()) {
                request();
            }
        } else {
            // toastString holds the server message from a failed detail load.
            AppToast.showLongText(context, toastString);
        }
    }


    /**
     * 获取模板详情
     */
    public void requestInfo() {
        // The request body is a JSON object of agentNo, modelName and posType, wrapped as the
        // single form field requestData.
        Map<String, String> map = new HashMap<>();
        map.put("agentNo", InitApplication.userNumber);
        map.put("modelName", modelName);
        map.put("posType", posType);
        String jsonString = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsonString);
        // Type 0 selects the detail branch in handleResult.
        new NetContent(mHandler, 0, params).execute("cloudAgentProfitDetail/selectByNameAgentProfitDetail.action");
    }


    /**
     * 修改模板
     */
    public void request() {
        // Sends all validated rows under the key cloudAgentProfitDetail; type 1 selects the update
        // branch.
        Map<String, List<CreateNewModelDTO>> map = new HashMap<>();
        map.put("cloudAgentProfitDetail", modelDTOList);
        String jsonString = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsonString);
        new NetContent(mHandler, 1, params).execute("cloudAgentProfitDetail/updateAgentProfitDetail.action");
    }

    /**
     * One task per request: type selects how the reply is handled, and result holds the raw
     * response body shared between the network step and handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int type;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts the form params to the fixed POST URL with params[0] as the action path, and
            // returns "0" when a body came back and "1" when not.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                case 0://模板详情
                    if (result != null && !"".equals(result)) {
                        ModelDetailDTO dto = MyGson.fromJson(context, result, ModelDetailDTO.class);
                        if (dto != null) {
                            // retCode 0 means success, so submission is enabled again.
                            if (dto.getRetCode() == 0) {
                                isClick = true;
                                list = dto.getCloudAgentProfitDetail();
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // With rows, the adapter is attached and rateList gets one empty
                                // slot per row; with none, the empty view shows and submit is
                                // hidden.
                                if (list.size() > 0) {
                                    adapter = new ProfitModelDetailAdapter(context, list);
                                    rateList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        rateList.add("");
                                    }
                                    listView.setAdapter(adapter);
                                } else {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    submit_button.setVisibility(View.GONE);
                                }

                            } else {
                                // A non-zero code blocks submission and keeps the message so
                                // submitCode can repeat it.
                                isClick = false;
                                rl_empty.setVisibility(View.VISIBLE);
                                submit_button.setVisibility(View.GONE);
                                toastString = dto.getRetMessage();
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        } else {
                            // The reply did not parse into a ModelDetailDTO.
                            rl_empty.setVisibility(View.VISIBLE);
                            submit_button.setVisibility(View.GONE);
                        }
                    } else {
                        // No response body came back.
                        rl_empty.setVisibility(View.VISIBLE);
                        submit_button.setVisibility(View.GONE);
                    }
                    break;
                case 1://修改模板
                    if (result != null && !"".equals(result)) {
                        BaseDTO dto = MyGson.fromJson(context, result, BaseDTO.class);
                        if (dto != null) {
                            // On success the screen closes; a non-zero code toasts the server
                            // message, and an unparseable reply does nothing.
                            if (dto.getRetCode() == 0) {
                                AppToast.showLongText(context, "修改成功");
                                finish();
                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
