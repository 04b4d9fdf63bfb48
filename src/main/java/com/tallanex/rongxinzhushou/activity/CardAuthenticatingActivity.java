/*
 * Collects and checks the settlement-card form and posts it, while a background load fills the
 * region picker. onCreate sends MSG_LOAD_DATA to mHandler, which starts one worker thread running
 * initJsonData. That thread fills the three picker lists from province_data.json and posts
 * MSG_LOAD_SUCCESS; only then does isLoaded let the city row open the picker. The bank comes back
 * from CardNameListActivity through onActivityResult as a name and a code. Submitting runs
 * saveInfo's checks, request builds the JSON body, and NetContent posts it while mHandler2 drives
 * the progress dialog and toasts.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.AddBankCardRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.AddBankCardResponseDTO;
import com.tallanex.rongxinzhushou.jsondto.JsonBean;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.GetJsonDataUtil;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.StringTools;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 个人结算卡认证: the authenticated person's settlement card (bank, city, card number twice and
 * the card's reserved phone), sent to the card update; on success the screen closes with
 * RESULT_OK.
 */
public class CardAuthenticatingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept for the anonymous listeners and the inner task, where this would name the inner object
     * instead of the activity.
     */
    private Context context = this;
    TopBarView mTopBar;
    TextView tv_bank_city;
    TextView tv_card_bank;
    EditText et_card_number;
    EditText et_card_number_again;
    TextView tv_receiver_name;
    EditText phone_number;
    /**
     * Filled by the picker's select listener: "" at any level the data lacks, and null until the
     * picker is first used.
     */
    String province;
    String city;
    String county;
    /**
     * Set by saveInfo with blanks removed, then read again by request and by NetContent on
     * success, so they hold the numbers of the last submit.
     */
    private String mCardNumOneStr = "";
    private String mCardNumTwoStr = "";
    /**
     * The code of the bank picked in CardNameListActivity; it stays "" until one is picked, and
     * saveInfo checks only the shown bank name.
     */
    private String bankCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_authenticating);
        mTopBar = (TopBarView) findViewById(R.id.topBarView);
        tv_bank_city = (TextView) findViewById(R.id.tv_bank_city);
        tv_card_bank = (TextView) findViewById(R.id.tv_card_bank);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        et_card_number_again = (EditText) findViewById(R.id.et_card_number_again);
        tv_receiver_name = (TextView) findViewById(R.id.tv_receiver_name);
        phone_number = (EditText) findViewById(R.id.phone_number);
        findViewById(R.id.rl_which_bank).setOnClickListener(this);
        findViewById(R.id.rl_bank_city).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("结算卡认证");
        InitApplication.getInstance().addActivity(this);
        // The card holder is the authenticated person.
        tv_receiver_name.setText(BuildConfig.SHORT_NAME);
        // The region data is parsed off the main thread; the city picker waits for it.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_which_bank:
                // The bank list answers with result code 200.
                startActivityForResult(new Intent(context, CardNameListActivity.class), 100);
                break;
            case R.id.rl_bank_city:
                // Taps before the worker thread finishes are ignored without feedback, because the
                // lists may still be half built.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.btn_submit:
                saveInfo();
                break;
        }
    }

    /** Checks run in screen order and stop at the first failure with a toast. */
    private void saveInfo() {
        // Blanks are removed before the numbers are checked and compared, so "6222 0211" and
        // "62220211" count as the same number.
        mCardNumOneStr = StringTools.removeBlanks(et_card_number.getText().toString());
        mCardNumTwoStr = StringTools.removeBlanks(et_card_number_again.getText().toString());
        // The bank text is set only by onActivityResult and the city text only by the picker, so
        // an empty text means that step was skipped; a picker whose data is empty writes "" and is
        // caught here too.
        if (tv_card_bank.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));
        } else if (tv_bank_city.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.open_city));
        } else if (mCardNumOneStr.equals("")) {
            AppToast.showLongText(this, "请输入银行卡号");
        } else if (!FormatTools.checkBankCard(mCardNumOneStr)) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (!mCardNumOneStr.equals(mCardNumTwoStr)) {
            AppToast.showLongText(this, "两次输入的银行卡号不一致");
        } else if (!FormatTools.checkPhone(phone_number.getText().toString().trim())) {
            AppToast.showShortText(context, "请输入正确的银行预留手机号");
        } else {
            request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result 200 with data counts as a chosen bank; a
        // list closed without a choice carries no data and changes nothing.
        if (resultCode == CardNameListActivity.RESULT_BANK && data != null) {
            bankCode = data.getStringExtra("bankCode");
            tv_card_bank.setText(data.getStringExtra("cardName"));
        }
    }

    private void request() {
        AddBankCardRequestDTO request = new AddBankCardRequestDTO();
        // The phone and agent number come from the preference keys as they stand. The body also
        // carries both card entries, the region names and the trimmed reserved phone.
        request.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
        request.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        request.setHeadquartersName(tv_card_bank.getText().toString());
        request.setBankCode(bankCode);
        request.setBankCardNumber(mCardNumOneStr);
        request.setBankCardNumberTwo(mCardNumTwoStr);
        request.setProvinceId(province);
        request.setCityId(city);
        request.setCounty(county);
        request.setPhone(phone_number.getText().toString().trim());
        Map<String, String> params = new HashMap<String, String>();
        // The whole DTO travels as one JSON string under requestData.
        params.put("requestData", MyGson.toJson(request));
        // The action path arrives as params[0] and is posted against POST_URL.
        new NetContent(mHandler2, params).execute("pmsMerchantBankAction/updateBank.action");
    }

    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // This step reports only whether a body came back: "0" for any body and "1" for none.
            // The body itself is parsed later, in handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty body shows nothing here, and a body that does not parse gives a
            // null DTO and is dropped silently, leaving the form as it was.
            if (result != null && !"".equals(result)) {
                AddBankCardResponseDTO dto = MyGson.fromJson(context, result, AddBankCardResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // Stores the card number so the confirmation screen can show it masked,
                        // then hands RESULT_OK back to the caller.
                        BuildConfig.BANK_NAME = mCardNumOneStr;
                        AppToast.showLongText(context, "提交成功");
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // The server's message is shown and the form stays open for another try.
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * The progress dialog and toasts of NetContent.
     */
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
            }
        }
    };

    /**
     * These message codes are local to mHandler; mHandler2 is driven by R.id values instead.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;

    /**
     * Parallel lists for the three-level picker: options2Items.get(p) holds the cities of province
     * p, options3Items.get(p).get(c) the areas of city c.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Non-null once the loader has started, so a repeated MSG_LOAD_DATA never starts a second
     * thread.
     */
    private Thread thread;
    /**
     * Set on the main thread when MSG_LOAD_SUCCESS arrives; showPickerView is reachable only after
     * that.
     */
    private boolean isLoaded = false;

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A level with no entries gives "".
                province = options1Items.size() > 0 ? options1Items.get(options1) : "";
                // Example: a province with an empty city list gives city "" and county "", because
                // options3Items.get(p) is then empty too, so tv_bank_city shows the province
                // alone.
                city = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";
                county = options3Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";
                tv_bank_city.setText(province + city + county);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // The three lists are handed over whole; the picker links the levels by index, which
        // initJsonData keeps aligned.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /** Runs on the worker thread; the lists are read only after MSG_LOAD_SUCCESS. */
    private void initJsonData() {
        // An unreadable or broken file leaves the lists empty or short, yet MSG_LOAD_SUCCESS is
        // still sent, so the picker opens with whatever was parsed.
        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province_data.json"));
        for (JsonBean bean : jsonBean) {
            // Fresh lists for each province keep options2Items.get(p) and options3Items.get(p) in
            // step with options1Items.get(p).
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            options1Items.add(bean.getName());
            for (int c = 0; c < bean.getCityList().size(); c++) {
                cityList.add(bean.getCityList().get(c).getName());
                // Each city's areas are copied into a new list of their own, so
                // options3Items.get(p).get(c) matches cityList.get(c).
                provinceAreaList.add(new ArrayList<>(bean.getCityList().get(c).getArea()));
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /** The provinces parsed before any parse error. */
    private ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an entry that is not an object; the
                // NullPointerException this causes ends the loop like any other parse error,
                // keeping the entries before it.
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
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
            }
        }
    };
}
