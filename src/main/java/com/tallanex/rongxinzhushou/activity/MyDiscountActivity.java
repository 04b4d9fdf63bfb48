/*
 * Shows the agent's machine-purchase voucher balance and the voucher face value. onCreate binds
 * the views and sends one request keyed by the agent number kept in preferences. NetContent stores
 * the reply body, and handleResult parses it into an EnsureOrderDTO and writes the two text views.
 * Progress and short messages are shown through mHandler.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class MyDiscountActivity extends BaseActivity {

    TopBarView topBarView;
    ListView user_rule;
    TextView image_text;
    TextView text_money;
    /**
     * Used as the Context for the progress dialog, toasts and JSON parsing.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);
        ButterKnife.bind(this);
        //初始化标题
        topBarView.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("购机券");
        request();
    }


    private void request() {
        Map<String, String> mRMParams = new HashMap<String, String>();
        Map<String, String> mList = new HashMap<String, String>();
        // agent_no is the preference value stored under "agent_name", read through the app's
        // BuildConfig utility.
        mList.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        String param = MyGson.toJson(mList);
        mRMParams.put("requestData", param);
        new NetContent(mHandler, mRMParams).execute("pmsOrderMainAction/machineApplication.action");

    }

    /**
     * Shows or dismisses the HProgress dialog, or toasts the int carried in arg1; here context is
     * used without a null check.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    HProgress.show(context, null);
                    break;
                }
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                    break;
                }
                case R.id.ui_show_text: {
                    AppToast.showLongText(context, msg.arg1);
                    break;
                }
            }
        }
    };


    /**
     * 请求数据
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;


        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Keeps the body for handleResult; the return value only reports whether any body
            // arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // With a null or empty body nothing changes and no message appears; with a retCode
            // other than 0 the retMessage is toasted and both texts keep their layout values.
            if (result != null && !"".equals(result)) {


                final EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(context, result, EnsureOrderDTO.class);
                if (ensureOrderDTO != null) {
                    if (ensureOrderDTO.getRetCode() == 0) {
                        // A missing or empty balance shows "0元"; otherwise the balance string is
                        // shown as sent, for example "35" becomes "35元".
                        if (ensureOrderDTO.getTicketBalance() != null && !"".equals(ensureOrderDTO.getTicketBalance())) {
                            image_text.setText(ensureOrderDTO.getTicketBalance() + "元");
                        } else {
                            image_text.setText("0元");
                        }

                        // The face value falls back to 100 when the reply carries no ticket price.
                        if (ensureOrderDTO.getTicketPrice() != null && !"".equals(ensureOrderDTO.getTicketPrice())) {
                            text_money.setText("本平台内按规则成功激活一台MPOS，赠送一张购机券（面额" + ensureOrderDTO.getTicketPrice() + "元）");
                        } else {
                            text_money.setText("本平台内按规则成功激活一台MPOS，赠送一张购机券（面额" + 100 + "元）");
                        }

                    } else {
                        AppToast.showLongText(context, ensureOrderDTO.getRetMessage());
                    }
                }

            }
        }


    }

}
