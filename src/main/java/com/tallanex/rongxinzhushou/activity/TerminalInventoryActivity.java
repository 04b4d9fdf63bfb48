/*
 * Shows a paged list of terminal inventory rows for the logged-in agent, with status tabs loaded
 * from the server, four terminal-category tabs and a right-hand sliding filter menu. onCreate
 * binds the views, builds the menu and pull-to-refresh handlers, then calls requestMenu; only when
 * that menu reply succeeds does it pick the first status key and call request for the first list
 * page. Every reload goes through request, which turns the shared filter fields (type, picker
 * indices, dates, name, currentKey, pageNum) into one JSON body. NetContent.handleResult then
 * either replaces or appends to showList depending on searchType.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.tallanex.rongxinzhushou.adapter.MenuAdapter;
import com.tallanex.rongxinzhushou.adapter.TerminalInventoryAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TerminalInventoryDTO;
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

public class TerminalInventoryActivity extends FragmentActivity {

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.current_num)
    TextView current_num;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.add_number)
    TextView add_number;
    @BindView(R.id.real_name_text)
    TextView real_name_text;
    @BindView(R.id.no_name_text)
    TextView no_name_text;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    private Context context = this;
    private TerminalInventoryAdapter adapter;
    private SlidingMenu slidingMenu;
    private MenuAdapter menuAdapter;

    private TextView date_title;
    private EditText customer_name;
    private TextView close_menu;
    private LinearLayout reach_layout;
    private TextView reach_title;
    private TextView reach_begin;
    private TextView reach_end;
    private TextView time_begin;
    private TextView time_end;
    private RelativeLayout pos_type_layout;
    private RelativeLayout service_layout;
    private TextView active_title;
    private TextView unfreeze_state;
    private TextView active_state;
    /**
     * Terminal category sent as queryType: 0 from showAllData, 1 from mPOS, 2 from ePOS and 3 from
     * bigPOS. It starts at 2 to match the terminal-mode label and hint that init sets.
     */
    private int type = 2;
    /**
     * Which end of a date range the dialog fills: 0 is the begin field, 1 the end field. timeType
     * serves the time_begin/time_end pair and reachTimeType the reach_begin/reach_end pair.
     */
    private int timeType = 0;
    private int reachTimeType = 0;
    /**
     * Picker positions chosen in the filter menu, not server codes. request sends 0 as an empty or
     * null value and any other position as its decimal string, e.g. position 2 becomes "2".
     */
    private int rangerString = 0;
    private int posTypeString = 0;
    private int posModelString = 0;
    /**
     * Parallel to menuList: one flag per status tab, with exactly one set true after each tap, for
     * MenuAdapter to highlight.
     */
    private List<Boolean> isChoice;
    private List<MenuDTO.PosListBean> menuList;
    /**
     * Chooses which date pair the dialog writes. True writes time_begin/time_end (startDate,
     * endDate); false writes reach_begin/reach_end (standardStart, standardEnd).
     */
    private boolean isFirst = true;
    /**
     * Filter dates are "yyyy-MM-dd" strings, and an empty string means unset. startDate goes to
     * startTime, endDate to endTime, standardStart to standardStart and standardEnd to
     * standardEnd.
     */
    private String startDate = "";
    private String endDate = "";
    private String standardStart = "";
    private String standardEnd = "";
    private String customerNameString = "";
    /**
     * list holds only the rows of the latest reply; showList is everything on screen, and the
     * ListView adapter is built on it.
     */
    private List<TerminalInventoryDTO.AgentActiveDetailsBean> list;
    private List<TerminalInventoryDTO.AgentActiveDetailsBean> showList;
    private int searchType = 0;//0刷新，1加载更多
    /**
     * 1-based page sent as pageNum. A failed load-more decrements it again so the next load-more
     * asks for the same page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private List<String> posTypeList;
    private List<String> posModelList;
    private List<String> customerRangerList;

    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    /**
     * Value of the selected status tab, sent as activeStatus. It stays empty until the menu reply
     * arrives.
     */
    private String currentKey = "";
    /**
     * 异步Handler
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("static-access")
        @Override
        public void handleMessage(Message msg) {
            // Handles only three message ids, to show or dismiss the waiting dialog and to show a
            // toast whose text resource id is in arg1. Any other id is ignored.
            switch (msg.what) {
                // 隐藏正等待对话框 
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                // 显示正等待对话框
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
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
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_terminal_inventory);
        // Binding must come before init, because init and initRefresh use the injected views
        // straight away.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        // The order matters: init creates the menu views that cleanData and the pickers use, and
        // initRefresh creates showList before any reply can arrive. requestMenu is what starts the
        // first list load.
        init();
        initRefresh();
        requestMenu();
    }

    public void initRefresh() {
        // Created once and reused for the whole life of the screen; handleResult clears it or
        // appends to it but never replaces it.
        showList = new ArrayList<>();
        // This creator is set on the SmartRefreshLayout class, not on this layout instance, so it
        // affects every SmartRefreshLayout the library creates.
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
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // A pull-down always goes back to page 1 in replace mode, so handleResult clears
                // showList before it adds the new rows.
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                searchType = 1;
                // The page is incremented before the call; handleResult undoes this on any failed
                // reply, so a network error does not skip a page.
                pageNum++;
                request();
            }
        });
    }

    public void init() {
        // This horizontal list shows the status tabs that NetContent2 fills from the menu reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //创建侧拉菜单
        slidingMenu = new SlidingMenu(context);
        //设置方向
        slidingMenu.setMode(SlidingMenu.RIGHT);
        //设置模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        //设置阴影图片的宽度
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        //设置渐入渐出效果的值
        slidingMenu.setFadeDegree(0.35f);

        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_terminal_inventory_menu);
        // A new local RecyclerView, not the bound field, is what goes to setSelectedView. The
        // field keeps showing the status tabs.
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // The filter widgets live in the sliding menu's own layout, so they are found from the
        // menu view rather than from the activity.
        View menuView = slidingMenu.getMenu();

        date_title = menuView.findViewById(R.id.date_title);
        customer_name = menuView.findViewById(R.id.customer_name);
        close_menu = menuView.findViewById(R.id.close_menu);

        reach_layout = menuView.findViewById(R.id.reach_layout);
        reach_title = menuView.findViewById(R.id.reach_title);
        reach_begin = menuView.findViewById(R.id.reach_begin);
        reach_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date field sets both which pair (isFirst) and which end (0 or 1) before it
                // opens the dialog; the set button reads both flags when it is pressed.
                reachTimeType = 0;
                isFirst = false;
                showDateDialog();
            }
        });
        reach_end = menuView.findViewById(R.id.reach_end);
        reach_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reachTimeType = 1;
                isFirst = false;
                showDateDialog();
            }
        });

        time_begin = menuView.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time_begin and time_end fill startDate/endDate, which request sends as
                // startTime/endTime.
                timeType = 0;
                isFirst = true;
                showDateDialog();
            }
        });
        time_end = menuView.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                isFirst = true;
                showDateDialog();
            }
        });

        pos_type_layout = menuView.findViewById(R.id.pos_type_layout);
        pos_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        service_layout = menuView.findViewById(R.id.service_layout);
        service_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        active_title = menuView.findViewById(R.id.active_title);

        unfreeze_state = menuView.findViewById(R.id.unfreeze_state);
        unfreeze_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same field opens a different picker per category: terminal types for type 0,
                // terminal modes for types 2 and 3, and nothing for type 1. unfreeze_state keeps
                // the chosen text either way.
                switch (type) {
                    case 0:
                        initPosType();
                        break;
                    case 2:
                    case 3:
                        initPosModel();
                        break;
                }
            }
        });

        active_state = menuView.findViewById(R.id.active_state);
        active_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCustomerRanger();
            }
        });

        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the menu is what applies the filters. It reads the typed name, closes
                // the menu and reloads from page 1 with all current filter fields.
                customerNameString = customer_name.getText().toString();
                slidingMenu.toggle();
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        // These match the default type 2. showAllData switches them to the type wording, and ePOS
        // and bigPOS set them back.
        active_title.setText("终端模式");
        unfreeze_state.setHint("请选择终端模式");
        // The activated and not activated counts open their day/month screens.
        real_name_text.setOnClickListener(v -> startActivity(new Intent(context, ActivationActivity.class)));
        no_name_text.setOnClickListener(v -> startActivity(new Intent(context, NotActiveActivity.class)));
    }

    public void cleanData() {
        // Resets every filter to its unset value: empty strings for the dates and name, 0 for the
        // picker positions. It also clears the labels so the menu shows the same state. currentKey
        // and type are kept.
        startDate = "";
        endDate = "";
        standardStart = "";
        standardEnd = "";
        posModelString = 0;
        posTypeString = 0;
        rangerString = 0;
        customerNameString = "";
        time_end.setText("");
        time_begin.setText("");
        reach_end.setText("");
        reach_begin.setText("");
        unfreeze_state.setText("");
        customer_name.setText("");
        active_state.setText("");
    }

    public void initPosType() {
        // Picker over posTypeList, which arrives only with a successful list reply. Before that
        // the list is null and the picker opens with no options.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The guard keeps get(options1) from running on a missing list; a valid list also
                // makes options1 a valid index.
                if (posTypeList != null && posTypeList.size() > 0) {
                    unfreeze_state.setText(posTypeList.get(options1));
                    posTypeString = options1;
                }
            }
        }).setTitleText("选择终端类型").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setSubmitColor(getResources().getColor(R.color.app_title)).setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        // setPicker is skipped for a null or empty list, but the picker is still shown.
        if (posTypeList != null && posTypeList.size() > 0) {
            pvOptions.setPicker(posTypeList);
        }
        pvOptions.show();
    }

    public void initPosModel() {
        // Same flow as initPosType, but over posModelList. It writes posModelString and shares the
        // unfreeze_state label.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (posModelList != null && posModelList.size() > 0) {
                    unfreeze_state.setText(posModelList.get(options1));
                    posModelString = options1;
                }
            }
        }).setTitleText("选择终端模式").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setSubmitColor(getResources().getColor(R.color.app_title)).setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        if (posModelList != null && posModelList.size() > 0) {
            pvOptions.setPicker(posModelList);
        }
        pvOptions.show();
    }

    public void initCustomerRanger() {
        // Same flow again for the agent-scope list; it writes rangerString and active_state.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (customerRangerList != null && customerRangerList.size() > 0) {
                    active_state.setText(customerRangerList.get(options1));
                    rangerString = options1;
                }
            }
        }).setTitleText("选择服务商范围").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setSubmitColor(getResources().getColor(R.color.app_title)).setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        if (customerRangerList != null && customerRangerList.size() > 0) {
            pvOptions.setPicker(customerRangerList);
        }
        pvOptions.show();
    }

    private void showDateDialog() {
        // The dialog is shown first so that its window exists, and then its content is swapped for
        // the date wheel layout filling the screen.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        // 设置属性
        Calendar cale = null;
        cale = Calendar.getInstance();
        // Today's date starts the wheels; Calendar months are 0-based, hence the +1.
        int yearInt = cale.get(Calendar.YEAR);
        int monthInt = cale.get(Calendar.MONTH) + 1;
        int dayInt = cale.get(Calendar.DAY_OF_MONTH);
        // year must be assigned before initYear runs, because initYear sets the adapter on this
        // field.
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // One listener is shared by the month and year wheels, and it reads both wheels' current
        // items when scrolling ends.
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Scrolling the month or the year rebuilds the day wheel for the month's length.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The first day wheel is sized for today's month, e.g. 29 entries when today is in
        // February 2024.
        initDay(yearInt, monthInt);
        // Wheel positions are offsets: year position = year − 1950, month position = month − 1,
        // day position = day − 1. For 2024-03-05 that gives 74, 2 and 4.
        year.setCurrentItem(yearInt - 1950);
        month.setCurrentItem(monthInt - 1);
        day.setCurrentItem(dayInt - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String month1 = "";
                // Month is padded to two digits, e.g. position 2 → "3" → "03".
                month1 = (month.getCurrentItem() + 1) + "";
                if (month1.length() <= 1) {
                    month1 = "0" + month1;
                }

                // Days below 10 get a "-0" separator instead of "-" so the day always has two
                // digits.
                int dayInt = day.getCurrentItem() + 1;
                if (isFirst) {
                    if (dayInt >= 10) {
                        if (timeType == 0) {
                            // The year is an int sum before it is joined to the strings, e.g.
                            // positions 74, 2, 14 → 2024 + "-" + "03" + "-" + 15 = "2024-03-15".
                            startDate = year.getCurrentItem() + 1950 + "-" + month1 + "-" + dayInt;
                            time_begin.setText(startDate);
                        } else {
                            endDate = year.getCurrentItem() + 1950 + "-" + month1 + "-" + dayInt;
                            time_end.setText(endDate);
                        }
                    } else {
                        if (timeType == 0) {
                            startDate = year.getCurrentItem() + 1950 + "-" + month1 + "-0" + dayInt;
                            time_begin.setText(startDate);
                        } else {
                            endDate = year.getCurrentItem() + 1950 + "-" + month1 + "-0" + dayInt;
                            time_end.setText(endDate);
                        }
                    }
                } else {
                    if (dayInt >= 10) {
                        if (reachTimeType == 0) {
                            standardStart = year.getCurrentItem() + 1950 + "-" + month1 + "-" + dayInt;
                            reach_begin.setText(standardStart);
                        } else {
                            standardEnd = year.getCurrentItem() + 1950 + "-" + month1 + "-" + dayInt;
                            reach_end.setText(standardEnd);
                        }
                    } else {
                        if (reachTimeType == 0) {
                            standardStart = year.getCurrentItem() + 1950 + "-" + month1 + "-0" + dayInt;
                            reach_begin.setText(standardStart);
                        } else {
                            standardEnd = year.getCurrentItem() + 1950 + "-" + month1 + "-0" + dayInt;
                            reach_end.setText(standardEnd);
                        }
                    }
                }
                // Only the chosen field and its variable change; no request runs until the menu is
                // closed.
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // A touch in the empty area cancels the dialog without saving a date. Returning false lets
        // the touch go on to other handlers.
        LinearLayout view_none = window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    private void initYear() {
        // Positions 0 to 100 map to the years 1950 to 2050. The wheel is cyclic, so scrolling past
        // 2050 comes back to 1950.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // "%02d" makes the month labels two digits, like the strings the set button builds.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter);
        month.setCyclic(true);
    }

    private void initDay(int arg1, int arg2) {
        // The day count comes from getDay; each call replaces the adapter, so the wheel's length
        // follows the chosen month.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    /**
     * Returns the number of days in a 1-based month, e.g. (2023, 2) → 28, (2024, 2) → 29, (2024,
     * 4) → 30, (2024, 12) → 31.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // A year is taken as a leap year when it divides by 4. Across the wheel's 1950–2050 range
        // this matches the Gregorian rule, since 2000 divides by 400.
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
            // Months 4, 6, 9 and 11 land here. Any value outside 1–12 also gets 30.
            default:
                day = 30;
                break;
        }
        return day;

    }

    /**
     * Opens TerminalAllocationActivity with no extras.
     */
    public void toAllocation() {
        Intent intent = new Intent(context, TerminalAllocationActivity.class);
        startActivity(intent);
    }

    public void choice() {
        // The filters are cleared before the menu opens, so each time the menu is shown it starts
        // empty and earlier filters are lost.
        cleanData();
        slidingMenu.showMenu();
    }

    public void finishThis() {
        finish();
    }

    /**
     * Each category tab follows the same pattern: set type, return to page 1 in replace mode,
     * clear filters, highlight its tab, set the filter wording and reload. This one (type 0) shows
     * the terminal-type field.
     */
    public void showAllData() {
        type = 0;
        pageNum = 1;
        searchType = 0;
        cleanData();
        changeBg(R.id.tv_all);
        active_title.setText("终端类型");
        unfreeze_state.setHint("请选择终端类型");
        active_title.setVisibility(View.VISIBLE);
        pos_type_layout.setVisibility(View.VISIBLE);
        title1.setText("总激活");
        title2.setText("未激活");
        request();
    }

    /**
     * Type 1 hides the terminal field's title and layout, because the unfreeze_state handler has
     * no picker for this category.
     */
    public void mPOS() {
        type = 1;
        pageNum = 1;
        searchType = 0;
        cleanData();
        changeBg(R.id.tv_trade_day);
        active_title.setVisibility(View.GONE);
        pos_type_layout.setVisibility(View.GONE);
        title1.setText("总激活");
        title2.setText("未激活");
        request();
    }

    /**
     * Type 2 brings back the terminal-mode wording and shows the layout again after mPOS hid it.
     */
    public void ePOS() {
        type = 2;
        pageNum = 1;
        searchType = 0;
        cleanData();
        changeBg(R.id.tv_middle);
        active_title.setText("终端模式");
        unfreeze_state.setHint("请选择终端模式");
        active_title.setVisibility(View.VISIBLE);
        pos_type_layout.setVisibility(View.VISIBLE);
        title1.setText("总激活");
        title2.setText("未激活");
        request();

    }

    /**
     * Type 3 uses the same terminal-mode picker and wording as type 2.
     */
    public void bigPOS() {
        type = 3;
        pageNum = 1;
        searchType = 0;
        cleanData();
        changeBg(R.id.tv_trade_month);
        active_title.setText("终端模式");
        unfreeze_state.setHint("请选择终端模式");
        active_title.setVisibility(View.VISIBLE);
        pos_type_layout.setVisibility(View.VISIBLE);
        title1.setText("总激活");
        title2.setText("未激活");
        request();
    }

    /**
     * The chosen tab gets a white background with app_title text, and the other three get blue
     * with white text. The tab order is tv_all, tv_trade_day, tv_middle, tv_trade_month. An
     * unknown id changes nothing.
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


    /**
     * Opens TerminalActiveDetailActivity without passing a row or filter.
     */
    public void toTerminalDetail() {
        Intent goIntent = new Intent(context, TerminalActiveDetailActivity.class);
        startActivity(goIntent);
    }

    /**
     * Builds the list query from the shared fields and posts it as JSON under the requestData key.
     * Callers set pageNum and searchType first, because handleResult reads searchType to decide
     * between replacing and appending.
     */
    public void request() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("agentNumber", InitApplication.userNumber);
        // Type 0 (all) sends an empty queryType; the other categories send their number as a
        // string.
        if (type == 0) {
            maps.put("queryType", "");
        } else {
            maps.put("queryType", "" + type);
        }
        maps.put("queryAgentName", customerNameString);
        // Position 0 of the scope picker is sent the same as no choice, as an empty string.
        if (rangerString == 0) {
            maps.put("queryAgentScope", "");
        } else {
            maps.put("queryAgentScope", "" + rangerString);
        }
        // The terminal mode and POS type filters send null for 0 instead of an empty string, so
        // whatever MyGson does with null map values decides how they appear in the body.
        if (posModelString == 0) {
            maps.put("queryTerminalMode", null);
        } else {
            maps.put("queryTerminalMode", "" + posModelString);
        }

        if (posTypeString == 0) {
            maps.put("queryPosType", null);
        } else {
            maps.put("queryPosType", "" + posTypeString);
        }
        // The date strings go in as they are, so an unset date goes out as an empty string.
        maps.put("startTime", startDate);
        maps.put("endTime", endDate);
        maps.put("standardStart", standardStart);
        maps.put("standardEnd", standardEnd);
        maps.put("pageSize", pageSize + "");
        maps.put("pageNum", pageNum + "");
        // The selected status tab's value filters the list; it is only set once the menu reply has
        // arrived.
        maps.put("activeStatus", currentKey);
        String bodyStr = MyGson.toJson(maps);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", bodyStr);
        // The action path is passed as the first execute argument, and handleNetworkProcess reads
        // it as param[0].
        new NetContent(mHandler, params).execute("cloudTerminalInventorAction/EntranceT.action");
    }

    /**
     * Asks for the status tabs (type "5"). Its reply chooses the first tab and starts the first
     * list request.
     */
    public void requestMenu() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("agentNumber", InitApplication.userNumber);
        maps.put("type", "5");
        String bodyStr = MyGson.toJson(maps);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", bodyStr);
        new NetContent2(mHandler, params).execute("cloudFirstPageDetailAction/selectMenu.action");
    }

    /**
     * Task for one list page. The inner class reads and writes the activity's fields (searchType,
     * pageNum, showList, type), so those fields must not change before its reply is handled.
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
        protected String handleNetworkProcess(String... param) throws Exception {

            // The raw reply is kept in a field for handleResult. The returned "0" or "1" only
            // records whether any text came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, param[0], mParams);

            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more spinner is stopped first, so it stops on every outcome,
            // including errors.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // A null or empty reply goes to the final else: empty view, with the page rolled back
            // for a load-more.
            if (result != null && !"".equals(result)) {
                TerminalInventoryDTO terminalInventoryDTO = MyGson.fromJson(context, result, TerminalInventoryDTO.class);
                if (terminalInventoryDTO != null) {
                    // retCode 0 is the only success code; anything else shows the server's
                    // retMessage.
                    if (terminalInventoryDTO.getRetCode() == 0) {
                        time.setText(terminalInventoryDTO.getTimeScope());
                        current_num.setText(terminalInventoryDTO.getTermNum());

                        // The picker option lists are refreshed from every successful reply, so
                        // the pickers show what the last load returned.
                        posTypeList = terminalInventoryDTO.getQueryTerminalTypeList();
                        posModelList = terminalInventoryDTO.getQueryTerminalModeList();
                        customerRangerList = terminalInventoryDTO.getQueryAgentScopeList();

                        number.setText(terminalInventoryDTO.getCurrentACTIVEDNUMS());
                        add_number.setText(terminalInventoryDTO.getTerminalNums());
                        // Only type 1 takes its rows from getAgentActiveDetails2; the other types
                        // read getAgentActiveDetails. A type outside 0–3 leaves list holding the
                        // previous reply's rows.
                        switch (type) {
                            case 0://全部
                                list = terminalInventoryDTO.getAgentActiveDetails();
                                real_name_text.setText(terminalInventoryDTO.getActivedNums());
                                no_name_text.setText(terminalInventoryDTO.getActiving());
                                break;
                            case 1:
                                list = terminalInventoryDTO.getAgentActiveDetails2();
                                real_name_text.setText(terminalInventoryDTO.getActivedNums());
                                no_name_text.setText(terminalInventoryDTO.getActiving());
                                break;
                            case 2:
                            case 3:
                                list = terminalInventoryDTO.getAgentActiveDetails();
                                real_name_text.setText(terminalInventoryDTO.getActivedNums());
                                no_name_text.setText(terminalInventoryDTO.getActiving());
                                break;
                        }

                        // In load-more mode the page is appended; in refresh mode showList is
                        // cleared first. An empty page adds nothing in either mode.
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
                            // The adapter is created once, on showList. Later replies change that
                            // same list and only notify the adapter.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new TerminalInventoryAdapter(context, showList);
                                listView.setAdapter(adapter);
                            }
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        // The load-more increment is undone here and in the two branches below, so
                        // a failed page is asked for again on the next load-more.
                        if (searchType == 1) pageNum--;
                        AppToast.showLongText(context, terminalInventoryDTO.getRetMessage());
                    }
                } else {
                    // Reached when the reply text could not be parsed into a TerminalInventoryDTO.
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    if (searchType == 1) pageNum--;
                }
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (searchType == 1) pageNum--;
            }
        }
    }

    /**
     * Task for the status-tab menu. Its success path is the only place the first list request is
     * made.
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
        protected String handleNetworkProcess(String... param) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, param[0], mParams);

            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // On a missing or failed menu reply this method does nothing: no tabs, no currentKey
            // and no list request.
            if (result != null && !"".equals(result)) {
                MenuDTO menuDTO = MyGson.fromJson(context, result, MenuDTO.class);
                if (menuDTO != null) {
                    if (menuDTO.getRetCode() == 0) {
                        menuList = menuDTO.getPosList();
                        if (menuList != null && menuList.size() > 0) {
                            // One flag per menu item, all false, then the first is set true to
                            // match the tab chosen on load.
                            isChoice = new ArrayList<>();
                            for (int i = 0; i < menuList.size(); i++) {
                                isChoice.add(false);
                            }
                            isChoice.set(0, true);
                            menuAdapter = new MenuAdapter(context, menuList, isChoice);
                            recyclerView.setAdapter(menuAdapter);
                            menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // All flags are cleared before the tapped one is set, so only
                                    // one tab is ever marked.
                                    for (int i = 0; i < isChoice.size(); i++) {
                                        isChoice.set(i, false);
                                    }

                                    // The date filter title follows the tapped tab's key: items
                                    // with this key get the activation-time title, and all others
                                    // get the stock-in-time title.
                                    if (menuList.get(position).getKey().equals("已激活")) {
                                        date_title.setText("激活时间");
                                    } else {
                                        date_title.setText("入库时间");
                                    }
                                    pageNum = 1;
                                    searchType = 0;
                                    isChoice.set(position, true);
                                    menuAdapter.notifyDataSetChanged();
                                    // currentKey is updated before request builds its body; the
                                    // reload starts at page 1 and keeps the other filters.
                                    currentKey = menuList.get(position).getValue();
                                    request();
                                }
                            });
                            // The first menu item's value becomes the default status, and this
                            // call makes the first list request.
                            currentKey = menuList.get(0).getValue();
                            request();
                        }
                    }
                }
            }
        }
    }
}
