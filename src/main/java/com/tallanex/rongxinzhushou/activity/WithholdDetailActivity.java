/*
 * Shows the deduction details of one installment order whose number arrives as the "id" extra:
 * summary amounts in text views and the installments in a list. Each onResume posts to
 * installmentEachDetail.action, so the screen reloads whenever it returns to the front. Tapping a
 * row with status "4" opens SupplementRecordActivity, while any other row asks
 * getSupplyMoney.action for its supplement amount and, on success, opens SupplementEditActivity.
 * Both requests run through the inner NetContent task, whose type, 0 or 1, picks how handleResult
 * parses the reply, while mHandler shows toasts and the progress dialog for the task. The top
 * bar's right text opens WithholdRecordActivity for the same order.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.WithholdDetailAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.GetSupplementDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.WithholdDetailDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithholdDetailActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.listView)
    CustomListView listView;
    @BindView(R.id.sum_money)
    TextView sum_money;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.money_1)
    TextView money_1;
    @BindView(R.id.money_2)
    TextView money_2;
    @BindView(R.id.source)
    TextView source;

    private Context context = this;
    private WithholdDetailAdapter adapter;
    /**
     * Replaced by each successful detail reply and handed to the adapter, so a row's index is its
     * index here.
     */
    private List<WithholdDetailDTO.InstallmentListBean> list;
    // 第几项
    private int position;

    /**
     * Order number from the intent, sent as installmentOrderNO and passed on to the record and
     * supplement screens.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_detail);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("扣款详情");
        topBarView.setRightText("扣款记录");
        // The listener reads id when clicked, so it sees the value set a few lines below even
        // though it is registered first.
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WithholdRecordActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        id = getIntent().getStringExtra("id");
        init();
    }

    /**
     * Loading here instead of in onCreate runs the request on the first show and again on each
     * return, e.g. after SupplementEditActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    public void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int option, long l) {
                position = option;
                // Null or empty status takes the same path as every status except "4"; e.g. status
                // "2" calls requestMoney with that row's id.
                if(list.get(option).getInstallment_status() == null || "".equals(list.get(option).getInstallment_status())){
                    requestMoney(list.get(option).getId());
                } else if ("4".equals(list.get(option).getInstallment_status())){
                    Intent intent = new Intent(context, SupplementRecordActivity.class);
                    // Passes the order number, not the tapped row's id.
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    requestMoney(list.get(option).getId());
                }
            }
        });
    }

    // 获取补款金额
    public void requestMoney(String id) {
        Map<String, String> params = new HashMap<>();
        // The row id goes into a map that is turned into a string by MyGson and sent as the single
        // form field requestData.
        params.put("installmentTeId", id);
        String content = MyGson.toJson(params);
        Map<String, String> formParams = new HashMap<>();
        formParams.put("requestData", content);
        // Type 1 makes handleResult parse the reply as GetSupplementDTO.
        NetContent net = new NetContent(mHandler, 1, formParams);
        net.execute("cloudInstallment/getSupplyMoney.action");
    }

    public void request() {
        Map<String, String> params = new HashMap<>();
        // The detail request is keyed by agent number and order number, and type 0 below selects
        // the detail branch of handleResult.
        params.put("agentNumber", BuildConfig.AGENT_NUMBER);
        params.put("installmentOrderNO", id);
        String content = MyGson.toJson(params);
        Map<String, String> formParams = new HashMap<>();
        formParams.put("requestData", content);
        NetContent net = new NetContent(mHandler, 0, formParams);
        net.execute("cloudInstallment/installmentEachDetail.action");
    }

    /**
     * One task per request: type picks the parser, mParams are the form fields, and result carries
     * the raw reply from the network step to handleResult.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private int type;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute, e.g.
            // "cloudInstallment/getSupplyMoney.action"; mParams are posted with it to POST_URL.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "0" for any non-null reply, even an empty one, "1" for none.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply changes nothing and shows no message here.
            if (result != null && !"".equals(result)) {
                switch (type) {
                    case 0:
                        WithholdDetailDTO dto0 = MyGson.fromJson(context, result, WithholdDetailDTO.class);
                        if (dto0 != null) {
                            // retCode 0 means success; any other code shows the server's
                            // retMessage as a long toast.
                            if (dto0.getRetCode() == 0) {
                                list = dto0.getInstallmentList();

                                // A null or empty amount is shown as "0.00"; the same rule applies
                                // to paid and supply below.
                                if(dto0.getSum() == null || "".equals(dto0.getSum())){
                                    sum_money.setText("0.00");
                                } else {
                                    sum_money.setText(dto0.getSum());
                                }

                                if(dto0.getPaid() == null || "".equals(dto0.getPaid())){
                                    money_1.setText("0.00");
                                } else {
                                    money_1.setText(dto0.getPaid());
                                }

                                if(dto0.getSupply() == null || "".equals(dto0.getSupply())){
                                    money_2.setText("0.00");
                                } else {
                                    money_2.setText(dto0.getSupply());
                                }

                                date.setText(dto0.getEffectiveDate());
                                // Count plus the suffix "期", e.g. 12 shows "12期".
                                number.setText(dto0.getInstallmentNum() + "期");
                                source.setText(dto0.getSource());

                                // A null list is replaced by an empty one, so the adapter always
                                // receives a list.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // A new adapter is built on every reload, replacing the previous
                                // one.
                                adapter = new WithholdDetailAdapter(context, list);
                                listView.setAdapter(adapter);
                            } else {
                                AppToast.showLongText(context, dto0.getRetMessage());
                            }
                        }
                        break;
                    case 1:
                        GetSupplementDTO dto1 = MyGson.fromJson(context, result, GetSupplementDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                // Without an amount the user only gets a toast and no screen
                                // opens.
                                if(dto1.getSupplyMoney() == null || "".equals(dto1.getSupplyMoney())){
                                    AppToast.showShortText(context, "补款金额有误，请联系客服");
                                } else {
                                    Intent intent = new Intent(context, SupplementEditActivity.class);
                                    intent.putExtra("id", id );
                                    // Row id of the tapped installment, read through the index
                                    // saved on tap.
                                    intent.putExtra("id2", list.get(position).getId());
                                    intent.putExtra("money", dto1.getSupplyMoney());
                                    startActivity(intent);
                                }
                            } else {
                                AppToast.showShortText(context, dto1.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Created on the main thread, so messages from the task are handled there: arg1 of
     * ui_show_text is passed to a long toast, and the other two ids show or dismiss the progress
     * dialog.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
