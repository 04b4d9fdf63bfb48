/*
 * Runs the invoice management screen. It shows the agent's invoice amounts and a list of invoice
 * entries, and reloads them from the server each time the screen resumes. NetContent stores the
 * raw response, and handleResult parses it into InvoiceManageDTO, fills four amount views with a
 * "0.00" fallback, may move the amounts layout when the texts are too wide, and sets a new
 * adapter. init wires a tap on the amounts layout and the list item clicks. Item clicks choose the
 * next screen from each entry's status and read the `list` field that handleResult last set.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.InvoiceManageAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.InvoiceManageDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.DensityUtil;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开票管理页面
 */

public class InvoiceManageActivity extends BaseActivity {
    /**
     * Typed as Activity because the adapter, parsing, toasts and intents all receive it.
     */
    private Activity context = this;
    TopBarView topBarView;
    ListView listView;
    TextView number;
    TextView add_number;
    TextView real_name_text;
    TextView no_name_text;
    LinearLayout layout;
    TextView trade_title;
    private InvoiceManageAdapter adapter;
    /**
     * Replaced on each successful response and indexed by item clicks; it is the same list the
     * current adapter shows, so positions match.
     */
    private List<InvoiceManageDTO.SonOfInvoicesDTO> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manager);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("发票管理");
        // The right-hand "开票" action opens CreateInvoiceActivity with type "0" and no time extra.
        topBarView.setRightText("开票");
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CreateInvoiceActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        // init only sets listeners; the data is loaded by onResume, which runs after onCreate on
        // the first showing as well.
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the amounts and list whenever the user
        // comes back, for example after creating an invoice.
        request();
    }

    public void init() {
        // A tap on the amounts layout opens InvoiceRecordActivity.
        layout.setOnClickListener(v -> startActivity(new Intent(context, InvoiceRecordActivity.class)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Routes by status text. "待审核" goes to CreateInvoiceActivity with type "1"; "已驳回"
                // goes to InvoiceDetailActivity with type "2", which shows the rejection reason;
                // any other status goes there with type "3". Each passes the creation date as
                // "time", which the next screen uses to look up the entry.
                if ("待审核".equals(list.get(position).getStatus())) {
                    Intent intent = new Intent(context,CreateInvoiceActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("time", list.get(position).getCreationDate());
                    startActivity(intent);
                } else if ("已驳回".equals(list.get(position).getStatus())) {
                    Intent intent = new Intent(context,InvoiceDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("time", list.get(position).getCreationDate());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context,InvoiceDetailActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("time", list.get(position).getCreationDate());
                    startActivity(intent);
                }
            }
        });
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Same pattern as the detail screen: params[0] is the action path, and the stored body
            // is read later by handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or a body that parses to null, leaves the previous amounts and
            // list on screen.
            if (result != null && !"".equals(result)) {
                InvoiceManageDTO dto = MyGson.fromJson(context, result, InvoiceManageDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        list = dto.getList();
                        // A null list from the server becomes an empty list, so the adapter and
                        // the item clicks always get a non-null list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Each amount is shown exactly as the server string; a null or empty value
                        // shows "0.00" instead.
                        if (dto.getInvoiceBalance() == null || "".equals(dto.getInvoiceBalance())) {
                            number.setText("0.00");
                        } else {
                            number.setText(dto.getInvoiceBalance());
                        }
                        if (dto.getInvoicedBalance() == null || "".equals(dto.getInvoicedBalance())) {
                            add_number.setText("0.00");
                        } else {
                            add_number.setText(dto.getInvoicedBalance());
                        }
                        // i is the width of add_number's text and j the width of trade_title, each
                        // passed through DensityUtil.px2dip. If those give 90 and 60, the sum of
                        // 150 is over 140 and the layout is moved.
                        Paint textPaint = add_number.getPaint();
                        float textW = textPaint.measureText(add_number.getText().toString());
                        int i = DensityUtil.px2dip(context, textW);
                        int j = DensityUtil.px2dip(context, trade_title.getWidth());
                        // Too wide for one row: center the layout below instead
                        if (i + j > 140) {
                            // The new params carry only CENTER_HORIZONTAL and a top margin of 180,
                            // given in pixels. Any earlier positioning rules on `layout` are
                            // dropped, and later narrower amounts do not restore them.
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            params2.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
                            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params2.topMargin = 180;
                            layout.setLayoutParams(params2);
                        }
                        if (dto.getWaitAudit() == null || "".equals(dto.getWaitAudit())) {
                            real_name_text.setText("0.00");
                        } else {
                            real_name_text.setText(dto.getWaitAudit());
                        }
                        if (dto.getAlreadyAudit() == null || "".equals(dto.getAlreadyAudit())) {
                            no_name_text.setText("0.00");
                        } else {
                            no_name_text.setText(dto.getAlreadyAudit());
                        }
                        // A new adapter is built for every successful response, so the list always
                        // reflects the latest `list`.
                        adapter = new InvoiceManageAdapter(context, list);
                        listView.setAdapter(adapter);
                    } else {
                        // Non-zero retCode: the server's message is shown and the previous list
                        // stays in place.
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
     * Sends only the agent number, wrapped as JSON under "requestData", to the invoice list
     * action.
     */
    public void request() {
        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("agentNumber", InitApplication.userNumber);
        String requestData = MyGson.toJson(mParams);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestData);
        new NetContent(mHandler, param).execute("ControInvoicesAction/ControInvoices.action");
    }

    /**
     * Shows or hides the progress dialog or shows a toast, chosen by the message's `what` code;
     * arg1 selects the toast text.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;

                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;
            }
        }
    };
}
