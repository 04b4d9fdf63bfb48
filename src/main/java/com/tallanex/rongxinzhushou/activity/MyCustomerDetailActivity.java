/*
 * Shows one merchant's details in two lists and lets the user pick a new rate for a row of the
 * lower list. onCreate reads the "id" intent extra and calls getList, whose NetContent task of
 * type 0 fills topList and bottomList from the reply and attaches the two adapters. Tapping a
 * lower row copies that row's rate and add-fee options into rateList and addfeeList and opens
 * showDialog. A pick calls requestSetRate, a type 1 task, and a success reply calls getList again
 * so the lists reload. Both tasks report progress and messages through mHandler, and the task's
 * type field picks which reply branch runs.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.MyCustomerDetailBottomAdapter;
import com.tallanex.rongxinzhushou.adapter.MyCustomerDetailTopAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.MyCustomerDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCustomerDetailActivity extends BaseActivity {

    /**
     * These three views are filled by MyCustomerDetailActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call.
     */
    TopBarView topBarView;
    CustomListView top_list_view;
    CustomListView bottom_list_view;
    private Context context = this;


    //顶部listview集合
    private List<MyCustomerDetailDTO.DtoBean> topList;
    //底部listview集合
    private List<MyCustomerDetailDTO.DtoRateBean> bottomList;

    private MyCustomerDetailTopAdapter topAdapter;
    private MyCustomerDetailBottomAdapter bottomAdapter;
    /**
     * Merchant id from the "id" intent extra, sent as mercId in both requests; it is null if the
     * extra was absent.
     */
    private String id;

    //秒刷费率
    private List<String> rateList;
    //秒刷加刷费
    private List<String> addfeeList;
    /**
     * Second picker column, with one entry per rate and each entry the same addfeeList reference,
     * so every rate offers the same add-fee choices; it is rebuilt on every showDialog call.
     */
    private List<List<String>> newList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer_detail);
        ButterKnife.bind(this);
        //初始化标题
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("商户详情");
        id = getIntent().getStringExtra("id");
        getList();
    }

    /**
     * Builds and shows the rate picker from rateList and addfeeList, which the lower-row click
     * fills and never leaves null; type is handed unchanged to requestSetRate.
     */
    public void showDialog(final String type) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (rateList.size() > 0 && newList.size() > 0) {
                    requestSetRate(rateList.get(options1), addfeeList.get(option2), type);
                } else if (rateList.size() > 0) {
                    requestSetRate(rateList.get(options1), "", type);
                }

            }
        })
                .setTitleText("设置秒刷费率")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        newList = new ArrayList<>();
        // A non-empty fee list gives a two-column picker whose second column follows the first;
        // otherwise only the rates are offered.
        if (addfeeList != null && addfeeList.size() > 0) {
            for (int i = 0; i < rateList.size(); i++) {
                newList.add(addfeeList);
            }
            pvOptions.setPicker(rateList, newList);
        } else {
            pvOptions.setPicker(rateList);//一级选择器
        }

        pvOptions.show();
    }


    /**
     * Handles three message ids: it shows or dismisses the HProgress dialog, or toasts the int
     * carried in arg1; any other id is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                }
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                    break;
                }
                case R.id.ui_show_text: {
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                }
            }
        }
    };

    //请求网络，获取商户详情
    public void getList() {
        // The detail request and requestSetRate both send the key mercId and wrap their JSON
        // under "requestData".
        Map<String, String> mRMParams = new HashMap<>();
        mRMParams.put("mercId", id);
        String param = MyGson.toJson(mRMParams);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData", param);
        // Type 0 routes the reply to the detail branch of handleResult; the action path reaches
        // handleNetworkProcess as params[0].
        new NetContent(mHandler, 0, requestParams).execute("PmsMyMerchantInfoAction/getRemmonMercInfMessage.action");

    }

    //请求网络，设置秒刷费率
    public void requestSetRate(String rate, String addFee, String type) {
        Map<String, String> mRMParams = new HashMap<>();
        mRMParams.put("mercId", id);
        mRMParams.put("rate", rate);
        mRMParams.put("addFee", addFee);
        mRMParams.put("type", type);

        String param = MyGson.toJson(mRMParams);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("requestData", param);
        // Type 1 routes the reply to the rate-setting branch of handleResult.
        new NetContent(mHandler, 1, requestParams).execute("cloudAgentRecommendAction/setMercRate.action");

    }


    /**
     * 请求数据
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int type;
        /**
         * Raw reply body, written by handleNetworkProcess and read afterwards by handleResult.
         */
        private String result;


        public NetContent(Handler handler, int type, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // POSTs mParams to the given action path. The returned "0" or "1" only says whether a
            // body came back, and handleResult checks result again itself.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (result != null) ? "0" : "1";

        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            switch (type) {
                //获取商户详情
                case 0:
                    // A null or empty body is dropped without any message; a parsed reply whose
                    // retCode is not 0 has its retMessage toasted instead.
                    if (result != null && !"".equals(result)) {

                        final MyCustomerDetailDTO customerManageDTO = MyGson.fromJson(context, result, MyCustomerDetailDTO.class);
                        if (customerManageDTO != null) {
                            if (customerManageDTO.getRetCode() == 0) {
                                topList = customerManageDTO.getDto();
                                bottomList = customerManageDTO.getDtoRate();
                                // An empty or missing list skips setAdapter, so whatever adapter
                                // the view already had stays in place.
                                if (topList != null && topList.size() > 0) {
                                    topAdapter = new MyCustomerDetailTopAdapter(context, topList);
                                    top_list_view.setAdapter(topAdapter);
                                }

                                if (bottomList != null && bottomList.size() > 0) {
                                    bottomAdapter = new MyCustomerDetailBottomAdapter(context, bottomList);
                                    bottom_list_view.setAdapter(bottomAdapter);
                                    // The click handler captures this reply's DTO, so a tap reads
                                    // the rate options from the same reply that built the adapter.
                                    bottomAdapter.setOnItemClickListener(new MyCustomerDetailBottomAdapter.OnItemClickListener() {
                                        @Override
                                        public void OnItemClick(int position) {
                                            //获取秒刷费率集合
                                            rateList = customerManageDTO.getDtoRate().get(position).getListRate();
                                            //获取加刷费集合
                                            addfeeList = customerManageDTO.getDtoRate().get(position).getListAdd();
                                            // Null option lists become empty so showDialog can
                                            // call size() on them; with an empty rate list the
                                            // picker sends nothing.
                                            if (rateList == null) {
                                                rateList = new ArrayList<>();
                                            }

                                            if (addfeeList == null) {
                                                addfeeList = new ArrayList<>();
                                            }

                                            if (customerManageDTO.getDtoRate().get(position).getDescription() != null) {
                                                showDialog( customerManageDTO.getDtoRate().get(position).getDescription() );
                                            }else {
                                                showDialog("");
                                            }

                                        }
                                    });
                                }

                            } else {
                                AppToast.showLongText(context, customerManageDTO.getRetMessage());
                            }
                        }

                    }
                    break;
                //获取设置秒刷费率
                case 1:
                    if (result != null && !"".equals(result)) {

                        final BaseDTO baseDTO = MyGson.fromJson(context, result, BaseDTO.class);
                        if (baseDTO != null) {
                            if (baseDTO.getRetCode() == 0) {
                                AppToast.showLongText(context, "设置成功");
                                // Requests the details again so the lists show the values after
                                // the change.
                                getList();
                            } else {
                                AppToast.showLongText(context, baseDTO.getRetMessage());
                            }
                        }
                    }
                    break;


            }

        }


    }


}
