/*
 * Shows the invoice records for the logged-in agent number in a list. On creation the activity
 * binds its views and calls request, which wraps the agent number as JSON under a single
 * requestData field and starts a NetContent2 task. The task posts it and keeps the raw reply, then
 * parses it and fills listView through an InvoiceRecordAdapter. Progress and toast messages reach
 * mHandler.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.InvoiceRecordAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.InvoiceRecordDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceRecordActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Lets the inner task and the handler use the activity as a Context; it is assigned once and
     * never changed here.
     */
    private Context context = this;
    private List<InvoiceRecordDTO.ListBean> listBeans;
    private InvoiceRecordAdapter invoiceRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_record);
        // Binding must come before request, so listView is already set when handleResult later
        // calls setAdapter.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        request();
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }
    @OnClick(R.id.invoice_manager)
    public void toInvoiceManager(){
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("display", 26);
        startActivity(intent);
    }

    public void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", InitApplication.userNumber);
        String paramsJson = MyGson.toJson(params);


        Map<String, String> query = new HashMap<String, String>();
        query.put("requestData", paramsJson);
        // The action path arrives as arg0[0] in handleNetworkProcess and is posted to the shared
        // POST_URL together with the requestData map.
        new NetContent2(mHandler, query).execute("CloudBillDetailAction/selectBillDetail.action");
    }

    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... arg0)
                throws Exception {
            // Keeps the body for handleResult; the returned "0" or "1" only reports whether a body
            // came back, with null giving "1".
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // Nothing changes when the body is empty, parses to null, carries a retCode other than
            // 0, or holds no records; the list then keeps any adapter it had, which is none on
            // first load.
            if(result !=null && !"".equals(result)){
                InvoiceRecordDTO invoiceRecordDTO = MyGson.fromJson(context,result,InvoiceRecordDTO.class);
                if(invoiceRecordDTO !=null && invoiceRecordDTO.getRetCode() ==0){
                    listBeans = invoiceRecordDTO.getList();
                    if(listBeans !=null && listBeans.size()>0){
                        invoiceRecordAdapter = new InvoiceRecordAdapter(context, listBeans);
                        listView.setAdapter(invoiceRecordAdapter);
                    }
                }
            }

        }


    }

    /**
     * Built during field initialisation, before onCreate runs, so it exists when request hands it
     * to the task; ids other than these three are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context,null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;
            }
        }
    };
}
