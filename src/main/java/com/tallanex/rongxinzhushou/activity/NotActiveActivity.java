/*
 * Shows the terminals that have not been activated for a chosen day or month, optionally filtered
 * by a search keyword. onCreate binds the views, initView wires the search box, and initData puts
 * today's date into dayDateStr and monthDateStr before sending the first day query. The search
 * action, the day and month tabs and the date dialog's confirm button all query again through
 * requestInFo. requestInFo wraps the parameters as JSON in requestData and runs a NetContent task,
 * whose handleResult parses the reply into NoActivationDTO and swaps in a new list adapter. The
 * shared isDay flag decides which date string and judge value are sent, and whether the dialog
 * shows a day wheel.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.NoActivationAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.NoActivationDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.Utils;
import com.tallanex.rongxinzhushou.widget.ClearEditText;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未激活终端列表，可按日或按月查询
 */
public class NotActiveActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind through NotActiveActivity_ViewBinding, so these are null until bind
     * runs in onCreate and again after unbind.
     */
    ClearEditText title_bar_common_et_search;
    ListView commonListViewShow;
    TextView tv_trade_day;
    TextView tv_trade_month;
    RelativeLayout rl_empty;
    ImageView top_right_btn;
    LinearLayout title_bar_common_rv_viewGroup;

    /**
     * The same object as this, kept so anonymous listeners and the NetContent task can pass the
     * activity as a Context.
     */
    private Activity mContext = NotActiveActivity.this;
    /**
     * Holds the rows of the last successful reply; each success replaces it, and a reply with no
     * list sets it to a new empty list.
     */
    private List<NoActivationDTO.machineInactivationDTO> list;
    private NoActivationAdapter activationAdapter;
    /**
     * true means day mode and false means month mode. It starts as true to match the DAY request
     * that initData sends.
     */
    private Boolean isDay = true;
    private TextView tv_trade_date, tv_trade_sum;
    private ImageView iv_datapiker;
    /**
     * Read again from the search box on each requestInFo; an empty value is sent as an empty sn.
     */
    private String keyWord = "";


    //下面内容为 时间控件
    private WheelDataView yearDataView;

    private WheelDataView monthDataView;

    private WheelDataView dayDataView;

    /**
     * Today's date, set once in initData with month and day padded to two digits (March 5 gives
     * "03" and "05"). tradeDay and tradeMonth reset the query dates from these.
     */
    String yearStr;
    String monthStr;
    String dayStr;

    /**
     * Query modes. requestInFo takes one as its argument, and NetContent uses the same value as
     * mType to pick a parsing branch.
     */
    public static final int DAY = 1;
    public static final int MONTH = 2;

    /**
     * Values sent as transDate: yyyy/MM/dd for day queries and yyyy/MM for month queries. Both are
     * kept up to date so either mode can query without rebuilding a date.
     */
    private String dayDateStr = "";
    private String monthDateStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_active);

        // Must come after setContentView so the bound views exist, and before initView and
        // initData, which read title_bar_common_et_search.
        ButterKnife.bind(this);

        InitApplication.getInstance().addActivity(this);

        initView();
        initData();
    }

    private void initView() {
        title_bar_common_et_search.setHint("请输入终端编号或领用人进行查询");
        title_bar_common_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isDay){
                        requestInFo(DAY);
                    }else {
                        requestInFo(MONTH);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the query starts.
                return false;
            }
        });
    }

    private void initData() {
        tv_trade_date = (TextView) findViewById(R.id.tv_trade_date);

        Calendar c = Calendar.getInstance();

        yearStr = c.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from zero, hence the +1. A single digit gets a leading zero so
        // dates keep a fixed width: 7 becomes "07".
        monthStr = (c.get(Calendar.MONTH) + 1) + "";
        monthStr = monthStr.length() > 1 ? monthStr : "0" + monthStr;
        dayStr = c.get(Calendar.DAY_OF_MONTH) + "";
        dayStr = dayStr.length() > 1 ? dayStr : "0" + dayStr;

        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;

        tv_trade_date.setText(yearStr + "年" + monthStr + "月" + dayStr + "日");

        tv_trade_sum = (TextView) findViewById(R.id.tv_trade_sum);

        iv_datapiker = (ImageView) findViewById(R.id.iv_datapiker);
        iv_datapiker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        // The screen opens in day mode for today's date.
        requestInFo(DAY);

    }

    //点击 dataPiker 显示 对话框
    private void showDateDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window content is set, so the date picker layout replaces
        // the layout the AlertDialog installs when shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);

        //设置窗口宽高为充满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置窗口切入动画
        window.setWindowAnimations(R.style.AnimBottom);

        // The wheels open on today, not on the date chosen last time.
        Calendar c = Calendar.getInstance();

        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH) + 1;
        final int day = c.get(Calendar.DAY_OF_MONTH);

        yearDataView = (WheelDataView) window.findViewById(R.id.year);
        initYear();

        monthDataView = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dateScrollListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheelDateView) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheelDateView) {
                // Wheel positions are offsets: year index 0 is 1950 and month index 0 is January,
                // so year index 10 means 1960.
                int n_year = yearDataView.getCurrentItem() + 1950;//年
                int n_month = monthDataView.getCurrentItem() + 1;//月
                initDay(n_year, n_month);
            }
        };
        // The year and month wheels listen. When one stops, the day wheel is rebuilt with that
        // month's length, for example 29 days for February 2000.
        monthDataView.addScrollingListener(dateScrollListener);
        yearDataView.addScrollingListener(dateScrollListener);
        initMonth();


        dayDataView = (WheelDataView) window.findViewById(R.id.day);
        // In month mode the day wheel is hidden but still filled and positioned; the confirm
        // handler then ignores it.
        if (isDay){
            dayDataView.setVisibility(View.VISIBLE);
        }else {
            dayDataView.setVisibility(View.GONE);
        }
        // The day wheel is filled for the current month before setCurrentItem, so day - 1 is in
        // range; the 31st needs an adapter with 31 entries.
        initDay(year, month);

        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        dayDataView.setCurrentItem(day - 1);

        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);

        Button mSetBtn = (Button) window.findViewById(R.id.set);
        Button mCancelBtn = (Button) window.findViewById(R.id.cancel);

        mSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local monthStr and dayStr shadow the fields, so today's yearStr, monthStr
                // and dayStr stay unchanged. Only dayDateStr or monthDateStr and the header text
                // change, then the dialog closes and the active mode is queried again.
                if (isDay){
                    String monthStr = "" + (monthDataView.getCurrentItem() + 1);
                    monthStr = monthStr.length() > 1 ? monthStr : "0" + monthStr;

                    String dayStr = "" + (dayDataView.getCurrentItem() + 1);
                    dayStr = dayStr.length() > 1 ? dayStr : "0" + dayStr;

                    // The year is rebuilt with the same 1950 offset that initYear's lower bound
                    // sets.
                    dayDateStr = (yearDataView.getCurrentItem() + 1950) + "/" + monthStr + "/" + dayStr;

                    tv_trade_date.setText((yearDataView.getCurrentItem() + 1950) + "年" + monthStr + "月" + dayStr + "日");
                }else {
                    String monthStr = "" + (monthDataView.getCurrentItem() + 1);
                    monthStr = monthStr.length() > 1 ? monthStr : "0" + monthStr;
                    monthDateStr = (yearDataView.getCurrentItem() + 1950) + "/" + monthStr;
                    tv_trade_date.setText((yearDataView.getCurrentItem() + 1950) + "年" + monthStr + "月");
                }

                dialog.cancel();
                if (isDay){
                    requestInFo(DAY);
                }else {
                    requestInFo(MONTH);
                }

            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        //空白界面全屏关闭点击事件
        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        // Any touch on the empty area closes the dialog; returning false leaves the touch
        // unconsumed.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    //标题栏 的 搜索按钮 被点击 (显示 搜索 布局)
    public void showTradeTopSearch() {
        title_bar_common_rv_viewGroup.setVisibility(View.VISIBLE);
    }

    //搜索栏 的 取消按钮 被点击
    public void cancelTradeTopSearch() {
        title_bar_common_rv_viewGroup.setVisibility(View.GONE);
    }

    //按日查询
    public void tradeDay(View view) {

        // Both query dates are reset to today, so a date picked earlier in the dialog is dropped
        // when the mode changes.
        isDay = true;

        tv_trade_date.setText(yearStr + "年" + monthStr + "月" + dayStr + "日");
        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;
        // The clicked tab's id tells changeBg which tab to highlight.
        changeBg(view.getId());
        requestInFo(DAY);
    }

    //按月查询
    public void tradeMonth(View view) {

        isDay = false;

        // Month mode shows only year and month, but dayDateStr is still reset so a later switch to
        // day mode starts from today.
        tv_trade_date.setText(yearStr + "年" + monthStr + "月" );
        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;
        changeBg(view.getId());
        requestInFo(MONTH);
    }

    //返回上一页
    public void back() {
        this.finish();
    }

    /**
     * Swaps the white and blue drawables and text colours between the two tabs, so the selected
     * tab is white with blue text. Any other id changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_trade_day:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_trade_day.setTextColor(Color.parseColor("#00B0EC"));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_trade_mounth:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_trade_day.setTextColor(Color.parseColor("#ffffff"));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(Color.parseColor("#00B0EC"));
                break;
        }
    }


    /**
     * Sends one POST for a query and applies the reply to the list and the total. mHandler is
     * passed to the base task; it handles the show-text, show-dialog and dismiss-dialog messages.
     */
    private class NetContent extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int mType, Map<String, String> params) {
            super(handler);
            this.mType = mType;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... even) throws Exception {

            // The response body is stored in result for handleResult. The returned "0" or "1" only
            // tells whether a body came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, even[0], mParams);

            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body leaves the current list and total unchanged.
            if (null == result || "".equals(result)) {
                return;
            }

            switch (mType) {
                case DAY:
                    // If parsing yields null, the screen stays as it was.
                    NoActivationDTO dto = MyGson.fromJson(mContext, this.result, NoActivationDTO.class);
                    if (null == dto)
                        return;
                    // retCode 0 means the total is shown and a new adapter replaces the old one. A
                    // null list becomes an empty one, so the ListView always gets a data set. Any
                    // other code shows retMessage in a toast and keeps the old rows.
                    if (dto.getRetCode() == 0) {
                        tv_trade_sum.setText("未激活台数：" + dto.getCount() + "台");

                        list = dto.getMachineInactivation();

                        if (null != list) {
                            if (list.size() > 0) {
                                activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                                commonListViewShow.setAdapter(activationAdapter);
                                activationAdapter.notifyDataSetChanged();
                            } else {
                                activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                                commonListViewShow.setAdapter(activationAdapter);
                                activationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            list = new ArrayList<>();
                            activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                            commonListViewShow.setAdapter(activationAdapter);
                            activationAdapter.notifyDataSetChanged();
                        }

                    } else {
                        String msg = dto.getRetMessage();
                        AppToast.showLongText(mContext, msg);
                    }
                    break;
                case MONTH:
                    NoActivationDTO monthDTO = MyGson.fromJson(mContext, this.result, NoActivationDTO.class);
                    if (null == monthDTO)
                        return;
                    // The month reply is handled exactly like the day reply; only the branch
                    // chosen by mType differs.
                    if (monthDTO.getRetCode() == 0) {
                        tv_trade_sum.setText("未激活台数：" + monthDTO.getCount() + "台");

                        list = monthDTO.getMachineInactivation();

                        if (null != list) {
                            if (list.size() > 0) {
                                activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                                commonListViewShow.setAdapter(activationAdapter);
                                activationAdapter.notifyDataSetChanged();
                            } else {
                                activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                                commonListViewShow.setAdapter(activationAdapter);
                                activationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            list = new ArrayList<>();
                            activationAdapter = new NoActivationAdapter(list, NotActiveActivity.this);

                            commonListViewShow.setAdapter(activationAdapter);
                            activationAdapter.notifyDataSetChanged();
                        }

                    } else {
                        String msg = monthDTO.getRetMessage();
                        AppToast.showLongText(mContext, msg);
                    }
                    break;
            }
        }
    }

    /**
     * 请求页面数据
     *
     * @param page 查询方式：DAY 按日，MONTH 按月
     */
    private void requestInFo(int page) {
        // Both modes post to the same action. They differ only in transDate (dayDateStr or
        // monthDateStr) and in judge, "1" for day and "0" for month.
        String action = "";
        Map<String, String> reQuestDto = new HashMap<String, String>();
        switch (page) {
            case DAY:
                action = "pmsMerchantInfoAction/machineInactivation.action";
                Map<String, String> requestDto = new HashMap<String, String>();
                requestDto.put("transDate", dayDateStr);
                // agentNumber is read from shared preferences under "agent_name", and mobilePhone
                // comes from BuildConfig.CREATE_NAME.
                requestDto.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
                requestDto.put("mobilePhone", BuildConfig.CREATE_NAME);
                requestDto.put("judge","1");
                // A non-empty keyword is sent unchanged as sn in both branches of the isInteger
                // test.
                keyWord = title_bar_common_et_search.getText().toString();
                if (!"".equals(keyWord)){
                    if (Utils.isInteger(keyWord)){
                        requestDto.put("sn", keyWord);
                    }else {
                        requestDto.put("sn", keyWord);
                    }
                }else {
                    requestDto.put("sn", "");
                }
                // The parameters are serialised to JSON and sent as the one requestData field of
                // the POST.
                reQuestDto.put("requestData", MyGson.toJson(requestDto));
                break;
            case MONTH:
                action = "pmsMerchantInfoAction/machineInactivation.action";
                Map<String, String> monthRequestDto = new HashMap<String, String>();
                monthRequestDto.put("transDate", monthDateStr);
                monthRequestDto.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
                monthRequestDto.put("mobilePhone", BuildConfig.CREATE_NAME);
                monthRequestDto.put("judge","0");
                keyWord = title_bar_common_et_search.getText().toString();
                if (!"".equals(keyWord)){
                    if (Utils.isInteger(keyWord)){
                        monthRequestDto.put("sn", keyWord);
                    }else {
                        monthRequestDto.put("sn", keyWord);
                    }
                }else {
                    monthRequestDto.put("sn", "");
                }
                reQuestDto.put("requestData", MyGson.toJson(monthRequestDto));
                break;
        }

        // Each call starts a new task. A page other than DAY or MONTH sends an empty action with
        // an empty map, and handleResult matches no branch for it.
        new NetContent(mHandler, page, reQuestDto).execute(action);
    }

    /**
     * Created on the main thread when the activity is constructed, so messages run there and can
     * touch views. ui_show_text makes a toast from msg.arg1, and the dialog ids show or dismiss
     * HProgress.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:// 显示提示信息
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:// 显示等待框
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:// 取消等待框
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    //时间控件0
    /**
     * 按所选年月设置日滚轮的天数
     */
    private void initDay(int year, int month) {
        // Replaces the day wheel's adapter with days 1 to getDay(year, month), formatted as two
        // digits; April gives 30 entries.
        NumericWheelDateAdapter dayAdapter = new NumericWheelDateAdapter(this, 1, getDay(year, month),
                "%02d");
        dayAdapter.setLabel(" 日");
        dayDataView.setViewAdapter(dayAdapter);
        dayDataView.setCyclic(true);
    }

    //时间控件1
    /**
     * 返回指定年月的天数
     */
    private int getDay(int year, int month) {
        // Months with 31 or 30 days are listed. February has 29 days when the year is divisible by
        // 4 (2024 % 4 == 0) and 28 otherwise. A month outside 1 to 12 keeps the starting value of
        // 30.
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
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }

        return day;
    }

    //时间控件2
    private void initYear() {
        // The year wheel runs from 1950 to 2050. The 1950 offsets in showDateDialog depend on this
        // lower bound.
        NumericWheelDateAdapter yearAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        yearAdapter.setLabel(" 年");

        yearDataView.setViewAdapter(yearAdapter);
        // A cyclic wheel wraps from its last entry to its first, so scrolling past 2050 reaches
        // 1950.
        yearDataView.setCyclic(true);
    }

    //时间控件3
    private void initMonth() {
        // Months 1 to 12 are shown as two digits, so wheel index + 1 gives the calendar month.
        NumericWheelDateAdapter monthAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" 月");
        monthDataView.setViewAdapter(monthAdapter);
        monthDataView.setCyclic(true);
    }

}
