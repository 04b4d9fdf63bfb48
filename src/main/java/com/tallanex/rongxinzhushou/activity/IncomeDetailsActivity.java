/*
 * Shows an agent's income for the selected tab as a summary block and a paged list filtered by
 * this activity's fields. onCreate builds the views and sliding filter menu, then requests the
 * summary and the menu; the menu response stores its first item's value in currentKey and sends
 * the first list request. Tabs, the confirm button, refresh, load-more and menu-item clicks change
 * those fields and call getList, the first three also requestTop, each request copying the fields
 * into JSON when built. Handlers read searchType on arrival to end refresh or load-more and to
 * replace or append rows.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.tallanex.rongxinzhushou.adapter.IncomeDetailsAdapter;
import com.tallanex.rongxinzhushou.adapter.MenuAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.IncomeDetailsDTO;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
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
 * 收益明细
 */
public class IncomeDetailsActivity extends BaseActivity {
    /**
     * The activity itself, used wherever a Context is needed, including inside the inner task
     * classes and the Handler.
     */
    private Context context = this;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.real_name_text)
    TextView real_name_text;
    @BindView(R.id.no_name_text)
    TextView no_name_text;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.add_number)
    TextView add_number;
    @BindView(R.id.commonPullRefreshViewShow)
    SmartRefreshLayout commonPullRefreshViewShow;

    /**
     * Created on the first non-empty list result and afterwards only notified; the list handler
     * changes allData in place with clear and addAll rather than replacing it.
     */
    private IncomeDetailsAdapter adapter;
    /**
     * Rows from the latest list response only; a null list from the server becomes an empty list
     * before it is merged into allData.
     */
    private List<IncomeDetailsDTO.AgentDataListBean> list;
    /**
     * Rows shown so far across pages: a refresh (searchType 0) clears it and adds the new page, a
     * load-more appends the next page. Example: page 1 returns 10 rows and page 2 returns 4, so it
     * holds 14.
     */
    private List<IncomeDetailsDTO.AgentDataListBean> allData = new ArrayList<>();
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Menu items from the menu response; each item's value becomes currentKey when that item is
     * selected.
     */
    private List<MenuDTO.PosListBean> menuList;
    private MenuAdapter menuAdapter;
    /**
     * One flag per menuList entry, index for index; the response handler and the click handler
     * both clear all flags and set one, so exactly one is true after either.
     */
    private List<Boolean> isChoice;
    /**
     * Right-side drawer holding the filter controls; the TextViews and EditText below are found
     * inside its menu view by init, not bound by ButterKnife.
     */
    private SlidingMenu slidingMenu;
    TextView date_title;
    TextView time_begin;
    TextView time_end;
    TextView today;
    TextView yesterday;
    TextView monthTextView;
    TextView total;
    TextView change;
    RelativeLayout time_layout;
    TextView service_title;
    EditText user_name;
    TextView service_type;
    TextView sure;
    /**
     * Tab code sent as showType: 0 from showAllData, 1 from mPOS, 2 from ePos, 3 from bigPOS. It
     * starts at 2, the value ePos sets, and cleanData leaves it alone.
     */
    private int type = 2;
    /**
     * Read by the result handlers when the response arrives, not when the request was made; it
     * also decides whether a failed list load gives back its page.
     */
    private int searchType = 0;     //数据展示方式type 0代表刷新，1代表加载
    /**
     * Sent as "type" by requestTop and getList; cleanData resets it to 2. Any value other than -1
     * goes out with empty start and end dates, because changeBg2 clears them and the date row is
     * hidden.
     */
    private int slidingTimeType = 2;  //时间维度type：-1自定义，0今日，1昨日，2本月，3总流水
    /**
     * Set by the begin (0) or end (1) field before the date dialog opens; the dialog's confirm
     * button writes startDate when it is 0 and endDate otherwise.
     */
    private int timeType;  //0为开始时间
    /**
     * Options for the service-scope picker, replaced by incomeRangeList on each successful list
     * response; while it is null or empty the picker opens with no options and ignores a
     * selection.
     */
    private List<String> customerTypeList;
    /**
     * Wheels of the open date dialog, reassigned each time showDateDialog runs; a wheel index maps
     * to its value by adding the range start, 1950 for years and 1 for months and days.
     */
    private WheelDataView year, month, day;
    /**
     * A "yyyy-MM-dd" string from the date dialog, sent as startDate; it stays empty unless the
     * custom option was chosen and a begin date was then picked.
     */
    private String startDate = "";
    private String yesterdayString = "";
    private String todayString = "";
    /**
     * Counterpart of startDate, written when timeType is not 0 and sent as endDate.
     */
    private String endDate = "";
    /**
     * Trimmed text of the name box, copied only when the drawer's confirm button is pressed, so
     * typing without confirming changes no request.
     */
    private String serviceName = "";
    /**
     * Index of the picked scope option as a decimal string, e.g. the third option gives "2"; sent
     * as agentScope, and empty when none is picked.
     */
    private String serviceType = "";
    private String monthDateStr = "";
    /**
     * 1-based page sent as pageNum with pageSize rows per page; load-more increments it before the
     * request and a failed load-more decrements it again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Value of the selected menu item, sent as filterType by getList only; empty until the menu
     * response arrives, and kept across tab changes because cleanData does not touch it.
     */
    private String currentKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        // Binding must come before the title texts and init, which use bound views.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        title1.setText("交易收益");
        title2.setText("机具收益");
        // init creates the drawer and finds its views; cleanData and changeBg2 need it to have run
        // first, since those views are null until then.
        init();
        initRefresh();
        // The summary and menu requests go out together; the list is not requested here because it
        // needs currentKey from the menu response.
        requestTop();
        requestMenu();
    }

    /**
     * Wires pull-to-refresh and load-more on the bound SmartRefreshLayout; both listeners only
     * change page and searchType before calling the request methods.
     */
    public void initRefresh() {
        // Replaces allData before any adapter exists, so nothing holds the old list yet.
        allData = new ArrayList<>();
        // Called on the class, so this is a static header setting for SmartRefreshLayout rather
        // than one for this layout alone.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                //指定为经典Header，默认是 贝塞尔雷达Header
                return new ClassicsHeader(context);
            }
        });

        commonPullRefreshViewShow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // Refresh goes back to page 1 with searchType 0, so the list handler clears
                // allData before adding and both handlers call finishRefresh.
                page = 1;
                searchType = 0;
                getList();
                requestTop();
            }
        });

        commonPullRefreshViewShow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // searchType 1 makes the list handler append and call finishLoadMore; the summary
                // is not requested again.
                searchType = 1;
                // The page moves forward before the call; a failure returns it, so page 3 failing
                // goes back to 2 and the next load-more asks for 3 again, while a successful empty
                // page keeps the increment.
                page++;
                getList();
            }
        });
    }

    /**
     * Builds and shows a one-level picker over customerTypeList. Choosing a row shows its text in
     * service_type and stores its index in serviceType; nothing is sent until the drawer's confirm
     * button.
     */
    public void showServiceTypeDialog() {
        OptionsPickerView customerTypePw = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (customerTypeList != null && customerTypeList.size() > 0) {
                    // options1 is the chosen row's index in customerTypeList.
                    String tx = customerTypeList.get(options1);
                    service_type.setText(tx);
                    serviceType = options1 + "";
                }
            }
        }).setTitleText("选择服务商范围")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        // With no options loaded the picker still opens, just empty.
        if (customerTypeList != null && customerTypeList.size() > 0) {
            customerTypePw.setPicker(customerTypeList);
        }
        customerTypePw.show();
    }

    public void finishThis() {
        finish();
    }

    /**
     * Opens SomeDayAllIncomeActivity with no extras, so none of this screen's filters are passed
     * on.
     */
    public void incomeDetail() {
        startActivity(new Intent(context, SomeDayAllIncomeActivity.class));
    }

    /**
     * Resets the drawer filters to the month option with no dates, name or scope, in both the
     * fields and the visible views. It leaves type, page, searchType and currentKey as they are
     * and sends no request.
     */
    public void cleanData() {
        startDate = "";
        endDate = "";
        serviceType = "";
        serviceName = "";
        time_begin.setText("");
        time_end.setText("");
        user_name.setText("");
        service_type.setText("");
        // 2 is the month option; changeBg2 then highlights it, hides the date row and clears the
        // dates again.
        slidingTimeType = 2;
        changeBg2(R.id.month);
    }

    /**
     * Makes the menu RecyclerView scroll horizontally, builds the right-side drawer from
     * layout_profit_detail_menu and attaches it to this activity's content, then finds each filter
     * view in the drawer and wires its click handler.
     */
    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_profit_detail_menu);
        // This local RecyclerView shadows the bound field inside init; it goes only to
        // setSelectedView, while the menu adapter is set on the bound field.
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView); //重新设置一些属性
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // Every view found below comes from this menu view.
        View menu_view = slidingMenu.getMenu();
        date_title = menu_view.findViewById(R.id.date_title);
        date_title.setText("收益日期");
        time_begin = menu_view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType tells the dialog's confirm button which of startDate and endDate to
                // fill.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = menu_view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = menu_view.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time chip stores its code in slidingTimeType and lets changeBg2 restyle the
                // chips, show or hide the date row and clear both dates.
                slidingTimeType = 0;
                changeBg2(R.id.today);
            }
        });
        yesterday = menu_view.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 1;
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = menu_view.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 2;
                changeBg2(R.id.month);
            }
        });
        total = menu_view.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 3;
                changeBg2(R.id.total);
            }
        });
        change = menu_view.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the only option that shows time_layout, where the begin and end dates can
                // be picked.
                slidingTimeType = -1;
                changeBg2(R.id.change);
            }
        });
        time_layout = menu_view.findViewById(R.id.time_layout);
        service_title = menu_view.findViewById(R.id.service_title);
        user_name = menu_view.findViewById(R.id.user_name);
        service_type = menu_view.findViewById(R.id.service_type);
        service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceTypeDialog();
            }
        });
        sure = menu_view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts from page 1 as a refresh, so the list is replaced rather than
                // extended.
                page = 1;
                searchType = 0;
                // The name is read only here; dates and scope were stored when they were picked.
                serviceName = user_name.getText().toString().trim();
                // toggle closes the open drawer before the requests go out.
                slidingMenu.toggle();
                getList();
                requestTop();
            }
        });
        service_title.setText("服务商范围");
    }

    /**
     * Shows a full-screen dialog with year, month and day wheels set to today; its confirm button
     * formats the chosen date as yyyy-MM-dd into startDate or endDate, per timeType, and shows it
     * in the matching field.
     */
    private void showDateDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The dialog is shown first and its window content is then replaced with
        // datepicker_layout, so the wheels are looked up in that window afterwards.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);


        // Calendar.MONTH is 0-based, hence the +1, so curMonth runs from 1 to 12 like the wheel
        // values.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);

        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // When a year or month scroll stops, the day wheel is rebuilt with that month's
                // length. The year is read from the year wheel's position plus 1950.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();

        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is built for the current month before its current item is set, so curDate
        // - 1 falls within its items.
        initDay(curYear, curMonth);

        // Items are offsets from each range start: year index 0 is 1950, month index 0 is 1, day
        // index 0 is 1.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month is padded to two digits, e.g. index 2 gives "3" and then "03"; the day
                // is padded below by writing "-0" when it is under 10.
                String mon = (month.getCurrentItem() + 1) + "";
                if (mon.length() <= 1) {
                    mon = "0" + mon;
                }
                int day_num = day.getCurrentItem() + 1;
                // Example: day index 6 gives 7 and a string ending in "-07"; index 14 gives 15 and
                // "-15".
                if (day_num < 10) {
                    if (timeType == 0) {
                        startDate = (year.getCurrentItem() + 1950) + "-" + mon + "-0" + day_num;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + day_num);
                    } else {
                        endDate = (year.getCurrentItem() + 1950) + "-" + mon + "-0" + day_num;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + day_num);
                    }
                } else {
                    if (timeType == 0) {
                        startDate = (year.getCurrentItem() + 1950) + "-" + mon + "-" + day_num;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + day_num);
                    } else {
                        endDate = (year.getCurrentItem() + 1950) + "-" + mon + "-" + day_num;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + day_num);
                    }
                }
                dlg.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // Touching view_none closes the dialog; returning false leaves the touch event unconsumed.
        LinearLayout view_none = window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dlg.cancel();
                return false;
            }
        });
    }

    /**
     * Built with 1950 and 2050 as its bounds; every + 1950 and - 1950 in showDateDialog depends on
     * this lower bound, so they must change together.
     */
    private void initYear() {
        NumericWheelDateAdapter wheelDateAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        wheelDateAdapter.setLabel(" 年");
        year.setViewAdapter(wheelDateAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        NumericWheelDateAdapter wheelDateAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        wheelDateAdapter.setLabel(" 月");
        month.setViewAdapter(wheelDateAdapter);
        month.setCyclic(true);
    }

    /**
     * arg1 is the year and arg2 the month from 1 to 12; the wheel is built from 1 to getDay(arg1,
     * arg2), e.g. month 2 of a year divisible by 4 gives 29 days.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter wheelDateAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        wheelDateAdapter.setLabel(" 日");
        day.setViewAdapter(wheelDateAdapter);
        day.setCyclic(true);
    }

    /**
     * Returns the days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 or 28 for month 2,
     * and 30 for any other value.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // A leap year here is one with year % 4 == 0; within the wheel's range the only century
        // year is itself a leap year, so this matches the full calendar rule there.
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

    //全部
    public void showAllData() {
        // Tab 0: highlights tv_all, sets the titles, resets filters and paging, then re-requests
        // both list and summary. cleanData runs before the requests so they go out with the
        // default month filter; currentKey is kept.
        type = 0;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_all);
        service_title.setText("服务商范围");
        title1.setText("交易分润");
        title2.setText("激活+活跃奖励");
        cleanData();
        getList();
        requestTop();
    }

    public void mPOS() {
        // Same steps as showAllData with tab code 1 and tv_trade_day highlighted.
        type = 1;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_trade_day);
        service_title.setText("服务商范围");
        title1.setText("交易分润");
        title2.setText("激活+活跃奖励");
        cleanData();
        getList();
        requestTop();
    }

    public void ePos() {
        // Same steps as showAllData with tab code 2 and tv_middle highlighted.
        type = 2;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_middle);
        service_title.setText("服务商范围");
        title1.setText("交易分润");
        title2.setText("激活+活跃奖励");
        cleanData();
        getList();
        requestTop();
    }

    public void bigPOS() {
        // Same steps as showAllData with tab code 3 and tv_trade_month highlighted; unlike the
        // other tabs, title2 reads "激活奖励".
        type = 3;
        searchType = 0;
        page = 1;
        changeBg(R.id.tv_trade_month);
        service_title.setText("服务商范围");
        title1.setText("交易分润");
        title2.setText("激活奖励");
        cleanData();
        getList();
        requestTop();
    }

    /**
     * Gives the chip named by res bg_corner8 with white text and the other four bg_corner9 with
     * black text. Every case clears both dates, so leaving or re-entering the custom option
     * discards picked dates; only R.id.change shows time_layout, and an unknown id changes
     * nothing.
     */
    private void changeBg2(int res) {
        switch (res) {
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
                endDate = "";
                startDate = "";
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
                endDate = "";
                startDate = "";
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
                endDate = "";
                startDate = "";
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
                endDate = "";
                startDate = "";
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
                endDate = "";
                startDate = "";
                break;
            default:
        }
    }

    /**
     * Gives the tab named by res a white drawable with app_title text and the other three blue
     * drawables with white text; tv_all uses right-rounded shapes, tv_trade_month left-rounded,
     * the other two center shapes. An unknown id changes nothing.
     */
    private void changeBg(int res) {
        switch (res) {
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
     * cleanData resets the fields themselves, not just the drawer views, so even without pressing
     * confirm the next refresh sends the default month filter with no name, scope or dates.
     */
    public void choice() {
        cleanData();
        slidingMenu.showMenu();
    }

    /**
     * 总分润
     */
    public void requestTop() {
        // Copies the current filters into a map, serialises it with MyGson into one JSON string
        // and posts it as requestData to agentEarningsV3 through NetContent3. It sends the same
        // keys as getList except filterType, so the menu selection does not affect the summary.
        Map<String, String> map = new HashMap<>();
        map.put("agent_no", InitApplication.userNumber);
        map.put("showType", type + "");
        map.put("type", slidingTimeType + "");
        map.put("name", serviceName);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("agentScope", serviceType);
        // pageNum and pageSize go with the summary too, carrying the list's current paging.
        map.put("pageNum", page + "");
        map.put("pageSize", pageSize + "");
        String url_args = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", url_args);
        new NetContent3(mHandler, params)
                .execute("PmsAgentEarningsAction/agentEarningsV3.action");
    }

    /**
     * 数据列表
     */
    public void getList() {
        // Builds the same filter JSON as requestTop plus filterType and posts it to
        // agentEarningsV2 through NetContent; whether rows replace or extend allData depends on
        // searchType when the response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("agent_no", InitApplication.userNumber);
        map.put("showType", type + "");
        map.put("type", slidingTimeType + "");
        map.put("name", serviceName);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("agentScope", serviceType);
        map.put("pageNum", page + "");
        map.put("pageSize", pageSize + "");
        // currentKey is empty until the menu response arrives.
        map.put("filterType", currentKey);
        String url_args = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", url_args);
        new NetContent(mHandler, params)
                .execute("PmsAgentEarningsAction/agentEarningsV2.action");
    }

    /**
     * 菜单
     */
    public void requestMenu() {
        // Sends the agent number with a fixed type "1"; the response fills the horizontal menu and
        // triggers the first getList.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("type", "1");
        String url_args = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", url_args);
        new NetContent2(mHandler, params)
                .execute("cloudFirstPageDetailAction/selectMenu.action");
    }

    public class NetContent2 extends NetAsyncTask {
        /**
         * Request parameters for the POST; result holds the raw response body.
         * handleNetworkProcess returns "1" when the body is null and "0" otherwise, while
         * handleResult reads the result field, not that return value.
         */
        private Map<String, String> map;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            map = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], map);

            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {
            // The list is first requested only on this success path; if the call fails, retCode is
            // not 0 or posList is empty, no list is loaded until a refresh, a tab or the confirm
            // button.
            if (result != null && !"".equals(result)) {
                MenuDTO dto = MyGson.fromJson(context, result, MenuDTO.class);
                if (dto != null && dto.getRetCode() == 0) {
                    menuList = dto.getPosList();
                    if (menuList != null && menuList.size() > 0) {
                        isChoice = new ArrayList<>();
                        for (int i = 0; i < menuList.size(); i++) {
                            isChoice.add(false);
                        }
                        // The first item starts selected, matching currentKey set from
                        // menuList.get(0) below.
                        isChoice.set(0, true);
                        menuAdapter = new MenuAdapter(context, menuList, isChoice);
                        recyclerView.setAdapter(menuAdapter);
                        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                                // 为recyclerView的Item设置点击事件
                            @Override
                            public void onItemClick(View v, int position) {
                                // A click clears every flag, marks the clicked one and re-requests
                                // only the list from page 1; the summary stays as it was because
                                // requestTop sends no filterType.
                                for (int i = 0; i < isChoice.size(); i++) {
                                    isChoice.set(i, false);
                                }
                                page = 1;
                                searchType = 0;
                                isChoice.set(position, true);
                                menuAdapter.notifyDataSetChanged();
                                currentKey = menuList.get(position).getValue();
                                getList();
                            }
                        });
                        // After the adapter is set, the first item's value becomes the filter and
                        // the first list request goes out.
                        currentKey = menuList.get(0).getValue();
                        getList();
                    }
                }
            }

        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * 收益汇总
     */
    public class NetContent3 extends NetAsyncTask {
        /**
         * Request parameters for the POST; result holds the raw body that handleResult parses, as
         * in the other two tasks.
         */
        private Map<String, String> map;
        private String result;

        public NetContent3(Handler handler, Map<String, String> params) {
            super(handler);
            map = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], map);

            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {
            // searchType is read when the response arrives; on a refresh both this task and the
            // list task call finishRefresh.
            if (searchType == 0) {
                commonPullRefreshViewShow.finishRefresh();
            } else {
                commonPullRefreshViewShow.finishLoadMore();
            }
            if (result != null && !"".equals(result)) {
                IncomeDetailsDTO dto = MyGson.fromJson(context, result, IncomeDetailsDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // Each total falls back to "0.00" when its field is null or empty; a
                        // missing or unparseable response leaves all three labels as they were.
                        if (dto.getProfitCount() != null && !"".equals(dto.getProfitCount())) {
                            number.setText(dto.getProfitCount());
                        } else {
                            number.setText("0.00");
                        }
                        if (dto.getTransProfitCount() != null && !"".equals(dto.getTransProfitCount())) {
                            real_name_text.setText(dto.getTransProfitCount());
                        } else {
                            real_name_text.setText("0.00");
                        }
                        if (dto.getActivaAwardCount() != null && !"".equals(dto.getActivaAwardCount())) {
                            no_name_text.setText(dto.getActivaAwardCount());
                        } else {
                            no_name_text.setText("0.00");
                        }
                    } else {
                        // A non-zero retCode shows the server's message and keeps the old totals.
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }

        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * 交易明细列表
     */
    public class NetContent extends NetAsyncTask {
        /**
         * Request parameters for the POST; result holds the raw body that handleResult parses.
         */
        private Map<String, String> map;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            map = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], map);

            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {
            // Ends whichever gesture searchType names, on success and failure alike.
            if (searchType == 0) {
                commonPullRefreshViewShow.finishRefresh();
            } else {
                commonPullRefreshViewShow.finishLoadMore();
            }
            if (result != null && !"".equals(result)) {
                IncomeDetailsDTO dto = MyGson.fromJson(context, result, IncomeDetailsDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // time shows the server's date range; customerTypeList is replaced here,
                        // so the scope picker gets options only after a successful list load.
                        time.setText(dto.getDateRange());
                        customerTypeList = dto.getIncomeRangeList();
                        list = dto.getAgentDataList();
                        // add_number gets this response's profitCount, or "0.00" when it is null
                        // or empty.
                        if (dto.getProfitCount() != null && !"".equals(dto.getProfitCount())) {
                            add_number.setText(dto.getProfitCount());
                        } else {
                            add_number.setText("0.00");
                        }

                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // searchType 0 replaces the rows and 1 appends them; e.g. 10 rows then a
                        // page of 4 gives 14, and an empty load-more page leaves allData as it
                        // was.
                        if (searchType == 0) {
                            allData.clear();
                            allData.addAll(list);
                        } else {
                            allData.addAll(list);
                        }

                        // The adapter is created once and then only notified; with no rows at all
                        // the empty view takes the list's place.
                        if (allData.size() > 0) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new IncomeDetailsAdapter(context, allData);
                                listView.setAdapter(adapter);
                            }
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // Every failure path here hides the list and shows the empty view: a
                        // non-zero retCode, an unparseable body or no response at all. allData is
                        // left as it was, and a load-more gives its page back.
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(context, dto.getRetMessage());
                        if (searchType == 1) { page--; }
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    if (searchType == 1) { page--; }
                }
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (searchType == 1) { page--; }
            }

        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Handed to each task's constructor; created while the activity is constructed on the main
     * thread, it uses that thread's Looper and maps message ids to showing or hiding the HProgress
     * dialog and to a toast of msg.arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: //显示Dialog框
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog: //关闭Dialog框
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text: //弹出文本
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
