/*
 * Shows a paged list of trade records for the logged-in agent and lets the user filter it by
 * terminal tab and by a right-side sliding menu. Tab buttons and the menu's confirm button write
 * the filter fields, then call request(), which serialises them into one JSON requestData
 * parameter for the NetContent task. NetContent.handleResult either replaces or extends showList,
 * which the adapter shares, depending on searchType, and rolls pageNum back when a load-more
 * fails. requestTradeType runs NetContent2 on start and on every tab change to refill the
 * trade-type picker lists for the current tab. onCreate must run init and initRefresh before any
 * reply arrives, because the handlers read the menu views and showList that those methods create.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tallanex.rongxinzhushou.adapter.TradeSearchRecordAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchRecordDTO;
import com.tallanex.rongxinzhushou.jsondto.TradeTypeDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易搜索记录列表
 */

public class TradeSearchRecordActivity extends BaseActivity {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    /**
     * Shows the sumAmount from the latest successful list reply, or "0.00" when the reply has no
     * sum.
     */
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;
    /**
     * Shown in place of listView whenever the current result has no rows or the request fails.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.search_key)
    EditText search_key;
    String yearStr;
    String monthStr;
    private TextView time_begin;
    private TextView time_end;
    private TextView profit_type;
    private EditText sn_number;
    private TextView sn_type;
    private EditText user_name;
    private TextView close_menu;
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    private Context context = this;
    /**
     * Built in init and attached to this activity; its menu layout holds all the filter inputs
     * looked up below.
     */
    private SlidingMenu slidingMenu;
    /**
     * Either "" (no bound) or a "yyyy-MM-dd" string built by the date dialog; sent to the server
     * unchanged.
     */
    private String startDate = "";//日期
    private String endDate = "";//日期
    private int type = 0;//类型（0：全部 1：刷卡交易 2：中P交易 3：大P交易）
    private int timeType = 0;//0:开始时间 1：结束时间
    /**
     * Holds the getValue of the chosen dictionary entry, while profit_type shows its description.
     */
    private String profitType = "";//交易类型
    private String snNumber = "";//sn号
    private String userNameString = "";//用户名
    /**
     * Set to "1" or "2" from the picker index plus one; cleared to "" by cleanData.
     */
    private String snTypeString = "";//终端模式(1:押金，2:非押金)
    private TextView sn_type_title;
    private List<String> typeList = new ArrayList<>();
    /**
     * Parallel to dictionaryList: entry i is dictionaryList.get(i).getDescription(), so a picker
     * index selects the same entry in both lists.
     */
    private List<String> tradeTypeList;
    private List<String> snTypeList;
    /**
     * Trade-type dictionary from the last successful NetContent2 reply; a failed or non-zero reply
     * leaves the previous lists in place.
     */
    private List<TradeTypeDTO.TransTypeBean> dictionaryList;
    /**
     * Only the page from the latest reply; rows accumulate in showList instead.
     */
    private List<TradeSearchRecordDTO.SelectMerchantBean> list;
    private TradeSearchRecordAdapter adapter;
    //刷新，加载参数
    private int searchType = 0;//查询方式(0:刷新1:加载)
    /**
     * One-based page sent to the server; reset to 1 by every refresh, tab change and menu confirm.
     */
    private int pageNum = 1;//页码
    private int pageSize = 10;//每页显示数量
    /**
     * Shared by reference with the adapter once it is created, so it is only ever cleared and
     * appended to, never reassigned after initRefresh.
     */
    private List<TradeSearchRecordDTO.SelectMerchantBean> showList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before requestTradeType and request, and initRefresh creates showList
        // before any list reply can be handled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_search_record);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        init();
        requestTradeType();
        initRefresh();
        request();
    }

    public void initRefresh() {
        // Created here rather than at declaration, so initRefresh has to run before the list item
        // listener or a reply reads it.
        showList = new ArrayList<>();
        //设置默认 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applies the white and app_title colours to each header the creator builds.
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        //刷新监听
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                // A pull-to-refresh always restarts at page 1 and marks the reply as a replacement
                // of the list.
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        //加载更多监听
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request; NetContent.handleResult lowers it again if
                // the page fails, so page 3 moving to 4 falls back to 3 and the next pull retries
                // page 4.
                searchType = 1;
                pageNum++;
                request();
            }
        });

    }

    @OnClick(R.id.finishThis)
    public void finishThis() {
        this.finish();
    }

    /**
     * Clears every filter before opening the menu, so each opening starts blank; the list keeps
     * showing the old filtered result until the menu's confirm button reloads it.
     */
    @OnClick(R.id.incomeDetail)
    public void incomeDetail() {
        cleanData();
        slidingMenu.showMenu();
    }

    /**
     * Each of the four tab handlers follows the same steps: set type, restart at page 1 in refresh
     * mode, clear the menu filters, reload the trade types for the new posType, restyle the tabs
     * and reload the list.
     */
    @OnClick(R.id.tv_all)
    public void showAllData() {
        type = 0;
        pageNum = 1;
        searchType = 0;
        cleanData();
        requestTradeType();
        changeBg(R.id.tv_all);
        // The deposit-mode filter is hidden for types 0 and 1; cleanData has already emptied
        // snTypeString, so no depositFlag is sent for them.
        sn_type.setVisibility(View.GONE);
        sn_type_title.setVisibility(View.GONE);
        request();
    }

    @OnClick(R.id.tv_trade_day)
    public void mPOS() {
        type = 1;
        pageNum = 1;
        searchType = 0;
        cleanData();
        requestTradeType();
        changeBg(R.id.tv_trade_day);
        sn_type.setVisibility(View.GONE);
        sn_type_title.setVisibility(View.GONE);
        request();
    }

    @OnClick(R.id.tv_middle)
    public void ePOS() {
        type = 2;
        pageNum = 1;
        searchType = 0;
        cleanData();
        requestTradeType();
        changeBg(R.id.tv_middle);
        // Types 2 and 3 show the deposit-mode picker in the menu.
        sn_type.setVisibility(View.VISIBLE);
        sn_type_title.setVisibility(View.VISIBLE);
        request();
    }

    @OnClick(R.id.tv_trade_month)
    public void bigPOS() {
        type = 3;
        pageNum = 1;
        searchType = 0;
        cleanData();
        requestTradeType();
        changeBg(R.id.tv_trade_month);
        sn_type.setVisibility(View.VISIBLE);
        sn_type_title.setVisibility(View.VISIBLE);
        request();
    }

    /**
     * The chosen tab gets a white background with app_title text and the other three turn blue
     * with white text; each tab keeps its own drawable shape (right-circle, center or left-circle)
     * and only the colour variant changes.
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

        }

    }

    /**
     * Fills the fixed picker lists, builds the sliding menu, looks up its views and wires their
     * listeners; cleanData and the menu handlers rely on these lookups having run.
     */
    public void init() {
        typeList.add("处理中");
        typeList.add("交易成功");
        typeList.add("交易失败");
        snTypeList = new ArrayList<>();
        snTypeList.add("押金");
        snTypeList.add("非押金");
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT);// 设置是左滑还是右滑，还是左右都可以滑。默认左滑
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);//阴影宽度
        slidingMenu.setFadeDegree(0.35f);//淡入淡出的比例
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);//设置SlidingMenu菜单的偏移量
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);//设置SlidingMenu菜单的宽度
        slidingMenu.setBehindScrollScale(0.5f);//设置SlidingMenu菜单滑动的比列
        // 设置SlidingMenu菜单的布局文件
        slidingMenu.setMenu(R.layout.layout_trade_search_menu);
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);
        //  SlidingMenu菜单是依附在哪里
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // All menu inputs come from the inflated menu view, not from the activity layout that
        // ButterKnife binds.
        View view = slidingMenu.getMenu();
        sn_type_title = (TextView) view.findViewById(R.id.sn_type_title);
        sn_type = (TextView) view.findViewById(R.id.sn_type);
        sn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSnTypeDialog();
            }
        });
        sn_number = (EditText) view.findViewById(R.id.sn_number);
        time_begin = (TextView) view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType tells the shared date dialog whether its confirm button writes the
                // start or the end date.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = (TextView) view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        profit_type = (TextView) view.findViewById(R.id.profit_type);
        profit_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // The confirm button copies the two text inputs into the request fields, closes the menu
        // and reloads page 1; the picker and date fields were already written when they were
        // chosen.
        close_menu = (TextView) view.findViewById(R.id.close_menu);//确定
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_name is looked up after this listener is built; that works because the
                // field is only read when the button is clicked.
                userNameString = user_name.getText().toString();
                snNumber = sn_number.getText().toString();
                slidingMenu.toggle();
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        user_name = (EditText) view.findViewById(R.id.user_name);
        //列表条目监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes showList directly, the same list the adapter draws from.
                Intent intent = new Intent(context, TradeSearchRecordDetailActivity.class);
                intent.putExtra("orderId", showList.get(position).getOrderid());
                startActivity(intent);
            }
        });
    }

    /**
     * Resets both the menu widgets and the request fields they feed, so the next request() sends
     * empty strings for every menu filter.
     */
    public void cleanData() {
        time_begin.setText("");
        time_end.setText("");
        profit_type.setText("");
        sn_number.setText("");
        snNumber = "";
        sn_type.setText("");
        user_name.setText("");
        userNameString = "";
        snTypeString = "";
        profitType = "";
        startDate = "";
        endDate = "";
    }

    /**
     * Fetches the trade-type dictionary for the current posType and rebuilds the picker lists from
     * it.
     */
    public class NetContent2 extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            // arg0[0] is the action path passed to execute, posted against POST_URL with the
            // wrapped requestData map.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);


            // Returns "0" when any response body came back and "1" when none did; handleResult
            // checks result itself.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                TradeTypeDTO bean = MyGson.fromJson(context, result,
                        TradeTypeDTO.class);
                // Lists are rebuilt only on retCode 0; tradeTypeList becomes empty but non-null
                // when the dictionary is missing, and showDialog then shows nothing.
                if (bean != null && bean.getRetCode() == 0) {
                    dictionaryList = bean.getTransType();
                    tradeTypeList = new ArrayList<>();
                    if (dictionaryList != null && dictionaryList.size() > 0) {
                        for (int i = 0; i < dictionaryList.size(); i++) {
                            tradeTypeList.add(dictionaryList.get(i).getDescription());
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the agent number and posType with the remaining filters empty; posType is "" for the
     * all tab and the tab number otherwise, for example "2" for type 2.
     */
    public void requestTradeType() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        if (type != 0) {
            params.put("posType", type + "");//终端类型(posType):0:平台返回所有，1为刷卡 2为中p 3为大p
        } else {
            params.put("posType", "");//终端类型(posType):0:平台返回所有，1为刷卡 2为中p 3为大p
        }
        params.put("dateType", "3");//日期类型
        params.put("agentName", "");//用户名
        params.put("startTime", "");//开始日期
        params.put("endTime", "");//结束日期
        params.put("range", "");//范围
        // The server takes a single form field, requestData, whose value is the JSON of the params
        // map.
        String requestData = MyGson.toJson(params);
        Map<String, String> parms = new HashMap<>();
        parms.put("requestData", requestData);
        new NetContent2(mHandler, parms).execute("cloudTransDetailAction/selectTransDetail.action");
    }
    /**
     * Runs the paged record query and applies its reply to the list, the sum and the empty view.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);


            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more animation is stopped first, so it ends whether the reply
            // succeeds or fails.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            if (result != null && !"".equals(result)) {
                TradeSearchRecordDTO bean = MyGson.fromJson(context, result,
                        TradeSearchRecordDTO.class);
                if (bean != null) {
                    if (bean.getRetCode() == 0) {
                        // Falls back to "0.00" when sumAmount is null or empty.
                        boolean flag = (bean.getSumAmount() != null);
                        if (!"".equals(bean.getSumAmount()) & flag) {
                            sum.setText(bean.getSumAmount());
                        } else {
                            sum.setText("0.00");
                        }
                        list = bean.getSelectMerchant();
                        // A load-more appends the page; a refresh, tab change or confirm clears
                        // showList first so only page 1 remains.
                        if (searchType == 1) {
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        } else {
                            showList.clear();
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        }
                        if (showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is created once with showList; later replies only mutate
                            // that list and call notifyDataSetChanged.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new TradeSearchRecordAdapter(context, showList);
                                listView.setAdapter(adapter);
                            }
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero retCode undoes the page increment of a load-more and shows
                        // the empty view, even though showList still keeps its earlier rows.
                        if (searchType == 1) {
                            pageNum--;
                        }
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else if (searchType == 1) {
                    // An unparseable reply on load-more only rolls back the page; the list and sum
                    // stay as they were.
                    pageNum--;
                }
            } else {
                // A null or empty body rolls back a load-more page and shows the empty view.
                if (searchType == 1) {
                    pageNum--;
                }
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends every current filter plus paging; with pageSize 10 and pageNum 3 the server is asked
     * for the third block of ten records.
     */
    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("startDate", startDate);//日期
        params.put("endDate", endDate);//日期
        params.put("sn", snNumber);//sn号
        params.put("type", profitType);//交易类型
        // Type 0 is sent as an empty posType, any other tab as its number.
        if (type != 0) {
            params.put("posType", type + "");//终端类型
        } else {
            params.put("posType", "");//终端类型(posType):0:平台返回所有，1为刷卡 2为中p 3为大p
        }
        params.put("agentName", userNameString);//用户名
        params.put("depositFlag", snTypeString);//押金标记(1:押金，2:非押金)
        params.put("pageSize", pageSize + "");//每页显示数量
        params.put("pageNum", pageNum + "");//页数
        String requestData = MyGson.toJson(params);
        Map<String, String> parms = new HashMap<>();
        parms.put("requestData", requestData);
        new NetContent(mHandler, parms).execute("cloudTransDetailAction/ScreeMerchants.action");
    }

    /**
     * Lets the user pick the deposit mode; the picker index maps to the sent flag, so index 0
     * gives "1" and index 1 gives "2".
     */
    public void showSnTypeDialog() {
        //创建builder
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                sn_type.setText(snTypeList.get(options1));
                snTypeString = (options1 + 1) + "";
            }
        })
                .setTitleText("选择终端模式")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        // snTypeList is filled in init, so this picker always has its two entries.
        if (snTypeList != null && snTypeList.size() > 0) {
            pvCustomOptions.setPicker(snTypeList);//添加数据
            pvCustomOptions.show();//显示pickerview
        }
    }

    /**
     * Lets the user pick a trade type from the last NetContent2 reply; nothing is shown until that
     * reply has filled tradeTypeList.
     */
    public void showDialog() {
        //创建builder
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View arg3) {
                //返回的分别是三个级别的选中位置
                profit_type.setText(dictionaryList.get(options1).getDescription());
                // Reads dictionaryList by the same index the picker used on tradeTypeList, which
                // holds because both lists are built in one loop.
                profitType = dictionaryList.get(options1).getValue();
            }
        })
                .setTitleText("选择交易类型")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        // If the dictionary request has not succeeded yet, tapping the field does nothing.
        if (tradeTypeList != null && tradeTypeList.size() > 0) {
            pvCustomOptions.setPicker(tradeTypeList);//添加数据
            pvCustomOptions.show();//显示pickerview
        }
    }

    /**
     * Opens a full-screen three-wheel date dialog that starts on today and writes either startDate
     * or endDate, depending on timeType.
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the month number used by initDay.
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);

        // The year wheel is given its adapter right after lookup; the month wheel and its listener
        // follow.
        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Wheel index 0 is 1950, so the year is index + 1950. Both the year and month
                // wheels rebuild the day wheel; for month index 1 in 1952 the day wheel gets 29
                // entries.
                int n_year = year.getCurrentItem() + 1950;//年
                initDay(n_year, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is sized for today's month before its item is set, so a current day of 31
        // has an entry to select.
        initDay(curYear, curMonth);
        // Wheel positions are offsets from each adapter's first value: year minus 1950, month
        // minus 1, day minus 1.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);// 设置显示行数
        day.setVisibleItems(7);// 设置显示行数
        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);

        set.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month and day are zero-padded to two digits, so month index 2 and day index 6
                // produce "yyyy-03-07". startDate is the start date and endDate the end date,
                // chosen by timeType.
                String monthStr = (month.getCurrentItem() + 1) + "";
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                // Day index 0 is day 1; days from 10 up are written as they are and lower days get
                // a leading "0".
                int day_n = day.getCurrentItem() + 1;
                if (day_n >= 10) {
                    if (timeType == 0) {
                        startDate = year.getCurrentItem() + 1950 + "-" + monthStr + "-" + day_n;
                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + monthStr + "-" + day_n);
                    } else {
                        endDate = year.getCurrentItem() + 1950 + "-" + monthStr + "-" + day_n;
                        time_end.setText(year.getCurrentItem() + 1950 + "-" + monthStr + "-" + day_n);
                    }
                } else {
                    if (timeType == 0) {
                        startDate = year.getCurrentItem() + 1950 + "-" + monthStr + "-0" + day_n;
                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + monthStr + "-0" + day_n);
                    } else {
                        endDate = year.getCurrentItem() + 1950 + "-" + monthStr + "-0" + day_n;
                        time_end.setText(year.getCurrentItem() + 1950 + "-" + monthStr + "-0" + day_n);
                    }
                }
                // The dialog closes only after the chosen field and its text view are both set.
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Any touch on this area closes the dialog without changing the dates; returning false
        // lets the event continue.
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
     * Years run from 1950 to 2050, so index 0 is 1950 and index 100 is 2050; the wheel wraps
     * around at both ends.
     */
    private void initYear() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    /**
     * Twelve months shown as two digits, wrapping from 12 back to 01.
     */
    private void initMonth() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel with getDay(arg1, arg2) entries for year arg1 and month arg2.
     */
    private void initDay(int arg1, int arg2) {
        int nums = getDay(arg1, arg2);
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, nums, "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }


    /**
     * Returns the number of days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for 4, 6,
     * 9 and 11 through the default, and 28 or 29 for February.
     */
    private int getDay(int year, int month) {

        //判断大小月及是否闰年,用来确定"日"的数据
        int day = 30;
        boolean flag = false;//平年 false,闰年 true
        // Any year divisible by 4 counts as leap, so 1952 gives February 29 days and 1953 gives
        // 28.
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
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            case 3:
                day = 31;
                break;
            case 5:
                day = 31;
                break;
            case 10:
                day = 31;
                break;
            case 12:
                day = 31;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;


        }
        return day;
    }

    /**
     * Receives the progress and toast messages for this screen; both request tasks are constructed
     * with this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the shared progress indicator.
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    // Shows the progress indicator bound to this activity.
                    if (context != null) {
                        HProgress.show(context, null);

                    }
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        // Shows a long toast built from msg.arg1.
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };


}
