/*
 * Shows one distribution record. onCreate reads the record id from the intent, and request() sends
 * it, wrapped as JSON under requestData, to the distribution-record-detail action through
 * NetContent. handleNetworkProcess keeps the raw POST response. handleResult parses it into
 * TerminalRecordDetailDTO and, when the return code is 0, fills the text views and lists the
 * returned strings through TerminalRecordAdapter; any other code is shown in a toast. mHandler
 * shows a toast or shows and hides the progress indicator as messages arrive, and the back image
 * finishes the activity.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.TerminalRecordAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TerminalRecordDetailDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalRecordActivity extends BaseActivity {
    @BindView(R.id.terminal_number)
    TextView terminal_number;

    @BindView(R.id.way)
    TextView way;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.listView)
    CustomListView listView;

    @BindView(R.id.terminal_type)
    TextView terminal_type;//终端类型

    @BindView(R.id.back)
    ImageView back;

    /**
     * Kept as a field so the Handler and NetContent can use the activity as a Context.
     */
    private Context context = this;
    private TerminalRecordAdapter adapter;

    private String id;
    /**
     * Replaced by each successful response's list, and stays null until such a response arrives.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_record);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        // The id extra is the only request input; if it is absent, getStringExtra returns null,
        // and that null is put into the request map as is.
        id = getIntent().getStringExtra("id");
        // The fetch starts here, so the record is requested each time the activity is created.
        request();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The single id parameter is serialized to JSON and sent as the one form value
        // requestData.
        String json = MyGson.toJson(params);
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("requestData", json);
        new NetContent(mHandler, jsonMap)
                .execute("cloudTerminalInventorAction/distributionRecordDetail.action");
    }

    /**
     * The text case toasts without the null check that the dialog case has; arg1 is passed to
     * AppToast unchanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    AppToast.showLongText(context, msg.arg1);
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
        protected void handleResult() {
            // A missing or empty body leaves the screen unchanged and shows no message.
            if (result != null && !"".equals(result)) {
                TerminalRecordDetailDTO detailDTO = MyGson
                        .fromJson(context, result, TerminalRecordDetailDTO.class);
                if (detailDTO != null) {
                    // Here the return code is compared as the number 0, whereas the detail screen
                    // compares the string "0"; any other value goes to the toast branch.
                    if (detailDTO.getRetCode() == 0) {
                        // Both branches overwrite the view, so text from an earlier response never
                        // stays behind.
                        if (detailDTO.getFactNum() != null) {
                            terminal_number.setText(detailDTO.getFactNum());
                        } else {
                            terminal_number.setText("");
                        }

                        terminal_type.setText(detailDTO.getTerminalType());

                        list = detailDTO.getSearchPosList();
                        // Example: a list of three strings gets a new adapter over those three
                        // entries; a null or empty list leaves the list view's current adapter, if
                        // any, in place.
                        if (list != null && list.size() > 0) {
                            adapter = new TerminalRecordAdapter(context, list);
                            listView.setAdapter(adapter);
                        }
                        // Concatenating with an empty string turns the returned value into text
                        // for setText, whatever its type.
                        way.setText(detailDTO.getOperationType() + "");
                        time.setText(detailDTO.getTime() + "");
                    } else {
                        AppToast.showLongText(context,
                                detailDTO.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            // The raw body is kept in result for handleResult; the returned "0" or "1" only says
            // whether any body came back, not whether the server reported success.
            result = httptask
                    .getRequestByPOST(
                            ActionOfUrl.JsonAction.POST_URL,
                            params[0],
                            mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

    }

}
