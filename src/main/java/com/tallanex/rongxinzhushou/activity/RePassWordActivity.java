/*
 * Resets a forgotten password for the phone number and ID number passed in the intent. complete(),
 * tied to the finish button by the binding class, checks the new password and its repeat.
 * requestFinish then wraps the password, ID number and phone in a JSON request and hands it to
 * NetContent for the changePassword action. NetContent keeps the raw response, and handleResult
 * parses it. On retCode 0 it shows success and opens the login screen; otherwise it shows the
 * server's message. mHandler is passed to the task and handles progress-dialog and text messages
 * keyed by view-id codes.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.SecurityConfigure;
import com.gs.keyboard.SecurityKeyboard;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.ChangePasswordRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.AsteriskPasswordTransformationMethod;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.PwdCheckUtil;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class RePassWordActivity extends BaseActivity {
    private Context mContext = this;
    private static final int UPDATE_CODE = 1;
    /**
     * mReIdStr holds the ID number extra, later sent as crpIdNo.
     */
    private String mNewPasswordStr = "", mReIdStr = "";
    private static final String TAG = "RePassWordActivity";
    TopBarView mTopBar;
    EditText mNewPassword;
    EditText user_idCard;
    RelativeLayout security_layout;
    RelativeLayout security_layout2;
    LinearLayout father_layout;

    private SecurityKeyboard securityKeyboard;
    private SecurityKeyboard securityKeyboard2;
    private int height;
    private String userNameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repassword);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        userNameStr = getIntent().getStringExtra("phone");
        mReIdStr = getIntent().getStringExtra("idNumber");
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.froget_password));
    }

    public void complete() {
        mNewPasswordStr = mNewPassword.getText().toString();
        // Checks run in this order and stop at the first failure, each with its own toast.
        if ("".equals(mNewPasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
            return;
        }

        // user_idCard is the repeat entry, compared with the new password further down.
        if ("".equals(user_idCard.getText().toString())) {
            AppToast.showLongText(mContext, "请确认新密码");
            return;
        }

        if (!PwdCheckUtil.isContainAll(mNewPasswordStr)) {
            AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
            return;
        }

        // Only the lower bound is tested here: a five-character entry such as "ab123" stops at
        // this check if isContainAll accepted it.
        if (mNewPasswordStr.length() < 6) {
            AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
            return;
        }

        if (!mNewPasswordStr.equals(user_idCard.getText().toString())) {
            AppToast.showLongText(mContext, "两次输入的密码不一致");
            return;
        }

        // UPDATE_CODE selects the change-password branch in NetContent.handleResult.
        requestFinish(UPDATE_CODE);
    }

    /**
     * Masks the new password with asterisks and gives each of the two fields a numeric secure
     * keyboard, both sharing one configuration. Closing either keyboard scrolls father_layout by
     * minus height and drops focus from its field.
     */
    private void initSecurity() {
        mNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        SecurityConfigure configure = new SecurityConfigure();
        configure.setDefaultKeyboardType(KeyboardType.NUMBER);
        securityKeyboard = new SecurityKeyboard(security_layout, configure);
        securityKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int yDelta = 0 - height;
                father_layout.scrollBy(0, yDelta);
                mNewPassword.clearFocus();
            }
        });

        securityKeyboard2 = new SecurityKeyboard(security_layout2, configure);
        securityKeyboard2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int yDelta = 0 - height;
                father_layout.scrollBy(0, yDelta);
                user_idCard.clearFocus();
            }
        });

    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so messages
     * are handled there. For ui_show_text, arg1 is what gets passed to AppToast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case R.id.ui_show_dialog:

                    if (mContext != null) {

                        HProgress.show(mContext, null);

                    }

                    break;
                case R.id.ui_dismiss_dialog:

                    HProgress.dismiss();

                    break;
                case R.id.ui_show_text:

                    if (mContext != null) {

                        AppToast.showLongText(mContext, msg.arg1);

                    }

                    break;

                default:

                    break;

            }

        }
    };

    private void requestFinish(int requestStatus) {
        ChangePasswordRequestDTO reqDTO = new ChangePasswordRequestDTO();
        reqDTO.setNewPassword(mNewPasswordStr);
        reqDTO.setCrpIdNo(mReIdStr);
        reqDTO.setMobilePhone(userNameStr);
        String jsondata = MyGson.toJson(reqDTO);

        Map<String, String> params = new HashMap<String, String>();
        // The server receives the whole DTO as JSON in the single requestData field.
        params.put("requestData", jsondata);
        // The action path becomes arg0[0] in handleNetworkProcess, where it is posted to POST_URL
        // together with params.
        new NetContent(mHandler, requestStatus, params)
                .execute("/pmsMerchantInfoAction/changePassword.action");

    }

    /**
     * Network task whose type code picks the branch in handleResult. The response text is shared
     * between the two overrides through result.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, int mType, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            this.mType = mType;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);

            // Returns "0" when any response arrived and "1" otherwise; the parsing itself happens
            // in handleResult.
            if (result != null)
                return "0";

            return "1";
        }

        @Override
        protected void handleResult() {

            // A null or empty response, or a null DTO after parsing, ends here with nothing shown.
            if (result != null && !"".equals(result)) {
                if (mType == UPDATE_CODE) {
                    AppLog.i(TAG, "找回密码返回：" + result);
                    MerchantRegisterResponseDTO updateReg = MyGson.fromJson(mContext, result,
                            MerchantRegisterResponseDTO.class);
                    if (updateReg != null) {
                        if (updateReg.getRetCode().intValue() == 0) {
                            AppToast.showLongText(mContext, getString(R.string.complete));
                            // The login screen is started on top, and this activity is not
                            // finished here.
                            Intent intent = new Intent(RePassWordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(mContext, updateReg.getRetMessage());
                        }
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }
}
