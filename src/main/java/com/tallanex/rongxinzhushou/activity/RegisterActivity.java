/*
 * Registers a merchant account by phone number in two steps. The user first asks for an SMS code,
 * then submits phone, code, password and invitation code. Each request puts a DTO serialized to
 * JSON under a single "requestData" field and posts it through NetContent. handleResult then
 * parses the reply by the request's type code. NetContent reports dialog and toast events through
 * mHandler. A successful registration stores the phone number in preferences and opens
 * LoginActivity. The register button stays disabled from submission until the reply fails or
 * registration succeeds.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.SimpleArrayAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.IndustryInfo;
import com.tallanex.rongxinzhushou.jsondto.MerchantRegisterRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SelectIndustryDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.PwdCheckUtil;
import com.tallanex.rongxinzhushou.utils.TimeCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_code)
    EditText register_code;
    @BindView(R.id.username)
    EditText mUsernameEdit;
    @BindView(R.id.verified)
    EditText mVerifiedEdit;
    @BindView(R.id.password_login_one)
    EditText mPasswordOneEdit;
    @BindView(R.id.agreement)
    CheckBox mCheckBox;
    @BindView(R.id.register_btn)
    Button registerButton;
    @BindView(R.id.verified_btn)
    Button mVerifiedBtn;
    @BindView(R.id.arguement)
    TextView mtv_arguement;
    @BindView(R.id.register_top_ll)
    LinearLayout ll_top;
    @BindView(R.id.security_layout)
    RelativeLayout security_layout;
    @BindView(R.id.security_layout2)
    LinearLayout security_layout2;
    @BindView(R.id.security_layout3)
    RelativeLayout security_layout3;
    @BindView(R.id.security_layout4)
    RelativeLayout security_layout4;
    @BindView(R.id.policy)
    TextView mtv_agree;

    private static final String TAG = "RegisterActivity";

    private int height;

    /**
     * Request type codes. They are passed into NetContent and switched on in handleResult to
     * choose the response DTO and the follow-up.
     */
    private static final int VERIFIED_CODE = 1;
    private static final int REGISTER_CODE = 2;
    /**
     * 请求行业码
     */
    private static final int SELECT_CODE = 3;
    /**
     * Context for toasts, dialogs and intents, including from inside the inner task class.
     */
    private Context mContext = this;
    /**
     * The three input strings are copied from the edit texts when a button is clicked. The request
     * builders and saveUserPreference read these copies, not the views.
     */
    private String mVerifiedStr = "";
    private String mPwdOneStr = "";
    private String mUsernameStr = "";
    private String strType;
    private SharedPreferences userPrefs;

    /**
     * 行业编码
     */
    private String mccCd;
    /**
     * 邀请码
     */
    private String refereeAgentNo;

    private List<String> industryNames;
    private List<String> industryDetailNames;

    private SimpleArrayAdapter arrAdapter;
    private List<IndustryInfo> mList;
    private List<IndustryInfo> mDto;
    private IndustryInfo info;
    private TimeCount mTime;
    private List<String> convenient;
    private List<String> dailyUse;
    private List<String> furniture;
    private List<String> entertainment;
    private List<String> jewelry;
    private List<String> car;

    // 处理网络任务发来的进度框和提示消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        mtv_arguement.setOnClickListener(v -> arguement());
        mtv_agree.setOnClickListener(v -> policy());
        userPrefs = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);
        // The first span covers characters 0–5, the five-character lead-in, at size 30. The second
        // covers the parenthesised hint from index 5 to the end at size 24.
        SpannableString msp = new SpannableString("请设置密码(密码有6-18位数字和字母组成)");
        msp.setSpan(new AbsoluteSizeSpan(30), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(24), 5, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started after a code was sent, if one was ever created.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    public void back() {
        finish();
    }

    /**
     * Stores the registered phone number under the BuildConfig.AGENT_NUMBER key of the
     * "ouda.preferences" file. commit writes synchronously before the caller moves to the login
     * screen.
     */
    private void saveUserPreference() {
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(BuildConfig.AGENT_NUMBER, mUsernameStr);
        editor.commit();
    }


    public void pinClick() {
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    public void arguement() {
        // Both text links open AssistActivity, and the "display" extra tells it which content to
        // show.
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 16);
        startActivity(intent);

    }

    public void policy() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 18);
        startActivity(intent);
    }


    /**
     * 获取验证码按钮的点击事件，发送获得验证码请求
     */
    public void onLoginClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext,
                    getString(R.string.correct_phone));
        } else {
            if (!mVerifiedEdit.getText().toString().equals("")) {
                mVerifiedEdit.setText("");
            }
            requestVerified(VERIFIED_CODE);
        }
    }

    /**
     * 注册按钮添加监听事件，发送注册请求
     * 参数检验：手机号、验证码、密码、邀请码
     */
    public void onRegisterClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mPwdOneStr = mPasswordOneEdit.getText().toString();
        refereeAgentNo = register_code.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext,
                    getString(R.string.correct_phone));
        } else if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext,
                    getString(R.string.verified_code));
        } else if ("".equals(mPwdOneStr)) {
            AppToast.showLongText(mContext,
                    getString(R.string.password_one));
        } else if ("".equals(register_code.getText().toString())) {
            AppToast.showLongText(mContext, "请输入邀请码");
        } else if (!mCheckBox.isChecked()) {
            AppToast.showLongText(mContext,
                    getString(R.string.reader));
        } else if (!PwdCheckUtil.isContainAll(mPwdOneStr)) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");

        } else if (mPwdOneStr.length() < 6) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else {
            // Disabling the button blocks duplicate submissions. handleResult turns it back on for
            // every outcome except success, which leaves this screen.
            registerButton.setClickable(false);
            requestRegister(REGISTER_CODE);
        }
    }

    /**
     * 发送获取验证码请求
     */
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO requestDto = new CaptchaValidationRequestDTO();
        requestDto.setMobilePhone(mUsernameStr);
        requestDto.setMark(0);
        String requestBodyData = MyGson.toJson(requestDto);
        AppLog.i("获取验证码请求：", requestBodyData);
        Map<String, String> param = new HashMap<String, String>();
        // The server receives one form field, "requestData", whose value is the whole JSON body.
        param.put("requestData", requestBodyData);
        NetContent task = new NetContent(mHandler, type, param);
        // The action path becomes arg0[0] in handleNetworkProcess, where it is combined with
        // ActionOfUrl's POST_URL.
        task.execute("pmsMessageAction/captchaValidation.action");
    }

    /**
     * 发送注册请求
     */
    private void requestRegister(int type) {
        String requestBodyData;//请求数据
        MerchantRegisterRequestDTO requestDto = new MerchantRegisterRequestDTO();
        requestDto.setMobilePhone(mUsernameStr);
        requestDto.setPassword(mPwdOneStr);
        requestDto.setMccCd(mccCd);
        requestDto.setMessageAuthenticationCode(mVerifiedStr);
        // The invitation code is sent as typed. onRegisterClicked has already rejected an empty
        // one.
        requestDto.setRefereeAgentNo(refereeAgentNo);
        requestBodyData = MyGson.toJson(requestDto);
        AppLog.i("注册请求：", requestBodyData);

        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestBodyData);

        NetContent task = new NetContent(mHandler, type, param);
        task.execute("pmsMerchantInfoAction/merchantRegister.action");
    }


    /**
     * finish() removes the registration screen, so back from login does not return here. The slide
     * transition applies to this start and finish pair.
     */
    private void toLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Performs one POST per instance. mType chooses the reply handling, and result carries the raw
     * response from handleNetworkProcess to handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;// 返回值

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            // Dialog id 1 is passed to the base task. The base class's use of it lies outside this
            // class.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // 发起http请求，把地址传入，还有参数
            result = httptask.getRequestByPOST(ActionOfUrl.
                    JsonAction.POST_URL, arg0[0], mParams);
            if (null != result) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response is treated as failure. Only a registration request reacts
            // to it, by re-enabling the button; a code request shows nothing.
            if (null != result && !"".equals(result)) {
                switch (mType) {

                    case VERIFIED_CODE:// 获取验证码返回
                    {
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        CaptchaValidationResponseDTO captchaValidationResponseDTO = MyGson.fromJson(mContext, result,
                                CaptchaValidationResponseDTO.class);
                        if (captchaValidationResponseDTO != null) {
                            // retCode 0 means the SMS was sent. The TimeCount bound to the code
                            // button is created once and restarted on every later successful
                            // request.
                            if (captchaValidationResponseDTO.getRetCode() == 0) {
                                AppToast.showLongText(mContext,
                                        getString(R.string.verified_success));
                                if (mTime == null) {
                                    mTime = new TimeCount(mVerifiedBtn);
                                }

                                mTime.start();
                            } else {
                                AppToast.showLongText(mContext,
                                        captchaValidationResponseDTO.getRetMessage());
                            }
                        }
                        break;
                    }
                    case REGISTER_CODE:// 注册返回
                    {
                        AppLog.i(TAG, "注册返回：" + result);
                        MerchantRegisterResponseDTO registerResponseDTO = MyGson.fromJson(
                                mContext, result, MerchantRegisterResponseDTO.class);
                        if (null != registerResponseDTO) {
                            // On success the phone number is saved before navigation. A server
                            // error shows the server's message, and an unparseable reply only
                            // re-enables the button.
                            if (registerResponseDTO.getRetCode() == 0) {
                                saveUserPreference();
                                toLoginActivity();
                            } else {
                                registerButton.setClickable(true);
                                AppToast.showLongText(mContext,
                                        registerResponseDTO.getRetMessage());
                            }
                        } else {
                            registerButton.setClickable(true);
                        }
                        break;
                    }
                    // Each reply rebuilds every industry list from scratch. If retCode is not 0,
                    // the lists stay empty and the server message is shown.
                    case SELECT_CODE:
                        SelectIndustryDTO dto = MyGson.fromJson(mContext,
                                result, SelectIndustryDTO.class);
                        if (null != dto) {
                            int retCode = dto.getRetCode();
                            info = new IndustryInfo();
                            mList = new ArrayList<IndustryInfo>();
                            mDto = new ArrayList<IndustryInfo>();
                            industryNames = new ArrayList<String>();
                            industryDetailNames = new ArrayList<String>();
                            convenient = new ArrayList<String>();
                            dailyUse = new ArrayList<String>();
                            furniture = new ArrayList<String>();
                            entertainment = new ArrayList<String>();
                            jewelry = new ArrayList<String>();
                            car = new ArrayList<String>();
                            if (retCode == 0) {
                                // These assignments replace the fresh empty lists with the DTO's
                                // lists, which the null checks below allow to be absent.
                                mList = dto.getList();
                                mDto = dto.getDto();
                                if (null != mList) {

                                    for (int i = 0; i < mList.size(); i++) {
                                        industryNames.add(mList.get(i).getDescription());
                                    }
                                    // The placeholder is added after the real names, at index
                                    // size. With three industries it sits at index 3, the last
                                    // slot.
                                    industryNames.add(mList.size(), "--请选择行业--");
                                    // This adapter is overwritten below when detail entries exist,
                                    // so arrAdapter ends up holding whichever list was built last.
                                    arrAdapter = new SimpleArrayAdapter<String>(mContext, industryNames);
                                    arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                }
                                if (null != mDto) {
                                    // Every detail description goes into industryDetailNames. It
                                    // is also sorted into one of six group lists by type "G1" to
                                    // "G6"; any other type appears only in the full detail list.
                                    for (int i = 0; i < mDto.size(); i++) {
                                        industryDetailNames.add(mDto.get(i).getDescription());
                                        String str = mDto.get(i).getType();
                                        if ("G1".equals(str)) {
                                            convenient.add(mDto.get(i).getDescription());
                                        } else if ("G2".equals(str)) {
                                            dailyUse.add(mDto.get(i).getDescription());
                                        } else if ("G3".equals(str)) {
                                            furniture.add(mDto.get(i).getDescription());
                                        } else if ("G4".equals(str)) {
                                            entertainment.add(mDto.get(i).getDescription());
                                        } else if ("G5".equals(str)) {
                                            jewelry.add(mDto.get(i).getDescription());
                                        } else if ("G6".equals(str)) {
                                            car.add(mDto.get(i).getDescription());
                                        }
                                    }
                                    // As with the industry list, the detail placeholder is
                                    // appended after the last real entry.
                                    industryDetailNames.add(mDto.size(), "--明细--");
                                    arrAdapter = new SimpleArrayAdapter<String>(mContext, industryDetailNames);
                                    arrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                }
                            } else {
                                AppToast.showLongText(mContext,
                                        dto.getRetMessage());
                            }
                        }
                        break;
                }
            } else if (mType == REGISTER_CODE) {
                // The server was unreachable or sent nothing. Re-enabling the button lets the user
                // retry registration.
                registerButton.setClickable(true);
            }

        }
    }
}
