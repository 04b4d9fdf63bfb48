/*
 * Shows the current agent's profit templates for one POS type and lets the user open, create or
 * delete them. The int field type is shared state: the three tab handlers set it, restyle the tabs
 * through changeBg and reload, and request and requestDelete send it as posType. Each request
 * wraps its fields as JSON in a single requestData parameter and runs a NetContent task. That
 * task's own type picks how handleResult reads the reply: 0 fills or empties the list, and 1
 * confirms a delete and reloads. Swiping a row shows a delete item that asks for confirmation
 * before calling requestDelete.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.ProfitModelAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.ProfitModelDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is reloaded on every onResume, so returning from a create or detail screen shows fresh
 * data.
 */
public class ProfitModelActivity extends BaseActivity {

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.top_right_btn)
    TextView top_right_btn;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    private Context context = this;
    private ProfitModelAdapter adapter;
    /**
     * Replaced on each successful load; row taps and deletes index into it by adapter position, so
     * it must stay the same list the current adapter shows.
     */
    private List<ProfitModelDTO.CloudAgentProfitDetailBean> list;
    private PopupWindow popupWindow;
    /**
     * Current POS type: 1 from setMPos, 2 (the default) from setEPos, 3 from setBigPos; it is sent
     * as posType and chooses the create screen in profitModel.
     */
    private int type = 2;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static ProfitModelActivity instance;

    /**
     * The launch "type" extra: a missing value or "0" shows the top-right create button, and any
     * other value hides it; "1" also makes row taps open SetModelDetailActivity.
     */
    private String modelType;
    /**
     * The launch "id" extra, forwarded only to SetModelDetailActivity.
     */
    private String id;


    /**
     * Handles three message codes posted by the network task: show the progress dialog, dismiss
     * it, or show a long toast built from msg.arg1; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog://显示对话框
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog://隐藏对话框
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text://弹出Toast消息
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
        setContentView(R.layout.activity_profit_modle);
        instance = this;
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Example: an intent with type "2" hides the button, while one with no type extra shows
        // it.
        modelType = getIntent().getStringExtra("type");
        if (modelType != null) {
            if ("0".equals(modelType)) {
                top_right_btn.setVisibility(View.VISIBLE);
            } else {
                top_right_btn.setVisibility(View.GONE);
            }
        } else {
            top_right_btn.setVisibility(View.VISIBLE);
        }
        id = getIntent().getStringExtra("id");
        // init only installs listeners; the first data load happens in onResume, which runs after
        // onCreate.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }


    public void finishThis() {
        finish();
    }

    public void profitModel() {
        // Type 1 opens the MPOS create screen; types 2 and 3 both open the EPOS one.
        startActivity(new Intent(context, type == 1 ? CreateMPOSProfitModelActivity.class : CreateEPOSProfitModelActivity.class));
    }

    /**
     * Bound to tv_trade_day, so changeBg highlights that view before the list reloads for type 1.
     */
    public void setMPos(View view) {
        type = 1;
        changeBg(view.getId());
        request();
    }

    /**
     * Bound to tv_middle; type 2 matches the field's starting value.
     */
    public void setEPos(View view) {
        type = 2;
        changeBg(view.getId());
        request();
    }

    /**
     * Bound to tv_trade_month, despite its name.
     */
    public void setBigPos(View view) {
        type = 3;
        changeBg(view.getId());
        request();
    }

    /**
     * The view whose id matches gets a white background and app_title text, and the other two get
     * blue backgrounds with white text; an id outside the three cases leaves all styles unchanged.
     */
    private void changeBg(int id) {
        switch (id) {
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
     * Each instance carries its own type, which hides the activity's type field inside this class:
     * 0 for a list load, 1 for a delete. The outer field is still what request() reads after a
     * delete.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;
        private int type;

        public NetContent(Handler handler, int type, Map<String, String> map) {
            super(handler);
            mParams = map;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        /**
         * Posts the path given to execute, with mParams, to POST_URL and stores the raw reply in
         * result for handleResult; the returned "0" or "1" only tells whether a reply came back.
         */
        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.
                    getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                            arg0[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply shows the empty view for both task kinds, so a failed delete
            // also shows it over the existing list.
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                return;
            }
            switch (type) {
                case 0:
                    ProfitModelDTO dto = MyGson.fromJson(context, result, ProfitModelDTO.class);
                    if (dto != null) {
                        // A retCode of 0 is treated as success; any other code shows the empty
                        // view and toasts the server's retMessage.
                        if (dto.getRetCode() == 0) {
                            list = dto.getCloudAgentProfitDetail();
                            // A missing detail array becomes an empty list, so the size check and
                            // later list.get calls see a list object rather than null.
                            if (list == null) {
                                list = new ArrayList<ProfitModelDTO.CloudAgentProfitDetailBean>();
                            }
                            if (list.size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                // A new adapter is built on each load rather than updating the old
                                // one.
                                adapter = new ProfitModelAdapter(context, list);
                                listView.setAdapter(adapter);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            AppToast.showLongText(context, dto.getRetMessage());
                        }
                    } else {
                        // An unparsable reply shows the empty view without a toast.
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    BaseDTO baseDTO = MyGson.fromJson(context, result, BaseDTO.class);
                    if (baseDTO != null) {
                        if (baseDTO.getRetCode() == 0) {
                            AppToast.showShortText(context, "删除成功");
                            // Reloads using the activity's current posType, the same one the
                            // delete was sent with.
                            request();
                        } else {
                            AppToast.showShortText(context, baseDTO.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Installs the swipe menu with a single delete item, the row tap handler and the menu click
     * handler; it must run after ButterKnife.bind, because it uses listView.
     */
    public void init() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title color
                deleteItem.setTitleColor(Color.WHITE);
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both branches pass the row's modelName, beginTime and activityType, with posType
                // as a string such as "3"; only the modelType "1" branch adds id and a fixed type
                // of "0".
                if ("1".equals(modelType)) {
                    Intent intent = new Intent(context, SetModelDetailActivity.class);
                    intent.putExtra("modelName", list.get(i).getModelName());
                    intent.putExtra("beginTime", list.get(i).getBeginTime());
                    intent.putExtra("id", id);
                    intent.putExtra("type", "0");
                    intent.putExtra("posType", type + "");
                    intent.putExtra("activeName", list.get(i).getActivityType());

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ModelDetailActivity.class);
                    intent.putExtra("modelName", list.get(i).getModelName());
                    intent.putExtra("beginTime", list.get(i).getBeginTime());
                    intent.putExtra("posType", type + "");
                    intent.putExtra("activeName", list.get(i).getActivityType());

                    startActivity(intent);
                }
            }
        });
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, which is the delete item.
                switch (index) {
                    case 0:
                        final CustomDialog dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog);
                        // 显示对话框
                        dialog.show();
                        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                        TextView ok = (TextView) dialog.findViewById(R.id.ok);
                        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                        tv_message.setText("确定删除该模板吗？");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured when the menu is clicked, but list is read
                                // when OK is tapped, so a reload in between could change which row
                                // it names.
                                requestDelete(list.get(position).getModelName());
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Example: 90 dp at a display density of 2.0 gives 180 px; the cast truncates any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * The request JSON holds agentNo and posType, for example posType "2" on the E-POS tab.
     */
    public void request() {
        Map<String, String> json = new HashMap<String, String>();
        json.put("agentNo", InitApplication.userNumber);
        json.put("posType", type + "");
        String json_str = MyGson.toJson(json);
        Map<String, String> map = new HashMap<String, String>();
        map.put("requestData", json_str);
        // Task kind 0 routes the reply to the list branch of handleResult.
        NetContent asyncTask = new NetContent(mHandler, 0, map);
        asyncTask.execute("cloudAgentProfitDetail/selectAgentProfitDetail.action");
    }

    /**
     * The template is identified by agentNo, the current posType and its modelName.
     */
    public void requestDelete(String modelName) {
        Map<String, String> json = new HashMap<String, String>();
        json.put("agentNo", InitApplication.userNumber);
        json.put("posType", type + "");
        json.put("modelName", modelName);
        String json_str = MyGson.toJson(json);
        Map<String, String> map = new HashMap<String, String>();
        map.put("requestData", json_str);
        // Task kind 1 routes the reply to the delete branch, which reloads the list on success.
        NetContent asyncTask = new NetContent(mHandler, 1, map);
        asyncTask.execute("cloudAgentProfitDetail/deleteTemplate.action");
    }

}
