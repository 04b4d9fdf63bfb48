/*
 * Shows the agent's orders in a pull-to-refresh list and lets the user act on each order according
 * to its numeric status. requestInfo, doOrder and request each put a requestData JSON map into a
 * new NetContent task and run it. The task's handleResult then switches on the request code it was
 * built with: it refreshes the list, updates or removes the order held in doOrder, or opens the
 * payment page. The row adapter is built in onCreateView, before the first request in
 * onViewCreated, because handleResult writes into it. The fields mDates, doOrder, submit_Order and
 * pay_style carry state from a button tap to the matching server reply.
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

public class WaitReceiveFragment extends BaseFragment
        implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	
	/**
	 * Request codes: each NetContent keeps one as mType to pick its branch in handleResult, and
	 * doOrder also sends CANCLE_ORDER, CONFIRM_ORDER or DELETE_ORDER as the type value to the
	 * server.
	 */
	public static final int CANCLE_ORDER = 5;
	public static final int CONFIRM_ORDER = 4;
	public static final int DELETE_ORDER = 3;
	public static final int SUBMIT_CODE = 2;
	/**
	 * WAIT_RECE is only a local code for the list fetch; requestInfo sends a fixed type string
	 * instead of this number.
	 */
	public static final int WAIT_RECE = 1111;
	
	@BindView(R.id.ptrv_otherorder)
	 PullToRefreshView commonPullRefreshViewShow;//pull刷新控件
	@BindView(R.id.lv_otherorder)
	 ListView commonListViewShow;//显示控件
	@BindView(R.id.rl_empty)
	 RelativeLayout rl_empty;
	
	 /**
	  * Holder for the views of one detail line; every detail adapter shares this field, so getView
	  * reloads it from the view's tag before each use.
	  */
	 ViewHolder1 holder1;
	
	private InitApplication initApp;
	
	private Dialog bottomDialog;
	private Button btn_next;
	FontTextView rb_weixin;
	/**
	 * Orders shown in the list; handleResult replaces it after each non-empty refresh, and row
	 * click handlers read from it by position when tapped.
	 */
	private ArrayList<Order> mDates = new ArrayList<>();                                       // 列表的数据集
	/**
	 * Reassigned to the current order's detail list on every convert call, so it holds only the
	 * last row bound; each row's detail adapter keeps its own reference instead.
	 */
	private ArrayList<OrderDetailDTO> orderDetailDTOS = new ArrayList<>();
	private CommonAdapter<Order> adapter;
	private View orderView;
	FontTextView rb_zhifubao;
	FontTextView rb_yinlian;
	RelativeLayout rl_weixin;
	RelativeLayout rl_yinlian;
	RelativeLayout rl_zhifubao;
	RelativeLayout rl_linedown;
	/**
	 * Payment method for the next submit; changeBg sets it to 1, 2 or 3 and request sends it as
	 * type. It starts at 1 and is not reset when the payment dialog is opened again.
	 */
	private int pay_style = 1;
	/**
	 * Order last passed to request or doOrder; each new NetContent copies it into mPayOrder while
	 * being constructed.
	 */
	private Order submit_Order;

	
	FontTextView tv_delete;
	private Unbinder mUnbinder;
	/**
	 * Order targeted by the last doOrder call; handleResult reads it when the cancel, confirm or
	 * delete reply arrives, not when the request was sent.
	 */
	private Order doOrder;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		orderView = inflater.inflate(R.layout.fragment_order_waitreceive, container,false);
		initApp=InitApplication.getInstance();
		// Views must be bound before initData, which attaches the adapter and the refresh listener
		// to the bound list and pull view.
		mUnbinder = ButterKnife.bind(this,orderView );
		initData();
		return orderView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the ButterKnife bindings made in onCreateView.
		mUnbinder.unbind();
	}
	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		
		// Refetches on every visibility change, whether the fragment became visible or hidden.
		requestInfo(WAIT_RECE);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
          // First fetch; it runs after onCreateView, so the adapter that handleResult fills
          // already exists.
          requestInfo(WAIT_RECE);

	}

	 /**
	  * Passed to every NetContent. It reacts to three message codes: show the progress dialog,
	  * hide it, or show a long toast whose text is msg.arg1. The getActivity checks skip the UI
	  * call while the fragment is detached.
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
		                    AppToast.showLongText(getActivity(), msg.arg1);
		                }
		                break;
		        }
		    }
		};
		 /**
	     * 获取最新信息
	     *
	     * @param type 请求类型
	     */
	    private void requestInfo(int type) {
	        // Both maps are new for each call; the server receives one form field, requestData,
	        // which holds map as JSON.
	        Map<String, String> params = new HashMap<String, String>();
	        Map<String, String> map = new HashMap<String, String>();
	        String action = "";
	        // Only WAIT_RECE fills the request; for any other type the task still runs, with an
	        // empty action and no parameters.
	        if (WAIT_RECE == type) {
	        	//待收货
	        	
	        	map.clear();
	        
	            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
	            map.put("type", "3");

	            map.put("commodityType", "2");

	            params.put("requestData", MyGson.toJson(map));
	            action = "pmsOrderMainAction/myOrder.action";
	       
	        }
	        // The request code travels with the task as mType and picks the branch in
	        // handleResult.
	        NetContent myAsyn = new NetContent(mHandler, type, params);
	        myAsyn.execute(action);
	    }
	    private void doOrder(int type,Order order) {
	        // 对订单进行操作的,包含 确认订单
	    	this.submit_Order=order;
	    	// Both fields are set before the task is built: the task copies submit_Order into
	    	// mPayOrder at construction, and handleResult later reads doOrder to find the order to
	    	// mark or remove.
	    	doOrder=order;
	        Map<String, String> params = new HashMap<String, String>();
	        Map<String, String> map = new HashMap<String, String>();
	        String action = "";
	  
	            
	            map.put("id", order.getId());
				 map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
				 // Cancel, confirm and delete all use the confirmReceipt action; the request code
				 // itself (5, 4 or 3) goes out as type to tell them apart.
				 map.put("type", type+"");

		
	        params.put("requestData", MyGson.toJson(map));
	        action = "pmsOrderMainAction/confirmReceipt.action";
	        NetContent myAsyn = new NetContent(mHandler, type, params);
	        myAsyn.execute(action);

	    }
	    /**
	     * One task per request: handleNetworkProcess posts on a background thread and keeps the
	     * raw reply in result, then handleResult runs the branch for mType. mType defaults to 1,
	     * but the constructor always overwrites it.
	     */
	    public class NetContent extends NetAsyncTask {

	        private int mType = 1;
	        private Map<String, String> mParams;
	        private String result;
	        // The order being paid, taken from submit_Order when this task is created.
	        private final Order mPayOrder = submit_Order;

	        public NetContent(Handler handler, int say, Map<String, String> params) {
	            super(handler);
	            mParams = params;
	            mType = say;
	            setDialogId(1);
	        }

	        @Override
	        protected void handlePreExecute() {

	        }

	        /**
	         * 该方法运行在后台线程中，因此不能在该线程中更新UI
	         */
	        @Override
	        protected String handleNetworkProcess(String... params) throws Exception {
	            // The action string given to execute arrives as params[0]; mParams holds the
	            // requestData form field.
	            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
	            // Returns "0" when any reply was read and "1" when none was; handleResult checks
	            // result itself for null and empty.
	            return null != result ? "0" : "1";
	        }

	        @Override
	        protected void handleResult() {
	            // A null or empty response changes nothing except stopping the refresh indicators.
	            if (null == result || "".equals(result)) {
	                // Only the list fetch stops the indicators here; a null or empty reply to any
	                // other request code returns with no visible change.
	                if (mType == WAIT_RECE && commonPullRefreshViewShow != null) {
	                    commonPullRefreshViewShow.onHeaderRefreshComplete();
	                    commonPullRefreshViewShow.onFooterRefreshComplete();
	                }
	                return;
	            }
	            switch (mType) {
	            case WAIT_RECE:
	                // Refresh indicators are stopped before parsing, so they also stop when the
	                // DTO is null or retCode is not 0. A null or empty result stops them above.
	                commonPullRefreshViewShow.onHeaderRefreshComplete();
	                commonPullRefreshViewShow.onFooterRefreshComplete();
	            	// A null DTO leaves the list and the empty view as they were.
	            	OrderDTO orderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);

	            	if(null != orderDTO) {
	            		if (0 == orderDTO.getRetCode()) {

	            			// A null or empty orderMain counts as no orders and switches to the
	            			// empty view.
	            			if (orderDTO.getOrderMain() != null && orderDTO.getOrderMain().size() > 0) {

	            				// The field is replaced rather than filled, so row click handlers
	            				// that call mDates.get(position) read the new list from now on;
	            				// the adapter is also set on the list again.
	            				mDates = (ArrayList<Order>) orderDTO.getOrderMain();
	            				adapter.setDates(mDates);
	            				commonListViewShow.setAdapter(adapter);
	            				commonListViewShow.setVisibility(View.VISIBLE);
	            				rl_empty.setVisibility(View.GONE);
	            			} else {

	            				// Clearing in place keeps the same list object that the adapter
	            				// already holds.
	            				mDates.clear();
	            				adapter.setDates(mDates);
	            				commonListViewShow.setVisibility(View.GONE);
	            				rl_empty.setVisibility(View.VISIBLE);

	            			}
	            		} else {
	            			// A nonzero retCode shows the server's message and keeps the current
	            			// list.
	            			AppToast.showLongText(getActivity(), orderDTO.getRetMessage());
	            		}
	            	}
	                break;
	            case CANCLE_ORDER:
	            	OrderDTO canceldatoDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
	            	if(null != canceldatoDTO) {
	            		if (0 == canceldatoDTO.getRetCode()) {
	            			// A cancel copies every order into a new list and sets status "5" on
	            			// each whose orderId equals the cancelled one. The Order objects are
	            			// shared with mDates, so mDates sees the new status too. Example: two
	            			// status-1 rows where the first is cancelled become 5 and 1, and the
	            			// first row is then drawn by the status-5 branch with a delete button.
	            			ArrayList<Order> dates = new ArrayList<Order>();
	            			for (Order	 order : mDates) {
	            				if(order.getOrderId().equals(doOrder.getOrderId())){
	            					order.setStatus("5");
	            				}
	            				dates.add(order);
	            				
							}
	            			adapter.setDates(dates);
	            		} else {
	            			AppToast.showLongText(getActivity(), canceldatoDTO.getRetMessage());
	            		}
	            	}
	            	break;
	            case CONFIRM_ORDER:
	               // 删除订单和确认订单,成功之后刷新界面
	            	OrderDTO confirmDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
	            	if (null != confirmDTO){
	            		if (0 == confirmDTO.getRetCode()) {
	            			// Confirm removes the order with List.remove, which compares by equals
	            			// against doOrder; doOrder came from mDates.get(position) when the
	            			// button was tapped.
	            			mDates.remove(doOrder);
	            			adapter.setDates(mDates);
	            		} else {
	            			AppToast.showLongText(getActivity(), confirmDTO.getRetMessage());
	            		}
	            	}
	                break;
	            case DELETE_ORDER:
	                // 删除订单和确认订单,成功之后刷新界面
	            	OrderDTO orderdeletDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
	            	if (null != orderdeletDTO){
	            		if (0 == orderdeletDTO.getRetCode()) {
	            			// As with confirm, the order leaves the list only after the server
	            			// reports retCode 0.
	            			mDates.remove(doOrder);
	            			adapter.setDates(mDates);
	            		} else {
	            			AppToast.showLongText(getActivity(), orderdeletDTO.getRetMessage());
	            		}
	            	}
	            	
	            	break;
	            case SUBMIT_CODE:
	                // 订单提交成功，获取到对应的支付信息，进入支付页面
	            	EnsureOrderDTO orderupdateDTO = MyGson.fromJson(getActivity(), result,
	            			EnsureOrderDTO.class);
	            	if (null != orderupdateDTO){
	            		if (0 == orderupdateDTO.getRetCode()) {

							// pay_style is read when the reply arrives, not when next was pressed.
							// 1 and 2 open the scan page and differ only in its title, 0 shows a
							// toast, and any other value opens nothing.
							if (pay_style == 1) {
								// 微信支付
								Intent intent = new Intent(getActivity(), ScanPayActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("business_name", "微信收款");
								bundle.putInt("type", pay_style);
								bundle.putString("codeUrl",orderupdateDTO.getCodeUrl());
								// The amount comes from mPayOrder, the order this task was
								// created for.
								bundle.putString("mPayMoney", mPayOrder.getFactAmount());
								// codeUrl and orderNum come from the server reply.
								bundle.putString("orderNum", orderupdateDTO.getOrderNum());
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (pay_style == 2) {
								// 支付宝支付
								Intent intent = new Intent(getActivity(), ScanPayActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("business_name", "支付宝收款");
								bundle.putInt("type", pay_style);
								bundle.putString("codeUrl",orderupdateDTO.getCodeUrl());
								bundle.putString("mPayMoney", mPayOrder.getFactAmount());
								bundle.putString("orderNum", orderupdateDTO.getOrderNum());
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (pay_style == 0) {
								AppToast.makeToast(getActivity(), "请选择支付方式 ");
							}
	            		} else {
	            			AppToast.showLongText(getActivity(), orderupdateDTO.getRetMessage());
	            		}
	            	}
	            	
	            	
	                break;
	        }
	        }
	    }
	   /**
	    * Marks the tapped row's radio icon selected and the other two unselected, and records the
	    * matching pay_style. It writes to rb_weixin, rb_zhifubao and rb_yinlian, which are
	    * assigned only when the payment dialog is built, so it must be called from that dialog's
	    * listeners. Any other id changes nothing.
	    */
	   private void changeBg(int viewid){
		   switch (viewid) {
		case R.id.rl_weixin:
			pay_style=1;
			rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
			rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
			
			break;
		case R.id.rl_yinlian:
			pay_style=3;
			rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
			
			break;
			case R.id.rl_zhifubao:
				pay_style=2;
				rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
				rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
				rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
				
				break;
		}
	}

	
	/**
	 * Builds the row adapter, attaches it and the header listener, and switches the footer off.
	 * Each row shows the order number, status text, a nested list of detail lines, the total, and
	 * up to two buttons whose text and action depend on the status.
	 */
	private void initData() {
		// mDates starts as a fresh empty list that the adapter is created with.
		mDates = new ArrayList<Order>();
		

	adapter=new CommonAdapter<Order>(getActivity(),mDates, R.layout.adapter_all_order) {
		
					@Override
                    public void convert(ViewHolder holder,
                            final Order item,final int position) {
						AppLog.e("lun", item.toString());
						holder.setText(R.id.tv_order_num, item.getOrderId());
								
						holder.setText(R.id.tv_order_type,
								getStatus(Integer.parseInt(item.getStatus())));
						holder.setVisibility(R.id.tv_delete_order);
						WrapContentListView lv_detail = (WrapContentListView) holder.getView(R.id.lv_detail);
						 orderDetailDTOS = (ArrayList<OrderDetailDTO>) item.getDetail();
						// 每个订单的明细列表使用自己的数据
						final ArrayList<OrderDetailDTO> details = orderDetailDTOS;
						// Each row gets a new BaseAdapter bound to its own details list, so a row
						// never shows another order's details.
						lv_detail.setAdapter(new BaseAdapter() {

							public View getView(int position, View convertView,
									ViewGroup parent) {

									// Views are inflated only when convertView is null; a reused
									// view brings the holder stored in its tag.
									if (null == convertView) {
										holder1 = new ViewHolder1();
										convertView = View.inflate(getActivity(),
												R.layout.adapter_all_detail, null);
										holder1.iv_pos_image = (ImageView) convertView
												.findViewById(R.id.iv_pos_image);

										holder1.tv_pos_name = (TextView) convertView
												.findViewById(R.id.tv_pos_name);
										holder1.tv_pos_num = (TextView) convertView
												.findViewById(R.id.tv_pos_num);


										holder1.tv_trans_num = (TextView) convertView
												.findViewById(R.id.tv_trans_num);

										holder1.tv_pos_sender = (TextView) convertView
												.findViewById(R.id.tv_pos_sender);
										convertView.setTag(holder1);
									}
									OrderDetailDTO orderDetailDTO = details
											.get(position);
									// The holder is read back from the tag every time because
									// holder1 is a shared field that another row may have
									// overwritten.
									holder1 = (ViewHolder1) convertView.getTag();
									// The product name is looked up inside the two resource
									// strings. If either string contains it, a bundled picture is
									// used; otherwise Glide loads getProductPic. String.contains
									// throws on a null name.
									if (getString(R.string.pos_name1)
											.contains(orderDetailDTO.getProductName())) {

										holder1.iv_pos_image
												.setImageResource(R.mipmap.pos_1);
									} else if (getString(R.string.pos_name2)
											.contains(orderDetailDTO.getProductName())) {
										holder1.iv_pos_image
												.setImageResource(R.mipmap.pos_2);
									} else {
										
										Glide.with(getActivity()).load(orderDetailDTO.getProductPic()).into(holder1.iv_pos_image);
									}

									holder1.tv_pos_name.setText(orderDetailDTO
											.getProductName());
									// Appending an empty string turns whatever getUnit returns
									// into text.
									holder1.tv_pos_num.setText(orderDetailDTO
											.getUnit()
											+ "");
									

									// A null extends1 leaves this line blank; otherwise it follows
									// the tracking-number label. extends2 is handled the same way
									// below, with the courier label.
									holder1.tv_trans_num
											.setText(orderDetailDTO
													.getExtends1() == null ? "" : "物流单号："
													+ orderDetailDTO.getExtends1());
									
									holder1.tv_pos_sender
											.setText(orderDetailDTO
													.getExtends2() == null ? "" : "物流公司："
													+ orderDetailDTO.getExtends2());

									return convertView;
							}

							@Override
							public boolean isEnabled(int position) {
								// Detail lines are not clickable.
								return false;
							}

							@Override
							public long getItemId(int position) {
								return 0;
							}

							@Override
							public Object getItem(int position) {
								return details.get(position);
							}

							@Override
							public int getCount() {
								return details.size();
							}
						});	
						// A null freight shows as 0, so an order without freight reads "(含运费¥0)".
						String carriage = item.getFreight()==null?"0":item.getFreight();
						// Only factAmount goes through FormatTools.formatDecimal; the freight
						// string is shown as received.
						holder.setText(R.id.tv_buy_num, "合计："+"¥"+FormatTools.formatDecimal(item.getFactAmount())+"(含运费¥"+carriage+")");
                        // Each branch for statuses 1 to 7 sets the visibility of both
                        // tv_delete_order and tv_see_transport, so a row's buttons follow its own
                        // status; other numbers run no branch.
                        if (Integer.parseInt(item.getStatus())==1) {
                        	//待付款

						holder.setText(R.id.tv_delete_order, "取消订单");
						holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
						holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// Cancelling asks first. Only the ok button sends CANCLE_ORDER,
								// and the order is taken from mDates at this row's position when
								// ok is tapped.
								final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog,
										R.layout.dialog);
								dialog.show();
								TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
								TextView ok = (TextView) dialog.findViewById(R.id.ok);
								TextView tv_message=(TextView)dialog.findViewById(R.id.tv_message);
								tv_message.setText("确认取消订单吗？");
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										
										doOrder(CANCLE_ORDER, mDates.get(position));
										dialog.dismiss();
									}
								});
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										dialog.dismiss();
									}
								});
							}
						});

						holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
						// 付款
						
						final Button tv_see_transport = (Button)holder.getView(R.id.tv_see_transport);
						tv_see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
						holder.setText(R.id.tv_see_transport, "付款");
						tv_see_transport.setTextColor(getResources().getColor(R.color.white));
						tv_see_transport.setVisibility(View.VISIBLE);
						tv_see_transport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// 弹出支付方式选择框
								bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
								View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);

								btn_next = (Button)contentView.findViewById(R.id.btn_next);
								rb_weixin = (FontTextView)contentView.findViewById(R.id.rb_weixin);
								rb_zhifubao = (FontTextView)contentView.findViewById(R.id.rb_zhifubao);

								rb_yinlian = (FontTextView)contentView.findViewById(R.id.rb_yinlian);
								rl_weixin = (RelativeLayout)contentView.findViewById(R.id.rl_weixin);
								rl_weixin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										changeBg(arg0.getId());
									}
								});
								rl_weixin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										changeBg(arg0.getId());
									}

								});
								rl_zhifubao = (RelativeLayout)contentView.findViewById(R.id.rl_zhifubao);
								rl_zhifubao.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										changeBg(arg0.getId());
									}
								});
								rl_yinlian = (RelativeLayout)contentView.findViewById(R.id.rl_yinlian);
								rl_yinlian.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								tv_delete = (FontTextView)contentView.findViewById(R.id.tv_delete);
								tv_delete.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										bottomDialog.dismiss();
									}
								});

								btn_next.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// Next submits this row's order, captured as item when the
										// row was bound, with the current pay_style.
										request(SUBMIT_CODE, item);
									}
								});
								rl_weixin = (RelativeLayout)contentView.findViewById(R.id.rl_weixin);
								rl_weixin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										changeBg(arg0.getId());

									}
								});
								rl_zhifubao = (RelativeLayout)contentView.findViewById(R.id.rl_zhifubao);
								rl_zhifubao.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										changeBg(arg0.getId());

									}
								});
								rl_yinlian = (RelativeLayout)contentView.findViewById(R.id.rl_yinlian);
								rl_linedown = (RelativeLayout)contentView.findViewById(R.id.rl_linedown);

								// Only the first two payment rows stay visible, so the user can
								// choose only those two methods.
								rl_yinlian.setVisibility(View.GONE);
								rl_linedown.setVisibility(View.GONE);
								rl_yinlian.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								bottomDialog.setContentView(contentView);
								// The layout params exist once setContentView has attached the
								// view; widening them to the screen width lets the bottom-anchored
								// dialog span the screen.
								ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
								layoutParams.width = getResources().getDisplayMetrics().widthPixels;
								contentView.setLayoutParams(layoutParams);
								bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
								bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
								bottomDialog.show();
							}
						});
                        
                        } else if(Integer.parseInt(item.getStatus())==5){

							// Closed orders (status 5) offer delete on tv_see_transport and hide
							// tv_delete_order.
							holder.setText(R.id.tv_see_transport, "删除订单");
							holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);

						((Button)holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));

						holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
						holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog,
										R.layout.dialog);
								dialog.show();
								TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
								TextView ok = (TextView) dialog.findViewById(R.id.ok);
								TextView tv_message=(TextView)dialog.findViewById(R.id.tv_message);
								tv_message.setText("确认删除订单吗？");
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										
										doOrder(DELETE_ORDER, mDates.get(position));
										dialog.dismiss();
									}
								});
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										dialog.dismiss();
									}
								});
							}
						});
						holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
						
						
						}else if (Integer.parseInt(item.getStatus())==4) {

							// Completed orders (status 4) offer delete on tv_delete_order;
							// tv_see_transport is INVISIBLE, so it keeps its space, and its click
							// does nothing.
							holder.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);

						holder.getView(R.id.tv_delete_order).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
						holder.setText(R.id.tv_delete_order, "删除订单");
						((Button)holder.getView(R.id.tv_delete_order)).setTextColor(getResources().getColor(R.color.white));
						holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog,
										R.layout.dialog);
								dialog.show();
								TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
								TextView ok = (TextView) dialog.findViewById(R.id.ok);
								TextView tv_message=(TextView)dialog.findViewById(R.id.tv_message);
								tv_message.setText("确认删除订单吗？");
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										//删除订单
										
										
										doOrder(DELETE_ORDER, mDates.get(position));
										dialog.dismiss();
									}
								});
								cancle.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										dialog.dismiss();
									}
								});
							}
						});

						// 查看物流

						holder.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
						holder.setText(R.id.tv_see_transport, "查看物流");
						holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						});
						
						
						}else if (Integer.parseInt(item.getStatus())==2) {

							// Status 2 only shows a local toast; no request is sent.
							final Button tv_see_transport = (Button)holder.getView(R.id.tv_see_transport);
							holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
							holder.setText(R.id.tv_see_transport, "提醒发货");
						tv_see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
						tv_see_transport.setTextColor(getResources().getColor(R.color.white));
						tv_see_transport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								AppToast.showShortText(getActivity(), "提醒成功");
							}
						});

						holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
					
						} else if (Integer.parseInt(item.getStatus())==3) {
							//待收货
							final Button tv_see_transport = (Button)holder.getView(R.id.tv_see_transport);
							holder.setText(R.id.tv_see_transport, "确认收货");
							tv_see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
							holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
							tv_see_transport.setTextColor(getResources().getColor(R.color.white));
							// Confirming receipt sends CONFIRM_ORDER at once, with no confirm
							// dialog, for the order now at this position in mDates.
							tv_see_transport.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// 确认收货

									doOrder(CONFIRM_ORDER, mDates.get(position));

								}
							});
							holder.setText(R.id.tv_delete_order, "查看物流");
							holder.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
							holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									AppToast.showShortText(getActivity(), "查看物流");
								}
							});
							
						} else if (Integer.parseInt(item.getStatus())==6) {
							// Status 6 offers cancel through tv_see_transport, using the same
							// confirm dialog as status 1.
							holder.setText(R.id.tv_see_transport, "取消订单");
							holder.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
							((Button)holder.getView(R.id.tv_see_transport)).setTextColor(getResources().getColor(R.color.white));
							holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
							holder.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog,
											R.layout.dialog);
									dialog.show();
									TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
									TextView ok = (TextView) dialog.findViewById(R.id.ok);
									TextView tv_message=(TextView)dialog.findViewById(R.id.tv_message);
									tv_message.setText("确认取消订单吗？");
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											
											doOrder(CANCLE_ORDER, mDates.get(position));
											dialog.dismiss();
										}
									});
									cancle.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {

											dialog.dismiss();
										}
									});
								}
							});
							holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
							holder.setGone(R.id.tv_delete_order);


						}else if(Integer.parseInt(item.getStatus())==7){

						final Button tv_see_transport = (Button)holder.getView(R.id.tv_see_transport);
						holder.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
							holder.setText(R.id.tv_see_transport, "重新上传");
							tv_see_transport.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
						tv_see_transport.setTextColor(getResources().getColor(R.color.white));
						tv_see_transport.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// 跳转到线下转账页面，重新上传凭证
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
		// handleResult later swaps the server's list into this adapter.
		commonListViewShow.setAdapter(adapter);
		commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
				
		// The header indicator is started and then completed at once; the real fetch is the
		// requestInfo call in onViewCreated. The footer is switched off and hidden, so only
		// pull-down refresh is used.
		commonPullRefreshViewShow.headerRefreshing();
		commonPullRefreshViewShow.setFooterRefresh(false);
		commonPullRefreshViewShow.setFooterInvisible();
		commonPullRefreshViewShow.onHeaderRefreshComplete();
		commonPullRefreshViewShow.onFooterRefreshComplete();
	}
	
	/**
	 * Stores the order first so that the new task's mPayOrder is this order, then sends id,
	 * factAmount, agent_no and the chosen pay_style to the obligation action. Only SUBMIT_CODE
	 * fills the request; any other type runs with an empty action.
	 */
	private void request(int type,Order order) {
		this.submit_Order = order;
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> map = new HashMap<String, String>();
        String action = "";
        if (SUBMIT_CODE == type) {
            //提交订单，获取支付二维码地址
            map.put("id", order.getId());
            map.put("factAmount", order.getFactAmount());

            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));

            map.put("type", pay_style + "");

            params.put("requestData", MyGson.toJson(map));
            action = "pmsOrderMainAction/obligation.action";
        }

        NetContent myAsyn = new NetContent(mHandler, type, params);
        myAsyn.execute(action);

    }
	/**
	 * This hook and the three overrides below only defer to BaseFragment.
	 */
	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
	}

	@Override
	protected void reuseView(boolean isResue) {
		super.reuseView(isResue);
	}

	@Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The footer is disabled in initData; if it is triggered anyway, this only stops its
     * indicator.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    	commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    /**
     * Pull-down reloads the whole list; handleResult stops the indicators for every reply it
     * receives, including an empty one.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    	requestInfo(WAIT_RECE);
    }
    
    
    
    /**
     * Views of one detail line, stored as the tag of each inflated detail view.
     */
    class ViewHolder1 {

		ImageView iv_pos_image;
		TextView tv_pos_name, tv_pos_num;
		TextView tv_trans_num;
		TextView tv_pos_sender;

	}
    /**
     * 1待付款2待发货3待收货4已完成5已关闭6待审核7凭证已驳回
     *
     * @param status 订单状态
     * @return 状态文字
     */
    private String getStatus(int status) {
        // Codes not listed return the empty string.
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
