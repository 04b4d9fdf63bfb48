/*
 * Shows the current user's subordinate service providers and returns the tapped one to the caller.
 * onCreate binds the views, registers the activity, wires item clicks and calls request, which
 * posts the user's agent number through NetContent. searchData, bound to the search view, sends
 * the same request again. NetContent keeps the raw response in a field set by
 * handleNetworkProcess, and handleResult parses it into list, which backs the adapter and which
 * the item click handler reads again. mHandler receives the task's progress-dialog and toast
 * messages.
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

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.SubordinateServiceProviderAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SubordinateServiceProviderDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubordinateServiceProviderActivity extends BaseActivity {
    private Context context = this;
    TopBarView topBarView;
    ListView listView;
    private SubordinateServiceProviderAdapter adapter;
    /**
     * Replaced on each successful parsed response. The click handler indexes it by the tapped row
     * position, and the positions match because the adapter is built from this same list.
     */
    private List<SubordinateServiceProviderDTO.SubAgentListBean> list;
    RelativeLayout rl_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate_service_provider);
        // Must run before topBarView is used, since the view fields stay null until the binding
        // fills them.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("选择服务商");
        init();
        request();

    }

    public void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // Puts the row's agent number under "id" and its agent name under "name"; the
                // caller gets them with RESULT_OK once this activity finishes.
                intent.putExtra("id", list.get(position).getAgentNumber());
                intent.putExtra("name", list.get(position).getAgentName());
                SubordinateServiceProviderActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    public void searchData() {
        request();
    }

    /**
     * 下级服务商
     */
    public void request() {
        // Builds the body in two layers: a map holding only agentNumber is serialized to a JSON
        // string, and that string is sent as the single form parameter requestData.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("agentNumber", InitApplication.userNumber);
        String jsonString = MyGson.toJson(mParams);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("requestData", jsonString);
        // The action path is passed as params[0], which handleNetworkProcess hands to the POST
        // call along with the parameter map.
        new NetContent(mHandler, parameters).execute("cloudInstallment/getSubAgent.action");
    }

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
                        // arg1 is an int, so the toast is given that number rather than a string.
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        protected String handleNetworkProcess(String... params) throws Exception {
            // Stores the response in result so handleResult can read it; the returned "0" or "1"
            // only records whether any response arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        protected void handleResult() {
            // A missing or empty response shows the empty-state layout and leaves the current list
            // and adapter as they are.
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                return;
            }
            SubordinateServiceProviderDTO bean = MyGson.fromJson(context, result, SubordinateServiceProviderDTO.class);
            if (bean != null) {
                // Only retCode 0 counts as success; any other code shows the empty layout and
                // toasts the server's retMessage.
                if (bean.getRetCode() == 0) {
                    list = bean.getSubAgentList();
                    // A null list is treated the same as an empty one, so the empty layout is
                    // shown instead of an adapter being built.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (list.size() > 0) {
                        adapter = new SubordinateServiceProviderAdapter(context, list);
                        listView.setAdapter(adapter);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    AppToast.showLongText(context, bean.getRetMessage());
                }

            } else {
                rl_empty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }
}
