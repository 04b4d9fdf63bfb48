/*
 * Shows the merchant's verification details. onCreate binds the views, then request posts the
 * agent number to the server in the background. The reply fills the status, registration date,
 * short name and ID number. The inner task keeps the raw response in a field during the network
 * step, and its result step reads that field back to update the bound views. A Handler on the
 * activity shows or dismisses the progress dialog, or shows a toast, depending on the message's
 * what id. The add-card button opens the card verification screen.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.AuthenticatingResultDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class CompanyAuthenticatingResultActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    TopBarView topBarView;
    TextView state;
    TextView register_time;
    TextView name;
    TextView id_number;
    TextView agreement;
    TextView card;

    /**
     * Serves as the context for intents, JSON parsing, toasts and the progress dialog, including
     * inside the inner task and the handler.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_authenticating_result);
        // Must come before the topBarView calls and request, since the view fields are null until
        // bound.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("我的信息");

        InitApplication.getInstance().addActivity(this);

        // Started last, so the views that handleResult writes to are already bound.
        request();

    }

    public void addCard() {
        startActivity(new Intent(context, CardAuthenticatingActivity.class));
    }

    /**
     * The server gets one form field, requestData, whose value is a JSON string of the form
     * {"agentNumber": AGENT_NUMBER}.
     */
    public void request() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("agentNumber", BuildConfig.AGENT_NUMBER);
        // MyGson turns the one-entry map into a JSON string, which is then sent as the value of a
        // form field.
        String resultJson = MyGson.toJson(map1);

        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("requestData", resultJson);
        // The array's single element reaches handleNetworkProcess as params[0], the action path
        // posted to.
        new NetContent(mHandler, mParams).execute(new String[]{"pmsMerchantInfoAction/saveRealNameMessage.action"});
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        /**
         * Written in handleNetworkProcess and read in handleResult, so the response body moves
         * between the two steps through this field.
         */
        private String result;

        public NetContent(Handler handler, Map<String, String> paramsMap) {
            super(handler);
            this.mParams = paramsMap;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "0" whenever any body came back and "1" when it is null; the body itself
            // stays in result.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response leaves the screen unchanged, and so does one that parses to
            // a null DTO.
            if (result != null && !"".equals(result)) {
                AuthenticatingResultDTO responseinfo = MyGson.fromJson(context, result, AuthenticatingResultDTO.class);
                if (responseinfo != null) {
                    // retCode 0 fills the four fields; any other code shows the server's
                    // retMessage as a toast and leaves them as they were.
                    if (responseinfo.getRetCode() == 0) {

                        state.setText(responseinfo.getCheckStatus());
                        register_time.setText(responseinfo.getRegDate());
                        name.setText(responseinfo.getShortName());
                        id_number.setText(responseinfo.getCrpIdNo());

                    } else {
                        AppToast.showLongText(context, responseinfo.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages whose what matches none of these ids are ignored.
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
                        // The int in arg1 is passed to showLongText unchanged.
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;

            }
        }
    };


}
