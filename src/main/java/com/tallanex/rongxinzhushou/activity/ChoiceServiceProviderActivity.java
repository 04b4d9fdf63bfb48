/*
 * Lists the service providers the current user can select and returns the chosen one to the
 * caller. onCreate reads the type extra, installs the row click handler and sends the first
 * request; searchData repeats the request with the text from search_key. NetContent posts
 * agentNumber, typeOperation and query, and handleResult replaces the list and adapter from the
 * response. Tapping a row returns its agent number and name as the id and name extras with
 * RESULT_OK.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.ServiceProviderAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.ServiceProviderDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择服务商
 */

public class ChoiceServiceProviderActivity extends BaseActivity {
    private Context context = this;
    /**
     * list is set only by handleResult and is the same list the adapter shows, so row positions
     * index it directly.
     */
    private List<ServiceProviderDTO.AgentBaseInfoModel> list;
    private ServiceProviderAdapter adapter;
    TopBarView topBarView;
    ListView listView;
    EditText search_key;//查询条件
    RelativeLayout rl_empty;//空视图
    /**
     * type is sent as typeOperation on every request. query stays null until searchData runs, and
     * a null query is sent as an empty string.
     */
    private String type = "";
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_service_provider);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        type = getIntent().getStringExtra("type");
        topBarView.setTitle("选择服务商");
        // The click handler is installed before the first response, so rows respond as soon as the
        // adapter fills the list.
        init();
        request();
    }

    public void init() {
        // position comes from the adapter built on list, so list.get(position) is the tapped
        // provider. The value -1 passed to setResult is Activity.RESULT_OK.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getAgentNumber());
                intent.putExtra("name", list.get(position).getAgentName());
                setResult(-1, intent);
                ChoiceServiceProviderActivity.this.finish();
            }
        });
    }

    public void searchData() {
        // Each search sends a new request with the current text; an empty field sends an empty
        // query.
        query = search_key.getText().toString();
        request();
    }

    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("typeOperation", type);
        if (query != null) {
            params.put("query", query);
        } else {
            params.put("query", "");
        }
        // The parameters are serialised and wrapped under requestData, the same envelope
        // ChoiceBankCardActivity uses.
        String dto = MyGson.toJson(params);
        Map<String, String> param = new HashMap<>();
        param.put("requestData", dto);
        // Each call starts a new task. Whichever response is handled last sets the list shown.
        new NetContent(mHandler, param).execute("cloudTerminalInventorAction/selectAgentOne.action");
    }

    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams = null;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "0" when a body came back and "1" when it was null; handleResult checks
            // result directly.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                ServiceProviderDTO dto = MyGson.fromJson(context, result, ServiceProviderDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // A missing agent list is treated as empty, so the adapter and the click
                        // handler do not receive null.
                        list = dto.getSelectableAgentList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The adapter is replaced for every list. The empty view is
                        // shown for an empty list, a non-zero retCode, or a blank or unparsable
                        // response.
                        if (list.size() > 0) {
                            adapter = new ServiceProviderAdapter(context, list);
                            listView.setAdapter(adapter);
                            rl_empty.setVisibility(View.GONE);
                        } else {
                            adapter = new ServiceProviderAdapter(context, list);
                            listView.setAdapter(adapter);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                }
            } else {
                rl_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reacts to three ids: show a progress dialog, dismiss it, or show a toast with the
            // text in msg.arg1. Any other id is ignored.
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
