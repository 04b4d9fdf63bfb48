/*
 * Shows the transaction details of one order as a list. onCreate reads the order id from the
 * launching intent and calls request, which sends it through NetContent. When the task finishes,
 * handleResult parses the reply, joins its two detail lists and gives them to the adapter, or
 * shows the empty layout instead. mHandler is passed to the task; it shows or dismisses a progress
 * dialog and shows toasts, depending on the message id it receives.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.TradeSearchRecordDetailAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchDetailDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeSearchRecordDetailActivity extends BaseActivity {
    /**
     * The activity itself, used as the context for dialogs, toasts, parsing and the adapter.
     */
    private Context context = this;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private TradeSearchRecordDetailAdapter adapter;
    /**
     * list is the merged list given to the adapter. tradeList and crashList are the dto and dto1
     * lists as parsed from the reply.
     */
    private List<TradeSearchDetailDTO.DtoBean> list,tradeList,crashList;
    private String orderId;
    /**
     * Created during field initialisation on the thread that builds the activity, so handleMessage
     * runs on that thread's looper. Message ids other than the three below are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:// 显示progress对话框
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_show_text:// 文本提示
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                case R.id.ui_dismiss_dialog:// 对话框关闭
                    HProgress.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_search_record_detail);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("交易明细");
        // Null if the intent carries no orderId extra; request still runs with that value.
        orderId = getIntent().getStringExtra("orderId");

        request();
    }

    public void request() {
        // The order id is serialised to a JSON string by MyGson, and that string becomes the
        // single form value requestData. For example, orderId A1 gives params {order=A1} and
        // Params {requestData=<JSON of that map>}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order", orderId);
        String json = MyGson.toJson(params);
        Map<String, String> Params = new HashMap<String, String>();
        Params.put("requestData", json);
        // The action path passed to execute arrives as urls[0] in handleNetworkProcess.
        new NetContent(mHandler, Params).execute("cloudTransDetailAction/transactionDetails.action");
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
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Posts mParams to the action path in urls[0] under ActionOfUrl.JsonAction.POST_URL
            // and keeps the raw reply in result for handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            // Returns "0" for any non-null reply and "1" for none. An empty reply still counts as
            // "0" here and is handled in handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // No reply, or an empty one, shows the empty layout and hides the list.
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                TradeSearchDetailDTO tradeSearchDetailDTO = MyGson.fromJson(context, result, TradeSearchDetailDTO.class);
                // A null parse result falls through to the else branch below, which shows the
                // empty layout.
                if (tradeSearchDetailDTO != null) {
                    // Only retCode 0 fills the list. Any other code shows retMessage as a toast
                    // and leaves the current views as they are.
                    if (tradeSearchDetailDTO.getRetCode() == 0) {
                        // A new list on each reply keeps earlier results from being counted twice.
                        list = new ArrayList<>();

                        tradeList = tradeSearchDetailDTO.getDto();
                        crashList = tradeSearchDetailDTO.getDto1();
                        // Trade entries go first, then crash entries. For example, 2 trade and 1
                        // crash entry give 3 rows, with the crash entry last. A null or empty part
                        // is skipped.
                        if (tradeList != null && tradeList.size() > 0) {
                            list.addAll(tradeList);
                        }
                        if (crashList != null && crashList.size() > 0) {
                            list.addAll(crashList);
                        }
                        // If both parts were null or empty, the empty layout is shown instead of
                        // an adapter.
                        if (list.size() > 0){
                            adapter = new TradeSearchRecordDetailAdapter(context,list);
                            listView.setAdapter(adapter);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        AppToast.showShortText(context, tradeSearchDetailDTO.getRetMessage());
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }


    }
}
