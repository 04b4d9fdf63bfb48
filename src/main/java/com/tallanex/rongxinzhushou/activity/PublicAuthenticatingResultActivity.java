/*
 * Shows the result of the corporate real-name authentication for the current agent and lets the
 * user add or change a settlement card. On each resume the screen wires clicks on the agreement
 * list and sends a status request through NetContent. NetContent keeps the raw reply in its result
 * field and then parses it in handleResult. handleResult fills the views and stores the check
 * status, contract type and agent name, which addCard later reads to choose the next screen. The
 * check status is also copied into BuildConfig.AUTHENTICATION_STATE, so code outside this screen
 * can read it, while mHandler turns toast and progress-dialog messages into UI actions.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.AuthenticaRuleAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.AuthenticatingResultDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 对公认证结果
 *
 */
public class PublicAuthenticatingResultActivity extends BaseActivity {

    /**
     * These view fields are package-visible and are assigned by
     * PublicAuthenticatingResultActivity_ViewBinding during ButterKnife.bind in onCreate, so they
     * are null until then.
     */
    TopBarView topBarView;
    TextView state;
    TextView register_time;
    TextView name;
    TextView id_number;
    TextView card;
    TextView add_card;
    CustomListView agreement;
    RelativeLayout card_info_layout;
    TextView company_name;
    TextView company_number;

    private Context               context          = this;
    private AuthenticaRuleAdapter adapter;
    /**
     * Backing list of the agreement adapter; it stays null until a reply brings at least one
     * agreement, and it is replaced together with the adapter so a click position always indexes
     * the items the list view shows.
     */
    private List<AuthenticatingResultDTO.AgreementDTO> list;
    /**
     * Check status from the last reply: "1" is shown as authenticated and "2" as under review; it
     * is null until a reply arrives, and while it is null addCard does nothing.
     */
    private String stateString;
    private String autheningType = "";
    /**
     * Contract type from the reply, where "1" means a settlement card exists; it starts empty, and
     * addCard treats that like having no card.
     */
    private String cardAutheningResult = "";
    /**
     * Holds the reply's agentname, which addCard passes as the name extra to the bank card
     * authentication screen.
     */
    private String short_name ;


    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null) AppToast.showLongText(context, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_authenticating_result);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("我的信息");
        InitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a card screen fetches the status again and
        // redraws the views; init also sets the click listener again each time.
        init();
        requestSend();
    }

    public void init() {
        agreement.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("display", 25);
                intent.putExtra("targetUrl", list.get(position).getAgreementUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * 网络请求
     */
    public void requestSend() {
        // The request body is a single form field, requestData, whose value is the JSON of
        // {agentNumber: BuildConfig.AGENT_NUMBER}.
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", BuildConfig.AGENT_NUMBER);
        String data = MyGson.toJson(params);
        Map<String, String> maps = new HashMap<>();
        maps.put("requestData", data);
        NetContent netContent = new NetContent(mHandler, maps);
        netContent.execute(new String[]{"pmsMerchantInfoAction/saveRealNameMessage.action"});
    }


    /**
     * 添加或变更结算卡
     */
    public void addCard(){
        // With status "1": contract type "1" opens BindingCardActivity with type "0", "2" shows an
        // under-review toast, and anything else, including the initial "" and null, opens
        // PublicBankCardAuthenticatingActivity with type "1" and the agent name. Status "2" only
        // shows a toast, and any other status, or no reply yet, does nothing.
        if (stateString != null){
            if (stateString.equals("1")){
                if (cardAutheningResult != null && !"1".equals(cardAutheningResult) && !"2".equals(cardAutheningResult)){
                    Intent intent = new Intent(context,PublicBankCardAuthenticatingActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("name",short_name);
                    startActivity(intent);
                } else if ("1".equals(cardAutheningResult)) {
                    Intent intent = new Intent(context, BindingCardActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                } else if ("2".equals(cardAutheningResult)) {
                    AppToast.showShortText(context,"结算卡审核中");
                }else{
                    Intent intent = new Intent(context,PublicBankCardAuthenticatingActivity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("name",short_name);
                    startActivity(intent);
                }
            }else if (stateString.equals("2")){
                AppToast.showShortText(context,"实名认证审核中，无法进行结算卡认证");
            }
        }
    }



    public class NetContent extends NetAsyncTask {

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        private String result;
        private Map<String, String> mParams;

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... requestPath)
                throws Exception {
            // The reply is kept in the field so that handleResult can read it; a null reply
            // returns "1" and a non-null one returns "0".
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, requestPath[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty replies are dropped silently, leaving the views and state from any
            // earlier reply.
            if (result == null || "".equals(result)) {
                return;
            }
            AuthenticatingResultDTO dto = MyGson.fromJson(context, result, AuthenticatingResultDTO.class);
            if (dto == null) {
                return;
            }
            if (dto.getRetCode() == 0) {
                stateString = dto.getCheckStatus();
                autheningType = dto.getAgenttype();
                cardAutheningResult = dto.getContracttype();
                short_name = dto.getAgentname();
                // Only "1" and "2" change the label; any other non-null status is still stored
                // globally but leaves the earlier text in place. A null status is shown as failure
                // and resets the global state to "0".
                if (stateString != null) {
                    BuildConfig.AUTHENTICATION_STATE = stateString;
                    if (stateString.equals("2")) {
                        state.setText("审核中");

                    } else if (stateString.equals("1")) {
                        state.setText("认证成功");
                    }
                } else {
                    state.setText("认证失败");
                    BuildConfig.AUTHENTICATION_STATE = "0";
                }
                company_name.setText(dto.getAgentname());
                company_number.setText("");
                register_time.setText(dto.getRegDate());
                name.setText(dto.getShortName());
                id_number.setText(dto.getCrpIdNo());
                List<AuthenticatingResultDTO.AgreementDTO> newList = dto.getAgreement();
                // The list and adapter are only replaced when the list has items.
                if (newList != null && newList.size() > 0) {
                    list = newList;
                    adapter = new AuthenticaRuleAdapter(context,list);
                    agreement.setAdapter(adapter);
                }

                if (dto.getContracttype() != null && dto.getContracttype().equals("1")) {   //已经有结算账户
                    // Example: contract type "1" with an empty bank number returns here, so
                    // add_card keeps its earlier text and card_info_layout keeps its earlier
                    // visibility, while addCard will still open BindingCardActivity.
                    if (dto.getBankNumber() == null || "".equals(dto.getBankNumber())){return;}
                    add_card.setText("变更结算卡");
                    card.setText(dto.getBankNumber());
                    card_info_layout.setVisibility(View.VISIBLE);
                }
                else{    //未开通结算卡
                    add_card.setText("添加结算卡");
                    card.setText("");
                    card_info_layout.setVisibility(View.GONE);
                }
            } else {
                // A non-zero retCode only shows the server message, and the stored status fields
                // keep their earlier values.
                AppToast.showLongText(context, dto.getRetMessage());
            }
        }
    }

}
