/*
 * Loads the current agent's orders from the server into a pull-to-refresh list and offers per-row
 * actions chosen by each order's numeric status. Every network call goes through the inner
 * NetContent task. The type code it is built with picks both the request that was sent and, in
 * handleResult, how the reply updates mDates and the adapter. Cancel, delete and confirm-receipt
 * go through doOrder, and payment goes through request. Both set submit_Order before creating the
 * task, because the task copies it into mPayOrder when it is constructed. The list is reloaded on
 * every visibility change and on every header pull.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.LineDownActivity;
import com.tallanex.rongxinzhushou.activity.ScanPayActivity;
import com.tallanex.rongxinzhushou.adapter.CommonAdapter;
import com.tallanex.rongxinzhushou.adapter.ViewHolder;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.Order;
import com.tallanex.rongxinzhushou.jsondto.OrderDTO;
import com.tallanex.rongxinzhushou.jsondto.OrderDetailDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.CustomDialog;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.WrapContentListView;
import com.tallanex.rongxinzhushou.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the header and footer refresh listener; only the header callback loads data,
 * the footer callback just stops its indicator.
 */
public class WaitDeliverFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {


    /**
     * Type code for the order-list request; its value differs from the action codes below, so a
     * single switch in handleResult can tell a list reply from an action reply.
     */
    public static final int WAIT_DELI = 111;
    /**
     * SUBMIT_CODE selects the payment request; DELETE_ORDER, CONFIRM_ORDER and CANCLE_ORDER are
     * also sent verbatim as the "type" field by doOrder, so their values are part of the request
     * body.
     */
    public static final int SUBMIT_CODE = 2; // 提交订单
    public static final int DELETE_ORDER = 3; // 删除订单
    public static final int CONFIRM_ORDER = 4; // 确认收货
    public static final int CANCLE_ORDER = 5; // 取消
    @BindView(R.id.commonPullRefreshViewShow)
    PullToRefreshView commonPullRefreshViewShow;
    @BindView(R.id.commonListViewShow)
    ListView commonListViewShow;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rl_yinlian)
    RelativeLayout rl_yinlian;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    //POS机列表
    WrapContentListView lv_detail;
    /**
     * These three are bound from the fragment layout but are reassigned to the payment dialog's
     * views each time that dialog opens, so changeBg repaints the most recently opened dialog.
     */
    @BindView(R.id.rb_weixin)
    FontTextView rb_weixin;
    @BindView(R.id.rb_zhifubao)
    FontTextView rb_zhifubao;
    @BindView(R.id.rb_yinlian)
    FontTextView rb_yinlian;
    private View orderView;
    /**
     * Backing list of the row adapter; it is replaced by the server's list on each non-empty load,
     * and row click handlers look up their order here by position at click time.
     */
    private ArrayList<Order> mDates = new ArrayList<Order>();
    /**
     * Overwritten in convert with the details of whichever row was bound last, so it does not
     * describe any particular order.
     */
    private ArrayList<OrderDetailDTO> orderDetailDTOS  = new ArrayList<OrderDetailDTO>();
    private InitApplication initApp;
    private CommonAdapter<Order> adapter;
    /**
     * Read by NetContent's field initializer when a task is created, which is why doOrder and
     * request assign it before constructing the task.
     */
    private Order submit_Order; // 提交的订单
    /**
     * The order an action reply applies to; handleResult removes or relabels this object in
     * mDates.
     */
    private Order doOrder; // 变化的订单
    /**
     * Kept across openings of the payment dialog because nothing resets it when a new dialog is
     * shown; changeBg sets it to 1, 2 or 3.
     */
    private int pay_style = 1;//1.微信 2.支付宝

    private Unbinder mUnbinder;

    private Button btn_next;
    @BindView(R.id.rl_linedown)
    RelativeLayout rl_linedown;
    /**
     * One holder field shared by all detail rows; getView reloads it from the row's tag before
     * every use, so it only ever refers to the row being bound.
     */
    ViewHolder1 holder1;
    private Dialog bottomDialog;
    @BindView(R.id.tv_delete)
    FontTextView tv_delete;

    /**
     * Handler created on the thread that constructs the fragment and passed to every NetContent.
     * It shows a long toast whose text is taken from arg1, shows the progress indicator, or
     * dismisses it. The toast and show cases are skipped once getActivity() returns null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_order_waitsend, container, false);
        initApp = InitApplication.getInstance();
        // Binding has to happen before initData, which uses the bound list and refresh views
        // straight away.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, which is the null state handleResult checks for
        // before touching any view.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // isVisible is not checked, so the list is requested both when the fragment becomes
        // visible and when it is hidden.
        requestInfo(WAIT_DELI);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // 请求订单列表
    private void requestInfo(int type) {
        // Only WAIT_DELI builds a request; any other type is sent with an empty action path and no
        // parameters.
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (WAIT_DELI == type) {
            url = "pmsOrderMainAction/myOrder.action";
            Map<String, String> requestData = new HashMap<>();
            // The agent number is read from shared preferences under the key "agent_name", and the
            // same key is used by every request in this fragment.
            requestData.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            requestData.put("type", "2");
            requestData.put("commodityType","2");
            // Every request in this fragment sends a single form field, "requestData", whose value
            // is the inner map serialized to JSON.
            params.put("requestData", MyGson.toJson(requestData));
        }
        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(url);
    }

    /**
     * 统一确认/删除/取消
     *
     * @param type
     * @param submit_Order
     */
    private void doOrder(int type, Order submit_Order) {
        // Both fields are set before the task is created. The task's mPayOrder initializer copies
        // submit_Order, and handleResult later locates the affected row through doOrder.
        this.submit_Order = submit_Order;
        this.doOrder = submit_Order;

        // Cancel, delete and confirm share one endpoint and are told apart only by the "type"
        // field; for example, CANCLE_ORDER sends "5" and DELETE_ORDER sends "3".
        String url = "pmsOrderMainAction/confirmReceipt.action";
        Map<String, String> params = new HashMap<String, String>();

        Map<String, String> requestData = new HashMap<>();
        requestData.put("id", submit_Order.getId());
        requestData.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        requestData.put("type", "" + type);

        params.put("requestData", MyGson.toJson(requestData));
        // The same type code is passed to the task, so its reply is routed to the matching case in
        // handleResult.
        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(url);

    }

    /**
     * 修改颜色
     */
    private void changeBg(int id) {
        // Sets pay_style from the clicked row's id and gives exactly one of the three markers the
        // selected icon; any other id leaves pay_style and the icons unchanged.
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

            default:
                break;
        }
    }


    private void initData() {
        // A fresh list is given to the adapter; it stays empty until the first list reply arrives.
        mDates = new ArrayList<Order>();
        adapter = new CommonAdapter<Order>(getActivity(), mDates, R.layout.adapter_all_order) {

            @Override
            public void convert(ViewHolder holder, final Order item, final int position) {

                AppLog.e("lun", item.toString());
                holder.setText(R.id.tv_order_num, item.getOrderId());

                // Status must be a decimal integer string, since parseInt throws
                // NumberFormatException otherwise. getStatus turns it into the label text.
                holder.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));
                holder.setVisibility(R.id.tv_delete_order);
                orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
                // 每行使用自己订单的明细
                final ArrayList<OrderDetailDTO> details = orderDetailDTOS;
                // The nested list receives an adapter over `details`, a local captured per row, so
                // each nested adapter keeps its own order's details even though orderDetailDTOS is
                // overwritten by later rows.
                lv_detail = (WrapContentListView) holder.getView(R.id.lv_detail);
                //设置POS机列表
                lv_detail.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // item.getDetail() must return a non-null list, because the count and
                        // lookups read it directly.
                        return details.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return details.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        // Every detail row reports id 0; no code here uses row ids.
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Views are inflated and tagged only when no recycled view is given, and
                        // the tag is read back below so holder1 points at this row's views.
                        if (convertView == null) {
                            holder1 = new ViewHolder1();
                            convertView = View.inflate(getActivity(), R.layout.adapter_all_detail, null);
                            holder1.iv_pos_image = (ImageView) convertView.findViewById(R.id.iv_pos_image);
                            holder1.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
                            holder1.tv_pos_num = (TextView) convertView.findViewById(R.id.tv_pos_num);
                            holder1.tv_trans_num = (TextView) convertView.findViewById(R.id.tv_trans_num);
                            holder1.tv_pos_sender = (TextView) convertView.findViewById(R.id.tv_pos_sender);


                            convertView.setTag(holder1);
                        }

                        OrderDetailDTO dto = details.get(position);
                        holder1 = (ViewHolder1) convertView.getTag();
                        //设置POS机图片

                        if (getString(R.string.pos_name1).contains(dto.getProductName())) {
                            // The product name is checked as a substring of the pos_name1 string,
                            // then of the pos_name2 string. A match shows the bundled image;
                            // otherwise the image is loaded with Glide from the product picture
                            // address.
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_1);
                        } else if (getString(R.string.pos_name2).contains(dto.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_2);
                        } else {
                            //字符串不包含
                            Glide.with(getActivity()).load(dto.getProductPic()).into(holder1.iv_pos_image);
                        }
                        holder1.tv_pos_name.setText(dto.getProductName());
                        // Appending "" turns the unit into a string, so a numeric value is shown
                        // as text rather than passed to setText's resource-id overload.
                        holder1.tv_pos_num.setText(dto.getUnit() + "");
                        // A null tracking number or carrier clears the line instead of showing a
                        // prefix with no value after it.
                        holder1.tv_trans_num.setText(dto.getExtends1() == null? "" : "物流单号：" + dto.getExtends1());
                        holder1.tv_pos_sender.setText(dto.getExtends2() == null? "" : "物流公司：" + dto.getExtends2());
                        return convertView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        // Detail rows are disabled, so taps on the nested list do not select or
                        // highlight them.
                        return false;
                    }
                });
                // A null freight is shown as "0". For example, freight "10" yields a total label
                // followed by "(含运费¥10)" after the formatted factAmount.
                String freight = item.getFreight() == null ? "0" : item.getFreight();
                holder.setText(R.id.tv_buy_num, "合计：¥" + FormatTools.formatDecimal(item.getFactAmount()) + "(含运费¥" + freight + ")");
                //待付款
                if (Integer.parseInt(item.getStatus()) == 1) {
                    // Status 1, awaiting payment: the left button cancels after confirmation and
                    // the right button opens the payment chooser. Each status branch sets the
                    // buttons' text, visibility and listeners itself because row views are reused
                    // for different orders.
                    holder.setText(R.id.tv_delete_order, "取消订单");
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);

                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {


                            // A confirmation dialog with ok and cancel: ok sends the action and
                            // closes it, cancel only closes it.
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);

                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");


                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is read from mDates by position at click time, not
                                    // from the item captured when the row was bound.
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });


                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);

                    // The right-hand button is restyled as the pay button for this status.
                    Button view = (Button) holder.getView(R.id.tv_see_transport);
                    view.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_see_transport, "付款");
                    view.setTextColor(getResources().getColor(R.color.white));
                    view.setVisibility(View.VISIBLE);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // A new bottom dialog is built on every tap, and the shared rb_, rl_,
                            // btn_next and tv_delete fields are reassigned to its views, so
                            // changeBg and tv_delete act on this dialog.
                            bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
                            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);
                            btn_next = (Button) contentView.findViewById(R.id.btn_next);
                            rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);


                            //微信 点击监听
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
                            //支付宝 点击监听
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }


                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_linedown = (RelativeLayout) contentView.findViewById(R.id.rl_linedown);
                            // rl_yinlian and rl_linedown are hidden in this chooser, so only the
                            // rl_weixin and rl_zhifubao rows can be picked.
                            rl_yinlian.setVisibility(View.GONE);
                            rl_linedown.setVisibility(View.GONE);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }

                            });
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
                                    // Submits payment for the order captured when this row was
                                    // bound. pay_style holds whatever was last chosen, starting at
                                    // 1.
                                    request(SUBMIT_CODE, item);
                                }
                            });
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            //支付宝 点击监听
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }

                            });
                            //银联 点击监听
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }

                            });
                            bottomDialog.setContentView(contentView);

                            // This runs after setContentView, which attaches contentView and gives
                            // it layout params; reading them earlier could return null. The width
                            // is then set to the full screen width.
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            // The window is placed at the bottom of the screen with the
                            // bottom-sheet animation before it is shown.
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();

                        }
                    });

                } else if (Integer.parseInt(item.getStatus()) == 5) {
                    // Status 5, closed: the right button deletes the order after confirmation and
                    // the left button is removed from the layout.
                    holder.setText(R.id.tv_see_transport, "删除订单");
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    Button view = (Button) holder.getView(R.id.tv_see_transport);
                    view.setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);

                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");

                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);

                } else if (Integer.parseInt(item.getStatus()) == 4) {
                    // Status 4, completed: the left button deletes after confirmation. The right
                    // button is INVISIBLE, so it keeps its space, and its listener does nothing.
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_delete_order, "删除订单");
                    Button view1 = (Button) holder.getView(R.id.tv_delete_order);
                    view1.setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);

                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_see_transport, "查看物流");
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });


                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    // Status 2, awaiting shipment: the reminder button only shows a toast; no
                    // request is sent.
                    Button view = (Button) holder.getView(R.id.tv_see_transport);

                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "提醒发货");
                    view.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    view.setTextColor(getResources().getColor(R.color.white));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "提醒成功");
                        }
                    });


                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);


                } else if (Integer.parseInt(item.getStatus()) == 3) {
                    Button view1 = (Button) holder.getView(R.id.tv_see_transport);
                    // Status 3, awaiting receipt: confirm sends CONFIRM_ORDER at once with no
                    // confirmation dialog, and a successful reply removes the row.
                    holder.setText(R.id.tv_see_transport, "确认收货");
                    view1.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    view1.setTextColor(getResources().getColor(R.color.white));
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOrder(CONFIRM_ORDER, mDates.get(position));
                        }
                    });


                    holder.setText(R.id.tv_delete_order, "查看物流");
                    // The left button is set INVISIBLE here, so its "view logistics" toast cannot
                    // be triggered while this status is shown.
                    holder.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "查看物流");

                        }
                    });


                } else if (Integer.parseInt(item.getStatus()) == 6) {
                    // Status 6, pending review: the right button cancels after confirmation and
                    // the left button is hidden.
                    holder.setText(R.id.tv_see_transport, "取消订单");
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    Button view = (Button) holder.getView(R.id.tv_see_transport);
                    view.setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView ok = (TextView) dialog.findViewById(R.id.ok);

                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);

                    holder.setGone(R.id.tv_delete_order);

                } else if (Integer.parseInt(item.getStatus()) == 7) {
                    // Status 7, voucher rejected: opens LineDownActivity with this order's number
                    // and amount and from set to 1, then finishes the host activity.
                    Button view = (Button) holder.getView(R.id.tv_see_transport);

                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "重新上传");
                    view.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    view.setTextColor(getResources().getColor(R.color.white));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), LineDownActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "线下转账");
                            bundle.putString("orderNum", item.getOrderId());
                            bundle.putString("receiverMoney", item.getFactAmount());
                            bundle.putInt("from", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });

                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);

                }

            }
        };
        // The adapter is attached once here; later loads hand it new data through setDates.
        commonListViewShow.setAdapter(adapter);
        // Only the header listener is registered; footer loading is disabled and hidden, so the
        // whole list arrives in a single request.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();

        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();


    }

    /**
     * POS机列表对象
     */
    class ViewHolder1 {
        /**
         * Views of one detail row, stored as the row view's tag.
         */
        ImageView iv_pos_image;
        TextView tv_pos_name;
        TextView tv_pos_num;
        TextView tv_trans_num;
        TextView tv_pos_sender;
    }

    /**
     * 提交付款
     *
     * @param type
     * @param submit_Order
     */
    private void request(int type, Order submit_Order) {

        // Assigned before the task is created, because NetContent copies submit_Order into
        // mPayOrder when it is constructed and reads the amount from it when the reply arrives.
        this.submit_Order = submit_Order;
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        // Only SUBMIT_CODE builds a body; any other type is sent with an empty action path and no
        // parameters.
        if (SUBMIT_CODE == type) {
            url = "pmsOrderMainAction/obligation.action";//提交订单

            Map<String, String> requestData = new HashMap<>();
            requestData.put("id", submit_Order.getId());
            requestData.put("factAmount", submit_Order.getFactAmount());
            requestData.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            // The chosen payment method travels as "type"; for example, pay_style 2 is sent as
            // "2".
            requestData.put("type", "" + pay_style);

            params.put("requestData", MyGson.toJson(requestData));

        }

        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(url);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }


    @Override
    protected void reuseView(boolean isViewDestroyed) {
        super.reuseView(isViewDestroyed);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One instance per request; execute(url) hands the action path to handleNetworkProcess as
     * params[0], and the type given to the constructor selects the reply handling.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = 1;
        private String result;
        // The order being paid, taken from submit_Order when this task is created.
        private final Order mPayOrder = submit_Order;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            // Every task created here passes 1 to setDialogId.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // POSTs to the fixed base address with the action path and the form map, and keeps the
            // raw body in result for handleResult.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // Reports "0" for a non-null body and "1" otherwise; handleResult reads the result
            // field itself rather than this value.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // The views are unbound once the fragment is destroyed; a late response is dropped.
            if (commonPullRefreshViewShow == null) {
                return;
            }
            // The indicators are stopped before parsing, so they stop even when the body is null
            // or empty, parsing returns null or retCode is nonzero.
            if (mType == WAIT_DELI) {
                commonPullRefreshViewShow.onHeaderRefreshComplete();
                commonPullRefreshViewShow.onFooterRefreshComplete();
            }
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case WAIT_DELI:
                        // A null or empty body skips this whole switch.
                        OrderDTO dto2 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto2 != null) {
                            if (dto2.getRetCode() == 0) {
                                if (dto2.getOrderMain() != null && dto2.getOrderMain().size() > 0) {
                                    // On a non-empty reply the server's list replaces mDates, so
                                    // later position lookups in the row handlers read the new
                                    // list.
                                    mDates = (ArrayList<Order>) dto2.getOrderMain();
                                    //适配器 更新数据
                                    adapter.setDates(mDates);
                                    commonListViewShow.setAdapter(adapter);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                } else {
                                    // An empty or missing order list clears the rows and shows the
                                    // empty view instead of the list.
                                    mDates.clear();
                                    adapter.setDates(mDates);
                                    commonListViewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                            } else {

                                // A nonzero retCode shows the server's message and leaves the
                                // current list unchanged.
                                AppToast.showLongText(getActivity(), dto2.getRetMessage());
                            }
                        }
                        break;
                    case DELETE_ORDER:
                        OrderDTO dto4 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto4 != null) {
                            if (dto4.getRetCode() == 0) {
                                // Removal matches with equals against the object taken from mDates
                                // at click time, then the adapter is refreshed from the same list.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(getActivity(), dto4.getRetMessage());
                            }
                        }
                        break;
                    case CANCLE_ORDER:
                        OrderDTO dto5 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto5 != null) {
                            if (dto5.getRetCode() == 0) {

                                // A cancelled order is relabelled instead of removed. Its status
                                // becomes "5" on the shared Order object and the adapter gets a
                                // new list holding the same objects. For example, with A (status
                                // 1) and B (status 2), cancelling A redraws A as closed, with the
                                // delete button shown.
                                ArrayList<Order> adapterData = new ArrayList<>();
                                for (Order order : mDates) {
                                    if (order.getOrderId().equals(doOrder.getOrderId())) {
                                        order.setStatus("5");
                                    }
                                    adapterData.add(order);
                                }
                                adapter.setDates(adapterData);
                            } else {
                                AppToast.showLongText(getActivity(), dto5.getRetMessage());
                            }
                        }
                        break;
                    case CONFIRM_ORDER: // 确认收货
                        OrderDTO dto = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                // A confirmed-receipt order is removed from the list on success,
                                // the same way a deleted one is.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(getActivity(), dto.getRetMessage());
                            }
                        }
                        break;
                    case SUBMIT_CODE: // 提交订单

                        // The payment reply is parsed as EnsureOrderDTO, which carries the code
                        // address and order number passed on to ScanPayActivity.
                        EnsureOrderDTO dto1 = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                // pay_style is read when the response arrives, not when the
                                // request was sent. Only 1 and 2 open ScanPayActivity; codeUrl and
                                // orderNum come from the response and the amount from
                                // mPayOrder.
                                if (pay_style == 1) {//微信
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", dto1.getCodeUrl());
                                    bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                    bundle.putString("orderNum", dto1.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 2) {//阿里
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "支付宝收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", dto1.getCodeUrl());
                                    bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                    bundle.putString("orderNum", dto1.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 0) {
                                    AppToast.makeToast(getActivity(), "请选择支付方式 ");
                                }
                            } else {
                                // A nonzero retCode shows the server's message and opens no
                                // payment screen.
                                AppToast.showLongText(getActivity(), dto1.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Ends the footer indicator right away without loading anything.
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Each header pull reloads the full order list.
        requestInfo(WAIT_DELI);
    }

    /**
     * Maps a numeric status to the label shown on a row; for example, 3 gives "待收货". Any value
     * outside 1 to 7 gives an empty string.
     */
    private String getStatus(int status) {
        String str = "";
        switch (status) {
            case 1: // 待付款
                str = "待付款";
                break;
            case 2:
                str = "待发货";
                break;
            case 3:
                str = "待收货";
                break;
            case 4:
                str = "已完成";
                break;
            case 5: // 取消
                str = "已关闭";
                break;
            case 6: // 待审核
                str = "待审核";
                break;
            case 7:
                str = "凭证已驳回";
                break;
        }
        return str;
    }
}
