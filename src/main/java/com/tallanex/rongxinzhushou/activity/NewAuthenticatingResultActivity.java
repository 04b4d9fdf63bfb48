/*
 * Shows the user's saved real-name verification data: registration date, name, ID number, check
 * status, a list of agreements and the settlement card. Each time the screen resumes, it posts the
 * agent number to the server and fills the views from the answer. An answer with agent type "2"
 * switches to the company result screen and closes this one. Tapping an agreement opens its URL in
 * another screen, and addCard picks the next card step from the contract type kept from the last
 * answer.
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

import butterknife.BindView;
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

public class NewAuthenticatingResultActivity extends BaseActivity{

    private Context context = this;
    @BindView(R.id.register_time)
    TextView register_time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.id_number)
    TextView id_number;
    @BindView(R.id.agreement)
    CustomListView agreement;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.add_card)
    TextView add_card;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.card_info_layout)
    RelativeLayout card_info_layout;

    private AuthenticaRuleAdapter adapter;
    /**
     * Agreements from the last answer; item clicks index into it, so it must match what the list
     * view shows.
     */
    private List<AuthenticatingResultDTO.AgreementDTO> list;

    /**
     * Fields from the latest answer; of these, only the contract type decides what addCard does.
     */
    private String stateString;
    private String autheningType = "";
    /**
     * Starts empty, so before any answer arrives addCard opens card verification.
     */
    private String cardAutheningResult ="";
    private String short_name;

    /**
     * Receives the network task's messages to show or hide the progress spinner, or to show a
     * toast from the string resource in arg1.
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
        setContentView(R.layout.activity_new_authenticating_result);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("我的信息");

        InitApplication.getInstance().addActivity(this);

    }

    /**
     * Running init and the request on every resume refreshes the shown data after returning from
     * another screen; init only sets the same listener again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
        requestSend();
    }

    public void init() {
        agreement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("display", 25);
                // The position indexes the list from the latest answer, and the agreement's URL is
                // passed as targetUrl with display set to 25.
                intent.putExtra("targetUrl", list.get(position).getAgreementUrl());
                startActivity(intent);
            }
        });
    }

    public void requestSend() {
        Map<String, String> map = new HashMap<String, String>();
        // The agent number is the only field sent.
        map.put("agentNumber", BuildConfig.AGENT_NUMBER);

        String sendDatatoString = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", sendDatatoString);

        NetContent task = new NetContent(mHandler, params);
        task.execute("pmsMerchantInfoAction/saveRealNameMessage.action");
    }

    // 添加结算卡
    public void addCard(){
        // A contract type of "1" opens card binding, "2" only shows a toast that the card is under
        // review, and any other value opens card verification; null also reaches the last branch,
        // which opens that same screen.
        if (cardAutheningResult != null &&!"1".equals(cardAutheningResult)&&!"2".equals(cardAutheningResult)){
            Intent intent = new Intent(context, CardAuthenticatingActivity.class);
            // Both card screens receive type "1".
            intent.putExtra("type", "1");
            startActivity(intent);
        }else if("1".equals(cardAutheningResult)){
            Intent intent = new Intent(context,BindingCardActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);

        }else if("2".equals(cardAutheningResult)){
            AppToast.showShortText(context, "结算卡审核中");
        }else {
            Intent intent = new Intent(context, CardAuthenticatingActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }

    }

    /**
     * Net task.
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
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            }

            return "1";
        }

        @Override
        protected void handleResult() {
            // An empty or missing response or a failed parse leaves the screen unchanged.
            if (result != null && !"".equals(result)) {

                AuthenticatingResultDTO authenticatingResultDTO = MyGson.fromJson(context, result,
                        AuthenticatingResultDTO.class);
                if (authenticatingResultDTO != null) {
                    if (authenticatingResultDTO.getRetCode() == 0) {
                        stateString = authenticatingResultDTO.getCheckStatus();
                        autheningType = authenticatingResultDTO.getAgenttype();
                        // Agent type "2" hands off to the company result screen before any view is
                        // filled, and the return skips everything below.
                        if ("2".equals(autheningType)) {
                            startActivity(new Intent(context, CompanyAuthenticatingResultActivity.class));
                            finish();
                            return;
                        }
                        cardAutheningResult = authenticatingResultDTO.getContracttype();
                        short_name = authenticatingResultDTO.getShortName();

                        // Status "2" shows under review and "1" shows success; any other non-null
                        // value is stored but leaves the label as it was. A missing status shows
                        // failure and stores "0".
                        if (stateString != null) {
                            // Stored in the static BuildConfig field, so the value outlives this
                            // screen.
                            BuildConfig.AUTHENTICATION_STATE = stateString;// 认证状态
                            if (stateString.equals("2")) {
                                state.setText("审核中");
                            }else if (stateString.equals("1")){
                                state.setText("认证成功");
                            }
                        }else {
                            state.setText("认证失败");
                            BuildConfig.AUTHENTICATION_STATE = "0";// 认证状态
                        }

                        register_time.setText(authenticatingResultDTO.getRegDate());
                        name.setText(authenticatingResultDTO.getShortName());
                        id_number.setText(authenticatingResultDTO.getCrpIdNo());
                        list = authenticatingResultDTO.getAgreement();
                        // An empty or missing list clears the adapter set before.
                        if (list != null && list.size() > 0) {
                            adapter = new AuthenticaRuleAdapter(context, list);
                            agreement.setAdapter(adapter);
                        } else {
                            adapter = null;
                            agreement.setAdapter(null);
                        }
                        // Contract type "1" with a non-empty bank number shows the card row with
                        // the number; "1" with no number leaves the card views as they were; any
                        // other type hides the row and offers to add a card.
                        if (authenticatingResultDTO.getContracttype() != null && authenticatingResultDTO.getContracttype().equals("1")){
                            if (authenticatingResultDTO.getBankNumber() != null && !"".equals(authenticatingResultDTO.getBankNumber())){
                                add_card.setText("变更结算卡");
                                card.setText(authenticatingResultDTO.getBankNumber());
                                card_info_layout.setVisibility(View.VISIBLE);
                            }
                        }else {
                            add_card.setText("添加结算卡");
                            card.setText("");
                            card_info_layout.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-zero retCode shows the server's message as a toast and leaves the
                        // views unchanged.
                        AppToast.showLongText(context, authenticatingResultDTO.getRetMessage());
                    }

                }

            }
        }
    }
}
