/*
 * Lists the current agent's orders in a pull-to-refresh list and offers actions on each row
 * according to its numeric status. requestInfo posts the order query. Each network call runs
 * through a NetContent task whose progress and toast messages go to mHandler.
 * NetContent.handleResult branches on the request type: it fills the list, opens the scan-to-pay
 * screen, or updates rows after a delete, cancel or confirm. Row buttons reach the server through
 * doOrder, or through a bottom payment sheet and then request. The fields submit_Order, doOrder
 * and pay_style carry the chosen order and payment option from the tap to the result handler.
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
 * 待付款
 */
public class WaitPayFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private View orderView;
    private Unbinder mUnbinder;
    private InitApplication initApp;
    private Dialog bottomDialog;
    RelativeLayout rl_weixin;
    RelativeLayout rl_zhifubao;
    RelativeLayout rl_yinlian;
    RelativeLayout rl_linedown;
    /**
     * Request type codes. Each is passed to NetContent to pick a branch in handleResult. For
     * doOrder the same value is also sent as the body's "type", so a cancel sends "type":"5" and a
     * confirm sends "type":"4". WAIT_PAY is 11, so it never clashes with the action codes 2 to 5.
     */
    public static final int WAIT_PAY = 0x000B;
    public static final int SUBMIT_CODE = 0x0002;
    public static final int DELETE_ORDER = 0x0003;
    public static final int CONFIRM_ORDER = 0x0004;
    public static final int CANCLE_ORDER = 0x0005;
    FontTextView rb_weixin;
    FontTextView rb_zhifubao;
    FontTextView rb_yinlian;
    FontTextView tv_delete;
    private Button btn_next;
    /**
     * Backing list for the row adapter. A successful refresh replaces it with the server's list.
     * Click handlers call mDates.get(position) at click time, so they act on whatever sits at that
     * position in the current list.
     */
    private ArrayList<Order> mDates = new ArrayList<>();
    private CommonAdapter<Order> adapter;
    /**
     * Overwritten with each row's detail list as rows are bound, so its value after binding
     * belongs to the last row drawn. Rows read their own captured copy instead.
     */
    private ArrayList<OrderDetailDTO> orderDetailDTOS = new ArrayList<>();
    /**
     * Payment option chosen on the sheet, where 1 is the first option. It is read in request to
     * build the body and again in handleResult to pick the target screen.
     */
    private int pay_style = 1;
    /**
     * One holder field is shared by every detail adapter. getView reloads it from the row's tag
     * before use, so the sharing never mixes rows within a single getView call.
     */
    ViewHolder1 holder1;
    /**
     * Last order passed to request or doOrder. Each new NetContent copies it into mPayOrder at
     * construction, so it must be set before the task is created.
     */
    private Order submit_Order;
    /**
     * Target of the last delete, cancel or confirm. The result handler reads it when the response
     * arrives, not when the request was sent.
     */
    private Order doOrder;
    ListView commonListViewShow;
    PullToRefreshView commonPullRefreshViewShow;
    RelativeLayout rl_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and views are bound before initData, because initData uses the
        // list and refresh-view fields right away.
        orderView = inflater.inflate(R.layout.fragment_order_waitpay, container, false);
        initApp = InitApplication.getInstance();
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreateView. Responses that arrive later are handled by
        // the null check in handleResult.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads the order list on every visibility change. isVisible is not checked, so hiding
        // the fragment also sends a request.
        requestInfo(WAIT_PAY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a request only for WAIT_PAY. Any other method posts an empty params map with an empty
     * action path. The body is a JSON string under "requestData", holding agent_no from shared
     * preferences, "type":"1" and "commodityType":"2".
     */
    private void requestInfo(int method) {
        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        if (WAIT_PAY == method) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("agent_no", BuildConfig
                    .getSharedPreferences("agent_name"));
            map.put("type", "1");
            map.put("commodityType", "2");
            params.put("requestData", MyGson.toJson(map));
            url = "pmsOrderMainAction/myOrder.action";


        }

        // The task is tagged with the method, so its result is parsed as an order list.
        NetContent mSearchNet = new NetContent(mHandler, method, params);
        mSearchNet.execute(new String[]{url});
    }

    /**
     * Sends a cancel, delete or confirm for one order to the same confirmReceipt action; only the
     * "type" value tells them apart. It sets both shared order fields before creating the task, so
     * the task's mPayOrder and the result handler's doOrder both point at this order.
     */
    private void doOrder(int method, Order order) {
        submit_Order = order;
        doOrder = order;
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", order.getId());
        map.put("agent_no", BuildConfig
                .getSharedPreferences("agent_name"));
        map.put("type", method + "");
        params.put("requestData", MyGson.toJson(map));


        NetContent mSearchNet = new NetContent(mHandler, method, params);
        mSearchNet.execute(new String[]{"pmsOrderMainAction/confirmReceipt.action"});
    }

    /**
     * Maps the tapped option row to pay_style (1, 2 or 3) and ticks only that option's radio. An
     * unknown id leaves pay_style and the radios unchanged. The rb_* fields must already point at
     * the sheet now on screen.
     */
    private void changeBg(int id) {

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

    /**
     * Builds the row adapter and wires the pull-to-refresh view. The list starts empty and is
     * filled by the first WAIT_PAY result.
     */
    private void initData() {
        mDates = new ArrayList<>();
        adapter = new CommonAdapter<Order>(getActivity(), mDates, R.layout.adapter_all_order) {

            @Override
            public void convert(ViewHolder holder, final Order item, final int position) {
                AppLog.e("lun", item.toString());

                holder.setText(R.id.tv_order_num, item.getOrderId());
                // Integer.parseInt throws NumberFormatException on a null or non-numeric status. A
                // number outside 1 to 7 gives an empty label.
                holder.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));
                holder.setVisibility(R.id.tv_delete_order);
                WrapContentListView lv_detail = (WrapContentListView) holder.getView(R.id.lv_detail);
                orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
                // each row keeps its own detail list
                final ArrayList<OrderDetailDTO> details = orderDetailDTOS;

                // Inner adapter that draws the products of a single order inside the row's nested
                // list.
                lv_detail.setAdapter(new BaseAdapter() {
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
                        // Every item reports id 0. The nested list is never clicked, since
                        // isEnabled returns false.
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A fresh row view is inflated once and its child views are cached in a
                        // tag. Recycled views skip the findViewById calls.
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
                        OrderDetailDTO detail = details.get(position);
                        holder1 = (ViewHolder1) convertView.getTag();
                        // Product names found inside the two pos_name strings use bundled images.
                        // Any other product loads its picture URL through Glide into the same
                        // ImageView.
                        if (getString(R.string.pos_name1).contains(detail.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_1);
                        } else if (getString(R.string.pos_name2).contains(detail.getProductName())) {
                            holder1.iv_pos_image.setImageResource(R.mipmap.pos_2);
                        } else {
                            Glide.with(getActivity()).load(detail.getProductPic()).into(holder1.iv_pos_image);
                        }
                        holder1.tv_pos_name.setText(detail.getProductName());
                        holder1.tv_pos_num.setText("" + detail.getUnit());
                        // extends1 is shown as the tracking number and extends2 as the carrier. A
                        // null value leaves the line blank instead of printing a bare label.
                        holder1.tv_trans_num.setText(detail.getExtends1() == null ? "" : "物流单号：" + detail.getExtends1());
                        holder1.tv_pos_sender.setText(detail.getExtends2() == null ? "" : "物流公司：" + detail.getExtends2());


                        return convertView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        return false;
                    }
                });

                // A missing freight is shown as "0". For example, freight "10" gives a total line
                // ending in "(含运费¥10)", after the formatted factAmount.
                String freight = item.getFreight() == null ? "0" : item.getFreight();

                holder.setText(R.id.tv_buy_num, "合计：" + "¥" + FormatTools.formatDecimal(item.getFactAmount()) + "(含运费¥" + freight + ")");

                // The branches below set the two buttons' text, visibility and listeners again,
                // because a recycled row view keeps what an earlier row set there. A status
                // outside 1 to 7 sets none of them.
                if (Integer.parseInt(item.getStatus()) == 1) {
                    holder.setText(R.id.tv_delete_order, "取消订单");//取消订单
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling asks for confirmation first. Only the dialog's ok button
                            // sends the request.
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            //对话框上的按钮
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView sure = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The order is looked up by position when ok is tapped, not
                                    // when the row was bound.
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    // For unpaid orders the second button becomes the red "付款" button, which opens
                    // the payment sheet.
                    Button btn_transport = (Button) holder.getView(R.id.tv_see_transport);
                    btn_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_see_transport, "付款");//付款
                    btn_transport.setTextColor(getResources().getColor(R.color.white));
                    btn_transport.setVisibility(View.VISIBLE);
                    btn_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A fresh dialog is built on each tap. The radio fields are re-pointed
                            // at this dialog's views so changeBg updates the one on screen.
                            // A new dialog opens with option 1 (WeChat) ticked.
                            pay_style = 1;
                            bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
                            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);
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
                            // With these two rows hidden, the sheet offers only options 1 and 2,
                            // so a payment request carries type 1 or 2.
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
                            // Sends the payment request for the row's own item, captured at bind
                            // time, with whatever pay_style the sheet shows when tapped.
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

                            // The layout params are read after setContentView. Attaching the view
                            // to the dialog window gives it params, which the inflate with a null
                            // root did not. The width is then set to the full screen width.
                            bottomDialog.setContentView(contentView);
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            // The sheet sits at the bottom of the screen and uses the
                            // bottom-dialog animation.
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });


                } else if (Integer.parseInt(item.getStatus()) == 5) {
                    holder.setText(R.id.tv_see_transport, "删除订单");//删除订单
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    ((Button) holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            //对话框上的按钮
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView sure = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    dialog.dismiss();


                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 4) {
                    holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.setText(R.id.tv_delete_order, "删除订单");//删除订单
                    ((Button) holder.getView(R.id.tv_delete_order)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            //对话框上的按钮
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView sure = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDates.get(position));
                                    dialog.dismiss();

                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
                    holder.setText(R.id.tv_see_transport, "查看物流");//查看物流
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    Button btn_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "提醒发货");//提醒发货
                    btn_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btn_transport.setTextColor(getResources().getColor(R.color.white));
                    btn_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "提醒成功");
                        }
                    });
                    holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) {
                    Button btn_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.setText(R.id.tv_see_transport, "确认收货");//确认收货
                    btn_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    btn_transport.setTextColor(getResources().getColor(R.color.white));
                    btn_transport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOrder(CONFIRM_ORDER, mDates.get(position));
                        }
                    });
                    holder.setText(R.id.tv_delete_order, "查看物流");//查看物流
                    holder.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "查看物流");
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 6) {
                    holder.setText(R.id.tv_see_transport, "取消订单");//取消订单
                    holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    ((Button) holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            //对话框上的按钮
                            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView sure = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    doOrder(CANCLE_ORDER, mDates.get(position));
                                    dialog.dismiss();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setGone(R.id.tv_delete_order);
                } else if (Integer.parseInt(item.getStatus()) == 7) {
                    Button btn_transport = (Button) holder.getView(R.id.tv_see_transport);
                    holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_see_transport, "重新上传");//重新上传
                    btn_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btn_transport.setTextColor(getResources().getColor(R.color.white));
                    btn_transport.setOnClickListener(new View.OnClickListener() {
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

        // Footer refresh is switched off, so the list has no paging. Pull-down is the only reload
        // gesture.
        commonListViewShow.setAdapter(adapter);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    /**
     * Builds the payment request only for SUBMIT_CODE. The body holds the order id, its
     * factAmount, agent_no and "type" set to pay_style, so choosing option 2 sends "type":"2".
     * submit_Order is set first so the new task's mPayOrder is this order.
     */
    private void request(int method, Order order) {
        submit_Order = order;
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (SUBMIT_CODE == method) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", order.getId());
            map.put("factAmount", order.getFactAmount());
            map.put("agent_no", BuildConfig
                    .getSharedPreferences("agent_name"));
            // pay_style is the option ticked on the open sheet: 1 for 微信, 2 for 支付宝, 3 for 银联.
            map.put("type", pay_style + "");
            params.put("requestData", MyGson.toJson(map));
            url = "pmsOrderMainAction/obligation.action";


        }
        NetContent mSearchNet = new NetContent(mHandler, method, params);
        mSearchNet.execute(new String[]{url});
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(WAIT_PAY);
    }

    /**
     * Runs one POST and parses its reply on the UI side. mType decides which DTO is parsed and
     * which screen update follows. A new instance is created for every request.
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;
        // The order being paid, taken from submit_Order when this task is created.
        private final Order mPayOrder = submit_Order;

        public NetContent(Handler handler, int type, Map<String, String> paramsMap) {
            super(handler);
            mParams = paramsMap;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The action path is posted against the base URL constant. The raw body is kept in
            // result for handleResult, and the return value is "0" when a body came back and "1"
            // when it did not.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // The views are unbound once the fragment is destroyed; a late response is dropped.
            if (commonPullRefreshViewShow == null) {
                return;
            }
            // Refresh indicators close before parsing, so they stop even when the response is
            // null or empty, parsing fails or the server returns an error.
            if (mType == WAIT_PAY) {
                commonPullRefreshViewShow.onHeaderRefreshComplete();
                commonPullRefreshViewShow.onFooterRefreshComplete();
            }
            // A null or empty response does nothing else, whatever the request type.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case WAIT_PAY:
                        // A successful reply with orders replaces mDates and resets the adapter.
                        // An empty order list clears the rows and shows the empty view instead. A
                        // non-zero retCode shows the server message, and a null parse changes
                        // nothing.
                        OrderDTO orderDTO1 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (orderDTO1 != null) {
                            if (orderDTO1.getRetCode() == 0) {
                                if (orderDTO1.getOrderMain() != null && orderDTO1.getOrderMain().size() > 0) {
                                    mDates = (ArrayList<Order>) orderDTO1.getOrderMain();
                                    adapter.setDates(mDates);
                                    commonListViewShow.setAdapter(adapter);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                } else {
                                    // mDates may be the list from the last successful reply, so
                                    // clearing it also empties that object.
                                    mDates.clear();
                                    adapter.setDates(mDates);
                                    commonListViewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                AppToast.showLongText(getActivity(), orderDTO1.getRetMessage());
                            }
                        }
                        break;

                    case SUBMIT_CODE:
                        EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            // Only retCode 0 opens a payment screen. Any other code shows the
                            // server's message and stays on this list.
                            if (ensureOrderDTO.getRetCode() == 0) {
                                // pay_style 1 and 2 both open the scan screen with the server's
                                // code url. The amount comes from mPayOrder and the order
                                // number from the response.
                                if (pay_style == 1) {
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                    bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                    bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 2) {
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "支付宝收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                    bundle.putString("mPayMoney", mPayOrder.getFactAmount());
                                    bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 0) {
                                    AppToast.makeToast(getActivity(), "请选择支付方式 ");
                                }

                            } else {
                                AppToast.showLongText(getActivity(), ensureOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case DELETE_ORDER:
                        OrderDTO deleteOrderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (deleteOrderDTO != null) {
                            if (deleteOrderDTO.getRetCode() == 0) {
                                // List.remove(Object) drops the first element equal to doOrder and
                                // is a no-op when none matches. The adapter is then given the same
                                // list again.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(getActivity(), deleteOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case CANCLE_ORDER:
                        OrderDTO cancleOrderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (cancleOrderDTO != null) {
                            if (cancleOrderDTO.getRetCode() == 0) {
                                // Rather than removing the cancelled order, this sets its status
                                // to "5" in place and hands the adapter a new list of the same
                                // objects. For example, a status "1" order that is cancelled is
                                // redrawn as 已关闭 with a delete button. mDates holds the same
                                // objects, so it shows the change too.
                                ArrayList<Order> datas = new ArrayList<Order>();
                                for (Order order : mDates) {
                                    if (order.getOrderId().equals(doOrder.getOrderId())) {
                                        order.setStatus("5");
                                    }
                                    datas.add(order);
                                }
                                adapter.setDates(datas);
                            } else {
                                AppToast.showLongText(getActivity(), cancleOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case CONFIRM_ORDER:
                        OrderDTO confirmOrderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (confirmOrderDTO != null) {
                            if (confirmOrderDTO.getRetCode() == 0) {
                                // A confirmed order leaves this list, using the same
                                // equality-based removal as delete.
                                mDates.remove(doOrder);
                                adapter.setDates(mDates);
                            } else {
                                AppToast.showLongText(getActivity(), confirmOrderDTO.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Caches the five child views of one product row, so recycled views skip their lookups.
     */
    class ViewHolder1 {
        ImageView iv_pos_image;
        TextView tv_pos_name;
        TextView tv_pos_num;
        TextView tv_trans_num;
        TextView tv_pos_sender;
    }

    /**
     * Receives the progress and message signals that NetAsyncTask sends by view-id codes. It is
     * created on the main thread, so handleMessage runs there. The getActivity checks skip the
     * dialog and toast when the fragment is detached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        // The int in arg1 is passed straight to AppToast for display.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Turns a numeric order status into its display label, such as 6 to 待审核. Any value outside 1
     * to 7 returns an empty string.
     */
    private String getStatus(int status) {
        String statusString = "";
        switch (status) {
            case 1:
                statusString = "待付款";
                break;
            case 2:
                statusString = "待发货";
                break;
            case 3:
                statusString = "待收货";
                break;
            case 4:
                statusString = "已完成";
                break;
            case 5:
                statusString = "已关闭";
                break;
            case 6:
                statusString = "待审核";
                break;
            case 7:
                statusString = "凭证已驳回";
                break;
        }
        return statusString;
    }
}
