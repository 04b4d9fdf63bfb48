/*
 * Shows the agent's orders under four status tabs and lets the user act on each order according to
 * its status. requestInfo posts a filter built from the tab code through NetContent. handleResult
 * parses the reply and hands the order list to the adapter. The row binder in initData wires
 * buttons for each status, which call doOrder or request, or open other screens. The field type
 * remembers the current tab so a pull-down refresh repeats it, and doOrder and submit_Order hold
 * the order whose reply is still awaited. After a payment with option 2, toRequestIsSuccess polls
 * a payment inquiry through NetContent2 until it succeeds, is stopped, or reaches its attempt cap.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.Order;
import com.tallanex.rongxinzhushou.jsondto.OrderDTO;
import com.tallanex.rongxinzhushou.jsondto.OrderDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardResultDTO;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomDialog;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;
import com.tallanex.rongxinzhushou.widget.WrapContentListView;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单
 */

public class NewMyBillActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

    /**
     * Captures this activity when the object is built. It serves as the context for adapters,
     * dialogs, toasts and intents. It is assigned only here, although mHandler checks it against
     * null.
     */
    private Context mContext = this;
    /**
     * Built once in initData. Later replies hand it new lists through setDates instead of creating
     * a new adapter.
     */
    private CommonAdapter<Order> adapter;
    /**
     * The list behind the rows. A non-empty list reply replaces it outright, and the row click
     * handlers look orders up in it by position at the moment of the tap.
     */
    private ArrayList<Order> mDates = new ArrayList<Order>();

    /**
     * A header pull calls onHeaderRefresh, which reloads the current tab. initData switches the
     * footer refresh off.
     */
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;     //刷新

    @BindView(R.id.common_list_view_show)
    ListView commonListViewShow;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    //无数据布局
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * The four tab captions. initView sets them in the order all, awaiting payment, awaiting
     * shipment, awaiting receipt, which matches ranking_1 to ranking_4.
     */
    @BindView(R.id.tv_tab_all)
    TextView mTabActiveTv;
    @BindView(R.id.tv_tab_complete)
    TextView mTabOrderTv;
    @BindView(R.id.tv_tab_ongoing)
    TextView mTabSuperTv;
    @BindView(R.id.tv_tab_wait)
    TextView mTabOSTv;

    @BindView(R.id.id_active_merchant_ll)
    LinearLayout id_active_merchant_ll;
    @BindView(R.id.id_order_message_ll)
    LinearLayout id_order_message_ll;
    @BindView(R.id.id_super_notice_ll)
    LinearLayout id_super_notice_ll;
    @BindView(R.id.id_os_notice_ll)
    LinearLayout id_os_notice_ll;

    /**
     * Underline images below the tabs. Each ranking method leaves exactly one of them visible.
     */
    @BindView(R.id.id_tab_line_1)
    ImageView id_tab_line_1;    //全部
    @BindView(R.id.id_tab_line_2)
    ImageView id_tab_line_2;    //待付款
    @BindView(R.id.id_tab_line_3)
    ImageView id_tab_line_3;    //待发货
    @BindView(R.id.id_tab_line_4)
    ImageView id_tab_line_4;    //待收货

    /**
     * Code of the tab being shown: ALL_ORDER, WAIT_PAY, WAIT_DELI or WAIT_RECE. onHeaderRefresh
     * reloads with this value.
     */
    private int type;
    /**
     * These codes also identify requests. NetContent keeps the code it was built with, and
     * handleResult switches on it, so the four list codes and the four action codes must stay
     * distinct. The list codes are not what the server receives; requestInfo maps them to type 1,
     * 2 and 3.
     */
    public final static int ALL_ORDER = 1; //全部订单
    public final static int WAIT_PAY = 11; //待付款订单
    public final static int WAIT_DELI = 111; //待发货
    public final static int WAIT_RECE= 1111; //待收货
    /**
     * Sends the reply from request to the payment branch of handleResult.
     */
    public final static int SUBMIT_CODE = 2; //提交付款
    /**
     * doOrder sends these three values verbatim as the server's type field. Changing one of them
     * changes which action the server is asked to perform.
     */
    public final static int DELETE_ORDER = 3; //删除订单
    public final static int CONFIRM_ORDER = 4; //确认订单
    public final static int CANCEL_ORDER = 5; //取消订单

    /**
     * The ticked payment option, 1, 2 or 3, as set by changeBg. request sends it as type.
     * handleResult reads it again when the reply arrives, so a change made while a submission is
     * pending changes which branch handles the reply.
     */
    private int pay_style = 1;  //支付方式
    /**
     * Delay in milliseconds before each payment inquiry. It is reset to 1000 before polling starts
     * and raised to 5000 from the second scheduled inquiry onward.
     */
    private int time = 1000;
    /**
     * Number of inquiries scheduled in the current polling run. toRequestIsSuccess stops
     * scheduling once this exceeds 15.
     */
    private int count = 0;
    /**
     * Set to true once an inquiry reports success, so the next toRequestIsSuccess call returns at
     * once. It is reset to false when a new option 2 payment starts.
     */
    private Boolean mStop = false;
    /**
     * Order number returned by the payment submission. The inquiry in request() and the success
     * screen both use it.
     */
    private String mOrderNum;
    /**
     * Copied from submit_Order when polling starts, so the success screen can show the amount.
     */
    private String payAmount;   //交易金额
    private Button btn_next;
    /**
     * The payment-option sheet, rebuilt on every tap of the pay button. onResume and the option 2
     * reply branch both check whether it is showing.
     */
    private Dialog bottomDialog;
    RelativeLayout rl_zhifubao ;
    RelativeLayout rl_yinlian;
    RelativeLayout rl_weixin;
    RelativeLayout rl_linedown;
    FontTextView rb_weixin;     //微信
    FontTextView rb_zhifubao;   //支付宝
    FontTextView rb_yinlian;    //银联
    /**
     * The order whose payment was last submitted. handleResult reads its amount when the
     * submission reply comes back.
     */
    private Order submit_Order;
    /**
     * The order of the last doOrder call. The delete, confirm and cancel replies use it to find
     * the row to change. A second action started before the first reply arrives replaces it.
     */
    private Order doOrder;
    FontTextView tv_delete;
    /**
     * ButterKnife.bind must run before anything touches the bound views. The first list request
     * goes out before initData builds the adapter that its reply handler uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_bill);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("我的订单");
        initView();
        // Starts on the all-orders tab, so a pull-down refresh repeats that query.
        type = ALL_ORDER;
        requestInfo(ALL_ORDER); //全部订单
        initData();
    }

    /**
     * Sets only the tab captions. The underline visibility comes from the layout until a ranking
     * method runs.
     */
    private void initView() {
        mTabActiveTv.setText("全部");
        mTabOrderTv.setText("待付款");
        mTabSuperTv.setText("待发货");
        mTabOSTv.setText("待收货");
    }

    /**
     * 订单操作：3.删除订单 4.确认订单 5.取消订单
     */
    private void doOrder(int typeAction, Order doOrder){
        // Stores the order before the request so handleResult can find it when the reply arrives.
        // All three actions use the same endpoint; only the type field, 3, 4 or 5, tells the
        // server which one to perform. Example: cancelling sends requestData {id, agent_no, type
        // "5"}, and the reply is handled under CANCEL_ORDER.
        this.doOrder = doOrder;
        Map<String, String> params = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("id", doOrder.getId());
        requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        requestParams.put("type", typeAction+"");
        // The server expects a single form field, requestData, that holds the inner map as JSON.
        params.put("requestData", MyGson.toJson(requestParams));
        // typeAction becomes the task's mType, which selects the branch in
        // NetContent.handleResult.
        new NetContent(mHandler,typeAction,params).execute("pmsOrderMainAction/confirmReceipt.action");

    }
    //选择支付方式
    private void changeBg(int id) {
        // Maps the tapped row's view id to pay_style and ticks only that row's radio. Only the
        // three option rows are handled; any other id leaves pay_style and the radios unchanged.
        // It writes to the radio fields of the sheet that was built most recently.
        switch (id) {
            case R.id.rl_weixin:
                pay_style = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                pay_style = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                pay_style = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
        }
    }
    @Override
    protected void onResume() {
    super.onResume();
        // A return to this screen resets the choice to option 1 (WeChat) unless the sheet is still open.
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            pay_style = 1;
        }
    }
    private void initData() {
        // Starts with an empty list. Rows appear only after a list reply calls setDates.
        mDates = new ArrayList<>();
        // convert binds one order row. Each status branch below sets the text, visibility and
        // click handler of the two buttons tv_see_transport and tv_delete_order.
        adapter = new CommonAdapter<Order>(mContext, mDates, R.layout.adapter_all_order) {
            @Override
            public void convert(ViewHolder holder, final Order item, final int position) {
                holder.setText(R.id.tv_order_num,item.getOrderId());
                // The status arrives as a string and is parsed here and in every branch below, so
                // a non-numeric status throws NumberFormatException. getStatus returns an empty
                // label for an unknown number.
                holder.setText(R.id.tv_order_type,getStatus(Integer.parseInt(item.getStatus())));
                holder.setVisibility(R.id.tv_delete_order);
                // The cast requires getDetail to return an ArrayList at runtime. The nested
                // adapter captures this list and shows one line per product in the order.
                final ArrayList<OrderDetailDTO> orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
                ((WrapContentListView) holder.getView(R.id.lv_detail)).setAdapter(new BaseAdapter() {
                    // The nested adapter builds its lines from adapter_all_detail, which holds an
                    // image, a name, a quantity and the shipping details.
                    @Override
                    public int getCount() {
                        return orderDetailDTOS.size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return orderDetailDTOS.get(i);
                    }

                    @Override
                    public long getItemId(int i) {
                        // Item ids are not used, so every line reports 0.
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // Child views are looked up and cached only when a new line is inflated. A
                        // recycled view already carries its ViewHolder1 as its tag.
                        if(view == null){
                            holder1 = new ViewHolder1();
                            view = View.inflate(mContext,R.layout.adapter_all_detail,null);
                            holder1.iv_pos_image = (ImageView) view.findViewById(R.id.iv_pos_image);
                            holder1.tv_pos_name = (TextView) view.findViewById(R.id.tv_pos_name);
                            holder1.tv_pos_num = (TextView)view.findViewById(R.id.tv_pos_num);
                            holder1.tv_trans_num = (TextView)view.findViewById(R.id.tv_trans_num);
                            holder1.tv_pos_sender = (TextView)view.findViewById(R.id.tv_pos_sender);
                            view.setTag(holder1);
                        }
                        OrderDetailDTO orderDetailDTO = orderDetailDTOS.get(i);
                        // The holder is always reloaded from the view's tag, so the shared field
                        // points at this line's views even if another line was drawn in between.
                        holder1= (ViewHolder1) view.getTag();
                        // When the product name is contained in the string resource pos_name1 or
                        // pos_name2, a bundled image is used. Otherwise the picture URL is loaded
                        // with Glide. Because the test is contains on the resource text, a product
                        // name that is only part of that text also matches.
                        if (getString(R.string.pos_name1).contains(orderDetailDTO.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_1);
                        } else if (getString(R.string.pos_name2).contains(orderDetailDTO.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_2);
                        } else {
                            Glide.with(mContext).load(orderDetailDTO.getProductPic()).into(holder1.iv_pos_image);
                        }
                        holder1.tv_pos_name.setText(orderDetailDTO.getProductName());
                        holder1.tv_pos_num.setText("" + orderDetailDTO.getUnit());
                        // The tracking number and carrier come from extends1 and extends2. A null
                        // value shows nothing, not even the label.
                        holder1.tv_trans_num.setText(orderDetailDTO.getExtends1() == null ? "" : "物流单号："+orderDetailDTO.getExtends1());
                        holder1.tv_pos_sender.setText(orderDetailDTO.getExtends2() == null ? "" : "物流公司：" + orderDetailDTO.getExtends2()  );
                        return view;
                    }

                    @Override
                    public boolean isEnabled(int i) {
                        // Returning false makes the nested product lines neither clickable nor
                        // selectable.
                        return false;
                    }
                });
                // Freight defaults to "0" when absent. Only the fact amount goes through
                // formatDecimal; the freight is shown exactly as sent. For example, a null freight
                // appends "(含运费¥0)" after the formatted total.
                String freight = item.getFreight()==null?"0":item.getFreight();
                holder.setText(R.id.tv_buy_num,"合计：" +"¥"+ FormatTools.formatDecimal(item.getFactAmount())+  "(含运费¥"+freight+")");
                // Status 1, awaiting payment. tv_delete_order becomes a cancel button behind a
                // confirm dialog, and tv_see_transport becomes the pay button that opens the
                // payment-option sheet.
                if (Integer.parseInt(item.getStatus()) == 1) {      //待付款
                    holder.setText(R.id.tv_delete_order,"取消订单");
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                            TextView okTv = (TextView) dialog.findViewById(R.id.ok);
                            TextView message = (TextView) dialog.findViewById(R.id.tv_message);
                            message.setText("确认取消订单吗？");
                            okTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Looks the order up by its position in mDates when OK is
                                    // tapped, not through the item bound here. This gives the
                                    // right order only while mDates is the list the adapter shows.
                                    doOrder(CANCEL_ORDER,mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    Button seeTransport = (Button) holder.getView(R.id.tv_see_transport);
                    seeTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_see_transport, "付款");
                    seeTransport.setTextColor(getResources().getColor(R.color.white));
                    seeTransport.setVisibility(View.VISIBLE);
                    seeTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A fresh sheet is built on each tap. The option views are reassigned
                            // to fields so changeBg updates the radios of the sheet currently
                            // shown. A new sheet opens with option 1 (WeChat) ticked.
                            pay_style = 1;
                            // The BottomDialog style, together with the gravity and animation set
                            // below, makes the sheet slide up from the bottom edge.
                            bottomDialog = new Dialog(mContext, R.style.BottomDialog);
                            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_style, null);
                            btn_next = (Button) contentView.findViewById(R.id.btn_next);
                            rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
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
                            rl_linedown = (RelativeLayout) contentView.findViewById(R.id.rl_linedown);
                            // The offline-transfer row is hidden, so only the three options that
                            // changeBg handles can be picked.
                            rl_linedown.setVisibility(View.GONE);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            // Closes the sheet without submitting anything.
                            tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });

                            // Next branches on the option ticked at the time of the tap. Option 3
                            // opens QuickPaymentActivity with the order's amount, number, order id
                            // and id, plus empty contact fields. Any other option submits the
                            // order through request, and the reply is handled under SUBMIT_CODE.
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(pay_style == 3){
                                        Intent intent = new Intent(NewMyBillActivity.this,QuickPaymentActivity.class);
                                        // Uses the item bound when convert ran for this row,
                                        // captured as a final variable, not an order looked up by
                                        // position.
                                        intent.putExtra("money",item.getFactAmount());
                                        intent.putExtra("summary",item.getNum());
                                        intent.putExtra("paymentMobile","");
                                        intent.putExtra("orderNum",item.getOrderId());
                                        intent.putExtra("delivery","0");
                                        intent.putExtra("tgMobile","");
                                        intent.putExtra("tgName","");
                                        intent.putExtra("tgAddress","");
                                        intent.putExtra("message1","");
                                        intent.putExtra("productid",item.getId());
                                        intent.putExtra("type","0");
                                        startActivity(intent);
                                }else {
                                        request(SUBMIT_CODE, item);
                                }
                            }
                            });
                            //选择微信支付
                            rl_weixin = (RelativeLayout)contentView. findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            //选择支付宝
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            // contentView was inflated without a parent, so it has layout params
                            // only after setContentView attaches it. The width is then stretched
                            // to the full screen width.
                            bottomDialog.setContentView(contentView);
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 5) {     //已关闭，删除订单
                    holder.setText(R.id.tv_see_transport, "删除订单");
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    ((Button) holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                            TextView okTv = (TextView) dialog.findViewById(R.id.ok);
                            TextView message = (TextView) dialog.findViewById(R.id.tv_message);
                            message.setText("确认删除订单吗？");
                            okTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    doOrder(DELETE_ORDER,mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                }else if (Integer.parseInt(item.getStatus()) == 4) {     //已完成
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_delete_order,"删除订单");
                    ((Button)holder.getView(R.id.tv_delete_order)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                            TextView okTv = (TextView) dialog.findViewById(R.id.ok);
                            TextView message = (TextView) dialog.findViewById(R.id.tv_message);
                            message.setText("确认删除订单吗？");
                            okTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    doOrder(DELETE_ORDER,mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                    holder.getView(R.id.tv_see_transport).setVisibility(View.GONE);
                    holder.setText(R.id.tv_see_transport, "查看物流");
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 2) {   //待发货
                    Button tv_see_transport = (Button)holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "提醒发货");
                    tv_see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    tv_see_transport.setTextColor(getResources().getColor(R.color.white));
                    tv_see_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(mContext, "提醒成功");
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) {   //待收货
                    Button seeTransport = (Button)holder.getView(R.id.tv_see_transport);
                    holder.setText(R.id.tv_see_transport, "确认收货");
                    seeTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    seeTransport.setTextColor(getResources().getColor(R.color.white));
                    seeTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After a successful reply, handleResult removes this order from the
                            // list without reloading.
                            doOrder(CONFIRM_ORDER,mDates.get(position));
                        }
                    });
                    holder.setText(R.id.tv_delete_order, "查看物流");
                    holder.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(mContext, "查看物流");

                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) ==6){ //待审核
                    holder.setText(R.id.tv_see_transport, "取消订单");
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    ((Button)holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(mContext, R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                            TextView okTv = (TextView) dialog.findViewById(R.id.ok);
                            TextView message = (TextView) dialog.findViewById(R.id.tv_message);
                            message.setText("确认取消订单吗？");
                            okTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                doOrder(CANCEL_ORDER,mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tv_delete_order);
                } else if (Integer.parseInt(item.getStatus()) ==7){ //凭证已驳回
                    Button seeTransport = (Button)holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "重新上传");
                    seeTransport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    seeTransport.setTextColor(getResources().getColor(R.color.white));
                    seeTransport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LineDownActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "线下转账");
                            bundle.putString("orderNum", item.getOrderId());
                            bundle.putString("url",item.getUrl());
                            bundle.putString("receiverMoney",item.getFactAmount());
                            bundle.putInt("from", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                }

            }
        };
        // The list is still empty here. The first rows come from the request sent in onCreate.
        commonListViewShow.setAdapter(adapter);
        // Only the header listener is registered. The footer is switched off and hidden two lines
        // below.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        // The header is put into its refreshing state and completed immediately afterwards. The
        // data itself comes from the request already sent in onCreate.
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer state at once. No paging request exists; all orders come in a single
        // reply.
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Repeats the query for the current tab. NetContent completes both the header and footer
        // states when a reply body arrives.
        requestInfo(type);
    }

    /**
     * Each ranking method loads one tab and shows only that tab's underline. ranking_1 sets type
     * before the request, while the others set it after. The result is the same, because
     * requestInfo uses its argument, not the field.
     */
    public void ranking_1() {
        type = ALL_ORDER;
        requestInfo(type); //全部订单
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);

    }

    /**
     * Loads orders awaiting payment, which the server receives as type 1.
     */
    public void ranking_2() {
        requestInfo(WAIT_PAY);
        type = WAIT_PAY;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads orders awaiting shipment, which the server receives as type 2.
     */
    public void ranking_3() {
        requestInfo(WAIT_DELI);
        type = WAIT_DELI;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads orders awaiting receipt, which the server receives as type 3.
     */
    public void ranking_4() {
        requestInfo(WAIT_RECE);
        type = WAIT_RECE;
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
    }
    /**
     * 请求数据
     *
     * @param typeAction 订单类型 1.全部订单 11.待付款  111.待发货  1111.待收货
     */
    private void requestInfo(int typeAction) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> requestParams = new HashMap<>();
        // Pending payment sends type 1, pending shipment type 2 and pending receipt type 3, all
        // with commodityType 2. All orders sends no type. Any
        // other value sends an empty requestData object.
        switch (typeAction) {
            case WAIT_PAY:
                requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                requestParams.put("type", "1");
                requestParams.put("commodityType", "2");
                break;
            case WAIT_DELI:
                requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                requestParams.put("type", "2");
                requestParams.put("commodityType", "2");
                break;
            case WAIT_RECE:
                requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                requestParams.put("type", "3");
                requestParams.put("commodityType", "2");
                break;
            case ALL_ORDER:
                requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                requestParams.put("commodityType", "2");
                break;
        }
        // The map is serialized even when it is empty, so requestData is always present.
        params.put("requestData", MyGson.toJson(requestParams));
        // The tab code travels with the task as its type, so handleResult treats the reply as an
        // order list.
        new NetContent(mHandler, typeAction, params).execute("pmsOrderMainAction/myOrder.action");
    }

    /**
     * Submits payment for one order, with the ticked option as type. Only the SUBMIT_CODE case
     * fills in the parameters and the action path.
     */
    private void request(int typeSubmit, Order item) {
        // Kept so the reply handler can read the amount of the order that was submitted.
        this.submit_Order = item;
        Map<String, String> params = new HashMap<>();
        String url = "";
        switch (typeSubmit) {
            case SUBMIT_CODE:
                Map<String, String> requestParams = new HashMap<>();
                requestParams.put("id", item.getId());
                requestParams.put("factAmount", item.getFactAmount());
                requestParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                // pay_style is read when the request is built. Example: with option 2 ticked, the
                // request sends type "2" along with the order's id and fact amount.
                requestParams.put("type", pay_style+"");
                params.put("requestData", MyGson.toJson(requestParams));
                url = "pmsOrderMainAction/obligation.action";
                break;
        }

        new NetContent(mHandler, typeSubmit, params).execute(url);
    }

    /**
     * Asks the server whether the payment for mOrderNum went through. Type 3 makes NetContent2
     * skip the parent's onPreExecute step, so each inquiry starts without it.
     */
    private void request(){
        PmsNoCardTransInfoDTO dto = new PmsNoCardTransInfoDTO();
        dto.setOrderNum(mOrderNum);
        dto.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        String requestData = MyGson.toJson(dto);
        Map<String,String> params = new HashMap<>();
        params.put("requestData", requestData);
        new NetContent2(3, params).execute("pmsOrderMainAction/paymentInquiry.action");
    }

    /**
     * A scratch holder shared by all the nested product adapters. It is always set from a line's
     * tag before use.
     */
    ViewHolder1 holder1;

    //轮询支付结果
    private void toRequestIsSuccess() {
        // Schedules one inquiry after a delay, on a new thread. The cap and the stop flag are
        // checked first. With count reset to 0 and time to 1000, the first call waits 1 s; from
        // the second call on each wait is 5 s. So at most 16 inquiries run, spread over about 1 +
        // 15 × 5 = 76 s of waiting.
        if (count > 15 || mStop) {
            return;
        }
        // time changes only here and in the option 2 reset, so once raised it stays at 5000 for
        // the rest of the run.
        if (count == 1) {
            time = 5000;
        }
        count += 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the sleep is interrupted, this inquiry is skipped. Nothing reschedules it, so
                // the polling run ends there.
                try {
                    Thread.sleep(time);
                    request();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 查询支付结果
     */
    public class NetContent2 extends NetAsyncTask {

        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        /**
         * Unlike NetContent, it is built without a Handler.
         */
        public NetContent2(int type, Map<String, String> params) {
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void onPreExecute() {
            // request() creates this task only with type 3, so inquiries never run the parent's
            // onPreExecute.
            if (mType != 3) {
                super.onPreExecute();
            }
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to the common URL, with the action path passed as params[0]. The returned "0"
            // or "1" only records whether a body came back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body does nothing. Since no further inquiry is then scheduled, this
            // also ends the polling.
            if (result != null && !"".equals(result)) {
                PmsNoCardResultDTO resultDTO = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);
                // A retCode of "0", compared as a string, means the payment went through. Polling
                // is stopped, and the success screen receives the saved amount, the order number
                // and type "3".
                if (resultDTO != null && resultDTO.getRetCode() != null && "0".equals(resultDTO.getRetCode())) {
                    mStop = true;
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("orderNumber", mOrderNum);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    // Any other reply schedules the next inquiry, subject to the cap and stop flag
                    // in toRequestIsSuccess.
                    toRequestIsSuccess();
                }
            }
        }
    }

    /**
     * 网络请求进入到mHandler回调
     */
    public class NetContent extends NetAsyncTask {

        private String result;
        private int mType = 1;
        private Map<String, String> mParams;
        /**
         * The handler is passed to the parent. mHandler shows and hides the progress dialog and
         * shows toasts, according to the message id.
         */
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
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // The branch is chosen by mType, the code the task was created with. A null or empty
            // body is ignored in every branch.
            if (result != null && !"".equals(result)) {
                OrderDTO orderDTO;
                EnsureOrderDTO ensureOrderDTO;
                switch (mType) {
                    case ALL_ORDER: //全部订单
                    case WAIT_PAY:  //待付款
                    case WAIT_DELI:  //待发货
                    case WAIT_RECE:  //待收货
                        // The refresh states are ended before parsing, so the header clears even
                        // when the reply carries an error code.
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);

                        if (orderDTO != null) {
                            // retCode is compared as a number here, but as a string in
                            // NetContent2.
                            if (orderDTO.getRetCode() == 0) {
                                if (orderDTO.getOrderMain() != null && orderDTO.getOrderMain().size() > 0) {
                                    // The server list replaces mDates outright; the cast requires
                                    // getOrderMain to return an ArrayList. Setting the adapter on
                                    // the ListView again after the notify rebinds the list from
                                    // its first row.
                                    mDates = (ArrayList<Order>) orderDTO.getOrderMain();
                                    adapter.setDates(mDates);
                                    adapter.notifyDataSetChanged();
                                    commonListViewShow.setAdapter(adapter);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                } else {
                                    // An empty or missing list clears the old rows and shows the
                                    // empty layout in place of the list.
                                    mDates.clear();
                                    adapter.setDates(mDates);
                                    adapter.notifyDataSetChanged();
                                    commonListViewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // On an error code, the current rows and their visibility stay as
                                // they were.
                                AppToast.showLongText(mContext, orderDTO.getRetMessage());
                            }
                        }
                        break;

                    case DELETE_ORDER:      //删除订单

                        orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                        if (orderDTO != null) {
                            if (orderDTO.getRetCode() == 0) {
                                // Removal uses equals on the stored order. It finds the row when
                                // doOrder is an element of the current mDates, which holds when
                                // the click looked it up there by position.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(mContext, orderDTO.getRetMessage());
                            }
                        }
                        break;
                    case CONFIRM_ORDER: //确认订单
                        orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                        if (orderDTO != null) {
                            if (orderDTO.getRetCode() == 0) {
                                // A confirmed order is removed locally without a reload, on
                                // whichever tab is showing.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);

                            } else {
                                AppToast.showLongText(mContext, orderDTO.getRetMessage());
                            }
                        }
                        break;
                    case CANCEL_ORDER: //取消订单
                        orderDTO = MyGson.fromJson(mContext, result, OrderDTO.class);
                        if (orderDTO != null) {
                            if (orderDTO.getRetCode() == 0) {
                                // A cancelled order stays in the list and is marked status 5 in
                                // place, so its row redraws with the closed-order delete button.
                                // Matching is by order id. The same objects go into a new list
                                // that is handed to the adapter, while mDates keeps the old list
                                // instance holding the same updated objects.
                                ArrayList<Order> orders = new ArrayList<>();
                                for(Order order: mDates){
                                    if(order.getOrderId().equals( doOrder.getOrderId())){
                                        order.setStatus("5");
                                    }
                                    orders.add(order);
                                }
                                adapter.setDates(orders);

                            } else {
                                AppToast.showLongText(mContext, orderDTO.getRetMessage());
                            }
                        }

                        break;

                    case SUBMIT_CODE:   //提交支付

                        // The submission reply carries the order number and codeUrl that the next
                        // payment step uses.
                        ensureOrderDTO = MyGson.fromJson(mContext, result, EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            if (ensureOrderDTO.getRetCode() == 0) {
                                // pay_style is read now, at reply time. Option 1 opens
                                // ScanPayActivity with codeUrl, the amount of submit_Order and the
                                // order number the server returned.
                                if (pay_style == 1) {
                                    Intent intent = new Intent(mContext, ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                    bundle.putString("mPayMoney", submit_Order.getFactAmount());
                                    bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else if(pay_style == 2){
                                    // bottomDialog is not null here, because the pay tap that led
                                    // to this submission created it.
                                    if (bottomDialog.isShowing()){
                                        bottomDialog.dismiss();
                                    }
                                    mOrderNum = ensureOrderDTO.getOrderNum();
                                    payAmount = submit_Order.getFactAmount();
                                    mStop = false;
                                    count = 0;
                                    time = 1000;
                                    toRequestIsSuccess();
                                    Intent intent = new Intent();
                                    // Hands the URL to whichever app the system picks to view it,
                                    // while the inquiries run in the background.
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(ensureOrderDTO.getCodeUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }else if (pay_style == 0){
                                    AppToast.makeToast(mContext, "请选择支付方式 ");
                                }
                            } else {
                                // On an error code, the server's message is shown and the sheet is
                                // not dismissed here.
                                AppToast.showLongText(mContext, ensureOrderDTO.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Caches the child views of one product line so getView avoids calling findViewById again for
     * a recycled line.
     */
    class ViewHolder1{

        ImageView iv_pos_image;     //POS图片
        TextView tv_pos_name;      //POS名称
        TextView tv_pos_num;           //POS数量
        TextView tv_trans_num;      //物流单号
        TextView tv_pos_sender;     //物流公司
    }
    /**
     * 根据数字统一为状态
     *
     * @param status 订单状态码
     * @return 状态文字
     */
    private String getStatus(int status) {
        // Maps the numeric status to the label shown on the row. Any value outside 1 to 7 returns
        // an empty string.
        String s = "";
        switch (status) {
            case 1:     //订单待付款
                s = "待付款";
                break;
            case 2:     //订单已付款待发货
                s = "待发货";
                break;
            case 3:     //订单已发货待收货
                s = "待收货";
                break;
            case 4:     //订单完成
                s = "已完成";
                break;
            case 5:     //已关闭
                s = "已关闭";
                break;
            case 6:     //订单待审核
                s = "待审核";
                break;
            case 7:
                s = "凭证已驳回";
                break;

        }
        return s;
    }

    //显示/隐藏进度框及提示
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles three message ids: show the progress dialog, hide it, and show a long toast
            // built from arg1, an int passed straight to AppToast.
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // Dismissal is not guarded by the context check, so it runs even when showing
                    // was skipped.
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

}
