/*
 * Withdrawal screen that loads the drawable balance and the bound card with two server calls and
 * then sends a draw request for the amount typed. Every call goes through NetContent, whose
 * request code decides whether the answer fills the balance and notices, fills the card, or
 * finishes a draw. The balance, realName and drawAmount fields carry state between answers and the
 * click handlers: the "all" button and confirm_draw need the balance, and the draw answer needs
 * drawAmount. A successful draw opens the success screen and closes this one. A changed card comes
 * back as RESULT_OK and is loaded again.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.RewardCashNoticeAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.BindingBankCardListRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsMerchantBindingCardInfo;
import com.tallanex.rongxinzhushou.jsondto.ProfitDrawInfoDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现: shows the drawable profit balance, the bound settlement card and the withdrawal notices,
 * and draws an amount between 0 and the balance to that card with the chosen withdrawal kind.
 * Extras: "type" "0" for a company (public) account, whose "name" is the company and which may
 * invoice; anything else, or none, for a personal account.
 */
public class RewardCashActivity extends BaseActivity {
    /**
     * The three request codes travel inside NetContent and select the branch of handleResult;
     * CHANGE_CARD_CODE is a separate startActivityForResult code, so its equal value does not
     * clash.
     */
    private static final int SHOW_CODE = 1;
    private static final int CARD_CODE = 2;
    private static final int DRAW_CODE = 3;
    /** Request code of the card change screens; RESULT_OK reloads the card. */
    private static final int CHANGE_CARD_CODE = 1;

    private Activity mContext = this;
    EditText cashOut;
    TextView bankCard;
    TextView crash_all;
    ListView notice_list;
    TextView wait_text;
    RadioGroup radio_group_type;
    TextView notice;
    TextView available_money;
    TextView invoice;

    private String type;
    private String name;
    /** The card holder's name from the card answer, handed to the personal card change screen. */
    private String realName = "";
    /** The drawable balance; null until drawingsShow has answered. */
    private BigDecimal balance;
    /** Each radio button's {payType, label, arrival text}, keyed by the button's id. */
    private final Map<Integer, String[]> payTypes = new HashMap<>();
    /** The amount of the withdrawal on its way, shown on the success screen. */
    private String drawAmount;

    /**
     * Handler on the main thread that NetAsyncTask messages to show or hide the progress dialog or
     * to toast the text passed in arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_cash);
        // Must run before the first field use below, because ButterKnife fills cashOut, invoice
        // and the other views here.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        // Only a company account can hand in invoices.
        invoice.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        // The pay types are built before any draw can run, because confirm_draw reads the checked
        // button's entry from payTypes.
        initPayTypes();
        crash_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the balance answer arrives this tap does nothing; setSelection moves the
                // cursor to the end of the filled amount.
                if (balance != null) {
                    cashOut.setText(balance.toPlainString());
                    cashOut.setSelection(cashOut.getText().length());
                }
            }
        });
        // The two requests run side by side and may answer in either order; each one updates only
        // its own views.
        requestBalance();
        requestCard();
    }

    /**
     * One radio button per withdrawal kind of R.array.reward_cash_pay_types, the first checked;
     * wait_text tells when the checked kind's money arrives.
     */
    private void initPayTypes() {
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is -1 when the check is cleared, which finds no entry, so the
                // arrival text is emptied.
                String[] payType = payTypes.get(checkedId);
                wait_text.setText(payType == null ? "" : payType[2]);
            }
        });
        for (String item : getResources().getStringArray(R.array.reward_cash_pay_types)) {
            // Each array item reads "payType|label|arrival text" (the pipe is escaped because
            // split takes a regex); index 1 is read here and index 2 on check, so every item needs
            // three parts.
            String[] payType = item.split("\\|");
            RadioButton button = new RadioButton(this);
            // generateViewId gives each button a distinct id, which is both its payTypes key and
            // what RadioGroup.check uses.
            button.setId(View.generateViewId());
            button.setText(payType[1]);
            // A width of 0 with weight 1 gives every kind an equal share of the row.
            radio_group_type.addView(button, new RadioGroup.LayoutParams(0,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1));
            payTypes.put(button.getId(), payType);
        }
        if (radio_group_type.getChildCount() > 0) {
            // Checking the first button fires the listener above, so wait_text starts with that
            // kind's arrival text.
            radio_group_type.check(radio_group_type.getChildAt(0).getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed change reloads the card; a cancelled change screen leaves the shown
        // card as it was.
        if (requestCode == CHANGE_CARD_CODE && resultCode == RESULT_OK) {
            requestCard();
        }
    }

    public void back() {
        finish();
    }

    /** The withdrawal history. */
    public void toDetail() {
        startActivity(new Intent(this, ProfitDetailsActivity.class));
    }

    public void toInvoice() {
        startActivity(new Intent(this, InvoiceManageActivity.class));
    }

    /**
     * A company account changes its card on the company card screen, a personal one on the bank
     * card screen, as on the card screen (BindingCardActivity).
     */
    public void changeBankCard() {
        // The same "0" test as for the invoice entry: company accounts pass name and type on,
        // personal ones pass the card holder's name.
        if ("0".equals(type)) {
            Intent intent = new Intent(this, PublicBankCardAuthenticatingActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("type", type);
            startActivityForResult(intent, CHANGE_CARD_CODE);
        } else {
            Intent intent = new Intent(this, ChoiceBankCardActivity.class);
            intent.putExtra("realName", realName);
            startActivityForResult(intent, CHANGE_CARD_CODE);
        }
    }

    /**
     * Draws the amount typed if it is a number above 0 and not above the balance, to the bound
     * card; otherwise a toast says what is wrong.
     */
    public void confirm_draw() {
        String text = cashOut.getText().toString().trim();
        BigDecimal amount;
        try {
            // BigDecimal rejects an empty string and text such as "1,000", so both end up at the
            // first toast.
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            AppToast.showShortText(mContext, "请输入提现金额");
            return;
        }
        // signum catches both "0" and negative input such as "-5".
        if (amount.signum() <= 0) {
            AppToast.showShortText(mContext, "提现金额必须大于0");
            return;
        }
        // compareTo ignores scale, so "12.50" against a balance of 12.5 is allowed. With no
        // balance loaded yet, every amount is refused.
        if (balance == null || amount.compareTo(balance) > 0) {
            AppToast.showShortText(mContext, "提现金额不能大于可提现金额");
            return;
        }
        // bankCard stays empty until showCard has written a card into it.
        if (TextUtils.isEmpty(bankCard.getText())) {
            AppToast.showShortText(mContext, "请先绑定结算卡");
            return;
        }
        // toPlainString writes the amount without an exponent: "1E+2" typed is sent as "100" and
        // shown as "100" on the success screen.
        drawAmount = amount.toPlainString();
        Map<String, String> param = new HashMap<>();
        param.put("agentNumber", InitApplication.userNumber);
        param.put("amount", drawAmount);
        // Index 0 of the checked button's entry is the payType code the server receives.
        param.put("payType", payTypes.get(radio_group_type.getCheckedRadioButtonId())[0]);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(param));
        new NetContent(mHandler, DRAW_CODE, params).execute("pmsAgentInfoAction/drawings.action");
    }

    private void requestBalance() {
        Map<String, String> param = new HashMap<>();
        param.put("agentNumber", InitApplication.userNumber);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(param));
        new NetContent(mHandler, SHOW_CODE, params).execute("pmsAgentInfoAction/drawingsShow.action");
    }

    private void requestCard() {
        BindingBankCardListRequestDTO request = new BindingBankCardListRequestDTO();
        request.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        request.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(request));
        new NetContent(mHandler, CARD_CODE, params).execute("pmsMerchantBankAction/selectBank.action");
    }

    /**
     * Runs one POST for a given request code; the answer string is kept in a field and read by
     * handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private int mType;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute(); it is combined with POST_URL and
            // the requestData map.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when an answer arrived and "1" when none did.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // No answer or an empty one changes nothing on screen.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case SHOW_CODE:
                    showBalance(MyGson.fromJson(mContext, result, ProfitDrawInfoDTO.class));
                    break;
                case CARD_CODE:
                    showCard(MyGson.fromJson(mContext, result, PmsMerchantBindingCardInfo.class));
                    break;
                case DRAW_CODE:
                    BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
                    if (dto != null) {
                        // retCode 0 is success. finish() removes this screen, so going back from
                        // the success screen does not show the old balance.
                        if (dto.getRetCode() == 0) {
                            Intent intent = new Intent(mContext, RewardCrashSuccessfulActivity.class);
                            intent.putExtra("money", drawAmount);
                            startActivity(intent);
                            finish();
                        } else {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showBalance(ProfitDrawInfoDTO dto) {
        if (dto == null) {
            return;
        }
        // A refused balance leaves balance null, so confirm_draw keeps refusing until a later
        // answer succeeds.
        if (dto.getRetCode() != 0) {
            AppToast.showLongText(mContext, dto.getRetMessage());
            return;
        }
        // An empty profitBalance counts as 0.00; any other value must be a decimal string or
        // BigDecimal throws.
        balance = TextUtils.isEmpty(dto.getProfitBalance())
                ? new BigDecimal("0.00") : new BigDecimal(dto.getProfitBalance());
        available_money.setText("可提现金额" + balance.toPlainString() + "元");
        // The notice header and list are shown only for a non-empty notice list.
        if (dto.getNotices() != null && !dto.getNotices().isEmpty()) {
            notice.setVisibility(View.VISIBLE);
            notice_list.setAdapter(new RewardCashNoticeAdapter(mContext, dto.getNotices()));
        } else {
            notice.setVisibility(View.GONE);
        }
    }

    /** Shows the card as "bank(尾号1234)", as the card screen does. */
    private void showCard(PmsMerchantBindingCardInfo dto) {
        if (dto == null) {
            return;
        }
        if (dto.getRetCode() != 0) {
            AppToast.showLongText(mContext, dto.getRetMessage());
            return;
        }
        String card = dto.getClrMerc();
        // For example, bank name "Bank" with card 6222001234 shows "Bank(尾号1234)". Without a bank
        // name, or with a card shorter than 4 digits, the text is left as it was.
        if (!TextUtils.isEmpty(dto.getBankname()) && card != null && card.length() >= 4) {
            bankCard.setText(dto.getBankname() + "(尾号" + card.substring(card.length() - 4) + ")");
        }
        // A null name keeps the earlier realName, which starts as an empty string.
        if (dto.getName() != null) {
            realName = dto.getName();
        }
    }
}
