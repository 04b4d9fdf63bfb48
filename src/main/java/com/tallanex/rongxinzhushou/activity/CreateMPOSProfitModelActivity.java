/*
 * Lets the user create an MPOS profit template. On creation it fetches the editable parameter rows
 * for the current agent and shows them in a list; on submit it checks each row's entered values
 * against that row's bounds and posts all rows as one batch. Both requests use the inner
 * NetContent task, told apart by its type (0 loads, 1 submits), and both report through mHandler
 * for progress dialogs and toasts. The list, isClick and toastString written by the load response
 * are read later by submitCode, so submitting expects the load to have finished. The effective
 * date starts as today in yyyy-MM-dd form, and the wheel picker never sets it earlier than today.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CreateProfitModelAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.CreateNewModelDTO;
import com.tallanex.rongxinzhushou.jsondto.CreateProfitModelDTO;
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

public class CreateMPOSProfitModelActivity extends BaseActivity {
    private Context context = this;
    /**
     * dayDateStr holds the date last built by the picker; currentDateStr holds today as yyyy-MM-dd
     * and is the lowest date the picker will accept.
     */
    private String dayDateStr = "";
    private String currentDateStr = "";
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.model_name)
    EditText model_name;
    @BindView(R.id.data_text)
    TextView data_text;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Set true by a successful load and false when the server returns a non-zero code; while
     * false, submitCode only shows toastString.
     */
    private boolean isClick = true;//是否可以点击按钮
    private String toastString;
    /**
     * Passed unchanged into every submitted entry; nothing in this class reassigns it.
     */
    private String activeTypeString = "";

    /**
     * Parameter rows from the server; element i is paired with row i of listView when submitting.
     */
    private List<CreateProfitModelDTO.CloudGeneralParameterBean> list;
    private CreateProfitModelAdapter adapter;
    /**
     * Filled with one empty string per parameter row after a successful load.
     */
    private List<String> rateList;
    /**
     * Rebuilt on every submit and sent only when it holds one entry per parameter row.
     */
    private List<CreateNewModelDTO> modelDTOList;
    @BindView(R.id.submit_button)
    TextView submit_button;

    /**
     * Created while the activity is constructed on the main thread, so these messages run on the
     * UI thread; msg.what selects show dialog, hide dialog or a toast built from arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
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
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * The views must be bound before topBarView and the other fields are used, so ButterKnife.bind
     * comes right after setContentView.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_mposprofit_model);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Gives the name field a hint drawn at 13 dp through AbsoluteSizeSpan with dip set to
        // true, regardless of the field's own text size.
        SpannableString ss = new SpannableString("请输入模板名称");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        model_name.setHint(new SpannedString(ss));
        topBarView.setTitle("新建MPOS模板信息");
        // requestInfo only starts the asynchronous load; the list and the submit button are filled
        // in later by NetContent.handleResult.
        requestInfo();
        getCurrentTime();
    }


    /**
     * Tapping the date row opens the wheel date picker.
     */
    @OnClick(R.id.data_view)
    public void getData() {
        showDateDialog();
    }

    /**
     * Formats the current time in the default time zone as yyyy-MM-dd, shows it, and stores it in
     * currentDateStr as the picker's lower bound.
     */
    public void getCurrentTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        currentDateStr = sdf.format(date);
        data_text.setText(currentDateStr);
    }

    /**
     * Kept as fields because the scroll listener and the set button read them after showDateDialog
     * has returned.
     */
    private WheelDataView day;
    private WheelDataView month;
    private WheelDataView year;

    /**
     * Opens a full-screen dialog holding three wheels preset to today; the day wheel's range is
     * rebuilt whenever the year or month wheel stops, and the set button writes the chosen date,
     * or today if the choice is earlier.
     */
    private void showDateDialog() {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The custom layout is applied to the window after show(), so it replaces the dialog's
        // built-in content instead of being replaced by it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month adapter and
        // getDay.
        final int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Year wheel index 0 is 1950, so the real year is index + 1950; the day count is
                // rebuilt when the month or year wheel stops.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem()
                        + 1);
            }
        };
        // Year and month share one listener, since a change in either can change the number of
        // days, for example February in a year divisible by 4.
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        day.setVisibility(View.VISIBLE);
        // The day adapter is sized for the current month before day.setCurrentItem runs; for
        // example, the 31st needs index 30, which exists only in a 31-day adapter.
        initDay(mYear, mMonth);
        // The year wheel starts at 1950, so the index is year minus 1950; the month and day wheels
        // start at 1, so their index is value minus 1.
        year.setCurrentItem(mYear - 1950);
        month.setCurrentItem(mMonth - 1);
        day.setCurrentItem(mDay - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set_button = (Button) window.findViewById(R.id.set);
        Button cancel_button = (Button) window.findViewById(R.id.cancel);
        set_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //选择日后的时间对比
                String month_current = (month.getCurrentItem() + 1) + "";
                if (month_current.length() <= 1) {
                    month_current = "0" + month_current;
                }
                int day_current = day.getCurrentItem() + 1;
                // The day is padded by the two branches: day 5 becomes "-05", while day 12 stays
                // "-12".
                if (day_current >= 10) {
                    dayDateStr = (year.getCurrentItem() + 1950) + "-" + month_current + "-" + day_current;
                    // A plain string comparison is enough because both strings are fixed-width,
                    // zero-padded yyyy-MM-dd; a date earlier than today shows today instead.
                    if(dayDateStr.compareTo(currentDateStr)<0)
                    {
                        data_text.setText(currentDateStr);
                    }else
                    {
                        data_text.setText(dayDateStr);
                    }
                } else {
                    dayDateStr= (year.getCurrentItem() + 1950) + "-" + month_current + "-0" + day_current;
                    if(dayDateStr.compareTo(currentDateStr)<0)
                    {
                        data_text.setText(currentDateStr);
                    }else
                    {
                        data_text.setText(dayDateStr);
                    }
                }
                dialog.cancel();

            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // Touching the empty area outside the picker closes the dialog; returning false lets the
        // touch event carry on.
        LinearLayout none_view = (LinearLayout) window.findViewById(R.id.view_none);
        none_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * The year wheel covers 1950 to 2050 and is cyclic, so scrolling past one end wraps to the
     * other.
     */
    private void initYear() {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(
                this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    /**
     * 初始化月
     */
    private void initMonth() {
        // "%02d" shows months as two digits, matching the zero-padded string the set button
        // builds.
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(
                this, 1, 12, "%02d");
        numericWheelAdapter1.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter1);
        month.setCyclic(true);
    }

    /**
     * 根据年 月 初始化日
     */
    private void initDay(int year, int month) {
        // Rebuilt on every year or month change, so the day wheel offers exactly getDay(year,
        // month) entries.
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(
                this, 1, getDay(year, month), "%02d");
        numericWheelAdapter2.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter2);
        day.setCyclic(true);
    }

    /**
     * 根据年 月 获取对应的日
     */
    private int getDay(int year, int month) {
        // Counts every year divisible by 4 as a leap year: month 2 gives 29 when year % 4 == 0 and
        // 28 otherwise; months 1, 3, 5, 7, 8, 10 and 12 give 31, and the rest give 30.
        int day = 30;
        boolean flag = false;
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
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 提交数据
     */
    @OnClick(R.id.submit_button)
    public void submitCode() {
        // For each parameter row, reads the first input (and the second if it is visible), checks
        // the template name, the number format and the inclusive bounds, and adds an entry only
        // for rows that pass. Most failures show a toast and move on to the next row; only an
        // out-of-range second value stops the whole submit at once.
        if (isClick) {
            modelDTOList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Row i's inputs are read from listView's i-th child view, paired with list
                // element i.
                View v = listView.getChildAt(i);
                EditText editText = v.findViewById(R.id.rate);
                EditText editText1 = v.findViewById(R.id.rate2);
                // An empty first input only shows a toast; the row adds no entry, so the batch
                // will not be sent.
                if (!"".equals(editText.getText().toString())) {
                    if ("".equals(model_name.getText().toString()))//模板名称判断
                    {
                        AppToast.showLongText(context, "模板名称不能为空");
                    } else {
                        String text = editText.getText().toString().trim();
                        //判断格式
                        if (Utils.isDoubleOrFloat(text)&&Utils.isMoney(text, list.get(i).getCompany())) {
                            String modelName = model_name.getText().toString().trim();
                            double rateInt = Double.parseDouble(text);
                            // Lower bound comes from getMaxValue and upper bound from getValue,
                            // both inclusive; a null or empty bound counts as 0, so with an empty
                            // getValue any input above 0 is rejected.
                            double minValue = 0;
                            if (list.get(i).getMaxValue() == null || "".equals(list.get(i).getMaxValue())) {
                                minValue = 0;
                            } else {
                                minValue = Double.parseDouble(list.get(i).getMaxValue());
                            }

                            double maxValue = 0;
                            if (list.get(i).getValue() == null || "".equals(list.get(i).getValue())) {
                                maxValue = 0;
                            } else {
                                maxValue = Double.parseDouble(list.get(i).getValue());
                            }
                            if(rateInt >= minValue&& rateInt<= maxValue) {
                                // The second input is validated only when the row shows it, using
                                // getMaxvalueSecond as the lower bound and getValueSecond as the
                                // upper bound, with the same null-or-empty-means-0 rule.
                                if (editText1.getVisibility() == View.VISIBLE) {
                                    String text2 = editText1.getText().toString().trim();
                                    if (Utils.isDoubleOrFloat(text2)&&Utils.isMoney(text2, list.get(i).getCompanySecond())) {
                                        double rateInt2 = Double.parseDouble(editText1.getText().toString());
                                        double maxSecondValue = 0;
                                        if (list.get(i).getValueSecond() == null || "".equals(list.get(i).getValueSecond())) {
                                            maxSecondValue = 0;
                                        } else {
                                            maxSecondValue = Double.parseDouble(list.get(i).getValueSecond());
                                        }
                                        double minSecondValue = 0;
                                        if (list.get(i).getMaxvalueSecond() == null || "".equals(list.get(i).getMaxvalueSecond())) {
                                            //默认为0
                                            minSecondValue = 0;
                                        } else {
                                            minSecondValue = Double.parseDouble(list.get(i).getMaxvalueSecond());
                                        }
                                        if (rateInt2 >= minSecondValue&& rateInt2 <= maxSecondValue) {
                                            // The entry carries the template name, the row's own
                                            // fields, both entered values, the agent number and
                                            // the date shown in data_text.
                                            modelDTOList.add(new CreateNewModelDTO(modelName, list.get(i).getModelName(), list.get(i).getName(),
                                                    list.get(i).getValue(), text, InitApplication.userNumber, list.get(i).getDescription(),
                                                    data_text.getText().toString(), list.get(i).getSort(), list.get(i).getCompany(), list.get(i).getValueSecond(), rateInt2 + "", list.get(i).getCompanySecond(),
                                                    list.get(i).getDescribe(), "1", activeTypeString));
                                        }else {
                                            AppToast.showLongText(context, list.get(i).getModelName() + "填写的数据不能在可设置区间外");
                                            return;
                                        }
                                    }else {
                                        AppToast.showShortText(context, list.get(i).getModelName() + "填写数据格式不正确");
                                    }
                                } else {
                                    // Rows without a visible second input send null for the three
                                    // second-value fields.
                                    modelDTOList.add(new CreateNewModelDTO(modelName, list.get(i).getModelName(), list.get(i).getName(),
                                            list.get(i).getValue(), text, InitApplication.userNumber, list.get(i).getDescription(),
                                            data_text.getText().toString(), list.get(i).getSort(), list.get(i).getCompany(), null, null, null,
                                            list.get(i).getDescribe(), "1", activeTypeString));
                                }
                            }else {
                                AppToast.showLongText(context, list.get(i).getModelName() + "填写的数据不能在可设置区间外");
                            }
                        }else {
                            AppToast.showLongText(context, list.get(i).getModelName() + "填写数据格式不正确");
                        }
                    }
                } else {
                    AppToast.showLongText(context,"填写数据不能为空");
                }
            }
            // Sends only when every row produced an entry; for example, with 3 rows and 1
            // rejected, 2 entries remain and nothing is posted.
            if (modelDTOList.size() == list.size())
                request();
        } else {
            // toastString holds the server message from a failed load.
            AppToast.showLongText(context, toastString);
        }
    }

    /**
     * 获取模板参数信息
     */
    public void requestInfo() {
        // The parameters are JSON-encoded into a single requestData form field; type 0 makes
        // handleResult treat the reply as parameter rows.
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("posType", "1");
        String jsonString = MyGson.toJson(params);
        Map<String, String> mParams = new HashMap<>();
        mParams.put("requestData", jsonString);
        NetContent netContent = new NetContent(mHandler, 0, mParams);
        netContent.execute("cloudGeneralParamtetrrAction/selectCloudGeneralParamtetr.action");
    }

    /**
     * 提交新建模板数据
     */
    public void request() {
        // Wraps every collected entry under cloudAgentProfitDetail; type 1 makes handleResult
        // treat the reply as the create result.
        Map<String, Object> params = new HashMap<>();
        params.put("cloudAgentProfitDetail", modelDTOList);
        String jsonString = MyGson.toJson(params);
        Map<String, String> mParams = new HashMap<>();
        mParams.put("requestData", jsonString);
        NetContent netContent = new NetContent(mHandler, 1, mParams);
        netContent.execute("cloudAgentProfitDetail/insertAgentProfitDetail.action");
    }

    /**
     * One task per request: it posts mParams to the given action path, keeps the raw reply in
     * result, and handleResult then parses it according to type.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int type = 0;
        private String result;

        public NetContent(Handler handler, int i, Map<String, String> params) {
            super(handler);
            mParams = params;
            type = i;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            // Posts to the fixed base URL plus the action path in url[0]; the reply is kept for
            // handleResult, and the return value is "0" when a reply arrived and "1" when it is
            // null.
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, url[0],
                    mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
             // For type 0, a null, empty or unparsable reply shows the empty view and hides the
             // submit button; a non-zero retCode also sets isClick to false, so later submits only
             // repeat the server message.
             switch (type) {
                case 0://请求数据
                    if (null != result && !"".equals(result)) {
                        CreateProfitModelDTO obj = MyGson.fromJson(
                                context, result, CreateProfitModelDTO.class);
                        if (null != obj) {
                            if (obj.getRetCode() == 0) {
                                isClick = true;
                                // A missing parameter list is replaced by an empty one, so the
                                // size check below shows the empty view instead of failing.
                                list = obj.getCloudGeneralParameter();
                                if(list==null)
                                {
                                    list = new ArrayList<>();
                                }
                                if(list.size()>0){
                                    rl_empty.setVisibility(View.GONE);
                                    submit_button.setVisibility(View.VISIBLE);
                                    adapter = new CreateProfitModelAdapter(context, list);
                                    rateList = new ArrayList<>();
                                    // rateList gets one empty slot per row, keeping its size equal
                                    // to list.
                                    for (int i = 0; i < list.size(); i++) {
                                        rateList.add("");
                                    }
                                    listView.setAdapter(adapter);
                                }else {
                                    rl_empty.setVisibility(View.VISIBLE);
                                    submit_button.setVisibility(View.GONE);
                                }
                            } else {
                                isClick = false;
                                toastString = obj.getRetMessage();
                                rl_empty.setVisibility(View.VISIBLE);
                                submit_button.setVisibility(View.GONE);
                                AppToast.showLongText(context, obj.getRetMessage());
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            submit_button.setVisibility(View.GONE);
                        }
                    }else {
                        rl_empty.setVisibility(View.VISIBLE);
                        submit_button.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // For type 1, success shows a confirmation and closes the activity, and a
                    // non-zero retCode shows the server message; an empty or unparsable reply
                    // shows nothing.
                    if (null != result && !"".equals(result)) {
                        BaseDTO obj = MyGson.fromJson(
                                context, result, BaseDTO.class);
                        if (null != obj) {
                            if (obj.getRetCode() == 0) {
                                AppToast.showLongText(context, "创建成功");
                                finish();
                            } else {
                                AppToast.showLongText(context, obj.getRetMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
