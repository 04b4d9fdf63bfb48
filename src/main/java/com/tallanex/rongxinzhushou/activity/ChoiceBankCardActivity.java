/*
 * Screen for replacing the payee's bank card. It collects the card number twice, a bank chosen in
 * CardNameListActivity, a province/city/county from a three-level picker and a reserved phone
 * number, then serialises them with MyGson and posts them. On creation mHandler starts a
 * background thread that parses province_data.json from assets into three parallel option lists,
 * then sets isLoaded so the city picker can open. The bank choice returns through
 * onActivityResult, which fills tv_card_bank and bankCode. saveInfo validates the form in a fixed
 * order and calls request; on retCode 0, NetContent finishes the screen with RESULT_OK.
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

//更换银行卡
public class ChoiceBankCardActivity extends BaseActivity {
    /**
     * The activity itself, used by the handlers and by NetContent for progress dialogs, toasts and
     * response parsing.
     */
    private Context context = this;
    TopBarView mTopBar;
    TextView tv_bank_city;//开户城市
    TextView tv_card_bank;//银行卡种类
    EditText et_card_number;//银行卡卡号
    EditText et_card_number_again;//再次银行卡卡号
    TextView tv_receiver_name;//收款人姓名
    EditText phone_number;//收款人预留手机号
    /**
     * These hold the names last chosen in the picker and are sent as the province, city and county
     * ids of the request.
     */
    String province;
    String city;
    String county;
    /**
     * Both card numbers are read from the inputs in saveInfo and reused by request and by
     * NetContent on success.
     */
    private String mCardNumOneStr = "";  //银行卡卡号
    private String mCardNumTwoStr = "";  //再次输入银行卡卡号
    private String mBankNameStr = "";   //所选银行
    /**
     * bankCode is filled only from CardNameListActivity's result, so it stays empty unless the
     * bank was picked on that screen.
     */
    private String bankCode = "";//银行代号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_bank_card);
        // ButterKnife.bind must follow setContentView, because the binding searches the decor
        // view. Every view field used below is set by it.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Starts the one-time load of the city data. mHandler is a field initialised at
        // construction, so it already exists here.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // A missing realName extra leaves the receiver name blank.
        tv_receiver_name.setText(getIntent().getStringExtra("realName"));
        mTopBar.setTitle("更换银行卡");
    }

    /**
     * 网络请求的进度框与提示
     */
    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler2 is handed to NetContent. It reacts to three message ids: show a progress
            // dialog, dismiss it, or show a long toast with the text in msg.arg1. Any other id is
            // ignored.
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
     * Message ids used only between mHandler and the loading code below.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    public void whichBank() {
        // 所属银行
        Intent intent = new Intent(this, CardNameListActivity.class);
        startActivityForResult(intent, 100);
    }

    //开户城市选择
    public void choiceBankCity() {
        // Taps before the background parse has finished do nothing, because the picker needs the
        // filled option lists.
        if (isLoaded) {
            showPickerView();
        }
    }

    // 提交资料
    public void saveInfo() {
        // The checks run in order and stop at the first failure with a toast: reserved phone
        // empty, first card empty or invalid, second card empty or invalid, the two cards
        // differing, then city empty and bank empty. Both card strings pass through
        // StringTools.removeBlanks first, so the equality test compares the processed values.
        mBankNameStr = tv_card_bank.getText().toString();
        mCardNumTwoStr = StringTools.removeBlanks(et_card_number_again.getText()
                .toString());
        mCardNumOneStr = StringTools.removeBlanks(et_card_number.getText()
                .toString());
        if (phone_number.getText().toString().equals("")) {
            AppToast.showShortText(context, "请输入银行预留手机号");
            return;
        }
        if (mCardNumOneStr.equals("")) {
            AppToast.showLongText(this, this.getString(R.string.inputCardOne));
            return;
        }
        if (!FormatTools.checkBankCard(StringTools.removeBlanks(mCardNumOneStr))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
            return;
        }
        if (mCardNumTwoStr.equals("")) {
            AppToast.showLongText(this, "请再次输入卡号");
            return;
        }
        if (!FormatTools.checkBankCard(StringTools.removeBlanks(mCardNumTwoStr))) {
            AppToast.showLongText(this, "再次输入的卡号格式不正确");
            return;
        }
        if (!mCardNumOneStr.equals(mCardNumTwoStr)) {
            AppToast.showLongText(this, "两次输入的银行卡号不一致");
            return;
        }
        if (tv_bank_city.getText().toString().equals("")) {
            AppToast.showLongText(this, this.getString(R.string.open_city));
            return;
        }
        if (tv_card_bank.getText().toString().equals("")) {
            AppToast.showLongText(this, this.getString(R.string.select_bankname));
            return;
        }
        // Reached only when every check has passed; request reads the same values gathered above.
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying CardNameListActivity.RESULT_BANK is accepted whatever its
        // requestCode. The bank name goes into tv_card_bank, which saveInfo later reads as the
        // bank name, while bankCode is kept only in the field.
        if (resultCode == CardNameListActivity.RESULT_BANK) {
            String bankName = data.getStringExtra("cardName");
            bankCode = data.getStringExtra("bankCode");
            tv_card_bank.setText(bankName);
        }
    }

    // 发送更换银行卡请求
    private void request() {
        AddBankCardRequestDTO request = new AddBankCardRequestDTO();
        // The login_agentnum preference supplies the mobile phone and the agent_name preference
        // supplies the agent number. Province, city and county carry the names chosen in the
        // picker.
        request.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
        request.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        request.setHeadquartersName(mBankNameStr);
        request.setBankCode(bankCode);
        request.setBankCardNumber(mCardNumOneStr);
        request.setBankCardNumberTwo(mCardNumTwoStr);
        request.setCityId(city);
        request.setProvinceId(province);
        request.setCounty(county);
        request.setPhone(phone_number.getText().toString());
        //发送服务器数据
        String requestDto = MyGson.toJson(request);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestDto);
        new ChoiceBankCardActivity.NetContent(mHandler2, param).execute("pmsMerchantBankAction/updateBank.action");
    }

    /**
     * NetContent is an inner, non-static class, so it reads the activity's card number and context
     * and calls finish directly. Each request creates a new instance.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams = null;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to ActionOfUrl.JsonAction.POST_URL with params[0] as the action path. It
            // returns "0" when a body came back and "1" when it was null, and handleResult checks
            // result again itself.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or one MyGson cannot turn into a DTO, ends here with no toast
            // from this method.
            if (result != null && !"".equals(result)) {
                AddBankCardResponseDTO responseDto = MyGson.fromJson(context, result, AddBankCardResponseDTO.class);
                if (responseDto != null) {
                    // retCode 0 means success: the first card number is stored in
                    // BuildConfig.BANK_NAME, and setResult(-1), the value of RESULT_OK, tells the
                    // caller before the screen closes. Any other code shows the server's
                    // retMessage and keeps the form open.
                    if (responseDto.getRetCode() == 0) {
                        BuildConfig.BANK_NAME = mCardNumOneStr;
                        AppToast.showLongText(context,
                                "修改成功");
                        Intent intent = new Intent();
                        setResult(-1, intent);
                        ChoiceBankCardActivity.this.finish();
                    } else {
                        AppToast.showLongText(context,
                                responseDto.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * Three parallel lists for the picker, filled once by initJsonData. options1Items.get(i) is
     * province i, options2Items.get(i) holds its city names, and options3Items.get(i).get(c) holds
     * the areas of city c in that province.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * thread stops a second parse from starting. isLoaded becomes true only on mHandler's thread,
     * after all three lists are complete.
     */
    private Thread thread;
    private boolean isLoaded = false;

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                final String province_name;
                final String city_name;
                final String county_name;
                // Each level falls back to an empty string when its list is empty. Example:
                // choosing positions 0, 1 and 2 takes options1Items[0], options2Items[0][1] and
                // options3Items[0][1][2]. These are stored in province, city and county and shown
                // joined with no separator in tv_bank_city.
                if (options1Items.size() > 0) {
                    province_name = options1Items.get(options1);
                } else {
                    province_name = "";
                }
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    String options2name = options2Items.get(options1).get(
                            option2);
                    city_name = options2name;
                } else {
                    city_name = "";
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    String cityname = options3Items.get(options1).get(option2)
                            .get(options3);
                    county_name = cityname;
                } else {
                    county_name = "";
                }
                province = province_name;
                city = city_name;
                county = county_name;
                tx = province_name + city_name + county_name;
                tv_bank_city.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The three lists are passed together, so their outer indexes must stay aligned by
        // province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体 循环解析完成后notify给主线程一个消息
         **/
        String JsonData = new GetJsonDataUtil().getJson(this, "province_data.json");//获取assets目录下的json文件数据
        // Runs on the worker thread started by mHandler. If parseData fails, it returns only the
        // entries it parsed before the failure, so the loop below adds fewer provinces.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson解析成对象

        for (int i = 0; i < jsonBean.size(); i++) {
            // The city list and the per-city area lists are built side by side, so CityList.get(c)
            // and Province_AreaList.get(c) describe the same city.
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表(第二级)
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表(第三级)

            options1Items.add(jsonBean.get(i).getName());
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                //遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Area names are copied into a new list, so each city gets its own list.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Sent only after all three lists are filled. The message is handled by mHandler, which
        // was created with the activity, and isLoaded is set there.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each array element to JsonBean with Gson. On any exception it sends MSG_LOAD_FAILED
     * and returns the entries converted before the failure.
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

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check turns a repeated MSG_LOAD_DATA into a no-op, so the lists are
                    // never filled twice.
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
