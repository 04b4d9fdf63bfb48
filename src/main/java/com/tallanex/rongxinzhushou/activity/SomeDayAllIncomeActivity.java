/*
 * Shows a paged list of income rows with an accumulated total, filtered by a start date, an end
 * date and an income type chosen in a right-hand sliding menu, and by a two-way toggle. Each
 * filter change or pull gesture sets page and searchType, then getList posts the filters as JSON
 * through NetContent, whose handleResult either replaces or appends to allData, the list the
 * adapter shows. searchType 0 means a fresh first page and 1 means load more; both the indicator
 * handling and the merge read it, so it must be set before each getList call. Progress and toast
 * messages from the task arrive on mHandler.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.tallanex.rongxinzhushou.adapter.AllIncomeAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SomeDayALLIncomeDTO;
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

public class SomeDayAllIncomeActivity extends BaseActivity {

    private Context context = SomeDayAllIncomeActivity.this;
    ListView listView;
    TextView sum;
    RelativeLayout rl_empty;
    /**
     * Rows from the latest response only, never null after a successful result.
     */
    private List<SomeDayALLIncomeDTO.CtdBean> list;
    /**
     * Holds every loaded row; the adapter keeps this same list, so once it exists the list is
     * cleared and refilled in place rather than replaced.
     */
    private List<SomeDayALLIncomeDTO.CtdBean> allData = new ArrayList<>();
    private AllIncomeAdapter adapter;
    private String startDate = "";
    private String endDate = "";

    /**
     * Income type names from the latest successful response; the position picked from it is what
     * gets sent back.
     */
    private List<String> typeList = new ArrayList<>();
    private SlidingMenu slidingMenu;
    private TextView time_begin;
    private TextView time_end;
    private TextView profit_type;
    private TextView close_menu;
    /**
     * 日期
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    /**
     * 0 for the all view, 1 for the other toggle; sent as both showType and profitType.
     */
    private int type = 0;
    /**
     * 0 when the date dialog fills the start field, 1 when it fills the end field.
     */
    private int timeType = 0;
    /**
     * One-based page number; raised before a load-more request and lowered again when that request
     * fails, so the next pull asks for the same page.
     */
    private int page = 1;
    private int pageSize = 10;
    private int searchType = 0;
    /**
     * Picker position as text; null until a pick or cleanData, and then sent as an empty
     * incomType.
     */
    private String profitType;
    SmartRefreshLayout commonPullRefreshViewShow;
    TextView tv_all;
    TextView tv_trade_month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init builds the sliding menu and its fields before the first fetch, and initRefresh
        // attaches the pull handlers that handleResult later finishes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_some_day_all_income);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        init();
        initRefresh();
        getList();
    }

    public void initRefresh() {
        allData = new ArrayList<>();
        // The header creator is set through a static call on SmartRefreshLayout, not on this
        // layout instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                return new ClassicsHeader(context);
            }
        });

        commonPullRefreshViewShow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // A pull down restarts from the first page and replaces the rows.
                page = 1;
                searchType = 0;
                getList();
            }
        });

        commonPullRefreshViewShow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // searchType is set so handleResult appends this page and can roll page back if it
                // fails.
                searchType = 1;
                page ++;
                getList();
            }
        });
    }

    public void showChoice() {
        // Filters and paging are reset before the menu opens; nothing is fetched until close_menu
        // is tapped, so the current rows stay meanwhile.
        cleanData();
        page = 1;
        searchType = 0;
        slidingMenu.showMenu();
    }

    public void finishThis() {
        finish();
    }

    public void showAllData() {
        // Switching the toggle drops every menu filter and reloads the first page of the chosen
        // view.
        type = 0;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_all);
        cleanData();
        getList();
    }


    public void bigPOS() {
        type = 1;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_trade_month);
        cleanData();
        getList();
    }

    /**
     * Only the two toggle ids are handled; any other id leaves both tabs as they are.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void init() {

        // Handlers on the menu's fields only stage choices in text views and profitType;
        // close_menu is what applies them.
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);

        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_income_menu);
        RecyclerView rv_content = new RecyclerView(this);
        slidingMenu.setSelectedView(rv_content);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menu = slidingMenu.getMenu();

        time_begin = (TextView) menu.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = (TextView) menu.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        profit_type = (TextView) menu.findViewById(R.id.profit_type);
        profit_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择收益类型
                showDialog();
            }
        });

        close_menu = (TextView) menu.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read back from the text views, so an unset date is sent as an empty
                // string.
                startDate = time_begin.getText().toString();
                endDate = time_end.getText().toString();

                page = 1;
                searchType = 0;
                getList();
                // The menu is toggled after the request starts, so the list refreshes behind it.
                slidingMenu.toggle();
            }
        });
    }

    public void cleanData() {
        // profitType becomes empty rather than null; getList sends an empty incomType in both
        // cases.
        startDate = "";
        endDate = "";
        profitType = "";
        time_begin.setText("");
        time_end.setText("");
        profit_type.setText("");
    }

    public void showDialog() {
        // The picker lists typeList as it stands when the dialog opens, that is, the types from
        // the last successful response.
        OptionsPickerView pv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (typeList.size() > 0) {
                        profit_type.setText(typeList.get(options1));
                        // The position, not the name, is stored; choosing the third entry sends
                        // incomType "2".
                        profitType = options1 + "";
                    }
            }
        })
                .setTitleText("选择收益类型")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_title))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.app_title))//取消按钮文字颜色
                .build();
        pv.setPicker(typeList);
        pv.show();
    }

    private void showDateDialog() {

        // Opens a full-screen dialog with year, month and day wheels set to today, and writes the
        // chosen date into the start or end field picked by timeType.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The window's content is replaced after show(), once the dialog has built its own layout.
        window.setContentView(R.layout.datepicker_layout);
        // 设置窗口的大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();

        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);

        //日期选择器
        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();

        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Rebuilds the day wheel so its length fits the chosen year and month. Position 0
                // is 1950, so position 74 is 2024; month positions 0..11 are January to December.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        // Both wheels share one listener, so stopping either one resizes the day wheel from the
        // current year and month.
        year.addScrollingListener(dayListener);
        initMonth();

        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is first sized for today's month and rebuilt when the year or month wheel
        // stops scrolling.
        initDay(curYear, curMonth);

        //赋值
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        // The day wheel was just sized for today's month, so today's day position is in range.
        day.setCurrentItem(curDay - 1);

        //设置item数量
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Month is padded by string length and day by comparing with 10; month position 2
                // and day position 4 give "-03-05", while day position 14 gives "-15".
                String mon = "" + (month.getCurrentItem() + 1);
                if (mon.length() <= 1) {
                    mon = "0" + mon;
                }
                int dd = day.getCurrentItem() + 1;
                if (dd >= 10) {
                    if (timeType == 0) {
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + (day.getCurrentItem() + 1));
                    }else{
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + (day.getCurrentItem() + 1));
                    }
                } else {
                    if (timeType == 0) {
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + (day.getCurrentItem() + 1));
                    }else{
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + (day.getCurrentItem() + 1));
                    }
                }

                // The dialog closes only after the chosen field is filled; cancel and the outside
                // area close it without writing anything.
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        // Touching the empty area closes the dialog; returning false lets the touch carry on to
        // other handlers.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });


    }


    /**
     * 年的滚轮
     */
    private void initYear() {
        // Covers 1950 to 2050, the range the 1950 offsets elsewhere rely on; cyclic, so scrolling
        // past the last year wraps to the first.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this,
                1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    /**
     * 月的滚轮
     */
    private void initMonth() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1,
                12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);

    }

    /**
     * 天的滚轮
     *
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // A new adapter is set each time, so the day wheel's length follows the month passed in.
        NumericWheelDateAdapter day_adapter = new NumericWheelDateAdapter(this,
                1, getDay(year, month), "%02d");
        day_adapter.setLabel(" 日");
        day.setViewAdapter(day_adapter);
        day.setCyclic(true);
    }

    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as leap, so month 2 gives 29 for it and 28 otherwise;
        // months 4, 6, 9 and 11 fall to the default of 30.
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
     * Posts one request and keeps the raw response in result for handleResult; the status is "0"
     * when a response came back and "1" when it is null.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams = null;

        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(final String... params) throws Exception {

            // params[0] is the action path given to execute, posted with the requestData map.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more indicator is stopped first, on every outcome below.
            if(searchType == 0) {
                commonPullRefreshViewShow.finishRefresh();
            }else{
                commonPullRefreshViewShow.finishLoadMore();
            }

            if (result != null && !"".equals(result)) {
                SomeDayALLIncomeDTO dto = MyGson.fromJson(context, result, SomeDayALLIncomeDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        sum.setText(dto.getAccumulatedIncome());
                        list = dto.getCtd();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // typeList is replaced on every successful response, so the income type
                        // picker follows the latest page.
                        typeList = dto.getIncomType();
                        if (typeList == null) {
                            typeList = new ArrayList<>();
                        }

                        // A fresh search replaces the rows and a load more appends them; an empty
                        // page on load more leaves earlier rows shown.
                        if (searchType == 0) {
                            allData.clear();
                            allData.addAll(list);
                        } else {
                            allData.addAll(list);
                        }

                        if (allData.size() > 0) {

                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // The adapter is created once around allData; later results only need
                            // notifyDataSetChanged because allData is changed in place.
                            if (adapter == null) {
                                adapter = new AllIncomeAdapter(context, allData);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-zero retCode shows the server message and hides the list even when
                        // earlier pages were loaded; on load more the page is stepped back.
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(context, dto.getRetMessage());
                        if (searchType == 1) { page--; }
                    }
                } else {
                    // An unparsable response hides the list the same way and also steps page back
                    // on load more.
                    listView.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    if (searchType == 1) { page--; }
                }
            } else {
                listView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                if (searchType == 1) { page--; }
            }
        }
    }

    public void getList() {
        // Builds the filter map, serializes it with MyGson and sends it as the single requestData
        // field; page 2 of the second toggle view with no filters sends showType "1", profitType
        // "1", incomType "", empty dates, pageNum "2" and pageSize "10".
        Map<String, String> params = new HashMap<>();
        params.put("agent_no", InitApplication.userNumber);
        params.put("showType", type+"");

        if(profitType!=null){
            params.put("incomType", profitType);
        }else{
            params.put("incomType", "");
        }
        params.put("profitType", type+"");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", page+"");
        params.put("pageSize", pageSize+"");
        String json = MyGson.toJson(params);
        Map<String, String> p = new HashMap<>();
        p.put("requestData", json);
        // The task reports progress through mHandler and merges its result with the searchType
        // current when it finishes.
        NetContent task = new NetContent(mHandler, p);
        task.execute("PmsAgentEarningsAction/incomeDetailV2.action");

    }

    /**
     * Receives the task's UI messages by what: show or dismiss the progress indicator, or show a
     * long toast built from arg1.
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


}
