/*
 * Collects an identity-card name and number, a bank card number, the issuing bank and a province
 * and city, checks them, and posts them as a real-name authentication request. The binding class
 * wires the screen's taps to takePicOne, takePicFour, goBankCity, complete, bankSelect and next.
 * AreaDialog reports its picks back through the SelectAreaInterface methods, and
 * CardNameListActivity returns the bank label and code through onActivityResult. complete runs
 * checkSubmit before requestSend because checkSubmit refreshes the scanName and scanId fields that
 * the request and NetContent.handleResult read. On a zero retCode, NetContent stores the identity
 * and card values in BuildConfig and shared preferences, then opens AuthenticationAfterActivity.
 */
package com.tallanex.rongxinzhushou.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.net.SelectAreaInterface;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.utils.StringTools;
import com.tallanex.rongxinzhushou.widget.AreaDialog;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationBeforeActivity extends BaseActivity implements SelectAreaInterface {

    /**
     * type_0 and type_1 are written into `type` by the two photo buttons and decide which
     * ImageView shows the returned photo.
     */
    private static final int type_0 = 0;
    private static final int type_1 = 1;
    private static final int type_2 = 2;
    private static final int type_3 = 3;
    private static final int type_4 = 4;
    private static final int type_5 = 5;
    /**
     * Passed to NetContent as its type; handleResult parses the server reply only when the type
     * equals this value.
     */
    private static final int NEXT_CODE = 2;
    /**
     * Both photo buttons use this one request code, so onActivityResult tells them apart by the
     * `type` field, not by the code.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * onRequestPermissionsResult handles only REQUEST_CAMERA itself; results for any other code,
     * including the storage request, go to the superclass.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * myPermission requests this pair together, though it tests only the write permission before
     * asking.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set just before CameraActivity starts and read when its result arrives; the last photo
     * button tapped decides where the image goes.
     */
    private int type;
    /**
     * These view fields have package access so the generated binding can assign them during
     * ButterKnife.bind and null them in unbind.
     */
    TopBarView mTopBar;
    ImageView takePhotoOne;
    ImageView takePhotoFore;
    EditText tv_scanName;
    EditText tv_scanNumber;
    TextView tv_scanPositive;
    TextView tv_scanNegative;
    RelativeLayout rl_bank_city;
    Button bt_complete;
    TextView tv_area_city;
    RelativeLayout rl_bank_select;
    TextView tv_area_province;
    /**
     * The activity itself, used as the Context inside the handler and the network task.
     */
    private Context mContext = this;

    private String backCode;
    private AreaDialog dialog;
    /**
     * provinceId and cityId hold the dialog's numeric ids as decimal strings and stay null until a
     * choice is reported.
     */
    private String provinceId;
    private String cityId;
    TextView tv_bank;
    EditText tv_cardNum;
    /**
     * scanName and scanId are copies of the two identity fields, refreshed by checkSubmit and
     * checkAuth; requestSend, handleResult and next read these copies.
     */
    private String scanName;
    private String scanId;
    InitApplication initApp;
    private SharedPreferences sp;
    private String bankPath = "";
    /**
     * Filled from the bank list result and sent as transactionSystemNumber; it stays empty until a
     * bank is chosen.
     */
    private String bankCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before mTopBar is
        // used, or the fields are still null.
        setContentView(R.layout.authentication_next);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        CloseActivity.add(this);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);
        // Starts the OCR access-token request in the background; its outcome is only logged, so
        // nothing on this screen waits for it.
        getOcrSing();
        Log.v("permission", "" + Build.VERSION.SDK_INT);
        // Runtime permission prompts exist only from API 23; on older releases, install-time
        // grants apply.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermission();
        }
        initCamera();
    }

    private void initCamera() {
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        // The filter lists the three OCR callback actions declared near the end of the class,
        // which myBroadcastReceiver switches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALL_BACK_ID_CARD_FRONT);
        filter.addAction(ACTION_CALL_BACK_ID_CARD_BACK);
        filter.addAction(ACTION_CALL_BACK_BANK_FRONT);
        registerReceiver(myBroadcastReceiver, filter);
        //权限检查
        Log.d("permission", "" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermission();
        }
    }

    /**
     * 初始化OCR的AccessToken
     */
    private void getOcrSing() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.i("getOcrSing", "成功");
            }

            @Override
            public void onError(OCRError error) {
                Log.e("getOcrSing", "失败:" + error);
            }
        }, getApplicationContext());
    }

    /**
     * 权限检测
     */
    private void requestPermission() {
        Log.i("permission", "检查权限是否被受理！");
        // Only the camera permission is tested here; storage is requested later, from
        // onRequestPermissionsResult, once the camera is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            Log.i("permission", "相机权限已经被受理，开始预览相机！");
        }
    }

    /**
     * 相机权限
     */
    private void requestCameraPermission() {
        Log.i("permission", "相机权限未被授予，需要申请！");
        // Both branches send the same request; the rationale case differs only in its log line.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Log.i("permission", "申请权限说明！");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Exactly one result that is granted counts as success; an empty array from a
            // cancelled prompt falls to the denied branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("permission", "相机权限已打开");
                myPermission();
            } else {
                Log.d("permission", "相机权限已被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void myPermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    //弹框选择省市
    public void goBankCity(View view) {
        // The activity is passed as the SelectAreaInterface listener, so the dialog's picks reach
        // the four listener methods below.
        dialog = new AreaDialog(AuthenticationBeforeActivity.this, R.style.
                mydialog, AuthenticationBeforeActivity.this);
        dialog.show();
    }

    /**
     * 完成认证
     */
    public void complete() {
        if (checkSubmit()) {
            requestSend(NEXT_CODE);
        }
    }

    public void bankSelect() {
        // onActivityResult matches the bank list by its resultCode,
        // CardNameListActivity.RESULT_BANK, not by this request code of 200.
        startActivityForResult(new Intent(this, CardNameListActivity.class), 200);
    }

    private void requestSend(final int type) {
        // scanName fills accountName, agentName and corporationName; agentNumber and
        // corporationPhone come from stored preferences, and bankAccountNumber is the trimmed
        // field text.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("accountBank", tv_bank.getText().toString().trim());
        requestData.put("accountName", scanName);
        requestData.put("agentCity", cityId);
        requestData.put("agentName", scanName);
        requestData.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        requestData.put("agentProvince", provinceId);
        requestData.put("bankAccountNumber", tv_cardNum.getText().toString().trim());
        // The agentAddress, bdlat and bdlng keys carry fixed literals instead of values taken from
        // the screen.
        requestData.put("agentAddress", "这个是虚拟定位地址");
        requestData.put("bdlat", "36.68573665181979");
        requestData.put("bdlng", "117.1344234299196");
        requestData.put("corporationIdenNumber", scanId);
        requestData.put("corporationName", scanName);
        requestData.put("corporationPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        requestData.put("transactionSystemNumber", bankCode);
        // The whole map is serialized to one JSON string and sent as the single requestData form
        // parameter.
        String data = MyGson.toJson(requestData);
        AppLog.i("认证请求：", data);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", data);
        // The handler receives the task's dialog and toast messages, and type is echoed back so
        // handleResult knows which reply it is reading.
        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute("/pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action");
    }

    private boolean checkSubmit() {
        // Checks run in a fixed order (name, ID present, ID format, card present, card format,
        // bank, city); the first failure shows a toast and returns false. scanName and scanId are
        // updated even when a later check fails.
        String cardNum = tv_cardNum.getText().toString().trim();
        String bank = tv_bank.getText().toString().trim();
        String city = tv_area_city.getText().toString().trim();
        scanName = tv_scanName.getText().toString().trim();
        scanId = tv_scanNumber.getText().toString().trim();
        if (scanName == null || scanName.equals("")) {
            AppToast.showShortText(this, "身份证姓名不能为空！");
            return false;
        }
        if (scanId == null || scanId.equals("")) {
            AppToast.showShortText(this, "身份证号码不能为空！");
            return false;
        }
        if (!FormatTools.checkIdCard(scanId)) {
            AppToast.showLongText(this, getString(R.string.check_id_card));
            return false;
        }
        if (cardNum.equals("")) {
            AppToast.showShortText(this, "请输入银行卡号");
            return false;
        }
        // The card number goes through StringTools.removeBlanks only for this check. requestSend
        // sends the trimmed text from the field.
        if (!FormatTools.checkBankCard(StringTools.removeBlanks(cardNum))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
            return false;
        }
        if (bank.equals("")) {
            AppToast.showShortText(this, "请选择发卡银行");
            return false;
        }
        // Only the city label is checked here.
        if (city.equals("")) {
            AppToast.showShortText(this, "请选择办卡城市");
            return false;
        }
        return true;
    }

    private class NetContent extends NetAsyncTask {

        /**
         * The default of 1 is always replaced by the constructor argument.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        /**
         * handleNetworkProcess keeps the raw reply here for handleResult to parse.
         */
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // arg0[0] is the action path given to execute; the return is "0" when any reply
            // arrived and "1" when the request returned null.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply, or any other type, ends here with no message to the user.
            if (result != null && !"".equals(result) && mType == NEXT_CODE) {
                BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
                if (dto != null) {
                    // retCode 0 marks success: authcode is set to "2", the name becomes both
                    // USER_NAME and SHORT_NAME, and the ID is stored. finish() then removes this
                    // screen so Back does not return to it. A null dto does nothing.
                    if (dto.getRetCode() == 0) {
                        BuildConfig.setSharedPreferences("authcode", "2");
                        BuildConfig.USER_NAME = scanName; //实名认证成功后，保存的身份证名称
                        BuildConfig.SHORT_NAME = scanName;
                        BuildConfig.setSharedPreferences("short_name", scanName);
                        BuildConfig.RCR_ID = scanId;
                        BuildConfig.setSharedPreferences("rcr_id", scanId);
                        // BANK_NAME and bank_name get the card number, read again from the field
                        // at this moment.
                        BuildConfig.BANK_NAME = tv_cardNum.getText().toString().trim();
                        BuildConfig.setSharedPreferences("bank_name", tv_cardNum.getText().toString().trim());
                        startActivity(new Intent(AuthenticationBeforeActivity.this, AuthenticationAfterActivity.class));
                        finish();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * Checks only the name and ID, through checkAuth, then passes them to OCRResultActivity as
     * "idname" and "idnum"; the bank and area fields are ignored on this path.
     */
    public void next() {
        if (checkAuth()) {
            Intent intent = new Intent(this, OCRResultActivity.class);
            intent.putExtra("idname", scanName);
            intent.putExtra("idnum", scanId);
            startActivity(intent);
        }
    }

    private boolean checkAuth() {
        scanName = tv_scanName.getText().toString().trim();
        scanId = tv_scanNumber.getText().toString().trim();
        if (scanName == null || scanName.equals("")) {
            AppToast.showShortText(this, "身份证姓名不能为空！");
            return false;
        }
        if (scanId == null || scanId.equals("")) {
            AppToast.showShortText(this, "身份证号码不能为空！");
            return false;
        }
        if (!FormatTools.checkIdCard(scanId)) {
            AppToast.showLongText(this, getString(R.string.check_id_card));
            return false;
        }
        return true;
    }

    public void takePicOne() {
        //拍摄认证
        type = type_0;
        startActivityForResult(new Intent(this, CameraActivity.class), SELECT_PIC_BY_TACK_PHOTO);
    }

    @Override
    public void provinceValueListener(int id) {
        // Concatenating with an empty string gives the decimal text, for example 37 becomes "37".
        provinceId = id + "";
    }

    @Override
    public void cityValueListener(int id) {
        cityId = id + "";
    }

    @Override
    public void provinceTextValueListener(String provinceName) {
        tv_area_province.setText(provinceName);
    }

    @Override
    public void cityTextValueListener(String cityName) {
        tv_area_city.setText(cityName);
    }

    private Boolean getAllPermission() {
        // True only when both the camera and the external-storage write permission are granted.
        if (getCameraPermission() && getSDWritePermission())
            return true;
        else
            return false;
    }

    private Boolean getCameraPermission() {
        //获取相机预览权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    //获取内存读写权限
    private Boolean getSDWritePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public void takePicFour() {
        //拍摄认证
        type = type_1;
        startActivityForResult(new Intent(this, CameraActivity.class), SELECT_PIC_BY_TACK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bank branch is chosen by resultCode alone; it saves bankCode and shows cardName in
        // tv_bank.
        if (resultCode == CardNameListActivity.RESULT_BANK) {
            String cardName = data.getStringExtra("cardName");
            bankCode = data.getStringExtra("bankCode");
            tv_bank.setText(cardName);

        } else if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_TACK_PHOTO && data != null) {
            // The photo is loaded from the file path CameraActivity returns under "path"; a null
            // bitmap leaves both ImageViews unchanged.
            Bitmap photo = ImageUtil.getLocalThumbImg(data.getStringExtra("path"), 320f, 640f, "jpg");
            if (photo != null) {
                (type == type_0 ? takePhotoOne : takePhotoFore).setImageBitmap(photo);
            }
        }
    }

    //识别类型
    private static final String ACTION_PREFIX = "com.from.call.back";
    private static final String ACTION_CALL_BACK_ID_CARD_FRONT = ACTION_PREFIX + ".id.card.front";//身份证正面照识别后回到action
    private static final String ACTION_CALL_BACK_ID_CARD_BACK = ACTION_PREFIX + ".id.card.back";//身份证反面照识别后回到action
    private static final String ACTION_CALL_BACK_BANK_FRONT = ACTION_PREFIX + ".bank.front";//银行卡正面照识别后回到action

    /**
     * Each case reads the extras that its OCR callback action carries, keyed by the strings shown.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case ACTION_CALL_BACK_ID_CARD_FRONT:
                        String name = intent.getStringExtra("name");
                        String birthday = intent.getStringExtra("birthday");
                        String sex = intent.getStringExtra("sex");
                        String address = intent.getStringExtra("address");
                        String nation = intent.getStringExtra("nation");
                        String idNumber = intent.getStringExtra("id_number");
                        break;
                    case ACTION_CALL_BACK_ID_CARD_BACK:
                        String signOrigin = intent.getStringExtra("sign_orgin");
                        String expirationDate = intent.getStringExtra("expiration_date");
                        break;
                    case ACTION_CALL_BACK_BANK_FRONT:
                        String bankName = intent.getStringExtra("bank_name");
                        String cardType = intent.getStringExtra("card_type");
                        String cardNumber = intent.getStringExtra("card_number");
                        break;
                }
            }
        }
    };

    /**
     * Handles UI messages for the network task it is given: show or dismiss the progress dialog,
     * or show a long toast built from msg.arg1.
     */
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
            }
        }
    };

}
