/*
 * Runs an order-confirmation screen. It takes a product list and price figures from the launching
 * intent, lets the user change quantities, shows a receiver address and submits an order. The
 * quantity controls in the list adapter update each Product's count and post message 100 to
 * mHandler, which recomputes totalPrice and decides whether freight is added. The first onResume
 * sends the query request (POS_CODE), whose result fills in the address and listPros. payShow then
 * opens a payment dialog whose choice in posType leads either to LineDownActivity or to the submit
 * request (SUBMIT_CODE), and for posType 2 to a timed chain of payment-status queries.
 */
package com.tallanex.rongxinzhushou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.Address;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MaterialDTO;
import com.tallanex.rongxinzhushou.jsondto.MerChantAddress;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardResultDTO;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.rongxinzhushou.jsondto.Product;
import com.tallanex.rongxinzhushou.jsondto.SettleRequestDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.EditDialog;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.MaxLengthEditText;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    结算
 */
public class SettlementActivity extends BaseActivity {

    private static final String TAG = SettlementActivity.class.getSimpleName();
    @BindView(R.id.ll_topbar)
    TopBarView mTopBar;
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @BindView(R.id.tv_address_show)
    TextView tv_address_show;
    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @BindView(R.id.tv_receiver_name_text)
    TextView tv_receiver_name_text;
    @BindView(R.id.tv_transport)
    TextView tv_transport;
    @BindView(R.id.tv_total_money_show)
    TextView tv_total_money_show;
    @BindView(R.id.editor_note)
    MaxLengthEditText feedbackEdit;
    /**
     * Request type codes passed to request() and kept in NetContent.mType: 1 loads order data and
     * the default address, 2 submits the order.
     */
    public static final int POS_CODE = 1;
    public static final int SUBMIT_CODE = 2;


    /**
     * The adapter is built over the products list itself, so counts changed through its rows are
     * what the handler's total loop and the submit request read.
     */
    private CommonAdapter<Product> settlementAdapter;
    /**
     * Created anew on each payShow call; the submit result dismisses it if it is still showing, so
     * a submit must come from inside this dialog.
     */
    private Dialog bottomDialog;
    private Button btn_next;
    /**
     * These payment rows are first bound from the activity layout, but payShow reassigns each of
     * them to the matching view of the dialog layout, so changeBg then acts on the dialog's rows.
     */
    @BindView(R.id.rb_weixin)
    FontTextView rb_weixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    @BindView(R.id.rl_yinlian)
    RelativeLayout rl_yinlian;
    @BindView(R.id.rb_yinlian)
    FontTextView rb_yinlian;
    @BindView(R.id.rb_zhifubao)
    FontTextView rb_zhifubao;
    /**
     * Not bound by ButterKnife, so both stay null until payShow assigns them; changeBg is only
     * reached from listeners set up after that assignment.
     */
    RelativeLayout rl_linedown;
    FontTextView rb_linedown;
    @BindView(R.id.tv_delete)
    FontTextView tv_delete;
    @BindView(R.id.lv_settlement)
    WrapContentListView lv_settlement;
    /**
     * Checked against null before toasts, the progress dialog and each payment-status query.
     */
    private Context mContext = this;


    /**
     * Keeps the order query to the first onResume, so coming back from MyAddressActivity or a
     * payment screen does not reload the order and overwrite an address just chosen.
     */
    private boolean isFirst = true;

    /**
     * uihandler，处理界面的动作
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles progress show and dismiss, long toasts with msg.arg1 as their argument, and
            // message 100 from the quantity controls; NetContent is given this handler.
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
                // arg1 is not read here; the total is rebuilt from every product's count times its
                // integer price. Example: counts 2 and 1 at prices "300" and "150" give 750; with
                // freightFull 1000 and freight 20 the screen shows 770 and "20元", while a total of
                // 1000 or more shows the bare total with free shipping. A price that is not an
                // integer string throws NumberFormatException.
                case 100:
                    int number = msg.arg1;//改变之后的购买数量值
                    totalPrice = 0;
                    for (int i = 0; i < products.size(); i++) {
                        totalPrice += products.get(i).getCount() * Integer.parseInt(products.get(i).getPrice());
                    }
                    if (totalPrice >= freightFull) {
                        tv_total_money_show.setText(totalPrice + "");
                        tv_transport.setText("快递  免邮");
                    } else {
                        tv_total_money_show.setText(totalPrice + freight + "");
                        tv_transport.setText(freight + "元");
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The same list object the adapter shows and the submit and line-down paths read; counts are
     * changed on it in place.
     */
    private ArrayList<Product> products;
    private String productId;
    /**
     * Flat freight charge, added only while totalPrice is below freightFull.
     */
    private int freight;
    private int freightFull;
    /**
     * Goods total without freight; the figure displayed adds freight below the threshold.
     */
    private int totalPrice;

    /**
     * Requires a "bundle" extra holding the serializable "list" and the integer strings
     * "totalprice", "freight" and "freightFull"; a missing bundle or a non-integer string throws
     * before the screen is built. The starting total comes from the caller and is only recomputed
     * after the first quantity change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("确认订单");

        Intent intent = getIntent();


        products = (ArrayList<Product>) intent.getBundleExtra("bundle").getSerializable("list");
        totalPrice = Integer.parseInt(intent.getBundleExtra("bundle").getString("totalprice"));
        freight = Integer.parseInt(intent.getBundleExtra("bundle").getString("freight"));
        freightFull = Integer.parseInt(intent.getBundleExtra("bundle").getString("freightFull"));

        // Same freight rule as message 100, applied to the caller's total so the first display
        // matches.
        if (totalPrice >= freightFull) {
            tv_total_money_show.setText(totalPrice + "");
            tv_transport.setText("快递  免邮");
        } else {
            tv_total_money_show.setText(totalPrice + freight + "");
            tv_transport.setText(freight + "元");
        }


        setData();

    }

    /**
     * Builds the list adapter; each row binds name, price text, image and three quantity controls
     * that all write back into products and trigger message 100.
     */
    private void setData() {
        settlementAdapter = new CommonAdapter<Product>(this, products, R.layout.settlement_list_item) {

            @Override
            public void convert(final ViewHolder holder, final Product product, final int position) {

                final ImageView iv_pos_image = holder.getView(R.id.iv_pos_image);
                TextView tv_pos_name = holder.getView(R.id.tv_pos_name);
                TextView tv_pos_privce = holder.getView(R.id.tv_pos_privce);
                FontTextView minus = holder.getView(R.id.minus);
                FontTextView plus = holder.getView(R.id.plus);
                final TextView number = holder.getView(R.id.number);

                tv_pos_name.setText(product.getName());
                tv_pos_privce.setText(product.getPrice());
                // A new BitmapUtils is made on each row bind; the callback shows the loaded bitmap
                // or the no_image fallback when loading fails.
                BitmapUtils bitmapUtils = new BitmapUtils(SettlementActivity.this);
                bitmapUtils.display(iv_pos_image, product.getPicUrl(), new BitmapLoadCallBack<View>() {
                    @Override
                    public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                        iv_pos_image.setImageBitmap(bitmap);

                    }

                    @Override
                    public void onLoadFailed(View container, String uri, Drawable drawable) {
                        iv_pos_image.setImageResource(R.mipmap.no_image);
                    }
                });
                iv_pos_image.setScaleType(ImageView.ScaleType.FIT_CENTER);

                number.setText(product.getCount() + "");
                plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The next value is read from the row's displayed text, not from the
                        // Product, so both must agree; 10000 is the ceiling, so at 10000 a tap
                        // does nothing.
                        int numString = Integer.parseInt(number.getText().toString().trim()) + 1;
                        if (numString <= 10000) {
                            number.setText(numString + "");
                            products.get(position).setCount(numString);

                            Message message = new Message();
                            message.arg1 = numString;
                            message.what = 100;
                            mHandler.sendMessage(message);
                        }

                    }
                });
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts never go below 1 through this button; at 1 a tap is ignored and
                        // the row stays.
                        int numString = Integer.parseInt(number.getText().toString().trim()) - 1;
                        if (numString >= 1) {
                            products.get(position).setCount(numString);
                            Message message = new Message();
                            message.arg1 = numString;
                            message.what = 100;
                            mHandler.sendMessage(message);

                            number.setText(numString + "");
                        }
                    }
                });

                // Opens an EditDialog for typing a quantity; the captured index points the new
                // value at this row's product.
                number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int index = position;
                        final EditDialog mEditDialog = new EditDialog(SettlementActivity.this);
                        mEditDialog.show();
                        mEditDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
                            @Override
                            public void posClickListener(String msg) {
                                // A zero integer is refused with a toast before the general
                                // integer check, so only integers other than zero, as
                                // FormatTools.isInteger judges them, reach the count.
                                if (FormatTools.isInteger(msg) &&Integer.parseInt(msg)==0) {
                                    AppToast.showShortText(SettlementActivity.this, "请输入大于0的整数！");
                                    return ;
                                }
                                if (FormatTools.isInteger(msg)) {
                                    // Sets the count first and sends message 100 before updating
                                    // the text, so the total reflects the new value.
                                    products.get(index).setCount(Integer.valueOf(msg));
                                    Message ms = new Message();
                                     ms.arg1=Integer.valueOf(msg);
                                     ms.what=100;
                                     mHandler.sendMessage(ms);
                                    number.setText(msg);

                                } else {
                                    AppToast.showShortText(SettlementActivity.this, "请输入整数！");

                                }
                            }

                            @Override
                            public void negClickListener(String msg) {
                            }
                        });
                    }
                });

            }
        };
        lv_settlement.setAdapter(settlementAdapter);

    }

    /**
     * The order query runs here rather than in onCreate, guarded by isFirst so it happens once per
     * instance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            request(POS_CODE);
            isFirst = false;
        }
    }

    /**
     * Any RESULT_OK result, whatever its request code, is read as an Address from the "data" entry
     * of the result's "bundle" extra; setAddress is the caller that starts the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Address addressInfoList2 = (Address) data.getBundleExtra("bundle").getSerializable("data");
            initView(addressInfoList2);
        }

    }

    /**
     * A non-empty city shows the labels and city plus street; otherwise every receiver field is
     * cleared, which makes checkSubmit refuse the next payment attempt.
     */
    private void initView(Address addressInfoList2) {
        tv_receiver_name_text.setText(addressInfoList2.getName());
        tv_receiver_phone.setText(addressInfoList2.getMobile());

        if (addressInfoList2.getCity() != null && !addressInfoList2.getCity().equals("")) {
            tv_address_show.setText("收货地址：");
            tv_receiver_name.setText("收货人：");
            tv_address.setText(addressInfoList2.getCity() + addressInfoList2.getAddress());
        } else {
            tv_address_show.setText("请填写收货地址");
            tv_receiver_name.setText("");
            tv_receiver_name_text.setText("");
            tv_receiver_phone.setText("");
            tv_address.setText("");
        }

    }

    /**
     * @param type 1代表查询，2代表提交订单
     */
    private void request(int type) {
        // Both types send one "requestData" parameter holding JSON. Type 1 sends only the agent
        // number from shared preferences; type 2 builds the order from the screen's current text
        // and counts. Any other type leaves url empty.
        Map<String, String> params = new HashMap<>();
        String url = "";
        if (POS_CODE == type) {

            Map<String, String> obj = new HashMap<>();
            obj.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            String reqParam = MyGson.toJson(obj);
            params.put("requestData", reqParam);
            url = "pmsOrderMainAction/machineApplication.action";
        } else if (SUBMIT_CODE == type) {
            // listPros comes only from a successful query response, so a submit before or without
            // it stops here with a toast.
            if (listPros == null || listPros.isEmpty()) {
                AppToast.showLongText(SettlementActivity.this, "订单信息获取失败，请稍后重试");
                return;
            }
            // Only the first product from the query response supplies the order id.
            Product product = listPros.get(0);

            SettleRequestDTO submitDTO = new SettleRequestDTO();
            submitDTO.setId(product.getId());
            submitDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));

            submitDTO.setTgName(tv_receiver_name_text.getText().toString().trim());
            submitDTO.setTgMobile(tv_receiver_phone.getText().toString().trim());
            submitDTO.setTgAddress(tv_address.getText().toString().trim());
            // Amount is taken from the displayed total, so it already includes freight when the
            // goods total is under freightFull.
            submitDTO.setFactAmount(tv_total_money_show.getText().toString().trim());


            submitDTO.setDeliveryMethod("0");
            // posType is 1 or 2 on this path, since choice 3 leaves for LineDownActivity without
            // calling request.
            submitDTO.setType("" + posType);
            submitDTO.setCommodityType("2");
            // Freight is recomputed with the same threshold rule used for the display.
            if (totalPrice >= freightFull) {
                submitDTO.setFreight("0");
            } else {
                submitDTO.setFreight(freight + "");
            }
            submitDTO.setPaymentMobile(BuildConfig.getSharedPreferences("login_agentnum"));
            // message is shared with the line-down path; an empty note is left out of the request
            // entirely.
            message = feedbackEdit.getText().toString();
            if (!("").equals(message)) {
                submitDTO.setMessage(message);
            }

            MaterialDTO submitDTO2;
            ArrayList<MaterialDTO> submitsList = new ArrayList<>();
            int num = 0;
            // Only products with a positive count become MaterialDTO lines, and num sums their
            // counts. Example: counts 2 and 3 at prices "100" and "50" give lines with amounts
            // "200" and "150" and num "5".
            for (int i = 0; i < products.size(); i++) {

                if (products.get(i).getCount() > 0) {
                    num += products.get(i).getCount();
                    submitDTO2 = new MaterialDTO();
                    submitDTO2.setId(products.get(i).getId());

                    submitDTO2.setAmount((products.get(i).getCount() * Integer.parseInt(products.get(i).getPrice())) + "");
                    submitDTO2.setSingleNum(products.get(i).getCount() + "");
                    submitDTO2.setSize(products.get(i).getMaterielSize());
                    submitsList.add(submitDTO2);
                }
            }
            submitDTO.setNum(num + "");
            submitDTO.setMateriel(submitsList);

            String reqParam = MyGson.toJson(submitDTO);
            params.put("requestData", reqParam);
            url = "pmsOrderMainAction/submitOrder.action";
        }
        // The result of either type is handled in NetContent.handleResult, which tells them apart
        // by the type passed here.
        new NetContent(mHandler, type, params).execute(url);

    }


    /**
     * Opens the address picker with request code 1000; the chosen Address comes back through
     * onActivityResult.
     */
    void setAddress() {
        Intent intent = new Intent(SettlementActivity.this, MyAddressActivity.class);
        startActivityForResult(intent, 1000);
    }


    private String posName = "";
    /**
     * Payment choice set by changeBg: 1 and 2 submit the order, 3 goes to LineDownActivity. It
     * starts at 1 and returns to 1 after the line-down path.
     */
    private int posType = 1;

    /**
     * Product list from the query response, null until that query succeeds; request(SUBMIT_CODE)
     * depends on it.
     */
    private ArrayList<Product> listPros;

    void payShow() {

        // Nothing opens until receiver name, phone and address are all filled in.
        if (!checkSubmit()) {
            return;
        }
        bottomDialog = new Dialog(SettlementActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_style, null);
        btn_next = (Button) contentView.findViewById(R.id.btn_next);

        rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
        rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
        rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);
        rl_yinlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_linedown = (RelativeLayout) contentView.findViewById(R.id.rl_linedown);
        rb_linedown = (FontTextView) contentView.findViewById(R.id.rb_linedown);
        rl_linedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBg(v.getId());
            }
        });
        rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);

        tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice 3 sends no request: it passes receiver data, the products list and the
                // freight rule to LineDownActivity. There "payment" is the goods total without
                // freight, while "receiverMoney" is the displayed total that may include it.
                if (posType == 3) {
                    Intent intent = new Intent(SettlementActivity.this, LineDownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("business_name", "线下转账");
                    receiverAddress = tv_address.getText().toString().trim();
                    receiverName = tv_receiver_name_text.getText().toString().trim();
                    receiverPhone = tv_receiver_phone.getText().toString().trim();
                    receiverMoney = tv_total_money_show.getText().toString().trim();
                    message = feedbackEdit.getText().toString().trim();
                    productId = products.get(0).getId();
                    bundle.putString("receiverAddress", receiverAddress);
                    bundle.putString("receiverName", receiverName);
                    bundle.putString("receiverPhone", receiverPhone);
                    bundle.putString("receiverMoney", receiverMoney);
                    bundle.putSerializable("products", products);
                    bundle.putString("message", message);
                    bundle.putString("productid", productId);
                    bundle.putString("ticket", "0");
                    bundle.putString("payment", totalPrice + "");
                    if(totalPrice>= freightFull){
                        bundle.putString("freight","0");
                    }else {
                        bundle.putString("freight",freight+"");
                    }



                    intent.putExtras(bundle);
                    startActivity(intent);
                    bottomDialog.dismiss();
                    posType = 1;
                } else {
                    // Other choices submit the order; the dialog closes only once the submit
                    // result comes back.
                    request(SUBMIT_CODE);
                }

            }
        });

        bottomDialog.setContentView(contentView);
        // The dialog has just received the view, so its layout params are set and can be widened
        // to the full screen width before the window is anchored to the bottom.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

    }

    /**
     * 检测提交的数据完整性
     *
     * @return
     */
    private boolean checkSubmit() {
        // Whatever the local names suggest, the three values checked are receiver name, phone and
        // address text; any empty one blocks payment with a toast.
        String smsCode = tv_receiver_name_text.getText().toString().trim();
        String phone = tv_receiver_phone.getText().toString().trim();
        String userSelectAgent = tv_address.getText().toString().trim();
        if ("".equals(smsCode)
                || "".equals(phone)
                || "".equals(userSelectAgent)) {
            AppToast.showLongText(this, "请完善收货地址！");
            return false;
        }

        return true;
    }

    /**
     * Marks the tapped row selected and the others unselected. Only the rl_weixin, rl_zhifubao and
     * rl_linedown cases change posType, to 1, 2 and 3; the rl_yinlian case changes only the icons.
     */
    private void changeBg(int viewId) {

        switch (viewId) {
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
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);

                break;
            case R.id.rl_linedown:
                posType = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_linedown.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
            default:
                break;
        }

    }


    /**
     * 查询及提交订单请求类
     */
    public class NetContent extends NetAsyncTask {

        /**
         * Type code, parameters and raw response live on the task so handleResult can read what
         * handleNetworkProcess stored.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        /**
         * @param mType   1代表查询，2代表提交订单
         * @param mParams 参数
         */
        public NetContent(Handler handler, int mType, Map<String, String> mParams) {
            // The activity's mHandler is passed to the base task, which lets the base class reach
            // the show, dismiss and text cases handled there.
            super(handler);
            this.mParams = mParams;
            this.mType = mType;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute(); the return value only signals
            // whether any response arrived.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response ends the task silently, with no toast and no state change.
            if (result == null || "".equals(result)) {
                return;
            }

            if (POS_CODE == mType) {
                EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(SettlementActivity.this, result, EnsureOrderDTO.class);
                if (ensureOrderDTO != null) {
                    if (ensureOrderDTO.getRetCode() == 0) {
                        List<MerChantAddress> addresses = ensureOrderDTO.getMerchantAddress();
                        // listPros is stored before the address check, so an order can be
                        // submitted even when no address came back.
                        listPros = (ArrayList<Product>) ensureOrderDTO.getProduct();
                        // Only the first merchant address is shown; with no city, or with no
                        // address at all, the receiver fields are cleared and the user must pick
                        // one through setAddress.
                        if (ensureOrderDTO.getMerchantAddress() != null && ensureOrderDTO.getMerchantAddress().size() > 0) {
                            tv_receiver_name_text.setText(addresses.get(0).getName());
                            tv_receiver_phone.setText(addresses.get(0).getMobile());
                            if (addresses.get(0).getCity() != null && !addresses.get(0).getCity().equals("")) {
                                tv_address_show.setText("收货地址：");
                                tv_address.setText(addresses.get(0).getCity() + addresses.get(0).getAddress());
                                tv_receiver_name.setText("收货人：");
                            } else {
                                tv_address_show.setText("请填写收货地址");
                                tv_receiver_name.setText("");
                                tv_receiver_name_text.setText("");
                                tv_receiver_phone.setText("");
                                tv_address.setText("");
                                tv_receiver_name.setText("");
                            }
                        } else {
                            tv_address_show.setText("请填写收货地址");
                            tv_receiver_name.setText("");
                            tv_receiver_name_text.setText("");
                            tv_receiver_phone.setText("");
                            tv_address.setText("");
                            tv_receiver_name.setText("");
                        }

                    } else {
                        AppToast.showLongText(SettlementActivity.this, ensureOrderDTO.getRetMessage());
                    }
                }
            } else if (SUBMIT_CODE == mType) {

                EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(SettlementActivity.this, result, EnsureOrderDTO.class);
                if (ensureOrderDTO != null) {
                    if (ensureOrderDTO.getRetCode() == 0) {
                        // Choice 1 opens ScanPayActivity with the returned code URL, displayed
                        // amount and order number.
                        if (posType == 1) {
                            //弹出扫码界面
                            Intent intent = new Intent(SettlementActivity.this, ScanPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "微信收款");

                            bundle.putInt("type", posType);
                            bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                            bundle.putString("mPayMoney", tv_total_money_show.getText().toString().trim());
                            bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (posType == 2) {
                            // Choice 2 stores the order number and displayed amount for the status
                            // queries, resets the polling state and starts it, then opens the
                            // returned code URL with an ACTION_VIEW intent.
                            mOrderNum = ensureOrderDTO.getOrderNum();
                            payAmount = tv_total_money_show.getText().toString().trim();
                            if (mOrderNum != null && !"".equals(mOrderNum)) {
                                mStop = false;
                                count = 0;
                                time = 1000 * 15;
                                toRequestIsSuccess();
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(ensureOrderDTO.getCodeUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } else if (posType == 0) {
                            AppToast.makeToast(mContext, "请选择支付方式 ");
                        }
                        if (bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }

                    } else {
                        AppToast.showLongText(SettlementActivity.this, ensureOrderDTO.getRetMessage());
                    }
                }

            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }


    /**
     * Order number and amount used by the status queries and handed to PaySuccessActivity.
     */
    private String mOrderNum;
    private String payAmount;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverMoney;
    private String message;


    /**
     * Polling state shared by toRequestIsSuccess and NetContent2.handleResult; submit resets it,
     * and a successful status sets mStop.
     */
    private Boolean mStop = false;
    private int time = 1000 * 15;
    private int count = 0;

    /**
     * Each call waits on a new thread, then runs one status query whose result either stops the
     * chain or calls this again. Trace: count 0 waits 15 s, then calls at counts 1 to 15 wait 5 s
     * each; a call at count 16 returns, so at most 16 queries run, spread over about 90 seconds.
     */
    private void toRequestIsSuccess() {
        if (count > 15 || mStop) {
            //如果当前执行15次，不再执行，或者当前mStop为true，不再执行。
            return;
        }
        // The wait drops to 5 s from the second call onward and stays there, since only submit
        // resets time.
        if (count == 1) {//第一次没有结果
            time = 1000 * 5;
        }
        ++count;
        new Thread() {
            public void run() {

                try {
                    Thread.sleep(time);
                    request();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Skips the query once the activity is finishing, which ends the chain because no result will
     * call toRequestIsSuccess again.
     */
    private void request() {
        if(mContext==null){
            return;
        }
        if(((Activity) mContext).isFinishing()){
            return;
        }
        PmsNoCardTransInfoDTO pmsNoCardTransInfoDTO = new PmsNoCardTransInfoDTO();
        pmsNoCardTransInfoDTO.setOrderNum(mOrderNum);
        pmsNoCardTransInfoDTO.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));

        String reqParam = MyGson.toJson(pmsNoCardTransInfoDTO);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", reqParam);
        // Type 3 marks the request for NetContent2, whose onPreExecute skips the base step for
        // that type.
        new NetContent2(3, params).execute("pmsOrderMainAction/paymentInquiry.action");

    }

    /**
     * 支付结果查询类
     */
    public class NetContent2 extends NetAsyncTask {

        /**
         * Built without a handler, unlike NetContent; type 3 is the only type this file creates.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        /**
         * @param mType   3代表支付结果查询（不显示加载框）
         * @param mParams 参数
         */
        public NetContent2(int mType, Map<String, String> mParams) {
            this.mParams = mParams;
            this.mType = mType;
            setDialogId(1);
        }

        @Override
        protected void onPreExecute() {
            // For type 3 the base class's pre-execute step is skipped, so background status checks
            // add nothing to the screen.
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response returns without calling toRequestIsSuccess, so polling
            // stops at that point.
            if (result == null || "".equals(result)) {
                return;
            }
            if(mContext==null){
                return;
            }
            if(((Activity) mContext).isFinishing()){
                return;
            }

            PmsNoCardResultDTO entity = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);
            // retCode must be the string "0"; any other value, or a response that does not parse,
            // schedules the next poll until the count limit stops it.
            if (entity != null && entity.getRetCode() != null && "0".equals(entity.getRetCode())) {
                mStop = true;

                Intent intent=new Intent(mContext, PaySuccessActivity.class);
                intent.putExtra("payAmount",payAmount);
                intent.putExtra("orderNumber",mOrderNum);
                startActivity(intent);
            } else {
                toRequestIsSuccess();
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }


}
