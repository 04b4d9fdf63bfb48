/*
 * Shows an agent's transaction search screen: a summary of amounts and a paged list of transaction
 * rows. The rows are filtered by a sliding panel on the right and by a horizontal menu of
 * transaction kinds. At startup the panel and pull-to-refresh are wired, then requestMenu fetches
 * the menu. The menu reply stores the first entry's value in currentKey and calls request, whose
 * reply fills the summary and the list. Every query reads shared fields (type, topTimeType,
 * startDate, endDate, serviceName, serviceType, currentKey, pageNum), so each handler sets those
 * fields first and calls request last. getDataType tells the reply handler whether to replace the
 * rows (refresh) or append them (load more).
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.MenuAdapter;
import com.tallanex.rongxinzhushou.adapter.TradeSearchAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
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
 * State lives in fields shared by the UI listeners and the two NetAsyncTask subclasses. Their
 * handleResult methods write straight into this activity's views and fields, so any filter must be
 * stored in its field before request or requestMenu runs.
 */
public class TradeSearchActivity extends BaseActivity {
    TextView sure;//确定

    /**
     * Holds the activity itself; the handler, both tasks, the picker, the date dialog and the
     * adapters all use it, and mHandler's null checks test this field.
     */
    Context context=this;
    TextView textView;
    TextView tv_all;//全部
    TextView tv_trade_day;
    TextView tv_trade_month;
    TextView tv_middle;
    ListView listView;
    TextView total;//总额
    TextView no_name_text;//刷卡金额
    TextView real_name_text;//扫码金额
    TextView add_number;//累计金额
    TextView time_begin,time_end;
    EditText user_name;
    TextView service_type;
    TextView today,yesterday,
            monthTextView,change;//change：自定义
    TextView number;//交易额

    RecyclerView recyclerView;

    TradeSearchAdapter adapter;

    RelativeLayout rl_empty;

    RelativeLayout time_layout;
    TextView time_text;

    /**
     * Filled once by getDate during onCreate; none of these strings is read by request.
     */
    private String dayDateStr = "", yesterdayString = "", todayString = "", monthDateStr = "";

    /**
     * POS filter set by showAllData (0), mPOS (1), ePOS (2) and bigPOS (3); request sends 0 as an
     * empty posType and any other value as its digit.
     */
    private int type=0;

    // 从哪个topview上面跳过来
    private int topTimeType = 3; // 1今日、2昨日、3本月、4累计、-1自定义

    /**
     * Written only by the date dialog's confirm button. Every changeBg2 call clears them, so they
     * reach the server only if picked after the custom chip was tapped.
     */
    private String startDate = "", endDate = "" ;//自定义年月日（开始，结束）时间

    private String serviceName = "";//服务商名称

    /**
     * Holds the picked range as its index in rangerList, as a string, e.g. "2" for the third
     * entry, not the label shown in service_type.
     */
    private String serviceType = "";//服务商类型

    SlidingMenu slidingMenu;
    /**
     * Tells the shared date dialog which field its confirm button fills: 0 means the start date,
     * any other value the end date.
     */
    private int timeType;

    /**
     * One flag per menu entry, passed to MenuAdapter; after the menu reply and after each click
     * exactly one flag is true.
     */
    private List<Boolean> isChoice;

    /**
     * Passed to both task classes; it shows or dismisses the progress dialog or shows a long toast
     * built from msg.arg1, chosen by msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context,null);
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
                default:
                    break;
            }
        }
    };
    RelativeLayout trade_layout;
    TextView trade_title;

    /**
     * Replaced by every successful trade reply; initRanger offers these entries and turns the
     * picked index into serviceType.
     */
    private List<String> rangerList;//服务商范围

    /**
     * Page sent with each trade query; refresh and every filter change reset it to 1, load-more
     * adds 1, and a failed load-more takes 1 back.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Read when the reply arrives, in handleResult and showLoadFailure, to choose finishRefresh or
     * finishLoadMore and to replace or append rows.
     */
    private int getDataType = 0;//0 等于刷新  1等于加载更多

    /**
     * Rows of the latest page only; allList keeps the accumulated rows shown in the list.
     */
    private List<TradeSearchDTO.TransDetailListBean> list;

    SmartRefreshLayout smart_refresh_layout;

    /**
     * Created once in initRefresh and never reassigned, so the adapter built on it keeps seeing
     * later pages through notifyDataSetChanged.
     */
    private List<TradeSearchDTO.TransDetailListBean> allList;

    /**
     * Value of the selected menu entry, sent as transType; it stays empty until the menu reply
     * arrives.
     */
    private String currentKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_search);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        init();
        initRefresh();
        getDate();
        requestMenu();
    }

    public void initRefresh(){
        allList = new ArrayList<>();
        // setDefaultRefreshHeaderCreator is a static setting on SmartRefreshLayout, so it applies
        // class-wide rather than to this one layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//设置主题颜色
                // Pull-down restarts at page 1 and marks the coming reply as a refresh, which
                // clears allList before adding the new rows.
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                // Load-more asks for the next page; if that request fails, showLoadFailure undoes
                // the increment, e.g. a failed page 3 leaves pageNum at 2.
                pageNum = pageNum + 1;
                request();
            }
        });
    }

    /**
     * Builds a fresh picker on each tap from the rangerList of the last trade reply; when that
     * list is null or empty the picker opens without options and a selection changes nothing.
     */
    public void initRanger(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (rangerList != null && rangerList.size()>0){
                    service_type.setText(rangerList.get(options1));
                    // Keeps the index, not the text: picking the first entry sends range "0" on
                    // the next query.
                    serviceType = options1+"";
                }
            }
        }) .setTitleText("选择服务商范围")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        if (rangerList != null && rangerList.size()>0){
            pvOptions.setPicker(rangerList);
        }
        pvOptions.show();
    }

    /**
     * Runs the trade query. handleNetworkProcess posts mParams to the action path given to execute
     * and keeps the raw reply in result. handleResult then parses that reply into the summary
     * texts and the row list, or routes it to showLoadFailure.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask
                    .getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0],
                            mParams);
            // "0" means a body came back and "1" means result is null; handleResult checks result
            // again rather than relying on this code.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Stops whichever indicator started this request before parsing, so the spinner ends
            // on failure paths too.
            if (getDataType == 0){
                smart_refresh_layout.finishRefresh();
            }else {
                smart_refresh_layout.finishLoadMore();
            }
            // A null or empty body, an unparsable body and a non-zero retCode all end in
            // showLoadFailure; only the last one also toasts the server's retMessage.
            if (result != null && !"".equals(result)) {
                TradeSearchDTO userBalanceDTO = MyGson.fromJson(context, result,
                        TradeSearchDTO.class);
                if (userBalanceDTO != null) {
                    if (userBalanceDTO.getRetCode() == 0) {
                        // Each amount falls back to "0.00" when missing or empty, except the scan
                        // amount below, which falls back to "0".
                        if (userBalanceDTO.getMonthSum() != null && !"".equals(userBalanceDTO.getMonthSum())){
                            number.setText(userBalanceDTO.getMonthSum());
                        }else {
                            number.setText("0.00");
                        }
                        // With both times the label reads start, a dash, then end. With one time
                        // only that one is shown, and with neither the label is cleared.
                        if (userBalanceDTO.getStartTime() != null && userBalanceDTO.getEndTime() != null){
                            time_text.setText(userBalanceDTO.getStartTime()+"-"+userBalanceDTO.getEndTime());
                        }else if(userBalanceDTO.getStartTime() != null && userBalanceDTO.getEndTime() == null){
                            time_text.setText(userBalanceDTO.getStartTime());
                        }else if (userBalanceDTO.getStartTime() == null && userBalanceDTO.getEndTime() != null){
                            time_text.setText(userBalanceDTO.getEndTime());
                        }else {
                            time_text.setText("");
                        }
                        if (userBalanceDTO.getHistSum() != null && !"".equals(userBalanceDTO.getHistSum())){
                            add_number.setText(userBalanceDTO.getHistSum());
                        }else {
                            add_number.setText("0.00");
                        }
                        if (userBalanceDTO.getPayByCardAmount() != null && !"".equals(userBalanceDTO.getPayByCardAmount())){
                            no_name_text.setText(userBalanceDTO.getPayByCardAmount());
                        }else {
                            no_name_text.setText("0.00");
                        }
                        if (userBalanceDTO.getSweepCodeAmount() != null && !"".equals(userBalanceDTO.getSweepCodeAmount())){
                            real_name_text.setText(userBalanceDTO.getSweepCodeAmount());
                        }else {
                            real_name_text.setText("0");
                        }
                        // Assigned even when the reply has no range list, which leaves initRanger
                        // with nothing to offer until a later reply brings one.
                        rangerList = userBalanceDTO.getRangeType();
                        list = userBalanceDTO.getTransDetailList();
                        // A missing detail list counts as an empty page, so the append below never
                        // sees null.
                        if (list == null){
                            list = new ArrayList<>();
                        }
                        // Refresh replaces the rows and load-more appends them, e.g. 10 rows
                        // followed by a 4-row page show 14.
                        if (getDataType == 0){//等于刷新
                            allList.clear();
                            allList.addAll(list);
                        }else {
                            allList.addAll(list);
                        }
                        // A load-more page with no rows still keeps the list visible, because
                        // allList holds the earlier rows; the empty view appears only when no row
                        // is held at all.
                        if (allList.size()>0){
                            rl_empty.setVisibility(View.GONE);
                            if (adapter == null){
                                adapter = new TradeSearchAdapter(context,allList);
                                listView.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            listView.setVisibility(View.VISIBLE);

                        }else {
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showLoadFailure();
                        AppToast.showLongText(context, userBalanceDTO.getRetMessage());
                    }
                } else {
                    showLoadFailure();
                }
            } else {
                showLoadFailure();
            }
        }
    }

    /**
     * A failed load-more steps pageNum back and keeps the loaded rows; a failed refresh shows the
     * empty view.
     */
    private void showLoadFailure() {
        // On a refresh failure the rows already in allList are not removed; only the list is
        // hidden and the empty view shown.
        if (getDataType == 1) {
            pageNum = pageNum - 1;
            return;
        }
        listView.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
    }

    private List<MenuDTO.PosListBean> menuList;
    MenuAdapter menuAdapter;
    /**
     * Asks for the menu with type "2". Like request, it sends its params as one JSON string under
     * the key requestData.
     */
    public void requestMenu(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("type", "2");
        String requestData = MyGson.toJson(params);
        Map<String, String> newParams = new HashMap<String, String>();
        newParams.put("requestData", requestData);
        NetContent2 netContent = new TradeSearchActivity.NetContent2(mHandler, newParams);
        netContent.execute("cloudFirstPageDetailAction/selectMenu.action");
    }

    /**
     * Follows the same request flow as NetContent, but its reply builds the menu. It has no
     * failure branch and stops no refresh indicator: a failed reply, a non-zero retCode or an
     * empty menu leaves the screen as it is, and no trade query starts.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask
                    .getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0],
                            mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                MenuDTO userBalanceDTO = MyGson.fromJson(context, result,
                        MenuDTO.class);
                if (userBalanceDTO != null) {
                    if (userBalanceDTO.getRetCode() == 0) {
                        menuList = userBalanceDTO.getPosList();
                        if (menuList != null && menuList.size()>0){
                            isChoice = new ArrayList<>();
                            for (int i = 0; i < menuList.size(); i++) {
                                isChoice.add(false);
                            }
                            // The first entry starts selected, matching the currentKey set below.
                            isChoice.set(0,true);
                            menuAdapter = new MenuAdapter(context,menuList,isChoice);
                            recyclerView.setAdapter(menuAdapter); 
                            menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A click clears every flag, restarts paging as a refresh and
                                    // queries with the clicked entry's value, keeping all panel
                                    // filters.
                                    for (int i = 0 ; i < isChoice.size(); i++){
                                        isChoice.set(i,false);
                                    }
                                    pageNum = 1;
                                    getDataType = 0;
                                    isChoice.set(position,true);
                                    menuAdapter.notifyDataSetChanged();
                                    currentKey = menuList.get(position).getValue();
                                    request();
                                }
                            });
                            // The screen's first trade query starts here, so no rows load until a
                            // non-empty menu has arrived.
                            currentKey = menuList.get(0).getValue();
                            request();
                        }
                    } 
                } 
            } 
        }
    }

    public void init(){
        // The menu RecyclerView scrolls horizontally, one chip per entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)); 
        slidingMenu = new SlidingMenu(context);

        // The panel opens from the right and can be dragged from anywhere on the content.
        slidingMenu.setMode(SlidingMenu.RIGHT);

        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_profit_detail_menu);
        RecyclerView mSelectView = new RecyclerView(this);// 模拟选中菜单
        slidingMenu.setSelectedView(mSelectView);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // The panel's views live in the inflated menu layout, not the activity layout, so they are
        // looked up through getMenu.
        View view = slidingMenu.getMenu();

        time_begin = view.findViewById(R.id.time_begin);//开始时间
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeType is set before the dialog opens, because the dialog's confirm button
                // reads it to choose which field to fill.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = view.findViewById(R.id.time_end);//结束时间
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = view.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date chip only records topTimeType and restyles the chips; the query waits
                // for the confirm button.
                topTimeType = 1;
                changeBg2(R.id.today);
            }
        });
        yesterday = view.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 2;
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = view.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 3;
                changeBg2(R.id.month);
            }
        });
        total = view.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 4;
                changeBg2(R.id.total);
            }
        });
        change = view.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = -1;
                changeBg2(R.id.change);
            }
        });
        time_layout = view.findViewById(R.id.time_layout);
        sure = (TextView) view.findViewById(R.id.sure);//确定
        user_name = (EditText) view.findViewById(R.id.user_name);//商户名称
        service_type = (TextView) view.findViewById(R.id.service_type);//服务商类型
        service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRanger();
            }
        });
        // Confirm reads the trimmed name, closes the panel and runs a page-1 refresh with every
        // panel filter; the chip, the dates and the range were stored when chosen.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceName = user_name.getText().toString().trim();
                slidingMenu.toggle();
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });
    }

    /**
     * Puts every panel filter back to its default: month chip (topTimeType 3), no dates, no name
     * and no range. type and currentKey stay as they are.
     */
    public void cleanData(){
        startDate = "";
        endDate = "" ;//自定义年月日（开始，结束）时间
        serviceType = "";//服务商类型
        serviceName = "";//服务商名称
        time_begin.setText("");
        time_end.setText("");
        user_name.setText("");
        service_type.setText("");
        topTimeType = 3;
        // changeBg2 also clears both custom dates.
        changeBg2(R.id.month);
    }

    /**
     * For each of the five chip ids it marks that chip with bg_corner8 and white text and gives
     * the rest bg_corner9 and black. It shows the date rows only for the custom chip and clears
     * both dates, so dates picked earlier are lost whenever a chip is tapped.
     */
    private void changeBg2(int id){
        switch (id){
            case R.id.today:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                today.setTextColor(getResources().getColor(R.color.white));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                endDate = "";//自定义年月日（开始，结束）时间
                startDate = "";//自定义年月日（开始，结束）时间
                break;
            case R.id.yesterday:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                yesterday.setTextColor(getResources().getColor(R.color.white));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                endDate = "";//自定义年月日（开始，结束）时间
                startDate = "";//自定义年月日（开始，结束）时间
                break;
            case R.id.month:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                monthTextView.setTextColor(getResources().getColor(R.color.white));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                endDate = "";//自定义年月日（开始，结束）时间
                startDate = "";//自定义年月日（开始，结束）时间
                break;
            case R.id.total:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                total.setTextColor(getResources().getColor(R.color.white));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                endDate = "";//自定义年月日（开始，结束）时间
                startDate = "";//自定义年月日（开始，结束）时间
                break;
            case R.id.change:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                change.setTextColor(getResources().getColor(R.color.white));
                time_layout.setVisibility(View.VISIBLE);
                endDate = "";//自定义年月日（开始，结束）时间
                startDate = "";//自定义年月日（开始，结束）时间
                break;
        }
    }

    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;

    /**
     * Opens a full-screen dialog with year, month and day wheels set to today's date. Confirming
     * writes the chosen date into startDate or endDate and the matching text view, depending on
     * timeType.
     */
    private void showDateDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        // -1 is MATCH_PARENT, so the dialog window fills both width and height.
        window.setLayout(-1,-1);
        //设置弹出动画
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();

        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The year wheel index is offset by 1950, its lowest value in initYear, and the
                // month index by 1. Rebuilding the day adapter keeps the day count in line with
                // the chosen year and month.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        // Year and month share the listener, so scrolling either one rebuilds the day range, e.g.
        // stopping on February 2023 gives 28 days.
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();

        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        initDay(currentYear, currentMonth);

        // Each index is the value minus the adapter's lowest value: 2024 becomes 74, March becomes
        // 2, the 5th becomes 4.
        year.setCurrentItem(currentYear - 1950);
        month.setCurrentItem(currentMonth - 1);
        day.setCurrentItem(currentDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month index 2 gives "3", which the padding below turns into "03".
                String mon = month.getCurrentItem() + 1 + "";

                if (mon.length() <= 1) {
                    mon = "0" + mon;
                }
                // Days below 10 get a "-0" separator: day index 4 with the values above gives
                // "2024-03-05", while index 14 gives "2024-03-15".
                int currentDay = day.getCurrentItem() + 1;
                if (currentDay >= 10) {//10号及以后不补零
                    if (timeType == 0) {//开始时间
                        startDate = (year.getCurrentItem() + 1950) + "-" + mon + "-"+(day.getCurrentItem() + 1) ;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-"+(day.getCurrentItem() + 1));
                    } else {//结束时间
                        endDate = (year.getCurrentItem() + 1950) + "-" + mon  + "-"+(day.getCurrentItem() + 1);
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-"+(day.getCurrentItem() + 1));
                    }
                } else {
                    if (timeType == 0) {//开始时间
                        startDate = (year.getCurrentItem() + 1950) + "-" + mon   + "-0"+(day.getCurrentItem() + 1);
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon  + "-0"+(day.getCurrentItem() + 1));
                    } else {//结束时间
                        endDate = (year.getCurrentItem() + 1950) + "-" + mon + "-0"+(day.getCurrentItem() + 1);
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0"+(day.getCurrentItem() + 1));
                    }
                }
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        LinearLayout ll = (LinearLayout)window.findViewById(R.id.view_none);

        // Any touch on view_none closes the dialog; returning false lets the event go on to other
        // handlers.
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * The year wheel runs 1950 to 2050 and wraps around; showDateDialog's +1950 and -1950 offsets
     * depend on this lowest value.
     */
    private void initYear() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    /**
     * Months 1 to 12, shown with two digits, so index = month - 1.
     */
    private void initMonth() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12,
                "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    /**
     * arg1 is the year and arg2 the month; the adapter is replaced with 1 to getDay(arg1, arg2)
     * entries each time either wheel settles.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(
                arg1, arg2), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    /**
     * February gets 29 days in every year divisible by 4, e.g. getDay(2024, 2) = 29 and
     * getDay(2023, 2) = 28; months not listed fall to the default 30.
     */
    private int getDay(int year, int month) {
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

    public void finishThis(){
        finish();
    }

    public void incomeDetail() {
        Intent intent = new Intent(context,TradeSearchRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Each of these four tab handlers resets paging and panel filters before querying, so a tab
     * change starts at page 1 with the month range. The tabs differ only in type, label text and
     * highlighted tab.
     */
    public void showAllData() {
        type = 0;
        pageNum = 1;
        getDataType = 0;
        cleanData();
        textView.setText("闪付+扫码交易额");
        request();
        changeBg(R.id.tv_all);
    }

    public void mPOS() {
        // Only this tab uses the shorter label; the other three share the combined one.
        type = 1;
        pageNum = 1;
        getDataType = 0;
        cleanData();
        textView.setText("闪付交易额");
        request();
        changeBg(R.id.tv_trade_day);
    }

    public void ePOS() {
        type = 2;
        pageNum = 1;
        getDataType = 0;
        cleanData();
        textView.setText("闪付+扫码交易额");
        request();
        changeBg(R.id.tv_middle);
    }

    public void bigPOS() {
        type = 3;
        pageNum = 1;
        getDataType = 0;
        cleanData();
        textView.setText("闪付+扫码交易额");
        request();
        changeBg(R.id.tv_trade_month);
    }

    /**
     * Opening the panel resets its filters first, so each visit starts from the month chip with
     * empty fields; nothing is queried until confirm.
     */
    public void choice() {
        cleanData();
        slidingMenu.showMenu();
    }
    /**
     * The selected tab gets a white shape and app_title text, the others a blue shape and white
     * text; tv_all and tv_trade_month keep their rounded end shapes and the middle tabs the center
     * shape.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_middle:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_middle.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.tv_trade_day:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

    }

    /**
     * Reads the device clock once at creation; later queries do not refresh these strings.
     */
    private void getDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");// 设置日期格式

        Date date = new Date(System.currentTimeMillis());

        todayString = sdf.format(date);
        dayDateStr = todayString;
        monthDateStr = sdf2.format(date);

        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date date2 = cal.getTime();
        // yesterdayString uses Date.toString rather than the yyyy-MM-dd pattern used for
        // todayString.
        yesterdayString = date2.toString();
    }

    /**
     * Builds the trade query from the shared filter fields and the current page, then wraps it as
     * JSON under requestData like requestMenu.
     */
    public void request(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        if (type != 0){
            params.put("posType", type+"");//pos 1=mPOS、2=ePOS、3=bigPOS
        }else {
            params.put("posType", "");//pos 1=mPOS、2=ePOS、3=bigPOS
        }

        // The custom chip (-1) sends an empty dateType, so the range is taken from startTime and
        // endTime; the other chips send their number 1 to 4.
        if (topTimeType != -1){
            params.put("dateType", topTimeType+"");//日期，1：今日，2：昨日，3：本月，4：累计
        }else {
            params.put("dateType", "");//自定义时为空
        }
        params.put("agentName", serviceName);//代理商名称
        params.put("startTime", startDate);//自定义开始时间
        params.put("endTime", endDate);//自定义结束时间
        params.put("range", serviceType);//服务商范围
        params.put("pageSize", pageSize+"");
        params.put("pageNum", pageNum+"");
        params.put("transType",currentKey);//当前选中的菜单项
        String requestData = MyGson.toJson(params);
        Map<String, String> newParams = new HashMap<String, String>();
        newParams.put("requestData", requestData);
        NetContent netContent = new TradeSearchActivity.NetContent(mHandler, newParams);
        netContent.execute("cloudTransDetailAction/selectTransDetail.action");
    }

    /**
     * Sends only agentNumber to a different action but reuses NetContent2, so its reply passes
     * through the menu-building handler.
     */
    public void request2(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        String requestData = MyGson.toJson(params);
        Map<String, String> newParams = new HashMap<String, String>();
        newParams.put("requestData", requestData);
        NetContent2 netContent = new TradeSearchActivity.NetContent2(mHandler, newParams);
        netContent.execute("pmsOrderMainAction/incomeDetail.action");
    }

}
