/*
 * Shows the agent's merchant list with summary counts, four tab buttons, a right-hand sliding
 * filter menu, pull-to-refresh and paged loading. Start-up first fetches a top menu. Its reply
 * fills the horizontal recyclerView, stores the first entry's value in currentKey, and only then
 * sends the first list request. Every list request is built by request() from shared fields (type,
 * filter strings, dates, page, currentKey). NetContent handles each reply: it refreshes the counts
 * and picker option lists, then replaces or appends to showList depending on searchType. The
 * sliding menu is rebuilt from a different layout for each tab, so the filter view fields point at
 * whichever layout was built last, and pickers and the date dialog fill both a visible label and
 * the field that request() sends.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.tallanex.rongxinzhushou.adapter.MenuAdapter;
import com.tallanex.rongxinzhushou.adapter.MyCustomerAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyCustomerDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.SoftKeyboardUtil;
import com.tallanex.rongxinzhushou.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.rongxinzhushou.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCustomerActivity extends BaseActivity {
    /**
     * Kept as a field so anonymous listeners and the inner tasks can pass the activity as a
     * Context without writing MyCustomerActivity.this.
     */
    private Context context = this;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.listView)
    ListView listView;
    private MyCustomerAdapter adapter;
    /**
     * Holds only the mercDataList of the latest successful list reply; showList is what the
     * ListView actually displays.
     */
    private List<MyCustomerDTO.MercDataListBean> list;
    /**
     * Rows shown in the ListView and looked up by position on item click; a refresh or new search
     * clears and refills it, a load-more appends to it.
     */
    private List<MyCustomerDTO.MercDataListBean> showList = new ArrayList<>();

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add_number)
    TextView add_number;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.real_name_text)
    TextView real_name_text;
    @BindView(R.id.no_name_text)
    TextView no_name_text;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day; //M POS
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month; //大POS
    @BindView(R.id.tv_middle)
    TextView tv_middle; //E POS

    /**
     * Filter labels below are looked up from whichever sliding menu layout was built last; a label
     * the new layout lacks keeps its earlier view or stays null, which is why cleanData clears
     * these through clearLabel.
     */
    TextView active_state; //激活状态
    TextView reach_state; //达标状态
    TextView user_type; //商户模式
    TextView user_rate; //商户费率
    TextView unfreeze_state; //商户类型

    private TextView time_begin; //开始时间
    private TextView time_end; //结束时间

    TextView close_menu; //确认筛选并关闭菜单

    EditText customer_name; //商户名称

    private SlidingMenu slidingMenu;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private List<MenuDTO.PosListBean> menuList;

    /**
     * One flag per top-menu entry, parallel to menuList; exactly one is true, the entry chosen
     * last, starting with index 0.
     */
    private List<Boolean> isChoice;

    /**
     * Filter values sent by request(); each picker stores the chosen option's index as a string
     * (picking the third entry gives "2"), and they are empty until a picker sets them or after
     * cleanData.
     */
    private String activeStateString = "";
    private String posTypeString = "";
    private String userTypeString = "";
    private String userRateString = "";
    private String reachStateString = "";
    private String customerName = "";
    /**
     * Index in the second column of the two-column rate picker, sent as addfee.
     */
    private String addFree = "";
    /**
     * pageSize sent with every list request; page is 1-based and grows by one on each load-more.
     */
    private int size = 10;
    private int page = 1;
    /**
     * 0 for a refresh or new search, where the reply replaces showList; 1 for a load-more, where
     * it is appended. NetContent reads it again when the reply arrives, so it must still hold the
     * value set before request().
     */
    private int searchType = 0;
    /**
     * Tells the shared date dialog which field to fill: 0 the start date, 1 the end date.
     */
    private int timeType = 0;

    /**
     * Wheels of the open date dialog; reassigned each time showDateDialog runs.
     */
    private WheelDataView year, month, day;
    private Dialog dialog;

    /**
     * Dates in yyyy-MM-dd form as built by the date dialog, sent as startDate and endDate; empty
     * until picked or after cleanData.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Sent as showType: 0, 1, 3 and 2 are set by the all, trade-day, trade-month and middle tab
     * handlers. It starts at 2, so requests before any tab tap send 2.
     */
    private int type = 2;

    /**
     * Value of the chosen top-menu entry, sent as activeStatus; set from the menu reply and again
     * on each menu tap.
     */
    private String currentKey = "";
    /**
     * Found only in the layout built by initAllMenu; the top-menu click handler changes its text.
     */
    TextView date_title;
    /**
     * Picker option lists, replaced from every successful list reply; while a list is null or
     * empty its picker opens without options and a selection changes nothing.
     */
    private List<String> activeList;
    private List<String> posTypeList;
    private List<String> userTypeList;
    private List<String> userRateList;
    private List<String> reachStateList;
    private List<String> addfeeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before init and the menu builders use them, initAllMenu
        // runs before any cleanData call because cleanData reads time_begin, time_end and
        // customer_name from the menu, and the first list request comes from the menu reply rather
        // than from here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        init();
        initRefresh();
        initAllMenu();
        requestMenu();
    }

    /**
     * Wires pull-down to reload page 1 and pull-up to fetch the next page; both go through
     * request() and NetContent, which ends the matching refresh or load-more animation.
     */
    public void initRefresh() {
        // A fresh list before any adapter exists; NetContent builds the adapter with this list on
        // the first non-empty reply.
        showList = new ArrayList<>();
        //设置默认 Header 为经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                return new ClassicsHeader(context);
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//第一个是背景颜色,第二个是字体颜色
                page = 1;
                searchType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page++ runs before the request; if the reply fails, showLoadFailure steps it
                // back so the next pull asks for the same page again. Example: page is 2, pull-up
                // asks for 3, it fails, page returns to 2, and the next pull asks for 3 again.
                searchType = 1;
                page++;
                request();
            }
        });
    }

    @OnClick(R.id.menu)
    public void choice() { //菜单
        cleanData();
        slidingMenu.showMenu();
    }

    @OnClick(R.id.back)
    public void finishThis() { //返回
        finish();
    }

    /**
     * The four tab handlers share one pattern: set type, reset paging, highlight the tab, set the
     * two count titles, clear filters, rebuild the sliding menu for that tab and fetch page 1.
     */
    @OnClick(R.id.tv_all)
    public void showAllData() {
        type = 0;
        page = 1;
        searchType = 0;
        changeBg(R.id.tv_all);
        title1.setText("总激活");
        title2.setText("未激活");
        cleanData();
        // initAllMenu does not clear filters itself, unlike the other three builders, so the
        // cleanData call just above is what resets them here.
        initAllMenu();
        request();
    }

    @OnClick(R.id.tv_trade_day)
    public void mPOS() {
        type = 1;
        page = 1;
        searchType = 0;
        changeBg(R.id.tv_trade_day);
        title1.setText("总激活");
        title2.setText("未激活");
        // cleanData here and again inside the menu builder both act on the old menu's views,
        // because the new menu is only built afterwards.
        cleanData();
        initMPOSMenu();
        request();
    }

    @OnClick(R.id.tv_middle)
    public void ePOS() {
        type = 2;
        page = 1;
        searchType = 0;
        changeBg(R.id.tv_middle);
        title1.setText("已激活");
        title2.setText("未激活");
        cleanData();
        initEPOSMenu();
        request();
    }

    @OnClick(R.id.tv_trade_month)
    public void bigPOS() {
        type = 3;
        page = 1;
        searchType = 0;
        changeBg(R.id.tv_trade_month);
        title1.setText("已激活");
        title2.setText("未激活");
        cleanData();
        initBigPOSMenu();
        request();
    }

    /**
     * Gives the tapped tab a white background with app_title text and the other three a blue
     * background with white text; each tab keeps its own drawable shape in both states. Ids other
     * than the four tabs change nothing.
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
        }
    }

    public void init() {
        // The top menu's recyclerView scrolls horizontally; its adapter is only set once the menu
        // reply arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        title1.setText("已激活");
        title2.setText("未激活");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, MyCustomerDetailActivity.class);
                // The row position indexes showList, the list the adapter was created with, and
                // that row's id is passed to the detail screen as the "id" extra.
                intent.putExtra("id", showList.get(i).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Builds the filter menu for the all tab: active state, start and end dates, merchant name,
     * merchant type (the unfreeze_state label) and the date title used by the top menu. It removes
     * any earlier menu first, attaches a new SlidingMenu over the content and wires each label to
     * its picker. It also resets page to 1.
     */
    public void initAllMenu() {
        page = 1;
        // configure the SlidingMenu
        detachSlidingMenu();
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT); //设置菜单在哪个方向
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200); // 设置SlidingMenu菜单的偏移量
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_choice_my_customer);

        RecyclerView rl = new RecyclerView(this);

        slidingMenu.setSelectedView(rl);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The lookups below read the layout given to setMenu, so they only find ids that this
        // layout contains.
        View view = slidingMenu.getMenu();

        date_title = view.findViewById(R.id.date_title);

        active_state = view.findViewById(R.id.active_state);
        active_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showActiveDialog();
            }
        });

        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start and end labels share one dialog; timeType, set just before it opens,
                // decides which date the Set button fills.
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });

        customer_name = view.findViewById(R.id.customer_name);


        unfreeze_state = view.findViewById(R.id.unfreeze_state);
        unfreeze_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showFreezeDialog();
            }
        });

        close_menu = view.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the merchant name is read here; picker filters and dates were already
                // stored when chosen. The reset page and searchType make the reply replace the
                // list instead of appending to it.
                customerName = customer_name.getText().toString();
                searchType = 0;
                page = 1;
                request();
                // toggle switches the menu's open state; here it hides the menu once the search
                // has been sent.
                slidingMenu.toggle();
            }
        });
    }


    /**
     * Same construction as initAllMenu with the MPOS layout. Its rate label opens the two-column
     * rate picker that also sets addFree, and it looks up neither the merchant type label nor
     * date_title. Filters are cleared first, while the previous menu's views are still the ones
     * referenced.
     */
    public void initMPOSMenu() {
        cleanData();
        // configure the SlidingMenu
        detachSlidingMenu();
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT); //设置菜单在哪个方向
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200); // 设置SlidingMenu菜单的偏移量
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_my_customer_mpos);

        RecyclerView rl = new RecyclerView(this);

        slidingMenu.setSelectedView(rl);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = slidingMenu.getMenu();

        active_state = view.findViewById(R.id.active_state);
        active_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showActiveDialog();
            }
        });

        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });

        customer_name = view.findViewById(R.id.customer_name);


        user_rate = view.findViewById(R.id.user_rate);
        user_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showUserRateDialog2();
            }
        });

        close_menu = view.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerName = customer_name.getText().toString();
                searchType = 0;
                page = 1;
                request();
                slidingMenu.toggle();
            }
        });
    }


    /**
     * Builds the menu for the middle tab (type 2): it adds reach state and merchant mode pickers,
     * and its rate label uses the single-column rate picker, so addFree stays as cleanData left
     * it.
     */
    public void initEPOSMenu() {
        cleanData();
        // configure the SlidingMenu
        detachSlidingMenu();
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT); //设置菜单在哪个方向
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200); // 设置SlidingMenu菜单的偏移量
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_my_customer_epos);

        RecyclerView rl = new RecyclerView(this);

        slidingMenu.setSelectedView(rl);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = slidingMenu.getMenu();

        reach_state = view.findViewById(R.id.reach_state);
        reach_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reach state and merchant mode open their pickers without hiding the soft
                // keyboard, unlike the other labels.
                showReachStateDialog();
            }
        });

        user_type = view.findViewById(R.id.user_type);
        user_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserTypeDialog();
            }
        });

        active_state = view.findViewById(R.id.active_state);
        active_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showActiveDialog();
            }
        });

        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });

        customer_name = view.findViewById(R.id.customer_name);

        user_rate = view.findViewById(R.id.user_rate);
        user_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showUserRateDialog();
            }
        });

        close_menu = view.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                customerName = customer_name.getText().toString();
                searchType = 0;
                request();
                slidingMenu.toggle();
            }
        });
    }

    /**
     * Same set of filters and handlers as initEPOSMenu but inflated from the big POS layout; used
     * by the trade-month tab (type 3).
     */
    public void initBigPOSMenu() {
        cleanData();
        // configure the SlidingMenu
        detachSlidingMenu();
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT); //设置菜单在哪个方向
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200); // 设置SlidingMenu菜单的偏移量
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_my_customer_bigpos);

        RecyclerView rl = new RecyclerView(this);

        slidingMenu.setSelectedView(rl);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = slidingMenu.getMenu();

        reach_state = view.findViewById(R.id.reach_state);
        reach_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReachStateDialog();
            }
        });

        user_type = view.findViewById(R.id.user_type);
        user_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserTypeDialog();
            }
        });

        active_state = view.findViewById(R.id.active_state);
        active_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showActiveDialog();
            }
        });

        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });

        customer_name = view.findViewById(R.id.customer_name);


        user_rate = view.findViewById(R.id.user_rate);
        user_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(MyCustomerActivity.this);
                showUserRateDialog();
            }
        });

        close_menu = view.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                customerName = customer_name.getText().toString();
                searchType = 0;
                request();
                slidingMenu.toggle();
            }
        });
    }

    /**
     * Opens a full-screen year, month and day wheel dialog set to today and writes the chosen date
     * to the start or end field, according to timeType.
     */
    private void showDateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window gets the picker layout, so every view below is
        // looked up on that window after setContentView.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //设置界面效果
        window.setContentView(R.layout.datepicker_layout);
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //设置底部弹出
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the + 1; curMonth runs from 1 to 12.
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);
        year = (WheelDataView) window.findViewById(R.id.year);
        // initYear and initMonth set adapters on the year and month fields, so each runs only
        // after its wheel has been looked up.
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Scrolling the year or month rebuilds the day wheel, sized for the selected year
                // and month. Wheel indexes are offset by 1950 and by 1.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }

        };
        // Both wheels share one listener, so finishing a scroll on either one rebuilds the day
        // wheel for the new year and month.
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is first sized for the current month, for example 30 days when today is in
        // April.
        initDay(curYear, curMonth);

        // Wheel items are indexes: for 2024-03-05 this selects year 74, month 2 and day 4.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDay - 1);

        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the date from the wheel indexes and pads month and day to two digits.
                // Example: indexes 74, 2 and 4 give "2024-03-05"; a day index of 14 gives "15"
                // with no padding.
                String postMon = month.getCurrentItem() + 1 + "";
                if (postMon.length() <= 1) {
                    postMon = "0" + postMon;
                }
                int postDay = day.getCurrentItem() + 1;
                if (postDay >= 10) {
                    // The label and the matching date field get the same string, so the shown date
                    // matches what request() sends.
                    if (timeType == 0) {
                        startDate = (year.getCurrentItem() + 1950) + "-" + postMon + "-" + postDay;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + postMon + "-" + postDay);
                    } else {
                        endDate = (year.getCurrentItem() + 1950) + "-" + postMon + "-" + postDay;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + postMon + "-" + postDay);
                    }
                } else {
                    if (timeType == 0) {
                        startDate = (year.getCurrentItem() + 1950) + "-" + postMon + "-0" + postDay;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + postMon + "-0" + postDay);
                    } else {
                        endDate = (year.getCurrentItem() + 1950) + "-" + postMon + "-0" + postDay;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + postMon + "-0" + postDay);
                    }
                }
                alertDialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        LinearLayout viewNone = (LinearLayout) window.findViewById(R.id.view_none);
        // Touching the empty area outside the wheels cancels the dialog; returning false leaves
        // the touch event unconsumed.
        viewNone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alertDialog.cancel();
                return false;
            }
        });
    }


    /**
     * 初始化年份
     */
    private void initYear() {
        // Covers 1950 to 2050, so wheel index 0 is 1950; the + 1950 and - 1950 in showDateDialog
        // depend on this start, and setCyclic lets the wheel wrap from 2050 back to 1950.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);

    }

    private void initMonth() {
        // Months 1 to 12, each shown with two digits by "%02d"; index 0 is January.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    private void initDay(int arg1, int arg2) {
        // Rebuilds the day wheel for year arg1 and 1-based month arg2, from 1 up to that month's
        // length as given by getDay.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    /**
     * Month length for a 1-based month: 31 for 1, 3, 5, 7, 8, 10 and 12; February 29 when year % 4
     * is 0, else 28; and 30 for any other value. Example: (2024, 2) gives 29, (2023, 2) gives 28,
     * (2023, 4) gives 30.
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

    /**
     * Empties the current menu's labels and name box and every filter value request() sends except
     * type, currentKey and page. time_begin, time_end and customer_name are dereferenced directly,
     * so a menu must have been built first; the other labels go through clearLabel because they
     * may still be null.
     */
    public void cleanData() {
        time_begin.setText("");
        time_end.setText("");
        customer_name.setText("");
        clearLabel(active_state);
        clearLabel(reach_state);
        clearLabel(user_type);
        clearLabel(user_rate);
        clearLabel(unfreeze_state);
        startDate = "";
        endDate = "";
        activeStateString = "";
        reachStateString = "";
        posTypeString = "";
        userRateString = "";
        userTypeString = "";
        customerName = "";
        addFree = "";
    }

    /**
     * Unlike cleanData, this leaves startDate and endDate as they are, so request() still
     * sends a date range picked earlier even though the date fields show empty.
     */
    public void cleanData2() {
        time_begin.setText("");
        time_end.setText("");
        customer_name.setText("");
        clearLabel(active_state);
        clearLabel(reach_state);
        clearLabel(user_type);
        clearLabel(user_rate);
        clearLabel(unfreeze_state);
        activeStateString = "";
        reachStateString = "";
        posTypeString = "";
        userRateString = "";
        userTypeString = "";
        customerName = "";
        addFree = "";
    }

    public void toCustomerRate() {

    }

    private void clearLabel(TextView label) {
        // Null check lets cleanData clear labels whose layout has not been built yet.
        if (label != null) {
            label.setText("");
        }
    }

    /**
     * Takes the content view back out of the current sliding menu, if any, so that the next menu
     * wraps the content itself.
     */
    private void detachSlidingMenu() {
        if (slidingMenu == null) {
            return;
        }
        // After attachToActivity the content view sits inside the sliding menu, which itself is a
        // child of android.R.id.content.
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        View content = slidingMenu.getContent();
        ((ViewGroup) content.getParent()).removeView(content);
        // The content was first removed from its parent inside the menu, because a view can have
        // only one parent and addView throws for a child that still has one; the menu is then
        // removed and the content put back in its place.
        contentParent.removeView(slidingMenu);
        contentParent.addView(content);
    }

    /**
     * Single-column picker over posTypeList for the merchant type label; a choice writes the label
     * text and stores its index in posTypeString, which request() sends as mercType.
     */
    public void showFreezeDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (posTypeList != null && posTypeList.size() > 0) {
                    unfreeze_state.setText(posTypeList.get(options1));
                    posTypeString = options1 + "";
                }
            }
        })
                .setTitleText("选择商户类型")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        // setPicker runs only when options exist, which needs at least one successful list reply;
        // otherwise the picker opens with no data.
        if (posTypeList != null && posTypeList.size() > 0) {
            optionsPickerView.setPicker(posTypeList);
        }
        optionsPickerView.show();
    }

    /**
     * Same pattern over userTypeList; the chosen index goes out as mercModel.
     */
    public void showUserTypeDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (userTypeList != null && userTypeList.size() > 0) {
                    user_type.setText(userTypeList.get(options1));
                    userTypeString = options1 + "";
                }
            }
        })
                .setTitleText("选择商户模式")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (userTypeList != null && userTypeList.size() > 0) {
            optionsPickerView.setPicker(userTypeList);
        }
        optionsPickerView.show();
    }

    /**
     * Same pattern over activeList; the chosen index goes out as activeType, while activeStatus
     * carries currentKey.
     */
    public void showActiveDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (activeList != null && activeList.size() > 0) {
                    active_state.setText(activeList.get(options1));
                    activeStateString = options1 + "";
                }
            }
        })
                .setTitleText("选择激活状态")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (activeList != null && activeList.size() > 0) {
            optionsPickerView.setPicker(activeList);
        }
        optionsPickerView.show();
    }

    /**
     * Same pattern over reachStateList; the chosen index goes out as standardStatus.
     */
    public void showReachStateDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (reachStateList != null && reachStateList.size() > 0) {
                    reach_state.setText(reachStateList.get(options1));
                    reachStateString = options1 + "";
                }
            }
        })
                .setTitleText("选择达标状态")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (reachStateList != null && reachStateList.size() > 0) {
            optionsPickerView.setPicker(reachStateList);
        }
        optionsPickerView.show();
    }

    /**
     * Single-column rate picker used by the EPOS and big POS menus; the chosen index goes out as
     * mercRate.
     */
    public void showUserRateDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (userRateList != null && userRateList.size() > 0) {
                    user_rate.setText(userRateList.get(options1));
                    userRateString = options1 + "";
                }
            }
        })
                .setTitleText("选择商户费率")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (userRateList != null && userRateList.size() > 0) {
            optionsPickerView.setPicker(userRateList);
        }
        optionsPickerView.show();
    }

    /**
     * Two-column rate picker for the MPOS menu: userRateList in the first column, addfeeList in
     * the second. Example: rate index 1 and addfee index 0 show the two option texts joined by "+"
     * and store "1" in userRateString and "0" in addFree. With an empty addfeeList only the rate
     * text shows and addFree keeps its value.
     */
    public void showUserRateDialog2() {
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (userRateList != null && userRateList.size() > 0) {
                    if (addfeeList != null && addfeeList.size() > 0) {
                        user_rate.setText("" + userRateList.get(options1) + "+" + addfeeList.get(option2));
                    } else {
                        user_rate.setText(userRateList.get(options1));
                    }
                }
                if (userRateList != null && userRateList.size() > 0) {
                    userRateString = options1 + "";
                }
                if (addfeeList != null && addfeeList.size() > 0) {
                    addFree = option2 + "";
                }
            }
        })
                .setTitleText("选择商户费率")// 选项选择器 标题
                .setDividerColor(Color.BLACK)// color 分割线颜色
                .setTextColorCenter(Color.BLACK)// color 线条颜色
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title))
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (userRateList != null && userRateList.size() > 0) {
            // setNPicker gives unlinked columns, so option2 ranges over the whole addfeeList
            // whatever rate is chosen.
            optionsPickerView.setNPicker(userRateList, addfeeList, null);
        }
        optionsPickerView.show();
    }

    /**
     * Builds the list query from the shared filter fields and posts it as one JSON string under
     * "requestData"; the reply is handled in NetContent.handleResult. Unset filters are sent as
     * empty strings rather than left out.
     */
    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("showType", type + "");
        params.put("mercName", customerName);
        params.put("mercType",posTypeString);
        params.put("mercModel",userTypeString);
        params.put("mercRate",userRateString);
        params.put("addfee",addFree);
        // activeStatus comes from the top menu selection (currentKey). The index set by the active
        // picker (activeStateString) goes as activeType.
        params.put("activeStatus", currentKey);
        params.put("activeType", activeStateString);
        params.put("standardStatus", reachStateString);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", page + "");
        params.put("pageSize", size + "");
        String jsonText = MyGson.toJson(params);
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("requestData", jsonText);

        // mHandler is passed to the task and handles the progress dialog and toast messages.
        NetContent netContent = new NetContent(mHandler, mapRequest);
        netContent.execute("PmsMyMerchantInfoAction/myRecomMercV2.action");
    }

    /**
     * Asks for the top menu with type "4"; its reply, handled in NetContent2, sends the first list
     * request.
     */
    public void requestMenu() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("type", "4");
        String jsonText = MyGson.toJson(params);
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("requestData", jsonText);

        NetContent2 netContent = new NetContent2(mHandler, mapRequest);
        netContent.execute("cloudFirstPageDetailAction/selectMenu.action");
    }

    /**
     * Shows or hides the shared progress dialog and shows a long toast with msg.arg1 as the text
     * argument; any other message id is ignored.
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
                default:
                    break;
            }
        }
    };

    /**
     * Task for one list request: handleNetworkProcess fetches the raw body, and handleResult
     * applies it to the counts, picker lists and ListView.
     */
    public class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // Stores the raw body for handleResult; the returned "1" or "0" only marks whether any
            // body came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result == null) {
                return "1";
            }
            return "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (searchType == 0) { //为0表示下拉刷新，否则就是上拉加载
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // An empty or missing body, a body that cannot be parsed, and a non-zero retCode all
            // end on the empty view, except during a load-more, which keeps the list and steps
            // page back by one.
            if (result != null && !"".equals(result)) {
                MyCustomerDTO dto = MyGson.fromJson(context, result, MyCustomerDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // Counts and option lists are refreshed on every successful reply,
                        // load-more included, so the pickers always show the options from the
                        // latest reply.
                        time.setText(dto.getTimeScope());

                        posTypeList = dto.getMercTypeList();
                        activeList = dto.getActiveTypeList();
                        userTypeList = dto.getMercModelList();
                        userRateList = dto.getMercRateList();
                        reachStateList = dto.getStandardTypeList();
                        addfeeList = dto.getAddfeeList();

                        // A missing or empty count is shown as "0".
                        if (dto.getRecommendCount() != null && !"".equals(dto.getRecommendCount())) {
                            add_number.setText(dto.getRecommendCount());
                        } else {
                            add_number.setText("0");
                        }
                        if (dto.getNowMercCount() != null && !"".equals(dto.getNowMercCount())) {
                            number.setText(dto.getNowMercCount());
                        } else {
                            number.setText("0");
                        }
                        if (dto.getActivateCount() != null && !"".equals(dto.getActivateCount())) {
                            real_name_text.setText(dto.getActivateCount());
                        } else {
                            real_name_text.setText("0");
                        }
                        if (dto.getNonactivateCount() != null && !"".equals(dto.getNonactivateCount())) {
                            no_name_text.setText(dto.getNonactivateCount());
                        } else {
                            no_name_text.setText("0");
                        }
                        // Example with pages of 10: a refresh returning 10 rows leaves showList at
                        // 10, a load-more returning 4 makes it 14, and a later refresh clears it
                        // back to that reply's rows.
                        list = dto.getMercDataList();
                        if (searchType == 1) { //添加
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        } else {
                            showList.clear();
                            if (list != null && list.size() > 0) {
                                showList.addAll(list);
                            }
                        }
                        // The empty view depends on showList, not on this reply alone, so an empty
                        // load-more page keeps the existing rows visible.
                        if (showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is built once, with showList, on the first non-empty
                            // result; later replies only notify it.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new MyCustomerAdapter(context, showList);
                                listView.setAdapter(adapter);
                            }
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // On a non-zero retCode, showList is kept, and the server's message is
                        // shown. The list is hidden unless this was a load-more.
                        showLoadFailure();
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                } else {
                    showLoadFailure();
                }
            } else {
                showLoadFailure();
            }
        }

        /**
         * A failed load-more undoes the page++ from onLoadMore so the same page is asked for
         * again; a failed refresh shows the empty view instead of the list.
         */
        private void showLoadFailure() {
            if (searchType == 1) {
                page--;
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Task for the top menu. On success it fills recyclerView with one entry per menu item,
     * selects the first one, and sends the first list request with that entry's value. A missing
     * body, a parse failure, a non-zero retCode or an empty menu leaves the menu empty and sends
     * no list request.
     */
    public class NetContent2 extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result == null) {
                return "1";
            }
            return "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                MenuDTO dto = MyGson.fromJson(context, result, MenuDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        menuList = dto.getPosList();
                        if (menuList != null && menuList.size() > 0) {
                            isChoice = new ArrayList<>();
                            for (int i = 0; i < menuList.size(); i++) {
                                isChoice.add(false);
                            }
                            // The list was just checked to be non-empty, so index 0 exists.
                            isChoice.set(0, true);
                            menuAdapter = new MenuAdapter(context, menuList, isChoice);
                            recyclerView.setAdapter(menuAdapter);

                            menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Positions 0 and 2 set the date title to the registration
                                    // date text and position 1 to the activation date text; others
                                    // leave it as it is. date_title is the view from the last
                                    // initAllMenu build.
                                    switch (position) {
                                        case 0:
                                            date_title.setText("注册日期");
                                            break;
                                        case 1:
                                            date_title.setText("激活日期");
                                            break;
                                        case 2:
                                            date_title.setText("注册日期");
                                            break;
                                        default:
                                            break;
                                    }
                                    // Clears every flag and then sets the tapped one, so exactly
                                    // one entry stays selected.
                                    for (int i = 0; i < isChoice.size(); i++) {
                                        isChoice.set(i, false);
                                    }
                                    page = 1;
                                    searchType = 0;
                                    isChoice.set(position, true);
                                    menuAdapter.notifyDataSetChanged();
                                    currentKey = menuList.get(position).getValue();
                                    // Page and searchType were reset above, so this reply replaces
                                    // the list instead of appending to it.
                                    cleanData2();
                                    request();
                                }
                            });
                            // The screen's first list request is sent here, once currentKey is
                            // known.
                            currentKey = menuList.get(0).getValue();
                            request();
                        }
                    }
                }
            }
        }
    }
}
