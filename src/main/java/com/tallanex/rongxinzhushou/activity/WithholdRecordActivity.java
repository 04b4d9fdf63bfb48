/*
 * Lists the deduction records of one installment order whose number arrives as the "id" extra.
 * onCreate reads the extra and sends a single request to deductMoneyRecord.action through the
 * inner NetContent task. On success handleResult fills the list view from the reply, and otherwise
 * shows the server's message, while mHandler shows toasts and the progress dialog for the task.
 * The list loads only when the screen is created, not when it returns to the front.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.WithholdRecordAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.WithholdRecordDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithholdRecordActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.listView)
    ListView listView;

    private Context context = this;
    private WithholdRecordAdapter adapter;
    private List<WithholdRecordDTO.DatalistBean> list;
    /**
     * Order number from the intent; getStringExtra gives null when the extra is absent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold_record);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Read before request below, which sends it as installmentOrderNO.
        id = getIntent().getStringExtra("id");
        topBarView.setTitle("扣款记录");
        // Called only from onCreate, so the records load once per activity instance.
        request();
    }

    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", BuildConfig.AGENT_NUMBER);
        params.put("installmentOrderNO", id);
        params.put("remark", "");
        String content = MyGson.toJson(params);
        Map<String, String> formParams = new HashMap<>();
        formParams.put("requestData", content);
        // One task per request; the action path passed to execute becomes params[0] in
        // handleNetworkProcess.
        NetContent net = new NetContent(mHandler, formParams);
        net.execute("cloudInstallment/deductMoneyRecord.action");
    }

    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts the form field requestData to POST_URL joined with the action path.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "0" for any non-null reply, even an empty one, "1" for none.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the list unchanged and shows no message here.
            if (result != null && !"".equals(result)) {
                WithholdRecordDTO dto = MyGson.fromJson(context, result, WithholdRecordDTO.class);
                if (dto != null) {
                    // retCode 0 means success; any other code shows retMessage as a long toast.
                    if (dto.getRetCode() == 0) {
                        list = dto.getDatalist();

                        // A null datalist is replaced by an empty one, so the adapter always gets
                        // a list and the view shows no rows.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        adapter = new WithholdRecordAdapter(context, list);
                        listView.setAdapter(adapter);
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Created on the main thread, so task messages are handled there: arg1 of ui_show_text goes to
     * a long toast, and the other ids show or dismiss the progress dialog.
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
