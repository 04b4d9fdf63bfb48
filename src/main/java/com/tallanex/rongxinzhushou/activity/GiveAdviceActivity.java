/*
 * Feedback screen. submitButton accepts text that is non-empty and at most 300 characters, and
 * request wraps the agent number and the text as JSON under "requestData" and posts it through the
 * inner NetContent task. handleResult parses a BaseDTO: retCode 0 shows a success toast and
 * finishes the activity, and any other code shows the server message. mHandler is handed to the
 * task and shows or hides the progress dialog and shows text toasts.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class GiveAdviceActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.advice_text)
    EditText advice_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_advice);
        ButterKnife.bind(this);
        topBarView.setActivity(this);

        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("意见反馈");
    }

    @OnClick(R.id.submit_button)
    public void submitButton() {
        // Length is counted in chars: exactly 300 is sent, and 301 is rejected with a toast.
        if (!"".equals(advice_text.getText().toString())) {
            if (advice_text.getText().toString().length() > 300) {
                AppToast.showLongText(context, "字数不能超过300字");
            } else {
                request();
            }
        } else {
            AppToast.showLongText(context, "反馈意见不能为空");
        }
    }

    // 申请数据参数
    public void request() {
        Map<String, String> params = new HashMap<String, String>();
        // userNumber is a static on InitApplication and is read when the request is built.
        params.put("agentNumber", InitApplication.userNumber);
        params.put("opinon", advice_text.getText().toString());

        // The inner map is serialised to JSON and nested as one string field of the outer form
        // map.
        String paramsJSON = MyGson.toJson(params);

        Map<String, String> paramsOut = new HashMap<String, String>();
        paramsOut.put("requestData", paramsJSON);
        GiveAdviceActivity.NetContent netContent = new GiveAdviceActivity.NetContent(mHandler, paramsOut);

        netContent.execute("pmsAgentInfoAction/merchantFeedback.action");
    }

    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // Keeps the raw response for handleResult; the "0" or "1" return only marks whether
            // any response arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (null != result) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handleResult() {

            // A null or empty response, or one that does not parse into BaseDTO, gives no
            // feedback.
            if (result != null && !"".equals(result)) {

                BaseDTO parseResponse = MyGson.fromJson(context, result, BaseDTO.class);
                if (parseResponse != null) {
                    if (parseResponse.getRetCode() == 0) {
                      AppToast.showLongText(context,"提交成功");
                      // Finishing after a successful submit closes the screen, so the text cannot
                      // be sent twice from it.
                      GiveAdviceActivity.this.finish();

                    } else {
                        AppToast.showLongText(context, parseResponse.getRetMessage());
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

            // Resource ids serve as message codes; codes other than these three are ignored.
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);

                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();

                    break;
                case R.id.ui_show_text:
                    if (null != context) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };
}
