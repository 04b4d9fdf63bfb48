/*
 * Runs the agent login screen. On creation it restores the saved agent number, and when the
 * auto-login flag is stored it also fills in the decoded password and logs in without a tap,
 * unless the one-shot BuildConfig.RESTART_AGAIN flag is set. A manual login checks that both
 * fields are non-empty, then requestLogin turns the fields into a JSON request that the inner
 * NetContent task posts. NetContent.handleResult parses the reply and copies it into static fields
 * of BuildConfig and InitApplication. When retCode is 0 it saves the login preferences and opens
 * HomeActivity, reading the url and notice fields it has just set.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MerchantLoginRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.MerchantLoginResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.ConfigManager;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.HttpEncode;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * The only request type this screen sends. requestLogin ignores any other code, and NetContent
     * also passes this value as its dialog id.
     */
    private static final int LOGIN_CODE = 1;
    /**
     * Always this activity. onKeyDown casts it back to Activity.
     */
    private Context mContext = this;
    /**
     * The view fields are package-visible so LoginActivity_ViewBinding can assign them. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    EditText mAgentNumEdit;
    EditText mPasswordEdit;
    CheckBox mAutoLogin;
    LinearLayout edit_layout;
    RelativeLayout security_layout;
    RelativeLayout security_layout2;

    /**
     * Set only by NetContent.handleResult. saveLoginPreference and toHomeActivity dereference it,
     * so they may run only after a non-null parse.
     */
    private MerchantLoginResponseDTO merchantLoginResponseDTO;

    /**
     * The agent number and password are filled either from preferences in onCreate or from the
     * edit fields in onLoginClicked, and requestLogin reads whichever was stored last.
     */
    private String mAgentNumStr = "";
    private String mPasswordStr = "";
    /**
     * Never reassigned in this class; sent as crpIdNo on every request.
     */
    private String mIdentifyStr = "";
    private int height;
    /**
     * url and notice are filled from the response in handleResult before toHomeActivity passes
     * them on as intent extras.
     */
    private String url;
    private String notice;

    /**
     * Receives progress-dialog show and dismiss requests and toast requests. For a toast, arg1 is
     * handed to AppToast.showLongText.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        try {
            mAgentNumStr = BuildConfig.getSharedPreferences("login_agentnum");
            mAgentNumEdit.setText(mAgentNumStr);
            if (BuildConfig.isBooleanPreferences("is_auto_login", false)) {
                // 获取密码
                mPasswordStr = new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd"));
                mPasswordEdit.setText(mPasswordStr);
                mAutoLogin.setChecked(true);
                // RESTART_AGAIN skips one automatic login and clears itself, so the next creation
                // of this screen logs in automatically again.
                if (BuildConfig.RESTART_AGAIN) {
                    BuildConfig.RESTART_AGAIN = false;
                } else {
                    requestLogin(LOGIN_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the distance in dp from the view's top edge to the bottom of the screen. Each term
     * is truncated to an int separately. For example, heightPixels 1920, density 3 and y 1200 give
     * 640 - 400 = 240.
     */
    public int getLocation(View view) {
        int location[] = new int[2];

        // 获取自定义控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        float density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        // 屏幕高度与控件 y 坐标之差（dp）
        return (int)(height / density) - (int)(y / density);
    }

    /**
     * 保存代理号、密码及登录信息
     */
    private void saveLoginPreference() {
        BuildConfig.setSharedPreferences("login_agentnum", (BuildConfig.AGENT_NUMBER = mAgentNumStr).trim());
        // The password is saved, encoded, only when auto-login is checked. It is read from the
        // edit field, not from mPasswordStr.
        if (mAutoLogin.isChecked()) {
            try {
                BuildConfig.setSharedPreferences("login_pwd", new HttpEncode().createEncode(mPasswordEdit.getText().toString()));
            } catch (Exception ex) {
                AppToast.showLongText(mContext, "保存失败");
            }
            BuildConfig.setBooleanPreferences("is_auto_login", true);
        } else {
            BuildConfig.setBooleanPreferences("is_auto_login", false);
        }
        // Copies the successful response into static BuildConfig fields for other screens to read.
        // USER_NAME and SHORT_NAME both take getShortName.
        BuildConfig.BACK_REASON = merchantLoginResponseDTO.getBackReason();
        BuildConfig.USER_NAME = merchantLoginResponseDTO.getShortName();
        BuildConfig.SHORT_NAME = merchantLoginResponseDTO.getShortName();
        BuildConfig.CREATE_NAME = merchantLoginResponseDTO.getCreationName();
        BuildConfig.AGENT_NUMBER = merchantLoginResponseDTO.getAgentNumber();
        BuildConfig.MERC_ID = merchantLoginResponseDTO.getMercId();
        BuildConfig.RCR_ID = merchantLoginResponseDTO.getCrpId();
        BuildConfig.BANK_NAME = merchantLoginResponseDTO.getBankNo();
        BuildConfig.AGENT_TYPE = merchantLoginResponseDTO.getAgentType();
        BuildConfig.AGENT_TELEPHONE = merchantLoginResponseDTO.getTelePhone();
    }

    /**
     * 登陆按钮
     *
     * @param view v
     */
    public void onLoginClicked(View view) {
        // Only an exactly empty string is rejected. A whitespace-only agent number passes here and
        // is trimmed to empty in requestLogin.
        mAgentNumStr = mAgentNumEdit.getText().toString();
        mPasswordStr = mPasswordEdit.getText().toString();
        if ("".equals(mAgentNumStr)) {
            AppToast.showLongText(mContext, getString(R.string.username_prompt));
        } else if ("".equals(mPasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_prompt));
        } else {
            requestLogin(LOGIN_CODE);
        }
    }

    /**
     * 注册账户按钮
     *
     * @param view v
     */
    public void onRegisterClicked(View view) {
        toRegisterActivity();
    }

    /**
     * Takes no View because the binding calls it without one. The extra type "0" is passed to
     * ForgetPasswordActivity.
     */
    public void onForgetPwd() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    /**
     * 请求登陆接口
     *
     * @param loginCode code
     */
    private void requestLogin(int loginCode) {
        if (loginCode == LOGIN_CODE) {
            MerchantLoginRequestDTO loginRequestBean = new MerchantLoginRequestDTO();
            // The agent number is trimmed but the password is sent exactly as typed.
            loginRequestBean.setCreationName(mAgentNumStr.trim());
            loginRequestBean.setPassword(mPasswordStr);
            loginRequestBean.setCrpIdNo(mIdentifyStr);
            loginRequestBean.setPhoneModel(Build.MODEL);
            loginRequestBean.setSysVersionNumber(Build.VERSION.RELEASE);
            // A fixed suffix is appended to the app name from resources.
            loginRequestBean.setAppName(getResources().getString(R.string.app_name) + "---20190809");
            ConfigManager configManager = new ConfigManager(mContext);
            // The version name comes from a static call and the version code from the instance.
            loginRequestBean.setAppVersion(ConfigManager.getVersionName());
            loginRequestBean.setAppBuild(configManager.getVersionCode() + "");
            loginRequestBean.setProvince("");
            loginRequestBean.setCityCode("");
            String json = MyGson.toJson(loginRequestBean);
            // The whole JSON request travels as one form parameter named requestData.
            Map<String, String> keymap = new HashMap<String, String>();
            keymap.put("requestData", json);
            NetContent mNetContent = new NetContent(mHandler, loginCode, keymap);
            // The action path becomes params[0] in handleNetworkProcess.
            mNetContent.execute("pmsMerchantInfoAction/merchantLogin.action");
        }

    }

    /**
     * 跳转到首页
     */
    private void toHomeActivity() {
        Intent homeIntent = new Intent(mContext, HomeActivity.class);
        homeIntent.putExtra("imgUrl", url);
        homeIntent.putExtra("targetUrl", merchantLoginResponseDTO.getNoticeUrl());
        homeIntent.putExtra("notice", notice);
        startActivity(homeIntent);
        // finish runs after startActivity so that Back from the home screen does not return here.
        // The transition override then applies to this switch.
        this.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 跳转到注册界面
     */
    private void toRegisterActivity() {
        Intent registerIntent = new Intent(mContext, RegisterActivity.class);
        Bundle b = new Bundle();
        // The bundle is empty, so RegisterActivity receives no data from here.
        registerIntent.putExtras(b);
        startActivity(registerIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 自定义返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to AppToast.exitSys and super is not called for it, so the default back
        // handling from onKeyDown is skipped. All other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppToast.exitSys((Activity)mContext);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A non-static inner class: it writes merchantLoginResponseDTO, url and notice on the
     * enclosing activity. The constructor replaces the default mType, and the dialog id is always
     * LOGIN_CODE.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = LOGIN_CODE;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            mParams = params;
            mType = type;
            setDialogId(LOGIN_CODE);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts the form map to POST_URL plus the action path and keeps the raw reply in
            // result for handleResult. The "0"/"1" return only says whether a reply arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (result != null) ?  "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply ends the flow silently, with no toast and no navigation.
            if (result == null || "".equals(result)) {
                return;
            }
            if (mType == LOGIN_CODE) {
                // 解析登录返回信息
                merchantLoginResponseDTO = MyGson.fromJson(mContext, result,
                        com.tallanex.rongxinzhushou.jsondto.MerchantLoginResponseDTO.class);

                // A null parse stops here, before any static state is touched.
                if (merchantLoginResponseDTO == null) {
                    return;
                }

                // These static fields are set before retCode is checked, so a rejected login also
                // overwrites them.
                BuildConfig.SHORT_NAME = merchantLoginResponseDTO.getShortName();
                InitApplication.userNumber = merchantLoginResponseDTO.getAgentNumber();
                InitApplication.cardUrl = merchantLoginResponseDTO.getNoteOnTheCard();
                InitApplication.isCollege = merchantLoginResponseDTO.getCollege();
                InitApplication.isCard = merchantLoginResponseDTO.getCard();
                InitApplication.titleString = merchantLoginResponseDTO.getCommercialCollegeTitle();
                InitApplication.contentString = merchantLoginResponseDTO.getCommercialCollege();
                InitApplication.homePicUrl = merchantLoginResponseDTO.getHomePageNotice();
                InitApplication.crashMoney = merchantLoginResponseDTO.getAccountBalance();
                BuildConfig.AGENT_TELEPHONE = merchantLoginResponseDTO.getTelePhone();
                BuildConfig.homeMiddleFunction = merchantLoginResponseDTO.getPmsList2();
                BuildConfig.homeTopFunction = merchantLoginResponseDTO.getPmsList1();
                BuildConfig.SHAREURL = merchantLoginResponseDTO.getRXshareAddress();
                BuildConfig.AUTHENTICATION_STATE = merchantLoginResponseDTO.getStatus();
                notice = merchantLoginResponseDTO.getCpmNotice();
                url = merchantLoginResponseDTO.getUrl();
                // 登录成功，保存登录信息
                if (merchantLoginResponseDTO.getRetCode() == 0) {
                    BuildConfig.setSharedPreferences("agent_name", merchantLoginResponseDTO.getAgentNumber());
                    saveLoginPreference();
                    toHomeActivity();
                } else {
                    AppToast.showLongText(mContext, merchantLoginResponseDTO.getRetMessage());
                }
            }

        }

    }

}
