/*
 * Shows a list of activated terminals for one day or one month, with the total count, and lets the
 * user change the date, switch between day and month mode, and filter by a search keyword.
 * onCreate reads the activation type from the intent, then initView sets up the search box and
 * initData fills in today's date, builds the list adapter and sends the first day query. Every
 * query goes through requestInFo, which turns the shared date strings, the search text and the
 * activation type into a JSON request and runs a NetContent task. NetContent posts to the server
 * in the background, then parses the reply on return and refreshes mDatas and the list. The isDay
 * flag decides which date string is sent and which query type each search, date pick or tab switch
 * uses.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.ActivationDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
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
 * 激活量界面
 */
public class ActivationActivity extends BaseActivity {


    @BindView(R.id.top_right_btn)
    ImageView top_right_btn;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_mounth)
    TextView tv_trade_month;
    @BindView(R.id.title_bar_common_et_search)
    ClearEditText title_bar_common_et_search;
    @BindView(R.id.title_bar_common_rv_viewGroup)
    LinearLayout title_bar_common_rv_viewGroup;

    /**
     * Activation type taken from the launching intent's "activeType" extra; it is passed unchanged
     * in every request as "activeType" and may be null if the extra is absent.
     */
    private String activeType;

    private CommonAdapter<ActivationDTO.machineActivationDTO> adapter;

    private WheelDataView yearDataView;
    private WheelDataView monthDataView;
    private WheelDataView dayDataView;
    /**
     * True for day mode and false for month mode; it selects the query type for searches and date
     * picks and whether the day wheel is shown.
     */
    private Boolean isDay = true;
    /**
     * Today's year, month and day as text, captured once in initData with month and day
     * zero-padded to two digits; the tab handlers use them to reset the shown date to today.
     */
    String yearStr;
    String monthStr;
    String dayStr;

    private TextView tv_trade_sum;
    private TextView tv_trade_date;
    /**
     * Date strings sent as "transDate": dayDateStr as "yyyy/MM/dd" for day queries and
     * monthDateStr as "yyyy/MM" for month queries. Both are set in initData before the first
     * request.
     */
    private String dayDateStr = "";
    private String monthDateStr = "";

    @BindView(R.id.activation_listView)
    ListView commonListViewShow;

    private ImageView iv_datapiker;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private String keyWord = "";

    /**
     * Backing list handed to the adapter; handleResult clears and refills it in place rather than
     * replacing it.
     */
    ArrayList<ActivationDTO.machineActivationDTO> mDatas = new ArrayList<>();
    /**
     * Rows from the most recent successful response; it is set to an empty list when the server
     * sends none.
     */
    private List<ActivationDTO.machineActivationDTO> list = new ArrayList<>();

    private Activity mContext = this;


    /**
     * Handles progress and message requests by their what code: it shows or hides the HProgress
     * dialog, or shows a long toast using the int in arg1. The show and toast branches check
     * mContext for null first.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:// 显示dialog
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:// 隐藏dialog
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Binding must run after setContentView so the annotated views exist; activeType must be read
     * before initData, because initData sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        activeType=getIntent().getStringExtra("activeType");
        initView();
        initData();

    }

    private void initView() {
        title_bar_common_et_search.setHint("请输入终端编号或领用人进行查询");
        // Pressing the keyboard's search action reruns the query in the current mode, and the
        // search text is read inside requestInFo.
        title_bar_common_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (isDay) {
                        requestInFo(DAY);
                    } else {
                        requestInFo(MONTH);
                    }
                }
                // Returning false lets the default editor action handling still run after the
                // query starts.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Query type codes given to requestInFo and stored in NetContent.mType to choose the parsing
     * branch.
     */
    public static final int DAY = 1;
    public static final int MONTH = 2;

    /**
     * Must run after ButterKnife.bind, because the adapter uses the bound list view; the request
     * at its end relies on dayDateStr having been set just above.
     */
    private void initData() {
        tv_trade_date = (TextView) findViewById(R.id.tv_trade_date);

        Calendar cal_1 = Calendar.getInstance();
        yearStr = cal_1.get(Calendar.YEAR) + "";
        monthStr = (cal_1.get(Calendar.MONTH) + 1) + "";

        // Pads single-digit values, so month 3 becomes "03" and day 5 becomes "05", which gives
        // "…/03/05" in dayDateStr.
        monthStr = (monthStr.length() > 1 ? monthStr : "0" + monthStr);

        dayStr = cal_1.get(Calendar.DAY_OF_MONTH) + "";

        dayStr = (dayStr.length() > 1 ? dayStr : "0" + dayStr);

        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;
        tv_trade_date.setText("" + yearStr + "年" + monthStr + "月" + dayStr + "日");

        tv_trade_sum = (TextView) findViewById(R.id.tv_trade_sum);

        iv_datapiker = (ImageView) findViewById(R.id.iv_datapiker);
        iv_datapiker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateDialog();
            }
        });

        // Maps each activation record to one row: short name, creation date, activation date, user
        // and POS serial number.
        adapter = new CommonAdapter<ActivationDTO.machineActivationDTO>(mContext, mDatas, R.layout.layout_activation_item) {
            @Override
            public void convert(ViewHolder holder, final ActivationDTO.machineActivationDTO itemVo, int position) {
                holder.setText(R.id.activation_name, itemVo.getShortName());
                holder.setText(R.id.activation_register, itemVo.getCreationdate());
                holder.setText(R.id.activation_activation, itemVo.getActiveDate());
                holder.setText(R.id.activation_partner, itemVo.getUsePersion());
                holder.setText(R.id.activation_pos, itemVo.getPosSn());
            }
        };

        commonListViewShow.setAdapter(adapter);

        // The screen opens in day mode, so the first query is for today.
        requestInFo(DAY);
    }

    @OnClick(R.id.top_right_btn)
    public void showTradeTopSearch() {
        title_bar_common_rv_viewGroup.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.top_left_btn)
    public void cancelTradeTopSearch() {
        title_bar_common_rv_viewGroup.setVisibility(View.GONE);
    }

    /**
     * Builds a full-screen dialog with year, month and day wheels that start at today's date.
     * Confirming writes the chosen date into dayDateStr or monthDateStr, depending on isDay, and
     * reruns the query.
     */
    private void showDateDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        // The dialog must be shown before its window content and layout are changed, otherwise the
        // window's views are not created yet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);


        // 获取日历时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Year wheel positions are offset from 1950, so item 0 is 1950 and item 10 is 1960; the
        // same offset is added back when reading the selection.
        yearDataView = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        monthDataView = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // When the year or month wheel stops, the day wheel is rebuilt for the selected
                // year and month. For example, choosing February 2023 leaves 28 items.
                initDay(yearDataView.getCurrentItem() + 1950, monthDataView.getCurrentItem() + 1);
            }
        };
        // One listener serves both the year and the month wheel; the day wheel is not listened to,
        // because its value does not change the day count.
        monthDataView.addScrollingListener(dayListener);
        yearDataView.addScrollingListener(dayListener);
        initMonth();

        dayDataView = (WheelDataView) window.findViewById(R.id.day);
        // In month mode the day wheel is hidden and its value is ignored when confirming.
        if (isDay) {
            dayDataView.setVisibility(View.VISIBLE);
        } else {
            dayDataView.setVisibility(View.GONE);
        }

        // The day adapter is built for the current month before the positions are set, so today's
        // day index falls inside the wheel's range.
        initDay(year, month);

        // Positions are zero-based, so the month is reduced by 1 (March becomes item 2) and the
        // year by 1950.
        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        dayDataView.setCurrentItem(day - 1);

        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);

        Button setDate = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        // Reads the three wheel positions, converts them back to a padded date string and label
        // text, closes the dialog, then queries in the current mode.
        setDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDay) {
                    // These locals hide the fields of the same name, so picking a date leaves
                    // yearStr, monthStr and dayStr at the value captured in initData.
                    String monthStr = (monthDataView.getCurrentItem() + 1) + "";
                    monthStr = (monthStr.length() > 1 ? monthStr : "0" + monthStr);
                    String dayStr = (dayDataView.getCurrentItem() + 1) + "";
                    dayStr = (dayStr.length() > 1 ? dayStr : "0" + dayStr);
                    dayDateStr = (yearDataView.getCurrentItem() + 1950) + "/" + monthStr + "/" + dayStr;

                    tv_trade_date.setText("" + (yearDataView.getCurrentItem() + 1950) + "年" +
                            monthStr + "月" + dayStr + "日");
                } else {
                    String monthStr = (monthDataView.getCurrentItem() + 1) + "";
                    monthStr = (monthStr.length() > 1 ? monthStr : "0" + monthStr);
                    monthDateStr = (yearDataView.getCurrentItem() + 1950) + "/" + monthStr;

                    tv_trade_date.setText("" + (yearDataView.getCurrentItem() + 1950) + "年" +
                            monthStr + "月");
                }
                dialog.cancel();
                if (isDay) {
                    requestInFo(DAY);
                } else {
                    requestInFo(MONTH);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Touching the area outside the wheels closes the dialog without changing the date;
        // returning false lets the touch continue to other handlers.
        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });

    }

    /**
     * Year wheel from 1950 to 2050; it wraps around when scrolled past either end.
     */
    private void initYear() {
        NumericWheelDateAdapter yearAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        yearAdapter.setLabel(" 年");
        yearDataView.setViewAdapter(yearAdapter);
        yearDataView.setCyclic(true);
    }

    private void initMonth() {
        // Months are shown zero-padded through the "%02d" format, for example "03".
        NumericWheelDateAdapter monthAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" 月");
        monthDataView.setViewAdapter(monthAdapter);
        monthDataView.setCyclic(true);
    }

    private void initDay(int year, int month) {
        // The day count depends on year and month, so this is called again whenever the year or
        // month changes.
        NumericWheelDateAdapter dayAdapter = new NumericWheelDateAdapter(this, 1, getDay(year, month), "%02d");
        dayAdapter.setLabel(" 日");
        dayDataView.setViewAdapter(dayAdapter);
        dayDataView.setCyclic(true);
    }

    /**
     * Returns the number of days in the given month, counting February as 29 days whenever the
     * year divides by 4 and as 28 days otherwise. For example, month 4 gives 30, month 12 gives
     * 31, and February of 1952 gives 29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Leap years are decided only by year % 4, so the flag is true exactly when the remainder
        // is 0.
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
     * Switches to day mode, resets the shown date and both date strings to the date captured in
     * initData (any date picked earlier is dropped), restyles the tabs and queries.
     */
    @OnClick(R.id.tv_trade_day)
    public void tradeDay(View view) {
        isDay = true;
        tv_trade_date.setText("" + yearStr + "年" + monthStr + "月" + dayStr + "日");
        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;
        changeBg(view.getId());
        requestInFo(DAY);
    }

    /**
     * Switches to month mode in the same way; dayDateStr is also reset so that a later return to
     * day mode starts from the initial date.
     */
    @OnClick(R.id.tv_trade_mounth)
    public void tradeMonth(View view) {
        isDay = false;
        tv_trade_date.setText("" + yearStr + "年" + monthStr + "月");
        dayDateStr = yearStr + "/" + monthStr + "/" + dayStr;
        monthDateStr = yearStr + "/" + monthStr;
        changeBg(view.getId());
        requestInFo(MONTH);
    }

    @OnClick(R.id.top_left_btn)
    public void back() {
        finish();
    }

    /**
     * Swaps the background and text colour of the two tabs so that the selected one is white with
     * blue text and the other is blue with white text.
     */
    private void changeBg(int viewId) {
        switch (viewId) {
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
     * 按日或按月查询激活量，可按输入的终端编号筛选
     *
     * @param type 1表示按日查询，2表示按月查询
     */
    private void requestInFo(int type) {
        // Only DAY and MONTH fill in the URL and parameters; any other type leaves the URL empty
        // and the parameters empty.
        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        if (DAY == type) {
            url = "pmsMerchantInfoAction/machineActivation.action";
            Map<String, String> requestData = new HashMap<>();
            requestData.put("transDate", dayDateStr);
            requestData.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
            keyWord = title_bar_common_et_search.getText().toString();
            // The search text is sent as "sn" whether or not it is an integer; an empty box sends
            // "sn" as an empty string.
            if (!"".equals(keyWord)) {
                if (Utils.isInteger(keyWord)) {
                    requestData.put("sn", keyWord);
                } else {
                    requestData.put("sn", keyWord);
                }
            } else {
                requestData.put("sn", "");
            }
            requestData.put("activeType", activeType);
            requestData.put("mobilePhone", BuildConfig.CREATE_NAME);
            // "judge" tells the two modes apart in the request: "1" for a day query here and "0"
            // for a month query below; the two branches also differ in which date string they
            // send.
            requestData.put("judge", "1");
            // The server receives a single "requestData" form field that holds all the values
            // above serialized as JSON.
            params.put("requestData", MyGson.toJson(requestData));
        } else if (MONTH == type) {
            url = "pmsMerchantInfoAction/machineActivation.action";
            Map<String, String> requestData = new HashMap<>();
            requestData.put("transDate", monthDateStr);
            requestData.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
            keyWord = title_bar_common_et_search.getText().toString();
            if (!"".equals(keyWord)) {
                if (Utils.isInteger(keyWord)) {
                    requestData.put("sn", keyWord);
                } else {
                    requestData.put("sn", keyWord);
                }
            } else {
                requestData.put("sn", "");
            }
            requestData.put("activeType", activeType);
            requestData.put("mobilePhone", BuildConfig.CREATE_NAME);
            requestData.put("judge", "0");
            params.put("requestData", MyGson.toJson(requestData));
        }


        // A new task is made for each request; the type passed in decides how handleResult parses
        // the reply.
        NetContent netTask = new NetContent(mHandler, type, params);
        netTask.execute(url);
    }

    /**
     * Background request for one query: handleNetworkProcess posts the parameters and keeps the
     * raw reply in result, then handleResult parses result and updates the list.
     */
    private class NetContent extends NetAsyncTask {

        private String result;
        private int mType = DAY;
        private Map<String, String> mParams;


        public NetContent(Handler hand, int type, Map<String, String> params) {
            super(hand);
            mType = type;
            mParams = params;
            // Passes dialog id 1 to the NetAsyncTask base class before the task runs.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... theParams) throws Exception {

            // theParams[0] is the action path passed to execute, posted to the JSON POST base URL
            // together with the "requestData" field.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, theParams[0], mParams);
            if (null != result) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handleResult() {

            // A null or empty reply ends handling silently, leaving the previous list and total in
            // place.
            if (null == result || "".equals(result)) {
                return;
            }

            switch (mType) {
                case DAY: {// 按日查询
                    // A null parse result is skipped; a non-zero retCode shows the server's
                    // retMessage and keeps the current rows.
                    ActivationDTO activationDTO = MyGson.fromJson(mContext, result,ActivationDTO.class);
                    if (activationDTO != null) {
                        if (activationDTO.getRetCode() == 0) {
                            list = activationDTO.getActivationMessage();
                            tv_trade_sum.setText("累计激活量：" + activationDTO.getCount() + "台");
                            // Whether the server sends rows, an empty list or none, mDatas ends up
                            // holding exactly the new rows and the adapter is reattached and
                            // refreshed, so a query with no matches empties the list.
                            if (list != null) {
                                if (list.size() > 0) {
                                    mDatas.clear();
                                    mDatas.addAll(list);
                                    adapter.setDates(mDatas);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    commonListViewShow.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    mDatas.clear();
                                    mDatas.addAll(list);
                                    adapter.setDates(mDatas);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    commonListViewShow.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                list = new ArrayList<>();
                                mDatas.clear();
                                mDatas.addAll(list);
                                adapter.setDates(mDatas);
                                commonListViewShow.setVisibility(View.VISIBLE);
                                commonListViewShow.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            AppToast.showLongText(mContext, activationDTO.getRetMessage());
                        }
                    }
                }
                break;
                case MONTH: {// 按月查询
                    // Month replies are handled the same way as day replies; only the request
                    // differed.
                    ActivationDTO activationDTO = MyGson.fromJson(mContext, result,ActivationDTO.class);
                    if (activationDTO != null) {
                        if (activationDTO.getRetCode() == 0) {
                            list = activationDTO.getActivationMessage();
                            tv_trade_sum.setText("累计激活量：" + activationDTO.getCount() + "台");
                            if (list != null) {

                                if (list.size() > 0) {
                                    mDatas.clear();
                                    mDatas.addAll(list);
                                    adapter.setDates(mDatas);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    commonListViewShow.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    mDatas.clear();
                                    mDatas.addAll(list);
                                    adapter.setDates(mDatas);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    commonListViewShow.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                list = new ArrayList<>();
                                mDatas.clear();
                                mDatas.addAll(list);
                                adapter.setDates(mDatas);
                                commonListViewShow.setVisibility(View.VISIBLE);
                                commonListViewShow.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            AppToast.showLongText(mContext, activationDTO.getRetMessage());
                        }
                    }
                }
                break;
            }


        }

    }

}
