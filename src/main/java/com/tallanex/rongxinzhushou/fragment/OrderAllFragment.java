/*
 * Loads the agent's orders into a pull-to-refresh list and gives each row buttons that depend on
 * the order's numeric status. Every request runs through NetContent, which posts a form field
 * "requestData" holding a JSON map and is tagged with one of the int type constants; handleResult
 * switches on that tag. The list is fetched on each visibility change and on a header pull.
 * Cancel, delete and confirm go through doOrder, which records the target in the doOrder field,
 * and payment goes through request, which records submit_Order; handleResult reads both fields
 * back. pay_style is shared by the payment sheet's rows (changeBg), the payment request and its
 * result handler.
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

public class OrderAllFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    /**
     * These values tag each NetContent task and pick the case in handleResult. doOrder also sends
     * DELETE_ORDER, CONFIRM_ORDER and CANCLE_ORDER to the server as the "type" field, so changing
     * a number changes what the server receives, not only the local routing.
     */
    public static final int ALL_ORDER = 0x01;
    public static final int SUBMIT_CODE = 0x02;
    public static final int DELETE_ORDER = 0x03;
    public static final int CONFIRM_ORDER = 0x04;
    public static final int CANCLE_ORDER = 0x05;

    /**
     * Bound by ButterKnife in onCreateView. handleResult treats a null commonPullRefreshViewShow
     * as a sign that onDestroy has already unbound the views.
     */
    @BindView(R.id.lv_show)
    ListView commonListViewShow;
    @BindView(R.id.pullList)
    PullToRefreshView commonPullRefreshViewShow;
    private Unbinder mUnbinder;
    private View orderView;
    private InitApplication initApp;
    /**
     * Holds the most recent task started by requestInfo or doOrder; onDestroy cancels only this
     * one. request() starts its payment task in a local variable, so that task is never stored
     * here.
     */
    private NetContent netContent;
    /**
     * Backing list for the adapter. A successful load replaces the reference with the server's
     * list, and row click handlers look up their order here by position when they are clicked, not
     * when they are bound.
     */
    private ArrayList<Order> mDates = new ArrayList<>();
    private CommonAdapter<Order> adapter;
    /**
     * Overwritten by every convert call, so after a layout pass it holds the detail list of the
     * last row that was bound.
     */
    private ArrayList<OrderDetailDTO> orderDetailDTOS = new ArrayList<>();
    private Button btn_next;
    /**
     * Payment choice: 1 or 2 from the two visible sheet rows (changeBg can also set 3). It is
     * reset to 1 each time the sheet opens, sent as "type" in the payment request, and read again
     * in handleResult to choose the extras for ScanPayActivity.
     */
    private int pay_style = 1;
    private Dialog bottomDialog;
    /**
     * Reassigned from each newly inflated payment sheet, so changeBg always changes the indicators
     * of the sheet opened last.
     */
    FontTextView rb_weixin, rb_zhifubao, rb_yinlian;
    RelativeLayout rl_weixin, rl_zhifubao, rl_yinlian, rl_linedown;
    FontTextView tv_delete;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * A single holder shared by every detail adapter; getView reloads it from the row's tag before
     * it uses it.
     */
    ViewHolder1 holder1;
    /**
     * Set by request() before the payment task is built; the mPayOrder field of NetContent copies
     * it when the task is created.
     */
    private Order submit_Order;
    /**
     * Set by doOrder(); the DELETE, CONFIRM and CANCLE branches of handleResult use it to find
     * which row to remove or re-mark.
     */
    private Order doOrder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and ButterKnife bound before initData, because initData
        // attaches the adapter and the refresh listener to the bound views.
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_order_all, container, false);
        initApp = InitApplication.getInstance();
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last tracked task is cancelled before unbinding. A response that still arrives finds
        // the bound views null and returns early in handleResult.
        netContent.cancel(true);
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 所有订单
     */
    private void requestInfo(int type) {
        // Only ALL_ORDER builds a request here. Example: requestInfo(ALL_ORDER) posts requestData
        // = {"agent_no": <stored agent_name>, "commodityType": "2"} to
        // pmsOrderMainAction/myOrder.action. The new task replaces netContent, so onDestroy
        // cancels the newest list request.
        Map<String, String> params = new HashMap<>();
        String methodName = "";
        if (ALL_ORDER == type) {
            Map<String, String> map = new HashMap<>();
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            map.put("commodityType", "2");
            params.put("requestData", MyGson.toJson(map));
            methodName = "pmsOrderMainAction/myOrder.action";
        }
        netContent = new NetContent(mHandler, type, params);
        netContent.execute(new String[]{methodName});
    }

    private void doOrder(int Type, Order doOrder) {
        this.doOrder = doOrder;
        // Cancel, delete and confirm all post to the same confirmReceipt.action and differ only in
        // "type". For example, DELETE_ORDER sends {"id": <order id>, "agent_no": ..., "type": "3"}
        // and CONFIRM_ORDER sends "type": "4". If a second action starts before the first returns,
        // the recorded doOrder is overwritten.
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put("id", doOrder.getId());
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        map.put("type", "" + Type);
        params.put("requestData", MyGson.toJson(map));
        netContent = new NetContent(mHandler, Type, params);
        netContent.execute(new String[]{"pmsOrderMainAction/confirmReceipt.action"});
    }

    /**
     * 选择支付方式时改变背景
     */
    private void changeBg(int id) {

        // Maps the tapped row id to pay_style and gives only the matching indicator the selected
        // icon. An id that matches no case leaves both pay_style and the icons unchanged. The rb_*
        // fields must already come from the open sheet, which the pay click assigns before it
        // wires these listeners.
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

    private void initData() {
        mDates = new ArrayList<Order>();
        // The adapter starts on an empty list; handleResult later supplies data through setDates.
        // convert runs once per visible row and resets every button it touches, because recycled
        // rows keep the state of the order they showed before.
        adapter = new CommonAdapter<Order>(getActivity(), mDates, R.layout.adapter_all_order) {

            @Override
            public void convert(ViewHolder holder, final Order item, final int position) {
                AppLog.e("lun", item.toString());
                holder.setText(R.id.tv_order_num, item.getOrderId());
                // Status arrives as a string and must be numeric for parseInt. Values outside 1–7
                // get an empty label from getStatus and match none of the button branches below.
                String status = getStatus(Integer.parseInt(item.getStatus()));
                holder.setText(R.id.tv_order_type, status);
                holder.setVisibility(R.id.tv_delete_order);
                WrapContentListView listview = (WrapContentListView) holder.getView(R.id.lv_detail);
                // The cast requires getDetail() to return an ArrayList at runtime.
                orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
                // each row keeps its own detail list
                final ArrayList<OrderDetailDTO> details = orderDetailDTOS;
                // The nested list shows the products of one order. isEnabled returns false so its
                // rows cannot be tapped, and getItemId returns 0 because ids are not used.
                listview.setAdapter(new BaseAdapter() {

                    @Override
                    public boolean isEnabled(int position) {
                        return false;
                    }

                    @Override
                    public int getCount() {
                        return details.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return details.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Recycled detail views already carry a ViewHolder1 in their tag; only a
                        // new view is inflated and tagged.
                        if (convertView == null) {
                            holder1 = new ViewHolder1();
                            convertView = View.inflate(getActivity(), R.layout.adapter_all_detail, null);
                            holder1.iv_pos_image = convertView.findViewById(R.id.iv_pos_image);
                            holder1.tv_pos_name = convertView.findViewById(R.id.tv_pos_name);
                            holder1.tv_pos_num = convertView.findViewById(R.id.tv_pos_num);
                            holder1.tv_trans_num = convertView.findViewById(R.id.tv_trans_num);
                            holder1.tv_pos_sender = convertView.findViewById(R.id.tv_pos_sender);
                            convertView.setTag(holder1);
                        }
                        OrderDetailDTO order = details.get(position);
                        holder1 = (ViewHolder1) convertView.getTag();
                        // The image is picked by checking whether the pos_name1 or pos_name2
                        // string resource contains the product name. If so, a bundled mipmap is
                        // shown; otherwise Glide loads getProductPic() into the image view.
                        if (getString(R.string.pos_name1).contains(order.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_1);
                        } else if (getString(R.string.pos_name2).contains(order.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_2);
                        }else {
                            Glide.with(getActivity()).load(order.getProductPic()).into(holder1.iv_pos_image);
                        }
                        holder1.tv_pos_name.setText(order.getProductName());
                        holder1.tv_pos_num.setText("" + order.getUnit());
                        // Null logistics fields produce empty text instead of being skipped, so a
                        // recycled row never shows the tracking number or carrier of another
                        // order.
                        holder1.tv_trans_num.setText(order.getExtends1() == null ? "" : "物流单号：" + order.getExtends1());
                        holder1.tv_pos_sender.setText(order.getExtends2() != null ? "物流公司：" + order.getExtends2() : "");
                        return convertView;
                    }
                });
                // A null freight is shown as "0". For example, factAmount "100" with null freight
                // shows "合计：¥" + formatDecimal("100") + "(含运费¥0)".
                String freight = item.getFreight() == null ? "0" : item.getFreight();
                holder.setText(R.id.tv_buy_num, "合计：¥" + FormatTools.formatDecimal(item.getFactAmount()) + "(含运费¥" + freight + ")");
                // Status 1 (awaiting payment): the left button cancels after a confirm dialog, and
                // the right button opens the payment sheet.
                if (Integer.parseInt(item.getStatus()) == 1) {
                    holder.setText(R.id.tv_delete_order, "取消订单");
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    // Every click builds a new CustomDialog; its views are looked up only after
                    // show(), once the dialog content exists.
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {

                        private TextView btn_cancel;
                        private TextView btn_ok;

                        @Override
                        public void onClick(View v) {
                            CustomDialog customDialog = new CustomDialog(getActivity(),
                                    R.style.customDialog,
                                    R.layout.dialog);
                            customDialog.show();
                            btn_cancel = customDialog.findViewById(R.id.cancel);
                            btn_ok = customDialog.findViewById(R.id.ok);
                            TextView tv_message = customDialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is read from mDates at the moment of the click
                                    // using the position captured at bind time, not from the item
                                    // passed to convert.
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    customDialog.dismiss();
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    Button see_transport = (Button) holder.getView(R.id.tv_see_transport);
                    // The right button is restyled as a red pay button, because a recycled row may
                    // carry another status's text and colour.
                    see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_see_transport, "付款");
                    see_transport.setTextColor(getResources().getColor(R.color.white));
                    see_transport.setVisibility(View.VISIBLE);
                    // Each tap inflates a new bottom sheet and rebinds the shared view fields to
                    // it, so earlier sheets are no longer reachable through those fields.
                    see_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new sheet opens with option 1 (WeChat) ticked.
                            pay_style = 1;
                            bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
                            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);
                            btn_next = contentView.findViewById(R.id.btn_next);
                            rb_weixin = contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = contentView.findViewById(R.id.rb_yinlian);
                            rl_weixin = contentView.findViewById(R.id.rl_weixin);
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
                            rl_zhifubao = contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_yinlian = contentView.findViewById(R.id.rl_yinlian);
                            rl_linedown = contentView.findViewById(R.id.rl_linedown);
                            // The third option row and the offline row are hidden, so only the
                            // first two options can be chosen and pay_style stays 1 or 2 from this
                            // sheet.
                            rl_yinlian.setVisibility(View.GONE);
                            rl_linedown.setVisibility(View.GONE);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv_delete = contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });
                            // Next submits the payment for this row's order using the current
                            // pay_style. The sheet is not dismissed here; ScanPayActivity is
                            // started only after a successful response.
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
                                }
                            });
                            // Layout params exist only once the content view has been attached by
                            // setContentView. The width is then set to the full screen width and
                            // the window is pinned to the bottom with the slide animation style.
                            bottomDialog.setContentView(contentView);
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 5) {
                    holder.setText(R.id.tv_see_transport, "删除订单");
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    ((Button) holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        private TextView btn_cancel;
                        private TextView btn_ok;

                        @Override
                        public void onClick(View v) {
                            CustomDialog customDialog = new CustomDialog(getActivity(),
                                    R.style.customDialog,
                                    R.layout.dialog);
                            customDialog.show();
                            btn_cancel = customDialog.findViewById(R.id.cancel);
                            btn_ok = customDialog.findViewById(R.id.ok);
                            TextView tv_message = customDialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    customDialog.dismiss();
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 4) {
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_delete_order, "删除订单");
                    ((Button) holder.getView(R.id.tv_delete_order)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        private TextView btn_cancel;
                        private TextView btn_ok;

                        @Override
                        public void onClick(View v) {
                            CustomDialog customDialog = new CustomDialog(getActivity(),
                                    R.style.customDialog,
                                    R.layout.dialog);
                            customDialog.show();
                            btn_cancel = customDialog.findViewById(R.id.cancel);
                            btn_ok = customDialog.findViewById(R.id.ok);
                            TextView tv_message = customDialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    customDialog.dismiss();
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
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
                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    Button see_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "提醒发货");
                    see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    see_transport.setTextColor(getResources().getColor(R.color.white));
                    see_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "提醒成功");
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) {
                    Button see_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.setText(R.id.tv_see_transport, "确认收货");
                    see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    see_transport.setTextColor(getResources().getColor(R.color.white));
                    see_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOrder(CONFIRM_ORDER, mDates.get(position));
                        }
                    });
                    holder.setText(R.id.tv_delete_order, "查看物流");
                    // INVISIBLE keeps the left button's space in the layout while hiding it,
                    // unlike GONE in the other branches.
                    holder.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "查看物流");
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 6) {
                    holder.setText(R.id.tv_see_transport, "取消订单");
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    ((Button) holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        private TextView btn_cancel;
                        private TextView btn_ok;

                        @Override
                        public void onClick(View v) {
                            CustomDialog customDialog = new CustomDialog(getActivity(),
                                    R.style.customDialog,
                                    R.layout.dialog);
                            customDialog.show();
                            btn_cancel = customDialog.findViewById(R.id.cancel);
                            btn_ok = customDialog.findViewById(R.id.ok);
                            TextView tv_message = customDialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    customDialog.dismiss();
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tv_delete_order);
                } else if (Integer.parseInt(item.getStatus()) == 7) {
                    Button see_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "重新上传");
                    see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    see_transport.setTextColor(getResources().getColor(R.color.white));
                    see_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), LineDownActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "线下转账");
                            bundle.putString("orderNum", item.getOrderId());
                            bundle.putString("url", item.getUrl());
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
        // The pull view starts a header refresh and completes it right away, so no spinner is left
        // showing. Footer loading is disabled because onFooterRefresh does no paging.
        commonListViewShow.setAdapter(adapter);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    private void request(int type, Order submit_Order) {
        // The order must be stored before NetContent is constructed, because the task's mPayOrder
        // initializer copies submit_Order at construction. Example: pay_style 2 posts {"id": ...,
        // "factAmount": ..., "agent_no": ..., "type": "2"} to obligation.action.
        this.submit_Order = submit_Order;
        Map<String, String> params = new HashMap<>();
        String methodName = "";
        if (SUBMIT_CODE == type) {
            Map<String, String> map = new HashMap<>();
            map.put("id", submit_Order.getId());
            map.put("factAmount", submit_Order.getFactAmount());
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            map.put("type", "" + pay_style);
            params.put("requestData", MyGson.toJson(map));
            methodName = "pmsOrderMainAction/obligation.action";
        }
        // This task is local and not stored in netContent, so onDestroy does not cancel it.
        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(new String[]{methodName});
    }

    /**
     * One task per request: it posts the method name plus params off the main thread and then
     * applies the response to the fragment's views and fields in handleResult.
     */
    public class NetContent extends NetAsyncTask {

        private int mType = ALL_ORDER;
        private Map<String, String> mParams;
        private String result;
        // The order being paid, taken from submit_Order when this task is created.
        private final Order mPayOrder = submit_Order;

        /**
         * Field initializers run before this body, so mPayOrder already holds the submit_Order
         * value current at construction.
         */
        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            // Passed to NetAsyncTask; the shown code does not use it further.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the method name given to execute(). The raw body is kept in result for
            // handleResult. The returned "1" or "0" only reports whether a body came back; its
            // handling lies in NetAsyncTask.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0],
                    mParams);
            return null == result ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // The views are unbound once the fragment is destroyed; a late response is dropped.
            if (commonPullRefreshViewShow == null) {
                return;
            }
            // The refresh indicators are completed before parsing, so they stop even when the
            // body is null or empty, the DTO is null or retCode is non-zero.
            if (mType == ALL_ORDER) {
                commonPullRefreshViewShow.onHeaderRefreshComplete();
                commonPullRefreshViewShow.onFooterRefreshComplete();
            }
            // Null or empty responses are otherwise ignored: no list update or toast.
            if (null == result || "".equals(result)) {
                return;
            }
            // Parse failures and a null DTO do nothing in every case; only a parsed DTO with a
            // non-zero retCode produces a toast.
            switch (mType) {
                case ALL_ORDER: {
                    OrderDTO orderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (null != orderDTO) {
                        if (0 == orderDTO.getRetCode()) {
                            // A null or empty orderMain clears the list and shows the empty view.
                            // Otherwise the server list replaces mDates and the adapter is
                            // attached again.
                            if (null == orderDTO.getOrderMain() || orderDTO.getOrderMain().size() <= 0) {
                                mDates.clear();
                                adapter.setDates(mDates);
                                commonListViewShow.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            } else {
                                // Replacing the reference means later row clicks and removals act
                                // on the freshly loaded list.
                                mDates = (ArrayList<Order>) orderDTO.getOrderMain();
                                adapter.setDates(mDates);
                                commonListViewShow.setAdapter(adapter);
                                commonListViewShow.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);
                            }
                        } else {
                            AppToast.showLongText(getActivity(), orderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                case SUBMIT_CODE: {
                    EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                    if (ensureOrderDTO != null) {
                        if (0 == ensureOrderDTO.getRetCode()) {
                            // pay_style is read when the response arrives, so it reflects the
                            // sheet's selection at that time. codeUrl and orderNum come from the
                            // response.
                            if (pay_style == 1) {
                                Intent intent1 = new Intent(getActivity(), ScanPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("business_name", "微信收款");
                                bundle.putInt("type", pay_style);
                                bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                // The amount shown comes from mPayOrder, while codeUrl and
                                // orderNum come from the server response.
                                bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                            } else if (pay_style == 2) {
                                Intent intent2 = new Intent(getActivity(), ScanPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("business_name", "支付宝收款");
                                bundle.putInt("type", pay_style);
                                bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                intent2.putExtras(bundle);
                                startActivity(intent2);
                            } else if (pay_style == 0) {
                                AppToast.makeToast(getActivity(), "请选择支付方式 ");
                            }
                        } else {
                            AppToast.showLongText(getActivity(), ensureOrderDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // Delete removes the recorded order through List.remove(Object), so it must match
                // an element still in mDates. A reload between the click and the response would
                // replace the list.
                case DELETE_ORDER: {
                    OrderDTO delDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (delDTO != null) {
                        if (0 == delDTO.getRetCode()) {
                            mDates.remove(doOrder);
                            adapter.setDates(mDates);
                        } else {
                            AppToast.showLongText(getActivity(), delDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // A confirmed receipt also removes the order from this list instead of changing
                // its status.
                case CONFIRM_ORDER: {
                    OrderDTO delDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (delDTO != null) {
                        if (0 == delDTO.getRetCode()) {
                            mDates.remove(doOrder);
                            adapter.setDates(mDates);
                        } else {
                            AppToast.showLongText(getActivity(), delDTO.getRetMessage());
                        }
                    }
                    break;
                }
                // Cancel keeps the row but sets the status of every order with the same orderId to
                // "5". Example: a status "1" order becomes "5", so it re-renders as 已关闭 with only
                // the delete button. The adapter gets a new list holding the same Order objects.
                case CANCLE_ORDER: {
                    OrderDTO delDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (delDTO != null) {
                        if (0 == delDTO.getRetCode()) {
                            ArrayList<Order> listOrders = new ArrayList<>();
                            for (Order order : mDates) {
                                if (order.getOrderId().equals(doOrder.getOrderId())) {
                                    order.setStatus("5");
                                }
                                listOrders.add(order);
                            }
                            adapter.setDates(listOrders);
                        } else {
                            AppToast.showLongText(getActivity(), delDTO.getRetMessage());
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reloads on every visibility change, whether the fragment becomes visible or hidden, since
     * isVisible is not checked.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        requestInfo(ALL_ORDER);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuseView) {
        super.reuseView(isReuseView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Receives the UI messages that NetAsyncTask posts. Showing progress and toasts requires an
     * attached activity; dismissing the progress indicator does not.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (null != getActivity()) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                }
                case R.id.ui_show_text: {
                    if (null != getActivity()) {
                        // arg1 is passed as an int to showLongText.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                }
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                    break;
                }
            }
        }
    };

    /**
     * No further pages exist, so a footer pull only stops its indicator.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull reloads the whole list through the same path as a visibility change.
        requestInfo(ALL_ORDER);
    }

    /**
     * Maps status codes to labels: 1 awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 4
     * completed, 5 closed, 6 pending review, 7 voucher rejected. Any other code gives an empty
     * string.
     */
    private String getStatus(int type) {
        String str = "";
        switch (type) {
            case 1:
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
            case 5:
                str = "已关闭";
                break;
            case 6:
                str = "待审核";
                break;
            case 7:
                str = "凭证已驳回";
                break;
        }
        return str;
    }

    /**
     * Caches the views of one product row in the detail list; getView stores it in the row's tag
     * and reads it back.
     */
    class ViewHolder1 {
        ImageView iv_pos_image;
        TextView tv_pos_name;
        TextView tv_pos_num,tv_trans_num,tv_pos_sender;
    }
}
