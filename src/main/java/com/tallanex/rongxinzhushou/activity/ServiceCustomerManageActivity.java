/*
 * Shows a paged list of service providers for the logged-in agent, with summary counts, a
 * right-hand sliding filter menu and a horizontal row of level menu entries. onCreate builds the
 * views, then requestMenu fetches the menu; its response selects the first entry, sets currentKey
 * and starts the first request(). request() posts the filters, currentKey and page through
 * NetContent, whose handleResult replaces or appends allList depending on getDataType. page,
 * getDataType and the filter strings are shared by the refresh listeners, the menu and picker
 * callbacks and the date dialog, so each caller sets page and getDataType before calling
 * request().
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
import android.view.View.OnClickListener;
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
import com.tallanex.rongxinzhushou.adapter.ServiceCustomerManagerAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.ServiceCustomerManageDTO;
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

public class ServiceCustomerManageActivity extends BaseActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.real_name_text)
    TextView real_name_text;
    @BindView(R.id.no_name_text)
    TextView no_name_text;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add_number)
    TextView add_number;

    private Context context = this;
    private TextView closeMenu;
    private EditText service_name;
    private TextView time_begin;
    private TextView time_end;
    private TextView active_state;
    private TextView profit_title;
    private TextView model_title;
    private TextView model_state;

    private SlidingMenu slidingMenu;
    /**
     * Selects which date the dialog's confirm button writes: 0 writes startDate and time_begin, 1
     * writes endDate and time_end.
     */
    private int timeType = 0;
    /**
     * Null until the query button or a clear sets it; request() sends "" in that case.
     */
    private String serviceName;
    private String serviceNumber;
    String yearStr;
    String monthStr;
    /**
     * list holds only the rows of the latest response, while allList accumulates rows across pages
     * and is what the adapter and the item click both index.
     */
    private List<ServiceCustomerManageDTO.ListBean> list;
    private List<ServiceCustomerManageDTO.ListBean> allList;
    private String activeState;
    private String startDate = "";
    private String endDate = "";
    private ServiceCustomerManagerAdapter adapter;
    /**
     * page is 1-based and sent as pageNum with pageSize size; getDataType 0 means the next
     * response replaces allList and ends a refresh, 1 means it is appended and ends a load-more.
     */
    private int page = 1;
    private int size = 10;
    private int getDataType = 0;
    /**
     * Sent as agentLevel; it is the value of the selected menu entry and stays "" until the menu
     * response arrives.
     */
    private String currentKey = "";

    // 菜单数据源
    private List<MenuDTO.PosListBean> menuList;
    private MenuAdapter menuAdapter;

    /**
     * modelState and activeState hold the picked index as a string, "0" or "1", and are empty
     * after a clear.
     */
    private String modelState = "";
    private List<String> modelList;
    private List<String> stateList;
    /**
     * Runs parallel to menuList with one flag per entry; after the menu loads and after each tap
     * exactly one flag is true.
     */
    private List<Boolean> isChoice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_customer_manager);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Order matters: init looks up the sliding menu views that cleanData and the pickers use,
        // initRefresh creates allList before any response or onResume reads it, and requestMenu
        // comes last because its response starts the first data request.
        init();
        initRefresh();
        requestMenu();
    }

    /**
     * 初始化数据
     */
    public void initRefresh(){
        allList = new ArrayList<>();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                // Pull-to-refresh restarts at page 1 in replace mode, keeping the current filters
                // and menu key.
                page = 1;
                getDataType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances page before requesting and tells handleResult to append. A
                // failed load-more gives the page back.
                getDataType = 1;
                page = page+1;
                request();
            }
        });
    }

    /**
     * 跳转分润规则
     */
    public void toProfitRule(){
        // Opens the profit rule screen for the logged-in agent, passing its number as id and type
        // "0".
        Intent intent = new Intent(context,ProfitRuleActivity.class);
        intent.putExtra("id" , InitApplication.userNumber);
        intent.putExtra("type" , "0");
        startActivity(intent);
    }

    /**
     * 返回
     */
    public void back(){
        finish();
    }

    /**
     * 侧滑菜单
     */
    public void showMenu(){
        // Every opening of the menu clears all filters, both dates included, so a search only uses
        // what is entered after opening.
        cleanData();
        slidingMenu.showMenu();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // While no rows are held, resets paging state without requesting, so the next request
        // starts from page 1 and replaces the list.
        if (allList.isEmpty()) {
            page = 1;
            getDataType = 0;
        }
    }

    /**
     * 初始化侧滑，创建侧滑菜单和侧滑组件
     */
    public void init(){

        // Horizontal layout for the level menu row; its adapter is attached only when the menu
        // response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));

        stateList  = new ArrayList<>();
        stateList.add("未实名");
        stateList.add("已实名");

        modelList = new ArrayList<>();
        modelList.add("未配置");
        modelList.add("已配置");

        //创建侧滑菜单
        slidingMenu = new SlidingMenu(context);
        // 设置在右侧显示
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式 TOUCHMODE_FULLSCREEN 全屏均可滑出menu
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 设置阴影宽度
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        //设置渐入渐出效果的值
        slidingMenu.setFadeDegree(0.35f);
        // 设置滑动时预留多余菜单界面
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        //设置菜单宽度
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        //设置侧滑的菜单
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_service_customer_menu);

        // This new, unattached RecyclerView is only handed to setSelectedView; the local name
        // shadows the bound field, and the field is the one that later receives the menu adapter.
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // After attachToActivity, getMenu returns the inflated filter layout, from which each
        // filter widget below is looked up.
        View view = slidingMenu.getMenu();

        model_title = view.findViewById(R.id.model_title);
        profit_title = view.findViewById(R.id.profit_title);

        // 服务商名称获取
        service_name = view.findViewById(R.id.service_name);
        // 获取实名认证状态
        active_state = view.findViewById(R.id.active_state);
        active_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard opened by service_name before the picker is shown over it.
                SoftKeyboardUtil.hideSoftKeyboard(ServiceCustomerManageActivity.this);
                showDialog();
            }
        });

        // 模板配置状态查询
        model_state = view.findViewById(R.id.model_state);
        model_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoftKeyboard(ServiceCustomerManageActivity.this);
                showModelDialog();
            }
        });

        // 点击查询
        closeMenu = (TextView) view.findViewById(R.id.close_menu);
        closeMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read only here, so typing without pressing this button changes
                // nothing that request() sends; the menu closes and the list reloads from page 1
                // in replace mode.
                serviceName = service_name.getText().toString();
                slidingMenu.toggle();
                page = 1;
                getDataType = 0;
                request();
            }
        });

        // 开始时间
        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType must be set before the dialog opens because its confirm handler reads
                // it when pressed.
                timeType = 0;
                SoftKeyboardUtil.hideSoftKeyboard(ServiceCustomerManageActivity.this);
                showDateDialog();
            }
        });
        // 结束时间
        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                SoftKeyboardUtil.hideSoftKeyboard(ServiceCustomerManageActivity.this);
                showDateDialog();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into allList because the adapter was built from allList;
                // the detail screen gets that row's agent number and model name.
                Intent intent = new Intent(context , ServiceCustomerDetailActivity.class);
                intent.putExtra("id" , allList.get(position).getAgentNumber());
                intent.putExtra("modelName" , allList.get(position).getModelName());
                startActivity(intent);
            }
        });
    }

    /**
     * 查询条件置空
     */
    public void cleanData(){
        // Clears both the values request() sends and the texts shown, so the two stay matched.
        serviceName = "";
        endDate = "";
        startDate = "";
        activeState = "";
        modelState = "";
        service_name.setText("");
        time_end.setText("");
        time_begin.setText("");
        active_state.setText("");
        model_state.setText("");
    }

    /**
     * Works like cleanData but keeps startDate and endDate. The chosen start and end dates
     * are therefore still sent by request() after a menu switch, even though their text fields are
     * blanked.
     */
    public void cleanData2(){
        serviceName = "";
        activeState = "";
        modelState = "";
        service_name.setText("");
        time_end.setText("");
        time_begin.setText("");
        active_state.setText("");
        model_state.setText("");
    }

    /**
     * 生成实名状态选择滚动控件
     */
    public void showDialog(){
        // options1 is the chosen index, stored as its decimal string; picking the second entry
        // shows its label and sets activeState to "1", which request() sends as isName.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (stateList.size() > 0) {
                    active_state.setText(stateList.get(options1));
                    activeState = (options1)+"";
                }
            }
        }).setTitleText("选择实名认证状态").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pickerView.setPicker(stateList);
        pickerView.show();
    }

    /**
     * 生成模板状态选择滚动控件
     */
    public void showModelDialog(){
        // Same as showDialog but over modelList, storing the index in modelState, which request()
        // sends as kek1.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (modelList.size() > 0) {
                    model_state.setText(modelList.get(options1));
                    modelState = (options1)+"";
                }
            }
        }).setTitleText("选择模板状态").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pickerView.setPicker(modelList);
        pickerView.show();
    }



    /**
     * 联网请求
     */
    public void request(){
        // Every parameter is a string and null name or dates become ""; the whole map is
        // serialized to JSON and sent as the single requestData field.
        Map<String, String> params = new HashMap();
        params.put("agentNumber", InitApplication.userNumber);
        // 获取搜索框输入的数据
        if (serviceName != null) {
            params.put("corporationName", serviceName);
        } else {
            params.put("corporationName", "");
        }
        params.put("agentLevel", currentKey);
        if (startDate != null){
            params.put("startTime", startDate);
        }else{
            params.put("startTime", "");
        }
        if (endDate != null){
            params.put("endTime", endDate);
        }else{
            params.put("endTime", "");
        }
        // page is sent as text, e.g. after a refresh and three load-mores pageNum is "4" with
        // pageSize "10".
        params.put("pageNum", page+"");
        params.put("pageSize", size+"");
        params.put("kek1",modelState);
        params.put("isName", activeState);

        String req1 = MyGson.toJson(params);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData", req1);

        // mHandler is given to the task; its handleMessage below responds to the show-text and
        // progress-dialog message ids.
        NetContent task = new NetContent(mHandler, requestParams);
        task.execute("providerAction/selectProviderInfo.action");
    }

    /**
     * 获取菜单数据
     */
    public void requestMenu(){
        // Uses the same requestData wrapping as request(), with only the agent number and type
        // "3".
        Map<String, String> params = new HashMap();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("type", "3");
        String req1 = MyGson.toJson(params);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData", req1);
        NetContent2 task = new NetContent2(mHandler, requestParams);
        task.execute("cloudFirstPageDetailAction/selectMenu.action");
    }

    /**
     * Runs the list query: handleNetworkProcess keeps the raw response in result and reports "0"
     * for non-null or "1" for null, then handleResult parses result and updates the views.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        public NetContent(Handler mHandler, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            setDialogId(1); // set dialog id
        }
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute, posted with mParams to the fixed
            // POST_URL.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null)
                return "0";
            else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The indicator matching the request type is stopped first, so it ends on every branch
            // below, failures included.
            if (getDataType == 0){
                smart_refresh_layout.finishRefresh();
            }else{
                smart_refresh_layout.finishLoadMore();
            }
            if (result != null && !"".equals(result)) {
                ServiceCustomerManageDTO details = MyGson.fromJson(context, result, ServiceCustomerManageDTO.class);
                if (details != null ) {
                    if (details.getRetCode() == 0){
                        // The time range text is shown as sent, without a fallback.
                        time.setText(details.getTimeScope());
                        // Each summary count falls back to "0" when the server sends null or an
                        // empty string.
                        if (details.getAllProvider() != null && !"".equals(details.getAllProvider())){
                            number.setText(details.getAllProvider());
                        }else{
                            number.setText("0");
                        }
                        if (details.getSumProvider() != null && !"".equals(details.getSumProvider())){
                            add_number.setText(details.getSumProvider());
                        }else{
                            add_number.setText("0");
                        }
                        if (details.getRealName() != null && !"".equals(details.getRealName())){
                            real_name_text.setText(details.getRealName());
                        }else{
                            real_name_text.setText("0");
                        }
                        if (details.getNotRealName() != null && !"".equals(details.getNotRealName())){
                            no_name_text.setText(details.getNotRealName());
                        }else{
                            no_name_text.setText("0");
                        }

                        // A missing list counts as an empty page, so a load-more with no rows
                        // leaves allList unchanged and a refresh empties it.
                        list = details.getList();
                        if (list == null){
                            list = new ArrayList<ServiceCustomerManageDTO.ListBean>();
                        }
                        if (getDataType == 0){
                            allList.clear();
                            allList.addAll(list);
                        }else{
                            allList.addAll(list);
                        }


                        // The adapter is created once over allList and later responses only notify
                        // it; the empty panel shows when allList has no rows after merging.
                        if (allList.size() > 0){
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            if (adapter == null){
                                adapter = new ServiceCustomerManagerAdapter(context ,allList);
                                listView.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A nonzero retCode hides the list and toasts the server message, even
                        // when rows from earlier pages are still held in allList.
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(context, details.getRetMessage());
                        if (getDataType == 1) page -= 1;
                    }
                }else{
                    // A body that does not parse into the DTO shows the empty panel without a
                    // message.
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    if (getDataType == 1) page -= 1;
                }
            }else{
                // A null or empty response shows the empty panel without a message.
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (getDataType == 1) page -= 1;
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * 接收菜单数据
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        public NetContent2(Handler mHandler, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            setDialogId(1); // set dialog id
        }
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Same post as NetContent, with result read later by handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null)
                return "0";
            else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The menu is built only when retCode is 0 and posList is non-empty; otherwise no list
            // request starts until the user pulls to refresh or queries.
            if (result != null && !"".equals(result)) {
                MenuDTO details = MyGson.fromJson(context, result, MenuDTO.class);
                if (details != null) {
                    if (details.getRetCode() == 0){
                        menuList = details.getPosList();
                        if (menuList != null && menuList.size() > 0){
                            // Three entries, for example, give isChoice [true, false, false], so
                            // the first entry is highlighted before any tap.
                            isChoice = new ArrayList<>();
                            for (int i = 0;i < menuList.size(); i++){
                                isChoice.add(false);
                            }
                            isChoice.set(0,true);
                            menuAdapter = new MenuAdapter(context,menuList,isChoice);
                            recyclerView.setAdapter(menuAdapter);
                            // 菜单点击事件处理
                            menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    //刷新选择状态
                                    for (int i = 0;i < isChoice.size(); i++){
                                        isChoice.set(i,false);
                                    }
                                    //刷新页面
                                    page = 1;
                                    getDataType = 0;
                                    //设置选中效果
                                    isChoice.set(position,true);
                                    menuAdapter.notifyDataSetChanged();
                                    //获取当前菜单key
                                    currentKey = menuList.get(position).getValue();
                                    // The entry keyed "未实名" hides the name field and template
                                    // filter with their titles; any other entry shows them again.
                                    if (menuList.get(position).getKey().equals("未实名")){
                                        profit_title.setVisibility(View.GONE);
                                        service_name.setVisibility(View.GONE);
                                        model_title.setVisibility(View.GONE);
                                        model_state.setVisibility(View.GONE);
                                    }else{
                                        profit_title.setVisibility(View.VISIBLE);
                                        service_name.setVisibility(View.VISIBLE);
                                        model_title.setVisibility(View.VISIBLE);
                                        model_state.setVisibility(View.VISIBLE);
                                    }
                                    // cleanData2 keeps startDate and endDate, then the list
                                    // reloads from page 1 in replace mode for the new key.
                                    cleanData2();
                                    request();
                                }
                            });
                            // The first entry's value becomes agentLevel for the first request,
                            // matching the highlighted flag.
                            currentKey = menuList.get(0).getValue();
                            request();
                        }
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * 日期选择弹窗
     */
    private WheelDataView year, month, day;
    /**
     * Builds a full-screen year, month and day wheel dialog; confirming writes a dashed date for
     * request() and a dotted date for display.
     */
    private void showDateDialog() {
        // 日期弹窗
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // The wheels start at today; Calendar.MONTH is 0-based, and on the month and day wheels
        // index = value - 1.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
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
                // Rebuilds the day wheel whenever the year or month wheel stops, so the day count
                // follows the chosen year and month. Year index 0 is 1950, so index 74 means 2024,
                // and month index 1 means February.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayListener);
        year.addScrollingListener(dayListener);
        initMonth();
        day = (WheelDataView) window.findViewById(R.id.day);
        // The day wheel is sized for today's month before its current item is set, so today's
        // index exists on it.
        initDay(curYear, curMonth);
        // The year index is offset by the adapter's lower bound, e.g. 2024 gives index 74.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button set = (Button) window.findViewById(R.id.set);
        Button cancel = (Button) window.findViewById(R.id.cancel);
        set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month index 2 becomes "3" and then "03"; day index 4 gives currentD 5, padded
                // the same way, so choosing 2024, March, 5 stores "2024-03-05" and shows
                // "2024.03.05".
                String dateStr = "" + (month.getCurrentItem() + 1);

                if (dateStr.length() <= 1) {
                    dateStr = "0" + dateStr;
                }
                int currentD = day.getCurrentItem() + 1;
                // The branch only decides whether the day gets a leading "0"; both halves write
                // the start date for timeType 0 and the end date for 1.
                if (currentD >= 10) {
                    if (timeType == 0){
                        startDate = (year.getCurrentItem() + 1950) + "-" + dateStr + "-" + currentD;
                        time_begin.setText((year.getCurrentItem() + 1950) + "." + dateStr + "." + currentD);
                    }else{
                        endDate = (year.getCurrentItem() + 1950) + "-" + dateStr + "-" + currentD;
                        time_end.setText((year.getCurrentItem() + 1950) + "." + dateStr + "." + currentD);
                    }
                } else {
                    if (timeType == 0){
                        startDate = (year.getCurrentItem() + 1950) + "-" + dateStr + "-" + "0" + currentD;
                        time_begin.setText((year.getCurrentItem() + 1950) + "." + dateStr + "." + "0" + currentD);
                    }else{
                        endDate = (year.getCurrentItem() + 1950) + "-" + dateStr + "-" + "0" + currentD;
                        time_end.setText((year.getCurrentItem() + 1950) + "." + dateStr + "." + "0" + currentD);
                    }
                }
                dialog.cancel();

            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without changing either date.
                dialog.cancel();
            }
        });

        LinearLayout view_none = (LinearLayout) window.findViewById(R.id.view_none);
        // Touching the area outside the wheels closes the dialog; returning false leaves the touch
        // unconsumed.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    private void initYear() {
        // Years run from 1950 to 2050 inclusive and the wheel wraps; the 1950 offsets in
        // showDateDialog must match this lower bound.
        NumericWheelDateAdapter numericWheelDateAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelDateAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelDateAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // Months 1 to 12, shown with two digits.
        NumericWheelDateAdapter numericWheelDateAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelDateAdapter.setLabel(" 月");
        month.setViewAdapter(numericWheelDateAdapter);
        month.setCyclic(true);
    }

    private void initDay(int arg1, int arg2) {
        // The day count comes from getDay and is rebuilt each time the year or month wheel stops.
        NumericWheelDateAdapter numericWheelDateAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelDateAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelDateAdapter);
        day.setCyclic(true);
    }

    /**
     * Leap years are taken as year % 4 == 0, which matches the calendar for the wheel's 1950 to
     * 2050 range since 2000 is a leap year; e.g. getDay(2024, 2) is 29, getDay(2023, 2) is 28 and
     * getDay(2024, 4) is 30.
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
     * Handles UI messages by id: ui_show_text toasts msg.arg1, ui_show_dialog shows the progress
     * dialog and ui_dismiss_dialog hides it; other ids are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:

                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };
}
