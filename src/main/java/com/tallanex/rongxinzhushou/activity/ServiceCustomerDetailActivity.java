/*
 * Shows one lower-level agent's details. onCreate reads the agent id and modelName from the
 * launching Intent, and each onResume posts that id through NetContent to the provider-details
 * action. NetContent runs the POST, then its handleResult fills the bound TextViews from the
 * parsed ServiceCustomerDetailDTO and sets isOnclick, which decides whether the current-profit
 * entry opens a screen. The type passed to NetContent's constructor selects how the reply is
 * parsed. requestModel reuses NetContent with type 1 to post a profit-model update and, on retCode
 * 0, calls request again so the details reload.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.ServiceCustomerDetailDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.HashMap;
import java.util.Map;

public class ServiceCustomerDetailActivity extends BaseActivity {
    private Context context = this;
    /**
     * Refers to the most recently created screen. onDestroy clears it only while it still points
     * at this object, so destroying an older screen does not wipe a newer screen's reference.
     */
    public static ServiceCustomerDetailActivity instance;
    @BindView(R.id.service_count)
    TextView service_count;
    @BindView(R.id.active_count)
    TextView active_count;
    @BindView(R.id.not_active_count)
    TextView not_active_count;
    @BindView(R.id.trade_money_sum)
    TextView trade_money_sum;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.time)
    TextView time;

    /**
     * Agent number from the Intent extra "id". It is sent as agentNumber by request and as
     * lowerAgentNo by requestModel, and passed on as "id" to both profit screens. A missing extra
     * leaves it null, and id + "" then sends the text "null".
     */
    private String id;
    @BindView(R.id.set_income_rule)
    TextView set_income_rule;
    @BindView(R.id.current_profit)
    TextView current_profit;

    /**
     * Only a successful type-0 reply changes this. It becomes true when the DTO has a non-empty
     * current model and false otherwise, and it stays false until the first such reply arrives.
     */
    private boolean isOnclick = false; //标识是否可以点击

    @BindView(R.id.reach_count)
    TextView reach_count;
    @BindView(R.id.unReach_count)
    TextView unReach_count;

    private String phoneNumber;
    private String nameString;

    private String modelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_customer_detail);

        instance = this;
        // Binding must come after setContentView, because it looks the ids up in the layout that
        // call has just set.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        // Only the extras are read here; the request itself is sent from onResume, so the data
        // reloads every time the screen returns to the foreground, not only on creation.
        id = getIntent().getStringExtra("id");
        modelName = getIntent().getStringExtra("modelName");
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.set_income_rule)
    public void setIncomeRule() {
        // Opens the profit-model screen for this agent with type "1". Coming back triggers
        // onResume, which fetches the details again.
        Intent intent = new Intent(context, ProfitModelActivity.class);
        intent.putExtra("type","1");
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.current_profit)
    public void toCurrentProfit() {
        // isOnclick reflects the last loaded details. Before any reply arrives, or when no current
        // model is set, a tap only shows a short toast saying no rule has been assigned yet.
        if (isOnclick){
            Intent intent = new Intent(context, ProfitRuleActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type","1");
            startActivity(intent);
        }else {
            AppToast.showShortText(context,"暂未分配规则");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * Serialises {agentNumber: id} with MyGson and sends it under the single form key requestData.
     * Type 0 makes handleResult take the details branch; for example, id A1 is posted as
     * agentNumber "A1".
     */
    public void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", id + "");
        String requestData = MyGson.toJson(params);
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("requestData", requestData);
        new NetContent(mHandler, 0, map3).execute(new String[]{
                "providerAction/selectProviderDetails.action"
        });
    }

    /**
     * NetContent receives this handler. Messages with these ids show or dismiss the progress
     * dialog or toast msg.arg1; any other id is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    // context is this activity, so the check only skips the dialog if the field
                    // was never set.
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
     * Each instance carries one POST: the constructor fixes the form params and a type, 0 for
     * details or 1 for a model update, and handleResult later parses the stored body by that type.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int type;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute. The raw body is kept in result for
            // handleResult, and the returned "0" or "1" only tells whether any body came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                case 0:
                    // A null or empty body, or a null DTO, leaves every view as it was and shows
                    // no message.
                    if (result != null && !"".equals(result)) {
                        ServiceCustomerDetailDTO dto = null;
                        dto = MyGson.fromJson(context, result, ServiceCustomerDetailDTO.class);
                        if (dto != null) {
                            // Only retCode 0 updates the views; any other code toasts the server's
                            // retMessage instead.
                            if (dto.getRetCode() == 0) {
                                phoneNumber = dto.getCorporationPhone();
                                phone_number.setText(dto.getCorporationPhone());
                                name.setText(dto.getIsName());
                                time.setText("注册时间:"+dto.getAgentCreateDate());

                                // Each value falls back to "0" when its field is null or empty, so
                                // a blank reply overwrites earlier text with 0 rather than leaving
                                // the old figure.
                                if (dto.getDirectProvider() != null && !"".equals(dto.getDirectProvider())) {
                                    service_count.setText(dto.getDirectProvider());
                                } else {
                                    service_count.setText("0");
                                }

                                if (dto.getActivation() != null && !"".equals(dto.getActivation())) {
                                    active_count.setText(dto.getActivation());
                                } else {
                                    active_count.setText("0");
                                }

                                if (dto.getNotActivation() != null && !"".equals(dto.getNotActivation())) {
                                    not_active_count.setText(dto.getNotActivation());
                                } else {
                                    not_active_count.setText("0");
                                }

                                if (dto.getTotalAmount() != null && !"".equals(dto.getTotalAmount())) {
                                    trade_money_sum.setText(dto.getTotalAmount());
                                } else {
                                    trade_money_sum.setText("0");
                                }

                                if (dto.getProfit() != null && !"".equals(dto.getProfit())) {
                                    income.setText(dto.getProfit());
                                } else {
                                    income.setText("0");
                                }

                                // A non-empty current model labels the entry 点击查看 (tap to view)
                                // and makes it open the rule screen. Otherwise the entry shows 未设置
                                // (not set), and a tap only toasts.
                                if (dto.getCurrentModel() != null && !"".equals(dto.getCurrentModel())){
                                    current_profit.setText("点击查看");
                                    isOnclick = true;
                                }else {
                                    isOnclick = false;
                                    current_profit.setText("未设置");
                                }

                                if (dto.getIsStandard() != null && !"".equals(dto.getIsStandard())){
                                    reach_count.setText(dto.getIsStandard());
                                }else {
                                    reach_count.setText("0");
                                }

                                if (dto.getIsNotStandard() != null && !"".equals(dto.getIsNotStandard())){
                                    unReach_count.setText(dto.getIsNotStandard());
                                }else {
                                    unReach_count.setText("0");
                                }



                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }

                        }
                    }
                    break;

                case 1:
                    // This branch handles the model-update reply. On success it calls request(),
                    // whose type-0 reply resets isOnclick and the labels from fresh data.
                    if (result != null && !"".equals(result)) {
                        BaseDTO dto = null;
                        dto = MyGson.fromJson(context, result, BaseDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                request();
                                AppToast.showLongText(context, "设置成功");
                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }

                        }
                    }
                    break;

            }
        }
    }

    /**
     * Posts the logged-in agent's number, nameString as modelName and this screen's id as
     * lowerAgentNo. Type 1 routes the reply to the update branch of handleResult.
     */
    public void requestModel() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNo", InitApplication.userNumber);
        params.put("modelName", nameString);
        params.put("lowerAgentNo", id + "");
        String requestData = MyGson.toJson(params);
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("requestData", requestData);
        new NetContent(mHandler, 1, map3).execute(new String[]{
                "cloudAgentProfitDetail/updateSetUpProfit.action"
        });
    }


}
