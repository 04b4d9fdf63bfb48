/*
 * Shows a paged list of terminal activation records fetched from the server, with a right-side
 * sliding menu for filtering by customer name, serial number, date range and terminal model or
 * type. Query state lives in fields (page number, load mode, status and filter values). request()
 * serialises those fields into one JSON request, and NetContent.handleResult either replaces or
 * appends the returned rows in allDataList, which backs the adapter and item clicks.
 * Pull-to-refresh, load-more, the two status tabs and closing the menu each reset or advance the
 * page and load mode before calling request(). A failed load-more rolls the page number back.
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
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.TerminalActiveDetailAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.ModelDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TerminalActiveDetailDTO;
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

public class TerminalActiveDetailActivity extends BaseActivity {

    private SlidingMenu slidingMenu;
    private TextView closeMenu, time_begin, time_end;
    private EditText customer_name, pos_number;
    private Context mContext = TerminalActiveDetailActivity.this;
    /**
     * Sent as queryType and also picks the picker behind pos_type: 0 opens the type picker, 2 and
     * 3 the model picker, 1 nothing. It is only assigned here, so the model picker is the one
     * used.
     */
    private int type = 3;
    @BindView(R.id.listView)
    ListView listView;

    private TerminalActiveDetailAdapter adapter;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    /**
     * One-based page sent to the server. Load-more raises it before requesting, and
     * finishFailedLoad lowers it again if that request fails.
     */
    private int pageNum = 1;
    private String pageSize = "10";
    /**
     * Load mode for the next response: 0 replaces allDataList (refresh or new query), 1 appends a
     * page, 2 parses the page without touching allDataList.
     */
    private int getDataType = 0;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.search_image)
    ImageView search_image;
    private TextView date_title;
    /**
     * Copied from the menu's edit text only when close_menu is tapped, so typing alone does not
     * change the query.
     */
    private String customerName = "";
    /**
     * Sent as activeStatus: "1" after showAllData, "0" after bigPOS.
     */
    private String activeString = "1";
    private String snNumber = "";
    private TextView pos_type;
    /**
     * 0 sends an empty queryAgentScope; it is only reset to 0 in the shown code.
     */
    private int reachString = 0;
    /**
     * Index chosen in the type picker. A value of 0, whether unset or the first entry picked,
     * sends null for queryPosType.
     */
    private int posTypeString = 0;
    /**
     * Index chosen in the model picker, with the same 0-means-null rule for queryTerminalMode.
     */
    private int posModelString = 0;
    /**
     * Date strings written by the date dialog's set button in year-month-day form, e.g.
     * "2024-03-05". Empty strings are sent when no date is chosen.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Rows of the most recent page only; allDataList accumulates pages and is the list the adapter
     * shows.
     */
    private List<TerminalActiveDetailDTO.PosActivedDetailsListBean> list;
    private List<TerminalActiveDetailDTO.PosActivedDetailsListBean> allDataList;
    /**
     * Filled from responses: serviceNameList by NetContent2, the other lists by NetContent. The
     * pickers read posTypeList and posModelList from the last successful response.
     */
    private List<String> serviceNameList;
    private List<String> serviceRangerList;
    private List<String> posTypeList;
    private List<String> posModelList;
    private List<String> activeList;
    private int timeType = 0;//0开始1结束

    /**
     * 处理消息
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

                case R.id.ui_show_text:
                    AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_termination);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        pageNum = 1;
        getDataType = 0;
        request();
        init();
    }

    /**
     * Builds the right-side filter menu, wires its date, picker and close controls, and installs
     * the refresh, load-more and item-click listeners.
     */
    public void init() {
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        //设置手指触摸SlidingMenu的范围
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_terminal_active_menu);
        RecyclerView temp = new RecyclerView(this);
        slidingMenu.setSelectedView(temp);
        // Attaching with SLIDING_CONTENT puts the menu beside the activity content, so the views
        // found in getMenu() below belong to the menu layout.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView = slidingMenu.getMenu();
        date_title = (TextView) menuView.findViewById(R.id.date_title);
        time_begin = (TextView) menuView.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeType tells the dialog's set button whether to write startDate and time_begin
                // (0) or endDate and time_end (1).
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = (TextView) menuView.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeType = 1;
                showDateDialog();
            }
        });
        customer_name = (EditText) menuView.findViewById(R.id.customer_name);
        pos_number = (EditText) menuView.findViewById(R.id.pos_number);
        pos_type = (TextView) menuView.findViewById(R.id.pos_type);
        pos_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard opened by the menu's edit texts is hidden first so it does not
                // cover the picker.
                SoftKeyboardUtil.hideSoftKeyboard(TerminalActiveDetailActivity.this);
                switch (type) {
                    case 0:
                        showPosTypeDialog();
                        break;
                    case 1:
                        break;
                    case 2:
                        showPosModelDialog();
                        break;
                    case 3:
                        showPosModelDialog();
                        break;
                }

            }
        });
        closeMenu = (TextView) menuView.findViewById(R.id.close_menu);
        closeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both text filters are read here, and only here, then a fresh query starts from
                // page 1 and the menu closes.
                customerName = customer_name.getText().toString();
                snNumber = pos_number.getText().toString();
                getDataType = 0;
                pageNum = 1;
                request();
                slidingMenu.toggle();
            }
        });
        // Created here and never reassigned afterwards, so the adapter built in handleResult keeps
        // the same list object that later pages mutate.
        allDataList = new ArrayList<>();
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets the refresh header colours to the title colour on white.
                refreshLayout.setPrimaryColorsId(R.color.app_title, android.R.color.white);
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDataType = 1;
                // The page is raised before the request; if it fails, finishFailedLoad subtracts
                // it again so the next load-more asks for the same page.
                pageNum = pageNum + 1;
                request();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allDataList, the same list the adapter displays, so the row
                // and the extras line up.
                Intent intent1 = new Intent(mContext, TerminalDetailActivity.class);
                intent1.putExtra("posSn", allDataList.get(position).getPosSN());
                intent1.putExtra("agentNumber", allDataList.get(position).getAgentNumber());
                startActivity(intent1);

            }
        });
    }

    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;

    /**
     * Builds a new full-screen dialog with year, month and day wheels, preset to today. The set
     * button writes the chosen date into startDate or endDate according to timeType.
     */
    private void showDateDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(TerminalActiveDetailActivity.this).create();
        // The window content is replaced only after show(), because AlertDialog installs its own
        // layout when first shown and would otherwise overwrite it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        year = (WheelDataView) window.findViewById(R.id.year);
        initYear();
        month = (WheelDataView) window.findViewById(R.id.month);
        // One listener serves both the year and month wheels, so a settled change to either
        // rebuilds the day wheel.
        OnWheelDateScrollListener dayListener = new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The day wheel is rebuilt whenever the year or month wheel settles, so its length
                // follows the chosen year and month, e.g. year item 74 and month item 1 give
                // 2024-02 and 29 days.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = (WheelDataView) window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is built for the current month before setCurrentItem, so today's day index
        // is in range, e.g. 31 entries for a 31-day month.
        initDay(curYear, curMonth);
        // Wheel items are offset from 1950, e.g. 2024 becomes item 74, matching the +1950 used
        // when reading the wheel back.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Month is padded to two digits: item 2 gives "3", then "03".
                String time = "" + (month.getCurrentItem() + 1);
                if (time.length() <= 1) {
                    time = "0" + time;
                }
                String time2 = day.getCurrentItem() + 1 + "";
                // A day of 10 or more is used as is; a single digit gets "-0" prepended, e.g. item
                // 4 gives "5" and "2024-03-05".
                if (time2.length() >= 2) {
                    if (timeType == 0) {
                        startDate = year.getCurrentItem() + 1950 + "-" + time + "-" + (day.getCurrentItem() + 1);

                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + time + "-" + (day.getCurrentItem() + 1));
                    } else {
                        endDate = year.getCurrentItem() + 1950 + "-" + time + "-" + (day.getCurrentItem() + 1);

                        time_end.setText(year.getCurrentItem() + 1950 + "-" + time + "-" + (day.getCurrentItem() + 1));
                    }

                } else {
                    if (timeType == 0) {
                        startDate = year.getCurrentItem() + 1950 + "-" + time + "-0" + (day.getCurrentItem() + 1);
                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + time + "-0" + (day.getCurrentItem() + 1));
                    } else {
                        endDate = year.getCurrentItem() + 1950 + "-" + time + "-0" + (day.getCurrentItem() + 1);
                        time_end.setText(year.getCurrentItem() + 1950 + "-" + time + "-0" + (day.getCurrentItem() + 1));
                    }

                }
                // The dialog is closed without starting a request; the date applies when
                // close_menu next triggers request().
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Touching the area outside the wheels dismisses the dialog. Returning false leaves the
        // event unconsumed.
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    private void initYear() {
        // Item 0 is 1950, matching the +1950 offset used throughout the dialog; cyclic scrolling
        // wraps from the last year back to 1950.
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
    }

    private void initMonth() {
        // "%02d" shows months as 01 to 12; item index plus one is the month number.
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
    }

    private void initDay(int arg1, int arg2) {
        // The adapter is replaced each time, so the wheel length tracks getDay for the chosen year
        // and month.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    /**
     * Returns the month length. Any year divisible by 4 counts as a leap year, which matches the
     * Gregorian rule across the wheel's 1950 to 2050 range because 2000 is its only century year.
     * E.g. (2024, 2) gives 29, (2023, 2) gives 28, and (2024, 4) gives 30.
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
     * 清除所有选择的数据
     */
    public void cleanData() {
        customer_name.setText("");
        pos_type.setText("");
        pos_number.setText("");
        time_begin.setText("");
        time_end.setText("");

        snNumber = "";
        customerName = "";
        reachString = 0;
        startDate = "";
        endDate = "";
        posTypeString = 0;
        posModelString = 0;
    }

    /**
     * Switches to activeStatus "1" with filters cleared, highlights the left tab, retitles the
     * date field, and reloads from page 1 in replace mode.
     */
    public void showAllData() {
        activeString = "1";
        changeBg(R.id.tv_all);
        pageNum = 1;
        getDataType = 0;
        cleanData();
        date_title.setText("激活日期");
        request();

    }

    /**
     * Same as showAllData but for activeStatus "0", with the other tab highlighted and a different
     * date-field title.
     */
    public void bigPOS() {
        pageNum = 1;
        activeString = "0";
        changeBg(R.id.tv_trade_month);
        getDataType = 0;
        cleanData();
        date_title.setText("入库日期");
        request();
    }

    /**
     * Swaps backgrounds and text colours so exactly one of the two tabs looks selected; other ids
     * change nothing.
     */
    private void changeBg(int viewId) {
        switch (viewId) {
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));

                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.blue));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void finishThis() {
        finish();
    }

    /**
     * Filters are cleared before the menu opens, so each search starts blank. The cleared values
     * are sent only when close_menu triggers request().
     */
    public void isShowSearch() {
        cleanData();
        slidingMenu.showMenu();
    }

    /**
     * Offers posTypeList from the last successful response. When that list is null or empty the
     * picker is shown without data and any selection is ignored; otherwise the chosen index goes
     * into posTypeString.
     */
    public void showPosTypeDialog() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(TerminalActiveDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (posTypeList != null && posTypeList.size() > 0) {
                    pos_type.setText(posTypeList.get(options1));
                    posTypeString = options1;
                }
            }
        })
                .setTitleText("选择终端类型")//标题
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title)).setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (posTypeList != null && posTypeList.size() > 0) {
            pvOptions.setPicker(posTypeList);
        }
        pvOptions.show();

    }

    /**
     * Same as showPosTypeDialog, but reads posModelList and stores the chosen index in
     * posModelString.
     */
    public void showPosModelDialog() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(TerminalActiveDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (posModelList != null && posModelList.size() > 0) {
                    pos_type.setText(posModelList.get(options1));
                    posModelString = options1;
                }
            }
        })
                .setTitleText("选择终端模式")//标题
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCancelColor(getResources().getColor(R.color.app_title)).setSubmitColor(getResources().getColor(R.color.app_title))
                .build();
        if (posModelList != null && posModelList.size() > 0) {
            pvOptions.setPicker(posModelList);
        }
        pvOptions.show();

    }

    /**
     * 请求终端类型列表
     */
    public void request2() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        String json = MyGson.toJson(params);
        Map<String, String> map = new HashMap<String, String>();
        map.put("requestData", json);
        new NetContent2(mHandler, map).execute("cloudTerminalInventorAction/selectPosType.action");
    }

    /**
     * Stops whichever indicator the current load mode started. For load-more it also undoes the
     * page increment, e.g. a failed page 3 sets pageNum back to 2 so the next load-more asks for 3
     * again.
     */
    private void finishFailedLoad() {
        if (getDataType == 0) {
            smart_refresh.finishRefresh();
        } else if (getDataType == 1) {
            smart_refresh.finishLoadMore();
            pageNum = pageNum - 1;
        }
    }

    /**
     * 网络请求
     */
    public void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("queryType", "" + type);
        params.put("activeStatus", "" + activeString);
        if (reachString == 0) {
            params.put("queryAgentScope", "");
        } else {
            params.put("queryAgentScope", "" + reachString);
        }

        params.put("pageSize", pageSize);
        params.put("pageNum", "" + pageNum);
        params.put("queryAgentName", customerName);
        params.put("querySN", snNumber);
        if (posTypeString == 0) {
            params.put("queryPosType", null);

        } else {
            params.put("queryPosType", "" + posTypeString);
        }
        if (posModelString == 0) {
            params.put("queryTerminalMode", null);
        } else {
            params.put("queryTerminalMode", "" + posModelString);
        }
        String json = MyGson.toJson(params);
        Map<String, String> map = new HashMap<String, String>();
        map.put("requestData", json);
        new NetContent(mHandler, map).execute("cloudTerminalInventorAction/terminalActivateDetailsT.action");
    }

    /**
     * Posts the request and keeps the raw reply in result. handleResult then reads that field
     * rather than the returned status string.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);

            // "0" means some reply arrived and "1" means none; an empty reply still counts as "0"
            // and is filtered out in handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A null or empty response leaves the list and the empty view as they were; it only
            // ends the refresh or load-more and gives back a load-more's page number.
            if (result != null && !"".equals(result)) {

                // The parse result may be null, which is handled below by showing the empty view.
                TerminalActiveDetailDTO dhistory = MyGson.fromJson(
                        mContext, result, TerminalActiveDetailDTO.class);

                if (dhistory != null) {
                    if (dhistory.getRetCode() == 0) {
                        sum.setText(dhistory.getTerminalNums());

                        // The filter option lists are replaced on every successful reply, so the
                        // pickers always show the latest server values.
                        serviceRangerList = dhistory.getQueryAgentScopeList();
                        posTypeList = dhistory.getQueryTerminalTypeList();
                        posModelList = dhistory.getQueryTerminalModeList();
                        activeList = dhistory.getQueryTerminalActiveStatusList();
                        if (getDataType == 0) {
                            smart_refresh.finishRefresh();
                            // Replace mode clears previous pages before adding the first page, and
                            // a null row list counts as empty.
                            allDataList.clear();
                            list = dhistory.getPosActivedDetailsList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            allDataList.addAll(list);
                        } else if (getDataType == 1) {
                            smart_refresh.finishLoadMore();
                            list = dhistory.getPosActivedDetailsList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Append mode adds the new page after the rows already shown.
                            allDataList.addAll(list);
                        } else if (getDataType == 2) {
                            list = dhistory.getPosActivedDetailsList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                        }
                        // The list view or the empty view is chosen from the accumulated total,
                        // not the last page, so an empty later page leaves earlier rows visible.
                        if (allDataList.size() > 0) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Built once, holding allDataList itself; later replies only
                                // mutate that list and call notifyDataSetChanged.
                                adapter = new TerminalActiveDetailAdapter(mContext, allDataList);
                                listView.setAdapter(adapter);
                            }
                            smart_refresh.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        } else {
                            smart_refresh.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-zero code stops the indicator (rolling back a load-more page) and
                        // shows the empty view even if earlier rows were loaded, then toasts the
                        // server message.
                        finishFailedLoad();
                        smart_refresh.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(mContext, dhistory.getRetMessage());
                    }
                } else {
                    finishFailedLoad();
                    smart_refresh.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            } else {
                finishFailedLoad();
            }
        }

    }

    /**
     * Same request flow as NetContent, but parsing the type-list reply into ModelDTO.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);

            return result != null ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {

                ModelDTO dhistory = MyGson.fromJson(
                        mContext, result, ModelDTO.class);

                if (dhistory != null) {
                    if (dhistory.getRetCode() == 0) {
                        // Null lists from the server are replaced with empty ones so later readers
                        // do not have to check for null.
                        serviceNameList = dhistory.getPosTypeList();
                        if (serviceNameList == null) {
                            serviceNameList = new ArrayList<>();
                        }
                        activeList = dhistory.getActiveTypeList();
                        if (activeList == null) {
                            activeList = new ArrayList<>();
                        }

                    } else {
                        // On a non-zero code the lists keep their previous values and only the
                        // server message is shown.
                        AppToast.showLongText(mContext, dhistory.getRetMessage());
                    }
                }
            }
        }

    }
}
