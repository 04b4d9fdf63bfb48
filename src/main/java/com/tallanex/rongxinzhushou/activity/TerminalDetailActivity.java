/*
 * Shows the details of a single terminal. onCreate reads a serial number and an agent number from
 * the starting intent. getList wraps them as JSON under a requestData key and starts a NetContent
 * task against the terminal-details action path. handleNetworkProcess runs the POST and keeps the
 * raw response in result. handleResult then parses it into TerminalDetailsResponseDTO and fills
 * the bound text views, or toasts the server message when the return code is not "0". Meanwhile
 * mHandler turns text, show-dialog and dismiss-dialog messages into a toast or into showing or
 * hiding the progress indicator.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.TerminalDetailsResponseDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class TerminalDetailActivity extends BaseActivity {

    /**
     * Held as a field so the inner Handler and NetContent can use the activity as a Context; it is
     * assigned when the instance is constructed.
     */
    private Context mContext = this;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.terminal_posnum)
    TextView terminal_posnum;

    @BindView(R.id.pos_type)
    TextView pos_type;

    @BindView(R.id.terminal_provider)
    TextView terminal_provider;

    @BindView(R.id.pos_model)
    TextView pos_model;

    @BindView(R.id.active_state)
    TextView active_state;

    @BindView(R.id.terminal_time)
    TextView terminal_time;

    @BindView(R.id.user_model)
    TextView user_model;

    @BindView(R.id.save_time)
    TextView save_time;

    /**
     * Both request values come from intent extras in onCreate; if an extra is absent,
     * getStringExtra returns null, and for agentNumber that null replaces the empty default and
     * goes into the request map as is.
     */
    private String posSn;
    private String agentNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_detail);
        // Binding must follow setContentView because the views are looked up in the layout just
        // inflated; mTopBar is used on the next line and is still null before this call.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("终端明细");
        posSn = getIntent().getStringExtra("posSn");
        agentNumber = getIntent().getStringExtra("agentNumber");
        // The request is started only here, so the details are fetched once each time the activity
        // is created.
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("sn", posSn);
        params.put("agentNumber", agentNumber);
        // The two parameters are serialized into one JSON string and sent as the single form value
        // requestData, not as separate form fields.
        String json = MyGson.toJson(params);
        Map<String, String> jsonMap = new HashMap<String, String>();
        jsonMap.put("requestData", json);
        // The second argument is stored in NetContent.type; the action path passed to execute
        // arrives as params[0] in handleNetworkProcess.
        new NetContent(mHandler, 0, jsonMap)
                .execute("cloudTerminalInventorAction/terminalDetails.action");
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs it, which for an
     * activity field is the main thread; arg1 is handed to AppToast unchanged, and the show cases
     * do nothing when mContext is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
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

    /**
     * Declared as a non-static inner class so the parsed response can be written straight into the
     * activity's bound views.
     */
    public class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;
        private int type;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A missing or empty body leaves every view untouched and shows no message.
            if (result != null && !"".equals(result)) {
                TerminalDetailsResponseDTO responseDTO = MyGson
                        .fromJson(mContext, result, TerminalDetailsResponseDTO.class);
                if (responseDTO != null) {
                    // Calling equals on the literal keeps a null code from throwing; null or any
                    // code other than "0" goes to the toast branch.
                    if ("0".equals(responseDTO.getRetCode())) {
                        terminal_posnum.setText(responseDTO.getSn());
                        terminal_time.setText(responseDTO.getActiveDate());
                        terminal_provider.setText(responseDTO.getAffiliatedAgent());
                        pos_type.setText(responseDTO.getTerminalType());
                        pos_model.setText(responseDTO.getTerminalmode());
                        user_model.setText(responseDTO.getMercmodel());
                        save_time.setText(responseDTO.getIndate());
                        // Example: terminalStatus "0" shows the first label; "1", any other text
                        // or null shows the second, so a missing status reads the same as any
                        // nonzero one.
                        if ("0".equals(responseDTO.getTerminalStatus())) {
                            active_state.setText("未激活");
                        } else {
                            active_state.setText("已激活");
                        }

                    } else {
                        AppToast.showLongText(mContext,
                                responseDTO.getRetMessage());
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
