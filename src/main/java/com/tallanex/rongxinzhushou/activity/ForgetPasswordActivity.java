/*
 * Drives a two-step password recovery screen. The verification button checks the phone number and
 * posts a captcha request. The next button gathers the phone, ID number and code and posts a
 * confirmation request. Both requests run through the inner NetContent task, tagged VERIFIED_CODE
 * or NEXT_CODE so handleResult knows which response DTO to parse. The click handlers copy the edit
 * boxes into the shared string fields before a request is built, and the DTOs and the hand-off
 * Intent read those fields. mHandler is handed to every task and reacts to dialog and text
 * messages.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.SecurityConfigure;
import com.gs.keyboard.SecurityKeyboard;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.RetrievePasswordValidationConfirmRequestDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.TimeCount;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.usernameEdit)
    EditText mUsernameEdit;
    @BindView(R.id.userIdCardEdit)
    EditText userIdCardEdit;
    @BindView(R.id.verifiedEdit)
    EditText mVerifiedEdit;
    @BindView(R.id.verifiedBtn)
    Button mVerifiedBtn;

    @BindView(R.id.security_layout)
    RelativeLayout security_layout;
    @BindView(R.id.security_layout2)
    RelativeLayout security_layout2;
    @BindView(R.id.security_layout3)
    RelativeLayout security_layout3;
    /**
     * Three number-pad keyboards, one for each security layout, built by initSecurity; each one
     * scrolls the form back and clears the matching field's focus when dismissed.
     */
    private SecurityKeyboard securityKeyboard;
    private SecurityKeyboard securityKeyboard2;
    private SecurityKeyboard securityKeyboard3;
    /**
     * Offset that every keyboard dismiss listener scrolls father_layout back by, as a negative
     * vertical scroll.
     */
    private int height;

    @BindView(R.id.father_layout)
    LinearLayout father_layout;

    private Context mContext = this;
    private TimeCount mTime;

    /**
     * Snapshots of the edit boxes taken by onLoginClicked and next; the request builders and the
     * Intent to RePassWordActivity read these, not the views.
     */
    private String mUsernameStr = "", mVerifiedStr = "", mUserIdCard = "";
    /**
     * Request kinds given to NetContent as mType; handleResult switches on them to choose
     * CaptchaValidationResponseDTO or MerchantRegisterResponseDTO.
     */
    private static final int VERIFIED_CODE = 1, NEXT_CODE = 2;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frogetpassword);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);

        InitApplication.getInstance().addActivity(this);
        // The "type" extra picks the title: "1" gives one title, any other non-null value gives
        // the other, and when the extra is absent no title is set here.
        type = getIntent().getStringExtra("type");
        if (type != null) {
            if ("1".equals(type)) {
                mTopBar.setTitle("重设密码");
            } else {
                mTopBar.setTitle("忘记密码");
            }
        }

    }

    /**
     * Builds all three keyboards from one shared SecurityConfigure, so they all start on the
     * number layout.
     */
    private void initSecurity() {
        //实例化securityKeyboard
        SecurityConfigure securityConfigure = new SecurityConfigure();
        securityConfigure.setDefaultKeyboardType(KeyboardType.NUMBER);
        securityKeyboard = new SecurityKeyboard(security_layout, securityConfigure);
        securityKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Scrolls by -height to reverse an upward scroll of height, then drops focus from
                // the phone field.
                father_layout.scrollBy(0, -height);
                mUsernameEdit.clearFocus();
            }
        });
        securityKeyboard2 = new SecurityKeyboard(security_layout2, securityConfigure);
        securityKeyboard2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                father_layout.scrollBy(0, -height);
                userIdCardEdit.clearFocus();
            }
        });
        securityKeyboard3 = new SecurityKeyboard(security_layout3, securityConfigure);
        securityKeyboard3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                father_layout.scrollBy(0, -height);
                mVerifiedEdit.clearFocus();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mTime exists only after a successful captcha response, so it stays null if no code was
        // ever sent; cancelling stops the countdown tied to mVerifiedBtn.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.verifiedBtn)
    public void onLoginClicked(View view) {
        // Only the phone is checked here; the ID number and code are not needed to request a code.
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        }
        // Clears any code typed earlier so an old code is not sent with the next confirmation.
        if (!mVerifiedEdit.getText().toString().equals("")) {
            mVerifiedEdit.setText("");

        }
        requestVerified(VERIFIED_CODE);
    }

    /**
     * Wraps the captcha DTO JSON under the single form field "requestData"; the type argument only
     * tags the task, and the action path is fixed.
     */
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO barCodeRequestDTO = new CaptchaValidationRequestDTO();
        barCodeRequestDTO.setMobilePhone(mUsernameStr);
        barCodeRequestDTO.setMark(1);
        String barcodeJsonString = MyGson.toJson(barCodeRequestDTO);
        AppLog.i("获取验证码请求：", barcodeJsonString);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", barcodeJsonString);
        NetContent netContent = new NetContent(mHandler, type, params);

        // The relative action path arrives as arg0[0] in handleNetworkProcess and is posted with
        // POST_URL.
        netContent.execute("/pmsMessageAction/captchaValidation.action");
    }

    /**
     * Sends the ID number, the code and the phone as they were last copied into the fields, tagged
     * so the reply is parsed as MerchantRegisterResponseDTO.
     */
    private void requestNext(final int type) {
        RetrievePasswordValidationConfirmRequestDTO resetLoginPasswordRequestDTO = new RetrievePasswordValidationConfirmRequestDTO();
        resetLoginPasswordRequestDTO.setCrpIdNo(mUserIdCard);
        resetLoginPasswordRequestDTO.setMessageAuthenticationCode(mVerifiedStr);
        resetLoginPasswordRequestDTO.setMobilePhone(mUsernameStr);
        String requsterationRequestJson = MyGson.toJson(resetLoginPasswordRequestDTO);
        AppLog.i("验证请求：", requsterationRequestJson);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requsterationRequestJson);
        NetContent netContent = new NetContent(mHandler, type, params);

        netContent.execute("/pmsMerchantInfoAction/changePasswordValidationConfirm.action");
    }


    /**
     * Checks run in order: phone format first, then empty phone, then empty code, and the first
     * failure shows its toast and stops; the ID number is sent as typed.
     */
    @OnClick(R.id.nextBtn)
    public void next(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mUserIdCard = userIdCardEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        }
        if (mUsernameStr.equals("")) {
            AppToast.showLongText(mContext, getString(R.string.empty_phone));
            return;
        }

        if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
            return;
        }
        requestNext(NEXT_CODE);
    }


    /**
     * One instance per request: the background step stores the raw response in result, and
     * handleResult reads it and uses mType to pick the parsing branch.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;
        private int mType = 1;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // The returned "0" or "1" only records whether any response came back, not whether the
            // server accepted the request; acceptance is judged later from retCode.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (null != result) {
                return "0";
            } else {
                return "1";
            }

        }

        @Override
        protected void handleResult() {
            // A null or empty response does nothing here: no toast and no navigation.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case VERIFIED_CODE:
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        CaptchaValidationResponseDTO verifiedResponseDTO = MyGson.fromJson(mContext, result,
                                CaptchaValidationResponseDTO.class);
                        if (verifiedResponseDTO != null) {
                            // retCode 0 means success; any other code shows the server's
                            // retMessage instead.
                            if (verifiedResponseDTO.getRetCode() == 0) {
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                // TimeCount is created once and reused, so a later successful
                                // request restarts the same countdown on mVerifiedBtn.
                                if (null == mTime)
                                    mTime = new TimeCount(mVerifiedBtn);
                                mTime.start();
                            } else {
                                AppToast.showLongText(mContext, verifiedResponseDTO.getRetMessage());
                            }
                        }
                        break;
                    case NEXT_CODE://忘记密码（下一步）
                        AppLog.i(TAG, "忘记密码下一步：" + result);
                        MerchantRegisterResponseDTO response = MyGson.fromJson(mContext, result,
                                MerchantRegisterResponseDTO.class);
                        // If the response cannot be parsed into the DTO, the result is ignored
                        // without a message.
                        if (response != null) {
                            if (response.getRetCode() == 0) {
                                Intent intent = new Intent(ForgetPasswordActivity.this.mContext, RePassWordActivity.class);
                                // The phone and ID number passed on are the ones sent with the
                                // request.
                                intent.putExtra("phone", mUsernameStr);
                                intent.putExtra("idNumber", mUserIdCard);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }


        }


        @Override
        protected void handlePreExecute() {


        }
    }


    /**
     * Uses resource ids as message codes: ui_show_dialog shows the progress dialog when a context
     * exists, ui_dismiss_dialog hides it, ui_show_text toasts the int in arg1, and any other code
     * is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);

                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();

                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

}
