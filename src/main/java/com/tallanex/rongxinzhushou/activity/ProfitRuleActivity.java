/*
 * Shows an agent's profit-sharing rules for one machine type and one activity type, with three
 * tabs to change the machine type and a popup to change the activity type. On creation it first
 * loads the activity-type list. The first entry of that list labels the selector, becomes the
 * current activity type and triggers the first rule query. Each later tab click or popup pick
 * sends a new rule query built from the shared fields id, type and activeTypeString. Both queries
 * run as NetContent tasks, whose handleResult fills the list, the effective-time row and the empty
 * view.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.ProfitRuleAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.ActiveTypeDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.ProfitRuleDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.ActionItem;
import com.tallanex.rongxinzhushou.widget.OrganizationTitlePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 查看分润规则
public class ProfitRuleActivity extends BaseActivity{

    /**
     * The view fields from here down to active_type are assigned by ProfitRuleActivity_ViewBinding
     * when ButterKnife.bind runs, so they are null before onCreate reaches that call.
     */
    ListView listView; //规则详情列表
    RelativeLayout rl_empty; //暂无数据
    TextView time; //生效时间
    LinearLayout time_layout; //时间布局
    TextView tv_trade_day; //当日模式
    TextView tv_trade_month; //当月模式
    TextView top_right_btn; //右上角
    TextView tv_middle;
    TextView active_type; //活动类型
    /**
     * Stays null until the activity-type query succeeds; initTypeWindow and the popup click
     * handler index into it by position, so popup positions match list indexes.
     */
    private List<ActiveTypeDTO.CloudGeneralParameterBean> typeList; //查询活动类型列表
    /**
     * Created only once typeList has entries, so showWindow does nothing before then.
     */
    private OrganizationTitlePopup popupWindow; //弹出窗
    private Context context = this;
    private List<ProfitRuleDTO.CloudAgentProfitDetailBean> list; //查询分润规则数据
    /**
     * Agent number taken from the "id" extra and sent as agentNo in every rule query.
     */
    private String id;
    /**
     * Sent as posType; with the default 2, the first rule query, started by the activity-type
     * result, is for EPOS before any tab is clicked.
     */
    private int type = 2; //机具类型：1 MPOS，2 EPOS，3 大POS
    private ProfitRuleAdapter adapter;
    /**
     * Activity type of the last selection; tab clicks reuse it, so a tab clicked before the
     * activity types arrive queries with an empty activeType.
     */
    private String activeTypeString = "";
    private String ruleType = ""; //0显示右上角按钮，其他不显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_rule);
        // Binding has to come before the visibility change below, because top_right_btn is only
        // set by the generated binding.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        id = getIntent().getStringExtra("id");
        ruleType = getIntent().getStringExtra("type");
        // Only a "type" extra of "0" shows the top-right button; the extra is dereferenced here,
        // so callers are expected to supply it.
        if(ruleType.equals("0")){
            top_right_btn.setVisibility(View.VISIBLE);
        }else {
            top_right_btn.setVisibility(View.GONE);
        }
        // Rule queries wait on this, because a rule request needs an activity type and the first
        // one comes from this response.
        requestActiveType();
    }

    public void finishThis(){
        finish();
    }

    public void profitModel(){
        // Reached from the top-right button, which onCreate only shows when ruleType is "0".
        Intent intent = new Intent(context,ProfitModelActivity.class);
        intent.putExtra("type","0");
        startActivity(intent);
    }

    /**
     * These three record the machine type, restyle the tabs and fetch the rules of that type for
     * the activity type shown. tv_trade_day leads here.
     */
    public void setMPos(View v){
        // The field is set before request because request reads it when building posType.
        type = 1;
        changeBg(v.getId());
        request(activeTypeString);
    }

    public void setEPos(View v){
        type = 2;
        changeBg(v.getId());
        request(activeTypeString);
    }

    public void setBigPos(View v){
        type = 3;
        changeBg(v.getId());
        request(activeTypeString);

    }

    /**
     * Toggles the activity-type popup anchored on active_type. Opening dims the whole window to
     * half opacity, and the dismiss listener set in initTypeWindow restores full opacity, so these
     * two places must stay paired.
     */
    public void showWindow(){
        if(popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.show(active_type);
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.alpha = 0.5f;
                this.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * Highlights the tab whose id is given: that tab gets a white background with app_title text,
     * and the other two turn blue with white text. An id matching no tab leaves all styles
     * unchanged.
     */
    private void changeBg(int checkedId){
        switch (checkedId) {
            case R.id.tv_trade_day:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(Color.parseColor("#ffffff"));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(Color.parseColor("#ffffff"));
                break;

            case R.id.tv_trade_month:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_trade_day.setTextColor(Color.parseColor("#ffffff"));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(Color.parseColor("#ffffff"));
                break;

            case R.id.tv_middle:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_trade_day.setTextColor(Color.parseColor("#ffffff"));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(Color.parseColor("#ffffff"));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_middle.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }

    /**
     * Runs when a popup entry is picked; position indexes typeList because entries were added in
     * list order. The label joins type and name with no separator, e.g. type "A1" and name "Promo"
     * show "A1Promo". activeTypeString is stored so later tab clicks reuse the pick.
     */
    private OrganizationTitlePopup.OnItemOnClickListener onitemClick = new OrganizationTitlePopup.OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            request(typeList.get(position).getActivityType());
            active_type.setText(typeList.get(position).getActivityType()+typeList.get(position).getActivityName());
            activeTypeString = typeList.get(position).getActivityType();
        }
    };


    /**
     * Builds the popup from typeList, one entry per type in list order, labelled the same way as
     * active_type; it is only called after typeList is known to be non-empty.
     */
    private void initTypeWindow() {
        popupWindow = new OrganizationTitlePopup(context);
        // Undoes the dimming that showWindow applies, whenever the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setItemOnClickListener(onitemClick);
        for(int i =0;i<typeList.size();i++){ //动态添加菜单
            popupWindow.addAction(new ActionItem(context, typeList.get(i).getActivityType()+typeList.get(i).getActivityName(), R.mipmap.ck, ""));
        }
    }

    /**
     * Background request for either query. Its own type field (1 = rules, 2 = activity types)
     * shadows the activity's machine-type field, so inside this class type never means posType.
     */
    public class NetContent extends NetAsyncTask {
        private int type;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler pHandler, int type, Map<String, String> params) {
            super(pHandler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; it is posted with mParams to the
            // shared POST URL, and the raw reply is kept in result for handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when a reply arrived and "1" when none did; handleResult checks result
            // itself.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Both branches parse result with MyGson and treat a retCode of 0 as success.
            switch (type){
                case 1:
                    if (result != null && !"".equals(result)) {
                        ProfitRuleDTO resultBean = MyGson.fromJson(context,
                                result, ProfitRuleDTO.class);
                        if(resultBean != null){
                            if(resultBean.getRetCode() == 0){
                                list = resultBean.getCloudAgentProfitDetail();
                                if(list == null){
                                    list = new ArrayList<>();
                                }
                                // A non-empty list shows the rows and the first row's begin time
                                // as the effective time; each query builds a new adapter in place
                                // of the old one.
                                if(list.size()>0){
                                    time_layout.setVisibility(View.VISIBLE);
                                    time.setText(list.get(0).getBeginTime());
                                    rl_empty.setVisibility(View.GONE);
                                    adapter = new ProfitRuleAdapter(context,list);
                                    listView.setAdapter(adapter);
                                    listView.setVisibility(View.VISIBLE);
                                }else {
                                    time_layout.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }else {
                                time_layout.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                AppToast.showLongText(context,resultBean.getRetMessage());
                            }
                        }else {
                            time_layout.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        listView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        time_layout.setVisibility(View.GONE);
                    }
                    break;


                // On success with entries, this builds the popup and starts the rule query for the
                // first type. An empty or missing list, a parse failure or no reply leaves the
                // popup unbuilt and no rules queried, with no message; only a non-zero retCode
                // toasts.
                case 2:
                    if (result != null && !"".equals(result)) {
                        ActiveTypeDTO resultBean = MyGson.fromJson(context,
                                result, ActiveTypeDTO.class);
                        if(resultBean != null){
                            if(resultBean.getRetCode() == 0){
                                typeList = resultBean.getCloudGeneralParameter();
                                if(typeList != null && typeList.size() >0){
                                    initTypeWindow();
                                    // Issued before activeTypeString is set, which works because
                                    // the type is passed in as an argument.
                                    request(typeList.get(0).getActivityType());
                                    active_type.setText(typeList.get(0).getActivityType()+typeList.get(0).getActivityName());
                                    activeTypeString = typeList.get(0).getActivityType();
                                }
                            }else {
                                AppToast.showLongText(context,resultBean.getRetMessage());
                            }
                        }

                    }
                    break;
            }

        }
    }


    /**
     * Given to every NetContent task; it shows or hides the progress dialog or toasts msg.arg1,
     * and ignores any other what value.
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

    /**
     * Puts agentNo, posType and activeType into a map, which MyGson turns into one JSON string
     * sent as the single form field requestData; after the big-POS tab, for example, posType is
     * "3". If two queries overlap, whichever result is handled last decides what the screen shows.
     */
    public void request(String activeType){
        Map<String, String> params = new HashMap<>();
        params.put("agentNo", id);
        params.put("posType", type+"");
        params.put("activeType", activeType);
        String requestData = com.tallanex.rongxinzhushou.jsondto.MyGson.toJson(params);

        Map<String, String> params2 = new HashMap<>();
        params2.put("requestData", requestData);
        NetContent netTask = new NetContent(mHandler, 1, params2);
        netTask.execute("cloudAgentProfitDetail/selectAgentProfitRule.action");
    }

    /**
     * posType is fixed at "2" here, so the listed activity types do not follow the machine-type
     * tabs, and the agent is identified by InitApplication.userNumber rather than the id extra.
     */
    public void requestActiveType(){ //查询活动类型
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("posType", "2");
        String requestData = com.tallanex.rongxinzhushou.jsondto.MyGson.toJson(params);

        Map<String, String> params2 = new HashMap<>();
        params2.put("requestData", requestData);
        NetContent netTask = new NetContent(mHandler, 2, params2);
        netTask.execute("cloudGeneralParamtetrrAction/selectModelType.action");
    }
}
