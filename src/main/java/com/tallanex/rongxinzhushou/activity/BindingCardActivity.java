/*
 * Shows the merchant's bound bank card (bank name, last four digits and holder name) and lets the
 * user change it. onCreate wires the views and a touch retry on miv, and onResume loads the card
 * through requestCardList. requestCardList posts a JSON request on a NetContent task, whose
 * handleResult fills the text views and the realName field that changeCard later passes on.
 * changeCard opens one of two activities for a result, and a RESULT_OK return reloads the card.
 * The views are assigned by the binding class when ButterKnife.bind runs, so they are usable only
 * after setContentView and bind in onCreate.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BindingBankCardListRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsMerchantBindingCardInfo;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class BindingCardActivity extends BaseActivity {

    private Context mContext = this;
    TopBarView mTopBar;
    private static final int INFO_CODE = 1;
    ImageView miv_line;
    TextView card_name;
    TextView user_name;
    ImageView miv;
    /**
     * Stays true in the shown code, so onResume requests the card list on every resume, not only
     * the first.
     */
    private boolean isFirstInto = true;
    /**
     * Holder name from the last successful response; it stays "" until one arrives and is what
     * changeCard forwards.
     */
    private String realName = "";
    /**
     * Read from the launching Intent; changeCard compares it with "0" to pick the next screen.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawings_money);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.main_card_list));
        mTopBar.setRightVisible(false);
        mTopBar.mIvRight.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        // Every touch event delivered to miv starts a new card-list request, and returning true
        // consumes the event so no click follows.
        miv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                requestCardList(INFO_CODE);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {// resultCode为回传的标记，回传的是RESULT_OK
            case RESULT_OK:
                // Only INFO_CODE, the code changeCard uses for both activities it starts, leads to
                // a reload.
                switch (requestCode) {
                    case INFO_CODE:
                        requestCardList(INFO_CODE);
                        break;
                }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        miv_line.setVisibility(View.GONE);
        if (isFirstInto) {
            requestCardList(INFO_CODE);
        }
    }

    /**
     * Bound to the rl_change_card click; type "0" opens the public bank card screen with the
     * extras "name" and "type", any other value opens the card choice screen with "realName", and
     * both return through onActivityResult.
     */
    public void changeCard() {
        if (type.equals("0")) {
            Intent intent = new Intent(this, PublicBankCardAuthenticatingActivity.class);
            intent.putExtra("name", realName);
            intent.putExtra("type", type);
            startActivityForResult(intent, INFO_CODE);
        } else {
            Intent intent = new Intent(this, ChoiceBankCardActivity.class);
            intent.putExtra("realName", realName);
            startActivityForResult(intent, INFO_CODE);
        }
    }

    /**
     * Receives the messages sent with the ids ui_show_dialog, ui_show_text and ui_dismiss_dialog;
     * on ui_show_text miv is shown again as a retry control and arg1 is shown as a long toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        miv.setVisibility(View.VISIBLE);
                    }
                    miv.setClickable(true);
                    AppToast.showLongText(mContext, msg.arg1);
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
     * Ids other than INFO_CODE do nothing.
     */
    private void requestCardList(int Id) {
        if (Id == INFO_CODE) {
            BindingBankCardListRequestDTO bindingBenkCard = new BindingBankCardListRequestDTO();
            // Agent number and phone come from stored preferences under the keys "agent_name" and
            // "login_agentnum"; the DTO is serialized to JSON and sent as the single form field
            // "requestData".
            bindingBenkCard.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
            bindingBenkCard.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
            String requestData = MyGson.toJson(bindingBenkCard);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", requestData);
            new NetContent(mHandler, Id, params)
                    .execute("pmsMerchantBankAction/selectBank.action");
        }
    }

    // 网络请求
    public class NetContent extends NetAsyncTask {
        /**
         * Set from the constructor; handleResult only parses the card when it equals INFO_CODE.
         */
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type,
                          Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            // The action path arrives as params[0] and the form map from the constructor goes with
            // the POST; the raw body is kept in result for handleResult, and the returned string
            // is "0" when a body arrived and "1" otherwise.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body leaves the screen unchanged.
            if (!(result == null) && !"".equals(result)) {
                PmsMerchantBindingCardInfo mBindingCardInfo = MyGson.fromJson(
                        mContext, result, PmsMerchantBindingCardInfo.class);
                if (mType == INFO_CODE) {
                    if (mBindingCardInfo != null) {
                        // retCode 0 means success; any other code shows retMessage as a toast and
                        // leaves the views as they were.
                        if (mBindingCardInfo.getRetCode() == 0) {
                            String s = mBindingCardInfo.getClrMerc();
                            // With an empty bank name only the holder name is updated; otherwise a
                            // clrMerc ending in 1234 and bank name B give "B(尾号1234)", stored in
                            // InitApplication.bankInfo and shown in card_name.
                            if (mBindingCardInfo.getBankname() == null || "".equals(mBindingCardInfo.getBankname())) {
                            } else {
                                InitApplication.bankInfo = mBindingCardInfo.getBankname()
                                        + "(尾号" + s.substring(s.length() - 4, s.length()) + ")";
                                card_name.setText(mBindingCardInfo.getBankname()
                                        + "(尾号" + s.substring(s.length() - 4, s.length()) + ")");
                            }
                            user_name.setText(mBindingCardInfo.getName());
                            realName = mBindingCardInfo.getName();
                            // After a successful load the retry image is hidden again.
                            miv.setVisibility(View.GONE);
                            mTopBar.setRightVisible(false);
                        } else {
                            AppToast.showLongText(mContext,
                                    mBindingCardInfo.getRetMessage());
                        }
                    }
                }
            }
        }
    }

}
