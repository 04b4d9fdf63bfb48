/*
 * Collects a corporate settlement bank card for verification or change. The user enters the card
 * number twice, picks the bank from a list screen, picks province, city and county from a
 * three-level picker, and photographs the account permit. On submit, saveInfo validates the form
 * and upLoadPic posts the photo. HttpMultipart then passes the returned image reference to
 * request, which posts the card details through NetContent. The region lists are parsed on a
 * background thread that mHandler starts from onCreate, and choiceBankCity opens the picker only
 * once isLoaded is set; on success the screen returns RESULT_OK and finishes.
 */
package com.tallanex.rongxinzhushou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.AddBankCardRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.AddBankCardResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.JsonBean;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.NewUploadDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.ActionOfUrl.JsonAction;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.GetJsonDataUtil;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.utils.StringTools;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * @desc 企业结算卡认证和变更
 */
public class PublicBankCardAuthenticatingActivity extends BaseActivity {
    TopBarView mTopBar;
    TextView tv_bank_city;
    TextView tv_card_bank;
    EditText et_card_number;
    EditText et_card_number_again;
    TextView tv_receiver_name;
    ImageView permission_image;

    /**
     * Set only by the picker's selection and sent as provinceId, cityId and county; they stay null
     * until a region is picked, but saveInfo already refuses an empty region label.
     */
    String province;
    String city;
    String county;

    private Context context = this;
    /**
     * Holds one slot for the permit photo. It starts as a null entry so upLoadPic can tell that no
     * photo was taken, and onActivityResult replaces slot 0 with a path/name map.
     */
    private ArrayList<Map<String, String>> mList;
    private Bitmap bitmap;
    private String mPhotoUri;

    /**
     * Filled by saveInfo and read later by request and by NetContent's success branch, so they
     * hold the values from the last validation pass.
     */
    private String mCardNumOneStr = "", mCardNumTwoStr = "", mBankNameStr = "";
    /**
     * Comes from the bank list screen's result; it stays empty if that screen never returns a
     * bank.
     */
    private String bankCode = "";
    /**
     * From the "type" extra: "1" means first-time verification, any other value means change; it
     * picks the title and the success toast.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_bank_card_authenticating);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        // Queued rather than run here, so the handler starts the region-parsing thread after
        // onCreate returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        tv_receiver_name.setText(getIntent().getStringExtra("name"));
        type = getIntent().getStringExtra("type");
        mList = new ArrayList<>();
        // The null placeholder marks the photo as still missing until the camera result fills slot
        // 0.
        mList.add(null);

        // The caller must supply the "type" extra, because it is compared here without a null
        // check.
        if (type.equals("1")) {
            mTopBar.setTitle("企业结算卡认证");
        } else {
            mTopBar.setTitle("变更企业结算卡");
        }
    }

    public void whichBank() {
        // The bank result is recognised in onActivityResult by its resultCode RESULT_BANK, not by
        // this request code.
        startActivityForResult(new Intent(context, CardNameListActivity.class), 100);
    }

    public void choiceBankCity() {
        // Taps before initJsonData has posted MSG_LOAD_SUCCESS do nothing, because the picker's
        // lists are still being filled.
        if (isLoaded) {
            showPickerView();
        }
    }

    public void takePhoto() {
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        // Request code 1 is what onActivityResult checks before treating the returned "path" extra
        // as the permit photo.
        startActivityForResult(intent, 1);
    }

    public void saveInfo() {

        mBankNameStr = tv_card_bank.getText().toString();
        // Both numbers pass through StringTools.removeBlanks before being compared, so the match
        // test runs on the cleaned strings and not on the raw field text.
        mCardNumTwoStr = StringTools.removeBlanks(et_card_number_again.getText().toString());
        mCardNumOneStr = StringTools.removeBlanks(et_card_number.getText().toString());
        // Checks run in order and stop at the first failure, so the user sees one toast at a time;
        // only a fully valid form reaches the upload.
        if (mCardNumOneStr.equals("")) {
            AppToast.showLongText(PublicBankCardAuthenticatingActivity.this, getString(R.string.inputCardOne));
        } else if (mCardNumTwoStr.equals("")) {
            AppToast.showLongText(PublicBankCardAuthenticatingActivity.this, "请再次输入卡号");
        } else if (!mCardNumOneStr.equals(mCardNumTwoStr)) {
            AppToast.showLongText(PublicBankCardAuthenticatingActivity.this, "两次输入的银行卡号不一致");
        } else if (tv_bank_city.getText().toString().equals("")) {
            AppToast.showLongText(PublicBankCardAuthenticatingActivity.this, getString(R.string.open_city));
        } else if (tv_card_bank.getText().toString().equals("")) {
            AppToast.showLongText(PublicBankCardAuthenticatingActivity.this, getString(R.string.select_bankname));
        } else {
            // Only the photo is sent now; the card details are posted later, after the upload
            // response succeeds.
            upLoadPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched by resultCode alone and read from data without a null check, so the bank list
        // screen must return an intent with this code.
        if (resultCode == CardNameListActivity.RESULT_BANK) {
            String card_name = data.getStringExtra("cardName");
            bankCode = data.getStringExtra("bankCode");
            tv_card_bank.setText(card_name);
        }

        // A RESULT_OK with no intent shows the retry toast and stops before the request-code
        // check.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                Toast.makeText(context, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                return;
            }
            if (requestCode == 1) {
                mPhotoUri = data.getStringExtra("path");
                if (mPhotoUri != null) {
                    // If the file is missing, slot 0 keeps its old value (null on the first try),
                    // so upLoadPic will still ask for a photo; the thumbnail is attempted either
                    // way.
                    if (new File(mPhotoUri).exists()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("path", mPhotoUri);
                        // Every upload names the file "autograph.jpg", whatever the camera saved
                        // it as.
                        map.put("name", "autograph.jpg");
                        mList.set(0, map);
                    } else {
                        Toast.makeText(context, "文件不存在", Toast.LENGTH_LONG).show();
                    }

                    // Decoded as a thumbnail bounded by 320 and 640 to keep the preview small; a
                    // null result leaves the previous preview in place.
                    bitmap = ImageUtil.getLocalThumbImg(mPhotoUri, 320, 640, "jpg");
                    if (bitmap != null) {
                        permission_image.setImageBitmap(bitmap);
                    }

                } else {
                    Toast.makeText(context, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void upLoadPic() {
        // Any null slot aborts with a toast; with a single slot, that means no valid photo has
        // been taken yet.
        for (int i = 0; i < mList.size(); i++) {
            Map<String, String> map = mList.get(i);
            if (map == null) {
                AppToast.showLongText(context, "请拍摄开户许可证");
                return;
            }
        }

        String url = ActionOfUrl.getURL(JsonAction.POST_URL, "rxzf_pic_upload/FileEnterpriseAuthImgUpload");
        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", BuildConfig.CREATE_NAME);
        String json = MyGson.toJson(map);
        Map<String, String> data_map = new HashMap<>();
        data_map.put("requestData", json);
        // Copied so that adding the data map does not grow mList; the list sent is [photo map,
        // {"requestData": json}], with the files first and the request data last.
        ArrayList<Map<String, String>> result_list = new ArrayList<>();
        result_list.addAll(mList);
        result_list.add(result_list.size(), data_map);
        // 使用自定义HttpMultipartPost上传
        new HttpMultipart(context, result_list, url, "file").execute();
    }

    /**
     * accountUrl is the image reference that the upload response returned through getAutograph.
     */
    private void request(String accountUrl) {
        AddBankCardRequestDTO dto = new AddBankCardRequestDTO();
        dto.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
        dto.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        dto.setHeadquartersName(mBankNameStr);
        dto.setBankCode(bankCode);
        dto.setBankCardNumber(mCardNumOneStr);
        dto.setBankCardNumberTwo(mCardNumTwoStr);
        dto.setCityId(city);
        dto.setProvinceId(province);
        dto.setCounty(county);
        dto.setAccounturl(accountUrl);

        String json = MyGson.toJson(dto);
        Map<String, String> map = new HashMap<>();
        map.put("requestData", json);
        // mHandler2 receives the dialog and message signals that NetAsyncTask posts while this
        // post runs.
        new NetContent(mHandler2, map).execute("pmsMerchantBankAction/updateBank.action");
    }

    //HttpMultipartPost是自定义以实现抽象方法
    public class HttpMultipart extends HttpMultipartPost {

        public HttpMultipart(Context context, List<Map<String, String>> params, String Url, String strJson) {
            super(context, params, Url, strJson);
        }

        @Override
        protected void handleResult(String result) {
            // A null or empty response shows the upload-failure toast; a response that fails to
            // parse into a DTO shows nothing.
            if (!"".equals(result) && (result != null)) {
                NewUploadDTO dto = MyGson.fromJson(context, result, NewUploadDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // A retCode of 0 is the only path into request, so the card details are
                        // never posted without an uploaded photo.
                        PublicBankCardAuthenticatingActivity.this.request(dto.getAutograph());
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            } else {
                AppToast.showLongText(context, getString(R.string.upload_photo_fail));
            }
        }
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        /**
         * The map is kept for handleNetworkProcess, which sends it together with the action path
         * passed to execute.
         */
        public NetContent(Handler handler, Map<String, String> map) {
            super(handler);
            mParams = map;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw response is kept in a field for handleResult; the returned "0" or "1" says
            // only whether any response came back.
            result = httptask.getRequestByPOST(JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // Decides from the stored response body, not from the status string returned above.
            if (result != null && !"".equals(result)) {
                AddBankCardResponseDTO dto = MyGson.fromJson(context, result, AddBankCardResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // On success the card number is stored in the shared BuildConfig.BANK_NAME
                        // field.
                        BuildConfig.BANK_NAME = mCardNumOneStr;
                        if (type.equals("1")) {
                            AppToast.showLongText(context, "认证成功");
                        } else {
                            AppToast.showLongText(context, "修改成功");
                        }

                        Intent intent = new Intent();
                        // Returns RESULT_OK with an empty intent to the launching screen and
                        // closes this one.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 省市区
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * MSG_LOAD_DATA starts parsing and MSG_LOAD_SUCCESS sets isLoaded; MSG_LOAD_FAILED is received
     * but changes nothing.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Remembered so that a repeated MSG_LOAD_DATA cannot start a second parsing thread.
     */
    private Thread thread;

    private boolean isLoaded = false;
    /**
     * Parallel lists that must share indices: options1Items[i] is a province, options2Items[i] its
     * cities, options3Items[i][c] the areas of city c.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String tx0 = "";
                // The size checks let empty levels yield "". For example, a selection of (2,0,1)
                // reads options1Items[2], options2Items[2][0] and options3Items[2][0][1].
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1);
                }
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    tx0 = options2Items.get(options1).get(options2);
                }

                String tx1 = "";
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    tx1 = options3Items.get(options1).get(options2).get(options3);
                }
                province = tx;
                city = tx0;
                county = tx1;
                // The label joins the names with no separator, so "A", "B" and "C" show as "ABC".
                String cardAddr = tx + tx0 + tx1;
                tv_bank_city.setText(cardAddr);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Runs on the worker thread and fills the lists that the UI thread later reads from the
        // picker.
        String JsonData = getJsonDataUtil.getJson(this, "province_data.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极)
            options1Items.add(jsonBean.get(i).getName());
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A fresh list per city, so each area list keeps the same index as its city name
                // in CityList.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Posted once the loops finish, even when parseData hit an error and returned a partial or
        // empty list, so isLoaded can become true with fewer regions.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is parsed into a JsonBean separately. On any exception, including a
     * non-object element, parsing stops, the entries already read are kept, and MSG_LOAD_FAILED is
     * posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Created in a field initializer on the UI thread, so the worker thread's messages are handled
     * there, and isLoaded is set on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };
}
