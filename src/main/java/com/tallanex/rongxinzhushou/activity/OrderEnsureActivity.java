/*
 * Shows an order confirmation screen for the product passed in the launching intent. The user sets
 * a quantity between the product's min and max, can apply a ticket balance, and then submits the
 * order or moves on to a payment screen. Each onResume sends the POS_CODE request, whose response
 * refreshes the ticket balance, the filtered products list that submission reads from index 0, and
 * the receiver address. setNumber, the quantity text watcher and the discount dialog's dismiss
 * listener all write the total into tv_total_money_show, and later payment steps read that text
 * back. For posType 2, a successful submit starts a worker-thread loop that queries payment status
 * until it succeeds or sixteen inquiries have been made.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MerChantAddress;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardResultDTO;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.rongxinzhushou.jsondto.PosDTO;
import com.tallanex.rongxinzhushou.jsondto.Product;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.MaxLengthEditText;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OnClickListener interface serves only the discount dialog's two checkboxes and its close
 * button; every other clickable view gets an anonymous listener.
 */
public class OrderEnsureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "OrderEnsureActivity";
    /**
     * Same object as this; the Handler, the payment inquiry and NetContent2 use it for toasts, the
     * progress dialog and the isFinishing check.
     */
    private Context mContext = this;

    @BindView(R.id.plus)
    FontTextView plus;

    @BindView(R.id.minus)
    FontTextView minus;

    /**
     * Quantity field. The submit paths parse its text with Integer.parseInt, so it must hold
     * digits by the time payShow's button runs.
     */
    @BindView(R.id.number)
    EditText number;

    @BindView(R.id.top_bar)
    TopBarView mTopBar;

    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;

    @BindView(R.id.tv_receiver_name_text)
    TextView tv_receiver_name_text;

    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;

    @BindView(R.id.discount_layout)
    RelativeLayout discount_layout;

    @BindView(R.id.iv_pos_image)
    ImageView iv_pos_image;

    @BindView(R.id.tv_pos_name)
    TextView tv_pos_name;

    @BindView(R.id.tv_pos_num)
    TextView tv_pos_num;

    @BindView(R.id.tv_pos_price)
    TextView tv_pos_price;

    @BindView(R.id.tv_address_show)
    TextView tv_address_show;

    /**
     * Amount due as text. Payment branches send this text as the paid amount and compare it with
     * the literal "0.00" to spot an order fully covered by the ticket.
     */
    @BindView(R.id.tv_total_money_show)
    TextView tv_total_money_show;

    @BindView(R.id.discount_money)
    TextView discount_money;

    @BindView(R.id.feedbackEdit)
    MaxLengthEditText feedbackEdit;

    private Dialog discountDialog;
    private RelativeLayout close_discount;

    TextView dialog_money;
    /**
     * Raw ticket balance string from the POS_CODE response, parsed as an int wherever isDiscount
     * is true.
     */
    private String ticketBalance;
    /**
     * isCheck1 mirrors checkBox1 and always changes together with isDiscount; isCheck2 mirrors
     * checkBox2, and checking it always leaves isDiscount false.
     */
    private CheckBox checkBox1, checkBox2;
    private boolean isCheck1;

    FontTextView rb_weixin;
    FontTextView rb_yinlian;
    FontTextView rb_zhifubao;

    RelativeLayout rl_weixin;
    RelativeLayout rl_yinlian;
    RelativeLayout rl_zhifubao;

    //线下转账
    RelativeLayout rl_linedown;
    FontTextView rb_linedown;

    FontTextView tv_delete;

    private Button btn_next;

    /**
     * Request codes used by request(int) and NetContent.mType; the no-argument request() uses a
     * separate type 3 in NetContent2.
     */
    public static final int POS_CODE = 1;         //领取pos机
    public static final int SUBMIT_CODE = 2;      //提交订单
    private boolean isCheck2;
    /**
     * Set to the newest instance in onCreate and not cleared anywhere in this class.
     */
    public static OrderEnsureActivity instance;

    private TextView tv_transport;  //运费
    /**
     * Product from the launching intent; its name filters the server product list, and its id goes
     * to QuickPaymentActivity.
     */
    private Product product;
    private PosDTO posDTO;

    private Dialog bottomDialog;
    private boolean isFirst = true;
    /**
     * Payment method chosen in the pay dialog, 1 to 4 as changeBg assigns them; onResume puts it
     * back to 1.
     */
    private int posType = 1;

    /**
     * Quantity bounds and unit price, parsed from the product with defaults 200, 10 and 100 when
     * blank; totals are quantity times price in whole units.
     */
    private int max;
    private int min;
    private int price;

    /**
     * Server products kept by the name filter in NetContent; request(SUBMIT_CODE) and the posType
     * 4 path both read index 0.
     */
    private ArrayList<Product> products = new ArrayList<Product>();

    private String productId;

    private String receiverMoney;
    private String receiverName;
    private String receiverAddress;
    private String receiverPhone;
    private String receiverNum;//申请件数
    private String message;

    private boolean isDiscount;
    /** Set once an address is picked in MyAddressActivity; the reloads then keep it. */
    private boolean addressPicked;


    /**
     * Receives NetContent's progress and toast messages; it is created with the activity, so it
     * runs them on the main looper, and msg.arg1 goes to AppToast unchanged.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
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

    /**
     * Saved when a posType 2 submit succeeds; the inquiry sends mOrderNum, and PaySuccessActivity
     * receives both values.
     */
    private String payAmount;
    private String mOrderNum;
    /**
     * Polling state for toRequestIsSuccess: time is the delay in ms before the next inquiry, count
     * the inquiries scheduled so far, mStop set once payment is confirmed.
     */
    private int time = 1000;
    private int count = 0;
    private Boolean mStop = false;

    /**
     * Reads bounds and price from the intent's product, then builds either the fixed five-unit
     * layout or the adjustable quantity controls. getBundleExtra("bundle") must carry a Product
     * under "pos", and a non-numeric max, min or price makes Integer.parseInt throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused quantity or note field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_ensure);
        ButterKnife.bind(this);
        CloseActivity.add(this);

        mTopBar.setActivity(OrderEnsureActivity.this);
        InitApplication.getInstance().addActivity(OrderEnsureActivity.this);
        instance = this;

        tv_transport = (TextView) findViewById(R.id.tv_transport);
        mTopBar.setTitle("确认订单");
        product = (Product) getIntent().getBundleExtra("bundle").getSerializable("pos");
        // Blank bounds fall back to defaults, so a product with neither max nor min gets the range
        // 10 to 200.
        if (product.getProductMax() == null || "".equals(product.getProductMax())) {
            max = 200;
        } else {
            max = Integer.parseInt(product.getProductMax());
        }

        if (product.getProductMin() == null || "".equals(product.getProductMin())) {
            min = 10;
        } else {
            min = Integer.parseInt(product.getProductMin());
        }

        if (product.getPrice() == null || "".equals(product.getPrice())) {
            price = 100;
        } else {
            price = Integer.parseInt(product.getPrice());
        }

        // With min and max both 5 the quantity is fixed: the field is locked at 5 and initData is
        // not called, so plus and minus get no listeners, no text watcher is added, and the
        // product name, price and image are not filled.
        if (min == 5 && max ==5) {
            tv_pos_num.setText(5 + "台起订");
            number.setText("" + 5);
            number.setFocusable(false);
            number.setFocusableInTouchMode(false);
            tv_total_money_show.setText(FormatTools.formatDecimal("" + price));
            tv_transport.setText("顺丰  包邮");
        } else {
            initData(product);
            number.setFocusableInTouchMode(true);
            number.setFocusable(true);
            // Focus is requested only after the field is made focusable again, otherwise the
            // request would be refused.
            number.requestFocus();
            tv_transport.setText("快递  免邮");
        }

    }

    /**
     * Runs on every return to the screen, including the return from MyAddressActivity. It redraws
     * the receiver from InitApplication, refetches the ticket balance, products and address, and
     * reprices the order.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Goes back to method 1 so posType agrees with the radio icons that the block below
        // resets.
        posType = 1;
        initView();

        request(POS_CODE);
        // An emptied field counts as min here. This call replaces the total that onCreate set for
        // the fixed-quantity case.
        setNumber(readNumber());

        // The radio views exist only after payShow has built the pay dialog once, which explains
        // the null check; the first resume skips the reset entirely.
        if (isFirst) {
            isFirst = false;
        } else {
            if (rb_weixin != null) {
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
            }
        }

    }

    /**
     * Copies the shared InitApplication receiver fields into the views. A blank tgAddress empties
     * every receiver view, which then makes checkSubmit reject the order.
     */
    private void initView() {
        tv_receiver_name_text.setText(InitApplication.tgName);
        tv_receiver_phone.setText(InitApplication.tgMobile);

        if (InitApplication.tgAddress != null && !"".equals(InitApplication.tgAddress)) {
            tv_address_show.setText("收货地址：");
            tv_receiver_name.setText("收货人：");
            tv_address.setText(InitApplication.tgAddress);

        } else {
            tv_address_show.setText("请填写收货地址");
            tv_receiver_name.setText("");
            tv_receiver_name_text.setText("");
            tv_receiver_phone.setText("");
            tv_address.setText("");
        }


    }

    /**
     * Clamps count into [min, max] for pricing only; the field text is left as typed. Example: min
     * 10, max 200, price 100 and count 250 price 200 units at 20000, and with isDiscount and a
     * balance of 500 the total shown is 19500.
     */
    public void setNumber(int count) {

        int num ;

        if(count < min ) {
            num = min;
        } else if(count > max) {
            num = max;
        } else {
            num = count;
        }

        //购机券余额
        if (isDiscount) {
            // ticketBalance must parse here. isDiscount only becomes true through checkBox1, and
            // showDiscount opens that dialog only for a positive balance.
            int cardTicket = Integer.parseInt(ticketBalance);
            int surplus = (num) * price - cardTicket;
            if (surplus > 0) {
                tv_total_money_show.setText(FormatTools.formatDecimal("" + surplus));
            } else {
                // A ticket that covers the whole amount shows the literal 0.00, which the pay
                // dialog's next button tests for.
                tv_total_money_show.setText("0.00");
            }

        } else {
            int surplus = (num) * price;
            tv_total_money_show.setText(FormatTools.formatDecimal("" + surplus));
        }
    }

    /**
     * Opens the bottom discount dialog only when the ticket balance parses to a positive number,
     * and otherwise returns with no UI. The checkboxes start from isCheck1 and isCheck2, so
     * reopening the dialog shows the last choice made.
     */
    public void showDiscount(){
        if (ticketBalance != null && !"".equals(ticketBalance)) {
            int balance = Integer.parseInt(ticketBalance);
            if (balance <= 0) {
                return;
            }
        } else {
            return;
        }

        discountDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_discount, null);
        dialog_money = (TextView) contentView.findViewById(R.id.dialog_money);

        dialog_money.setText("购机券余额" + ticketBalance + "元");
        checkBox1 = (CheckBox) contentView.findViewById(R.id.checkBox1);
        checkBox1.setOnClickListener(this);

        checkBox2 = (CheckBox) contentView.findViewById(R.id.checkBox2);
        checkBox2.setOnClickListener(this);

        checkBox1.setChecked(isCheck1);
        checkBox2.setChecked(isCheck2);

        discountDialog.setContentView(contentView);
        close_discount = (RelativeLayout) contentView.findViewById(R.id.close_discount);
        close_discount.setOnClickListener(this);

        // Runs after setContentView has attached contentView; setting the width to the screen's
        // pixel width makes the sheet span the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        discountDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置弹窗动画
        discountDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // Recomputes the total from the raw field value (an empty field counts as min), without
        // setNumber's min/max clamp, after either checkbox or the close button changes the
        // discount choice.
        discountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Example: field 12, price 100 and balance 300 with the discount on show 900; a
                // typed 250 with max 200 is still priced as 250 units here.
                int num = readNumber();
                if (isDiscount) {
                    discount_money.setText("购机券余额" + ticketBalance + "元");
                    int cardTicket = Integer.parseInt(ticketBalance);
                    int surplus = num * price - cardTicket;
                    if (surplus > 0) {
                        tv_total_money_show.setText(FormatTools.formatDecimal("" + surplus));
                    } else {
                        tv_total_money_show.setText("0.00");
                    }

                } else {
                    discount_money.setText("不使用购机券");
                    tv_total_money_show.setText(FormatTools.formatDecimal("" + (num * price)));
                }
            }
        });

        discountDialog.show();

    }

    /**
     * Builds the requestData JSON for the given code and posts it through NetContent, whose
     * handleResult handles the response. Any code other than POS_CODE or SUBMIT_CODE leaves url
     * empty.
     */
    private void request(int type) {

        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        if (POS_CODE == type) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            params.put("requestData", MyGson.toJson(param));
            url = "pmsOrderMainAction/machineApplication.action";

        } else if (SUBMIT_CODE == type) {
            // Needs the POS_CODE response to have left at least one product; get(0) on an empty
            // list throws IndexOutOfBoundsException.
            Product product = products.get(0);

            Map<String, String> param = new HashMap<String, String>();
            param.put("id", product.getId());
            param.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
            // Receiver, total and quantity come from the views, so payShow's clamp and the address
            // check must already have run.
            param.put("tgName", tv_receiver_name_text.getText().toString().trim());
            param.put("tgMobile", tv_receiver_phone.getText().toString().trim());
            param.put("tgAddress", tv_address.getText().toString().trim());
            // factAmount is the shown total after the ticket, while payment is the full quantity
            // times price: quantity 10, price 100 and a ticket of 300 send payment 1000 and the
            // shown 700 figure.
            param.put("factAmount", tv_total_money_show.getText().toString().trim());
            param.put("num", number.getText().toString());
            param.put("deliveryMethod", "0");
            param.put("type", "" + posType);
            param.put("paymentMobile", BuildConfig.getSharedPreferences("login_agentnum"));
            param.put("payment", "" + Integer.parseInt(number.getText().toString()) * price);

            if (isDiscount) {
                param.put("ticket", "1");
            } else {
                param.put("ticket", "0");
            }

            // The note is sent untrimmed, and only when it is not empty.
            message = feedbackEdit.getText().toString();
            if (!"".equals(message)) {
                param.put("message", message);
            }

            params.put("requestData", MyGson.toJson(param));
            url = "pmsOrderMainAction/submitOrder.action";
        }

        NetContent content = new NetContent(mHandler, type, params);
        content.execute(url);
    }

    /**
     * Loads the product image and wires the plus, minus and typed-quantity controls; only onCreate
     * calls it, and only for a quantity that is not fixed.
     */
    private void initData(Product product) {
        Glide.with(this).load(product.getPicUrl()).into(iv_pos_image);

        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps from the current field value, so an emptied field goes to min + 1 on a
                // plus click; a step that would pass max is ignored.
                int count = readNumber() + 1;
                if(count <= max) {
                    number.setText(""+count);
                    setNumber(count);
                }
            }
        });

        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A step that would go below min is ignored, so this button never takes the field
                // under min.
                int count = readNumber() - 1;
                if(count >= min) {
                    number.setText(""+count);
                    setNumber(count);
                }
            }
        });
        number.clearFocus();
        // Reprices on each edit that leaves non-empty text different from the text before.
        // Clearing the field does not reprice, so the old total stays until digits are typed.
        number.addTextChangedListener(new TextWatcher() {
            boolean isChanged = false;
            String beforeText = "";
            String onText = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onText  = s.toString();
                isChanged = !"".equals(onText) &&!onText.equals(beforeText);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    isChanged = false;
                    // onText is parsed first and then replaced by the trimmed field text when that
                    // is non-empty; any non-digit text makes parseInt throw.
                    int count = Integer.parseInt(onText);
                    if (!"".equals(number.getText().toString().trim())) {
                        count = Integer.parseInt(number.getText().toString().trim());
                    }
                    setNumber(count);
                }
            }
        });

        tv_pos_name.setText(product.getName());
        tv_pos_num.setText(min + "台起订");
        tv_pos_price.setText(FormatTools.formatDecimal(product.getPrice()));
        // The watcher is already attached, so this setText goes from "" to min and fires it; the
        // first total is therefore computed for min units.
        number.setText("" + min);
    }


    /** Reads the quantity field, taking an empty field as min. */
    private int readNumber() {
        String text = number.getText().toString().trim();
        return "".equals(text) ? min : Integer.parseInt(text);
    }

    /**
     * Request code 1000. The address picked there is shown by onResume's initView.
     */
    void setAddress(){
        Intent intent = new Intent(this, MyAddressActivity.class);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The |= keeps the flag true once any OK result for code 1000 arrives; later cancelled
        // pickers do not clear it.
        addressPicked |= requestCode == 1000 && resultCode == RESULT_OK;
    }


    /**
     * Clamps the quantity, checks the receiver fields, then builds a new payment bottom sheet
     * whose rows set posType through changeBg. Each call creates fresh dialog views and rebinds
     * the rb_ and rl_ fields to them, replacing the ones from the previous call.
     */
    void payShow() {

        // Typed quantities outside [min, max], or an empty field, are moved into range here,
        // before any payment path reads the field.
        int typed = readNumber();
        if (typed < min) {
            typed = min;
        } else if (typed > max) {
            typed = max;
        }
        // In the adjustable case this setText fires the watcher, which reprices for the clamped
        // value; in the fixed case no watcher exists and the field already holds 5.
        number.setText("" + typed);

        if (!checkSubmit()) {
            return;
        }

        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_style, null);
        btn_next = (Button) contentView.findViewById(R.id.btn_next);

        rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
        rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
        rl_zhifubao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
        rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);
        rl_yinlian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });

        rl_linedown = (RelativeLayout) contentView.findViewById(R.id.rl_linedown);
        rb_linedown = (FontTextView) contentView.findViewById(R.id.rb_linedown);
        rl_linedown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });

        // Looked up after the listeners are set but before show, so it is ready for changeBg on
        // the first row click.
        rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);

        // Closes the sheet without submitting; posType keeps whatever row was last chosen.
        tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        btn_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // posType 4 opens LineDownActivity, and 3 opens QuickPaymentActivity. Any other
                // value submits at once. For 3 and 4, a zero total, shown as "0.00", is
                // submitted directly instead.
                if (posType == 4) {
                    // The posType 4 path copies the receiver details, shown total, quantity,
                    // trimmed note and the first filtered product's id into a bundle for
                    // LineDownActivity, then closes the sheet.
                    if (tv_total_money_show.getText().toString().equals("0.00")) {
                        request(SUBMIT_CODE);
                    } else {
                        Intent intent = new Intent(OrderEnsureActivity.this, LineDownActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("business_name", "线下转账");  //业务名称
                        receiverAddress = tv_address.getText().toString().trim();
                        receiverName = tv_receiver_name_text.getText().toString().trim();
                        receiverPhone = tv_receiver_phone.getText().toString().trim();
                        receiverMoney = tv_total_money_show.getText().toString().trim();
                        receiverNum = number.getText().toString();
                        message = feedbackEdit.getText().toString().trim();
                        productId = products.get(0).getId();
                        bundle.putString("receiverAddress", receiverAddress);
                        bundle.putString("receiverName", receiverName);
                        bundle.putString("receiverPhone", receiverPhone);
                        bundle.putString("receiverMoney", receiverMoney);
                        if (isDiscount) {
                            bundle.putString("ticket", "1");
                        } else {
                            bundle.putString("ticket", "0");
                        }
                        int num = Integer.parseInt(number.getText().toString());
                        // payment is the undiscounted quantity times price, the same figure
                        // request(SUBMIT_CODE) sends.
                        bundle.putString("payment", "" + num * price);
                        bundle.putString("receiverNum", receiverNum); //申请件数
                        bundle.putString("message",message);
                        bundle.putString("productid",productId);

                        intent.putExtras(bundle);
                        startActivity(intent);
                        bottomDialog.dismiss();
                        return;
                    }

                } else if (posType == 3) {
                    //当方式为快捷支付时跳转
                    if (tv_total_money_show.getText().toString().equals("0.00")) {
                        request(SUBMIT_CODE);
                    } else {
                        // QuickPaymentActivity gets the intent product's id, whereas the posType 4
                        // path sends products.get(0); the pay sheet is left open on this path.
                        Intent intent1 = new Intent(OrderEnsureActivity.this, QuickPaymentActivity.class);
                        intent1.putExtra("money", tv_total_money_show.getText().toString().trim());
                        intent1.putExtra("summary", number.getText().toString());
                        intent1.putExtra("paymentMobile", BuildConfig.getSharedPreferences("login_agentnum"));
                        intent1.putExtra("delivery", "0");
                        intent1.putExtra("tgMobile", tv_receiver_phone.getText().toString());
                        intent1.putExtra("tgName", tv_receiver_name_text.getText().toString());
                        intent1.putExtra("tgAddress", tv_address.getText().toString());
                        intent1.putExtra("message1", feedbackEdit.getText().toString());
                        intent1.putExtra("productid", product.getId());
                        intent1.putExtra("type", "1");
                        intent1.putExtra("orderNum", "");

                        if (isDiscount) {
                            intent1.putExtra("ticket", "1");
                        } else {
                            intent1.putExtra("ticket", "0");
                        }
                        int num = Integer.parseInt(number.getText().toString());
                        intent1.putExtra("payment", "" + num * price);
                        startActivity(intent1);
                    }
                    return;
                } else {
                    // posType 1 and 2 submit straight away; their payment pages open from the
                    // SUBMIT_CODE response.
                    request(SUBMIT_CODE);
                }

            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        //设置弹窗动画
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Returns false with a toast when the receiver name, phone or address view is blank; initView
     * and the POS_CODE response are what fill these views.
     */
    private boolean checkSubmit() {
        String name =  tv_receiver_name_text.getText().toString().trim();
        String phone = tv_receiver_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();

        if ("".equals(name) || "".equals(phone) || "".equals(address)) {
            AppToast.showLongText(OrderEnsureActivity.this, "请完善收货地址！");
            return false;
        }

        return true;
    }

    /**
     * Maps each payment row to posType (rl_weixin 1, rl_zhifubao 2, rl_yinlian 3, rl_linedown 4)
     * and marks only that row's radio icon; any other id changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.rl_weixin:
                posType = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                posType = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;

            case R.id.rl_yinlian:
                posType = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;

            case R.id.rl_linedown:
                posType = 4;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
        }

    }

    /**
     * Keeps the two discount checkboxes mutually exclusive: checkBox1 toggles itself together with
     * isDiscount, while checkBox2 toggles itself and always turns the discount off. The total is
     * only repriced when the dialog is dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox1:
                if (isCheck1) {
                    isDiscount = false;
                    isCheck1 = false;
                    checkBox1.setChecked(false);
                } else {
                    isCheck1 = true;
                    isDiscount = true;
                    checkBox1.setChecked(true);
                }
                isCheck2 = false;
                checkBox2.setChecked(false);
                break;

            case R.id.checkBox2:
                if (isCheck2) {
                    isCheck2 = false;
                    checkBox2.setChecked(false);
                } else {
                    isCheck2 = true;
                    checkBox2.setChecked(true);
                }
                isCheck1 = false;
                isDiscount = false;
                checkBox1.setChecked(false);
                break;

            case R.id.close_discount:
                discountDialog.dismiss();
                break;

            default:
                break;
        }


    }

    /**
     * Schedules one payment inquiry on a new thread after time ms. Entry at count 0 waits 1000 ms
     * and from count 1 on the delay is 5000 ms; entries at count 0 to 15 pass, so a loop started
     * at count 0 makes at most 16 inquiries with about 1 + 15 × 5 = 76 seconds of waiting.
     */
    private void toRequestIsSuccess() {
        if (count > 15 || mStop) {
            return;
        }

        if (count == 1) {
            time = 5000;
        }
        count++;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    // request() runs on this worker thread rather than on the main thread.
                    request();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Sends one payment inquiry for mOrderNum with the agent number. Returning early while the
     * activity is finishing also ends the polling, because no result then arrives to schedule the
     * next one.
     */
    private void request() {
        if (mContext == null) {
            return;
        }

        if (((Activity)mContext).isFinishing()) {
            return;
        }

        PmsNoCardTransInfoDTO dto = new PmsNoCardTransInfoDTO();
        dto.setOrderNum(mOrderNum);
        dto.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        String param = MyGson.toJson(dto);

        Map<String,String> params = new HashMap<String,String>();
        params.put("requestData",param);
        new NetContent2(3, params).execute("pmsOrderMainAction/paymentInquiry.action");


    }

    /**
     * Runs one request(int) call: it posts mParams to the given action path, and handleResult
     * dispatches the stored body by mType. It hands mHandler to NetAsyncTask.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String,String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "1" when no body came back and "0" otherwise; handleResult reads the stored
            // result field, not this code.
            return result == null?"1":"0";
        }

        @Override
        protected void handleResult() {
            // A missing or empty body is dropped for both codes without any message.
            if (result != null && !"".equals(result)) {
                switch(mType) {
                    case POS_CODE:

                        EnsureOrderDTO eos = MyGson.fromJson(OrderEnsureActivity.this,result,EnsureOrderDTO.class);

                        if (eos != null) {
                            if (eos.getRetCode() == 0) {

                                ticketBalance = eos.getTicketBalance();
                                if (ticketBalance != null && !"".equals(ticketBalance)) {
                                    if (Integer.parseInt(ticketBalance) > 0) {
                                        if (isDiscount) {
                                            discount_money.setText("购机券余额" + ticketBalance + "元");
                                        } else {
                                            discount_money.setText("不使用购机券");
                                        }
                                    } else {
                                        discount_money.setText("暂无购机券可用");
                                    }
                                } else {
                                    discount_money.setText("暂无购机券可用");
                                }

                                List<MerChantAddress> merchantAddress =  eos.getMerchantAddress();                  //商户地址
                                // The cast needs getProduct to return an ArrayList, otherwise it
                                // throws ClassCastException.
                                products = (ArrayList<Product>) eos.getProduct();                             //商户商品

                                //过滤商品
                                for(int i = 0 ; i <products.size() ; i++) {
                                    if (!OrderEnsureActivity.this.product.getName().contains(products.get(i).getName())) {
                                        products.remove(i);
                                        i--;
                                    }
                                }

                                // With no address entry, the shared InitApplication fields are
                                // cleared, so the next initView also shows the empty state. An
                                // address picked in MyAddressActivity stays as initView showed it.
                                if (addressPicked) {
                                } else if (eos.getMerchantAddress() == null || eos.getMerchantAddress().size() <= 0) {
                                    InitApplication.tgMobile = null;
                                    InitApplication.tgName  = null;
                                    InitApplication.tgAddress = null;
                                    tv_address_show.setText("请填写收货地址");
                                    tv_receiver_name.setText("");
                                    tv_receiver_name_text.setText("");
                                    tv_receiver_phone.setText("");
                                    tv_address.setText("");
                                    tv_receiver_name.setText("");
                                } else {
                                    // Only the first address entry is used. A blank city empties
                                    // the views while tgName and tgMobile keep that entry's
                                    // values, and tgAddress is not written in that branch.
                                    InitApplication.tgMobile = merchantAddress.get(0).getMobile();
                                    InitApplication.tgName  = merchantAddress.get(0).getName();
                                    tv_receiver_name_text.setText(InitApplication.tgName);
                                    tv_receiver_phone.setText(InitApplication.tgMobile);
                                    if (merchantAddress.get(0).getCity() == null || merchantAddress.get(0).getCity().equals("")) {
                                        tv_address_show.setText("请填写收货地址");
                                        tv_receiver_name.setText("");
                                        tv_receiver_name_text.setText("");
                                        tv_receiver_phone.setText("");
                                        tv_address.setText("");
                                        tv_receiver_name.setText("");

                                    } else {
                                        InitApplication.tgAddress = merchantAddress.get(0).getCity() + merchantAddress.get(0).getAddress();
                                        tv_address_show.setText("收货地址：");
                                        tv_address.setText(InitApplication.tgAddress);
                                        tv_receiver_name.setText("收货人：");
                                    }


                                }
                            } else {
                                AppToast.showLongText(OrderEnsureActivity.this,eos.getRetMessage());
                            }
                        }

                        break;
                    // A ticket of "0" ends the flow with a success toast and finish. Any other or
                    // missing ticket goes on to the chosen method: posType 1 opens ScanPayActivity
                    // with the code URL, and posType 2 starts polling and opens the code URL in a
                    // viewer.
                    case SUBMIT_CODE:

                        EnsureOrderDTO dto = MyGson.fromJson(OrderEnsureActivity.this, result, EnsureOrderDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                if (dto.getTicket() != null) {
                                    if (dto.getTicket().equals("0")) {
                                        AppToast.showShortText(mContext, "下单成功");
                                        OrderEnsureActivity.this.finish();
                                    } else {
                                        if (posType == 1) {
                                            Intent intent1 = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("business_name", "微信收款");
                                            bundle.putInt("type", posType);
                                            bundle.putString("codeUrl", dto.getCodeUrl());
                                            bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                                            bundle.putString("orderNum", dto.getOrderNum());
                                            intent1.putExtras(bundle);
                                            startActivity(intent1);
                                        } else if (posType == 2) {

                                            // The polling state is reset before the loop starts,
                                            // so a second submit gets a fresh budget of 16
                                            // inquiries.
                                            mOrderNum = dto.getOrderNum();
                                            payAmount = tv_total_money_show.getText().toString().trim();

                                            if (mOrderNum != null && !"".equals(mOrderNum)) {
                                                mStop = false;
                                                count = 0;
                                                time = 1000;
                                                toRequestIsSuccess();
                                            }

                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(dto.getCodeUrl()));
                                            startActivity(intent);

                                        } else if (posType == 0) {
                                            AppToast.makeToast(mContext, "请选择支付方式 ");
                                        }
                                    }
                                } else {

                                    if (posType == 1) {
                                        Intent intent1 = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("business_name", "微信收款");
                                        bundle.putInt("type", posType);
                                        bundle.putString("codeUrl", dto.getCodeUrl());
                                        bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                                        bundle.putString("orderNum", dto.getOrderNum());
                                        intent1.putExtras(bundle);
                                        startActivity(intent1);
                                    } else if (posType == 2) {

                                        mOrderNum = dto.getOrderNum();
                                        payAmount = tv_total_money_show.getText().toString().trim();

                                        if (mOrderNum != null && !"".equals(mOrderNum)) {
                                            mStop = false;
                                            count = 0;
                                            time = 1000;
                                            toRequestIsSuccess();
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(dto.getCodeUrl()));
                                        startActivity(intent);


                                    } else if (posType == 0) {
                                        AppToast.makeToast(mContext, "请选择支付方式 ");
                                    }

                                }

                            // Reached after every retCode 0 outcome, including the finish branch,
                            // so the pay sheet never stays open over a started page.
                            if (bottomDialog.isShowing()) {
                                    bottomDialog.dismiss();
                            }
                         } else {
                              AppToast.showLongText(OrderEnsureActivity.this, dto.getRetMessage());
                            }
                        }
                        break;

                }
            }
        }
    }

    /**
     * Runs one payment inquiry; its constructor passes no Handler to NetAsyncTask.
     */
    public class NetContent2 extends NetAsyncTask {
        private int mType = 1;
        private Map<String,String> mParams;
        private String result;

        public NetContent2(int type, Map<String, String> params) {
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        // the background payment inquiry (type 3) runs without the progress dialog
        @Override
        protected void onPreExecute() {
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result == null?"1":"0";
        }

        @Override
        protected void handleResult() {
            // An empty body ends the polling, because toRequestIsSuccess is not called again on
            // this path.
            if (result != null && !"".equals(result)) {
                if(mContext == null) {
                    return;
                }

                if (((Activity)mContext).isFinishing()) {
                    return;
                }

                PmsNoCardResultDTO dto = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);

                // A missing, unparsable or non-"0" reply schedules the next inquiry. A "0" reply
                // sets mStop so that any later toRequestIsSuccess call returns at once, and opens
                // PaySuccessActivity with the amount and order number saved at submit.
                if (dto == null || dto.getRetCode() == null || !"0".equals(dto.getRetCode())) {
                    toRequestIsSuccess();
                } else {

                    mStop = true;
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("orderNumber", mOrderNum);
                    intent.putExtra("type", "1");
                    startActivity(intent);

                }

            }
        }
    }

}
