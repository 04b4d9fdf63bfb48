/*
 * Shows a list of notices for the logged-in agent, with two tabs that fetch the list again by
 * notice type: "0" for the current tab and "9" for the system tab. onCreate binds the views,
 * builds an empty adapter through initData, then calls requestInfo with the "type" extra.
 * requestInfo posts the agent's stored identifiers through the inner NetContent task, whose
 * handleResult swaps the fetched list into mDates and the adapter and toggles the empty view. Read
 * state is kept per notice id in boolean preferences under "tuisong-" plus the id. Tapping an
 * unread item marks it read, lowers the stored badge count and opens MessageDetailActivity.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MsgListInfo;
import com.tallanex.rongxinzhushou.jsondto.MsgResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewMessageListActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context by the handler, the adapter rows and the network
     * task callbacks.
     */
    private Context context = this;
    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.current)
    TextView current;
    @BindView(R.id.system)
    TextView system;

    /**
     * Backing list for the adapter and for click lookups by position; handleResult replaces this
     * reference with the list from each successful response and hands the same list to the
     * adapter.
     */
    private ArrayList<MsgListInfo> mDates;
    private CommonAdapter<MsgListInfo> adapter;
    /**
     * Notice type last requested from a tab click, either 0 or 9.
     */
    private int type = 0;
    /**
     * Handles UI messages by id: it dismisses the progress dialog, shows it with this activity as
     * context, or shows a long toast whose text comes from msg.arg1. It is handed to every
     * NetContent task, so it handles whatever messages that task posts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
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
        setContentView(R.layout.activity_instant_message);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        initData();
        // With no "type" extra, type "0" is requested, the same as a tap on the current tab.
        requestInfo(getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "0");
    }

    @OnClick(R.id.back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.system)
    public void systemMessage(View v) {
        // The tabs are restyled before the request starts, so the highlight changes whatever the
        // request returns.
        changeBg(v);
        type = 9;
        requestInfo("9");
    }

    @OnClick(R.id.current)
    public void currentMessage(View v) {
        changeBg(v);
        type = 0;
        requestInfo("0");
    }

    /**
     * Highlights the tapped tab: it gets white text on a blue rounded background, and the other
     * tab gets app_title text on a white one. Any id other than the two tabs changes nothing.
     */
    private void changeBg(View v) {
        switch (v.getId()) {
            case R.id.current:
                current.setTextColor(getResources().getColor(R.color.white));
                current.setBackgroundResource(R.drawable.rect_right_circle_blue);
                system.setTextColor(getResources().getColor(R.color.app_title));
                system.setBackgroundResource(R.drawable.rect_left_circle_white);
                break;
            case R.id.system:
                current.setTextColor(getResources().getColor(R.color.app_title));
                current.setBackgroundResource(R.drawable.rect_right_circle_white);
                system.setTextColor(getResources().getColor(R.color.white));
                system.setBackgroundResource(R.drawable.rect_left_circle_blue);
                break;
        }
    }

    private void initData() {
        mDates = new ArrayList<MsgListInfo>();
        adapter = new CommonAdapter<MsgListInfo>(context, mDates,
                R.layout.layout_instant_item) {
            @Override
            public void convert(ViewHolder holder, MsgListInfo item, int position) {
                // The read flag is looked up by notice id; read rows get item_titel_color text and
                // unread rows get bgColor.
                if (BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    ((TextView) holder.getView(R.id.msg_content)).setTextColor(getResources().getColor(R.color.item_titel_color));
                } else {
                    ((TextView) holder.getView(R.id.msg_content)).setTextColor(getResources().getColor(R.color.bgColor));
                }

                String mTitle = null;
                // The row title is the content up to the first full-width comma, so
                // "Notice，details here" shows as "Notice"; content with no such comma is shown
                // whole.
                if (item.getContent().contains("，")) {
                    mTitle = item.getContent().substring(0, item.getContent().indexOf("，"));
                } else {
                    mTitle = item.getContent();
                }
                String mTime = null;
                // Cuts the time at its last colon, so "10:30:45" becomes "10:30"; a time with no
                // colon is shown unchanged.
                int last = item.getCreateTime().lastIndexOf(":");
                if (last >= 0) {
                    mTime = item.getCreateTime().substring(0, last);
                } else {
                    mTime = item.getCreateTime();
                }
                holder.setText(R.id.msg_content, mTitle);
                holder.setText(R.id.msg_data, mTime);
            }
        };
        commonListViewShow.setAdapter(adapter);
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // Only the first open of an unread notice marks it read and lowers the badge, so
                // repeat taps leave the count alone.
                if (!BuildConfig.isBooleanPreferences("tuisong-" + mDates.get(position).getId(), false)) {
                    BuildConfig.setBooleanPreferences("tuisong-" + mDates.get(position).getId(), true);
                    //设置小角标的未读数量
                    int countBadge = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount")) - 1;
                    // The decremented count is stored even when it falls below zero, but the
                    // broadcast carrying the new count is sent only when it is zero or more.
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(countBadge));
                    if (countBadge >= 0) {
                        Intent intentBadge = new Intent();
                        intentBadge.setAction("com.tallanex.klyshhr.myAction");
                        intentBadge.putExtra("count", String.valueOf(countBadge));
                        context.getApplicationContext().sendBroadcast(intentBadge);
                    }
                }

                Intent intent = new Intent(context, MessageDetailActivity.class);
                String msgData = mDates.get(position).getCreateTime();
                String title = null;
                String mContent = null;
                // Splits the content at the first full-width comma: "Notice，details here" gives
                // the title "Notice" and the body "details here". Without such a comma the whole
                // content becomes the title and the body is empty.
                if (mDates.get(position).getContent().contains("，")) {
                    title = mDates.get(position).getContent().substring(0, mDates.get(position).getContent().indexOf("，"));
                    mContent = mDates.get(position).getContent().substring(mDates.get(position).getContent().indexOf("，")+1);
                } else {
                    title = mDates.get(position).getContent();
                    mContent = "";
                }
                intent.putExtra("msgDate", msgData);
                intent.putExtra("msgContent", mContent);
                intent.putExtra("msgTitle", title);
                intent.putExtra("size", mDates.size());
                startActivity(intent);
            }
        });
    }

    /**
     * Non-static task that posts the request map and keeps the raw response in result for
     * handleResult; being an inner class, it reaches the activity's views, adapter and mDates
     * directly.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        protected void handlePreExecute() {
        }

        /**
         * params[0] is the action path given to execute. The returned "0" or "1" only reports
         * whether a response arrived; the body itself is kept in result.
         */
        protected String handleNetworkProcess(String... params) throws Exception {
            String url = params[0];
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, url, mParams);

            return result != null ? "0" : "1";
        }

        protected void handleResult() {
            // A missing or empty response, or a null parse result, leaves the current list and
            // views untouched.
            if (result == null || "".equals(result))
                return;
            MsgResponseDTO msgResponseDto = MyGson.fromJson(context, result, MsgResponseDTO.class);
            if (msgResponseDto == null)
                return;
            // retCode 0 means success: the list is replaced, and if it is empty the empty layout
            // is shown in place of the list. Any other code shows retMessage as a toast and keeps
            // the old list.
            if (msgResponseDto.getRetCode() == 0) {
                mDates = (ArrayList<MsgListInfo>) msgResponseDto.getListnotice();
                if (mDates != null && mDates.size() > 0) {
                    rl_empty.setVisibility(View.GONE);
                    commonListViewShow.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    commonListViewShow.setVisibility(View.GONE);
                }
                adapter.setDates(mDates);
            } else {
                AppToast.showLongText(context, msgResponseDto.getRetMessage());
            }

        }
    }

    /**
     * Builds a JSON object with status "0", agentPhone and agentNo read from the preferences
     * "login_agentnum" and "agent_name", and noticeType set to content. The object is serialized
     * and sent as the single form parameter "requestData". Each call starts a new task.
     */
    private void requestInfo(String content) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "0");
        map.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        map.put("noticeType", content);
        map.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
        String requestData = MyGson.toJson(map);
        params.put("requestData", requestData);
        NetContent task = new NetContent(mHandler, params);
        task.execute("/pmsMerchantInfoAction/serarchMerchantNotice.action");
    }

}
