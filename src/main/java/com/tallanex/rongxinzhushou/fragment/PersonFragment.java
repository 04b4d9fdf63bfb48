/*
 * Account screen fragment that fetches the agent's profile and commission balance from the server
 * and turns the replies into labels and menu routing. Each request runs as a NetContent task built
 * with mHandler and a type code, and handleResult picks the parser by that code and fills the
 * views. The profile reply also stores its type, short name and contract type in fields, and
 * writes the agent level into the static BuildConfig.AUTHENTICATION_STATE. initData, realAuth,
 * changeBank, toCarryCrash and goAgree all read that shared state, so their routing follows the
 * latest profile reply. Both requests are sent on resume and when the fragment becomes visible,
 * and a logout popup clears saved login preferences before returning to LoginActivity.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.AboutOursActivity;
import com.tallanex.rongxinzhushou.activity.AssistActivity;
import com.tallanex.rongxinzhushou.activity.BindingCardActivity;
import com.tallanex.rongxinzhushou.activity.CardAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.ForgetPasswordActivity;
import com.tallanex.rongxinzhushou.activity.GiveAdviceActivity;
import com.tallanex.rongxinzhushou.activity.LoginActivity;
import com.tallanex.rongxinzhushou.activity.MyAddressActivity;
import com.tallanex.rongxinzhushou.activity.MyDiscountActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.NewMyBillActivity;
import com.tallanex.rongxinzhushou.activity.PublicAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.PublicBankCardAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.RewardCashActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PersonDTO;
import com.tallanex.rongxinzhushou.jsondto.ProfitDrawInfoDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.SelectPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class PersonFragment extends BaseFragment {
	/**
	 * Type code shared by requestInfo and the profile branch of NetContent.handleResult; other
	 * request types must use different values to reach their own branch.
	 */
	public static final int PERSON = 0x01;
	private View PersonView;
	@BindView(R.id.tv_zhanghao)
	TextView tv_zhanghao;
	@BindView(R.id.tv_tuijian)
	TextView tv_tuijian;
	@BindView(R.id.tv_real_auth)
	TextView tv_real_auth;
	@BindView(R.id.card_state)
	TextView card_state;
	@BindView(R.id.tv_rec_name)
	TextView tv_rec_name;
	@BindView(R.id.tv_rec_phone)
	TextView tv_rec_phone;
	@BindView(R.id.crash_money)
	TextView crash_money;
	@BindView(R.id.tv_team_name)
	TextView tv_team_name;
	private String recphone;
	private AlertDialog.Builder builder;
	private Dialog dialog;
	private TextView customer_phone;
	private InitApplication initApp;
	private String companyName = "";
	private String cardAuthenticatingState = "";

	/**
	 * Passed to every NetContent through its constructor. It shows a long toast whose text is the
	 * resource id in arg1, and shows or dismisses the shared progress dialog. The toast and show
	 * branches are skipped once the fragment has no activity, while dismiss always runs.
	 */
	private Handler mHandler = new Handler() {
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
			default:
				break;
			}
		}
	};
	private Unbinder mUnbinder;
	@BindView(R.id.tv_serv_adv)
	TextView tv_serv_adv;
	@BindView(R.id.call_phone)
	TextView call_phone;
	RelativeLayout llReferee;
	/**
	 * Replaced on every profile reply that parses, even one whose retCode is nonzero, and stays
	 * null until the first such reply.
	 */
	private PersonDTO personDTO;
	/**
	 * Profile type from the last successful reply. "2" sends the authentication, bank card and
	 * withdrawal menus down the corporate branch, and the empty start value keeps everything on
	 * the personal branch until a reply arrives.
	 */
	private String authenticatingState = "";
	String servicePhone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PersonView = inflater.inflate(R.layout.fragment_person, container, false);
		initApp = InitApplication.getInstance();
		// ButterKnife fills the annotated views here; ll_referee has no annotation, so it is
		// looked up by hand on the next line.
		mUnbinder = ButterKnife.bind(this, PersonView);
		llReferee = (RelativeLayout) PersonView.findViewById(R.id.ll_referee);
		// When the agent phone is empty the service label keeps its layout text, which servAdv
		// then falls back on; the hotline label is set in every case.
		if (BuildConfig.AGENT_TELEPHONE != null && !"".equals(BuildConfig.AGENT_TELEPHONE)) {
			tv_serv_adv.setText(BuildConfig.AGENT_TELEPHONE);
		}
		call_phone.setText(BuildConfig.AGENT_TELEPHONE);

		return PersonView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void showCallDialog() {

		// A new dialog is built on each call and kept in the dialog field, so both button
		// listeners dismiss the one that is currently showing.
		builder = new AlertDialog.Builder(getActivity(), R.style.dialog_new);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_call_dialog, null);
		TextView cancle = (TextView) view.findViewById(R.id.cancel_text);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		TextView sure = (TextView) view.findViewById(R.id.sure_text);
		customer_phone = (TextView) view.findViewById(R.id.customer_phone);
		customer_phone.setText(BuildConfig.AGENT_TELEPHONE);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// ACTION_DIAL only opens the dialer with the number filled in, so the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + BuildConfig.AGENT_TELEPHONE));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
	}
	//获取我的信息
	@Override
	protected void onFragmentVisibleChange(boolean isVisibleToUser) {
		super.onFragmentVisibleChange(isVisibleToUser);
		// Only the change to visible triggers a refresh; hiding the fragment sends nothing.
		if (isVisibleToUser){
			requestInfo(PERSON);
			requestCash();
		}

	}
	//获取佣金数
	public void requestCash() {

		// The agent number is wrapped as JSON under requestData, and type 0 routes the reply to
		// the commission branch of handleResult.
		Map<String, String> param = new HashMap<>();
		param.put("agentNumber", InitApplication.userNumber);
		String postData = MyGson.toJson(param);
		Map<String, String> params = new HashMap<>();
		params.put("requestData", postData);
		new NetContent(mHandler, 0, params).execute("pmsAgentInfoAction/drawingsShow.action");
	}

	/**
	 * 获得信息
	 */
	private void requestInfo(int type) {
		if (type == PERSON) {
			Map<String, String> param = new HashMap<>();
			// The phone key is filled from the saved login_agentnum preference, and the JSON is
			// then added to the same map under requestData before sending.
			param.put("mobilePhone", BuildConfig.getSharedPreferences("login_agentnum"));
			String postData = MyGson.toJson(param);
			param.put("requestData", postData);
			new NetContent(mHandler, type, param).execute("ViewKyMerchantinfoAction/merchantQuery.action");
		}
	}

	private void initData() {
		// Maps the shared agent level to the real-name label: "1" verified, "2" under review, any
		// other value unverified. handleResult calls it again after a reply overwrites the level.
		String status = BuildConfig.AUTHENTICATION_STATE;
		if (status.equals("1")) {
			tv_real_auth.setText("已认证");
		} else if (status.equals("2")) {
			tv_real_auth.setText("审核中");
		} else {
			tv_real_auth.setText("未认证");
		}


	}


	@Override
	public void onResume() {
		super.onResume();
		// Runs before the new request returns, so the label first shows the state saved by the
		// previous response. The new response then refreshes it.
		initData();
		requestInfo(PERSON);
		requestCash();
	}

	/**
	 * 返回数据的异步，处理返回数据，刷新界面
	 */
	public class NetContent extends NetAsyncTask {
		private Map<String, String> mParams;
		private String result;
		private int mType = PERSON;

		/**
		 * The type decides how handleResult parses the reply; requestExit passes null params.
		 */
		public NetContent(Handler hand, int type, Map<String, String> params) {
			super(hand);
			mParams = params;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... urls) throws Exception {
			// The raw reply is kept in result for handleResult, and the returned "0" or "1" only
			// tells whether anything came back.
			result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			// Views are unbound once the fragment is destroyed.
			if (tv_zhanghao == null) {
				return;
			}
			if (result != null && !"".equals(result)) {
				// The type picks the parser: PERSON (1) for merchant info, 0 for the commission
				// balance from requestCash. The logout request uses 2 and falls to default, so
				// its response is ignored.
				switch (mType) {
				case PERSON:
					personDTO = MyGson.fromJson(getActivity(), result, PersonDTO.class);
					if (personDTO != null) {
						if (personDTO.getRetCode() == 0) {
							if (personDTO.getRetCode() == 0) {
								// These three fields drive the routing in realAuth, changeBank and
								// toCarryCrash, and companyName is passed on as the name extra.
								authenticatingState = personDTO.getType();
								companyName = personDTO.getShortName();
								cardAuthenticatingState = personDTO
										.getContracttype();
								String phone = personDTO.getCorporationPhone();
								// A phone number of at least 7 characters is masked: the first three
								// and everything from index 7 on stay visible, so an 11-digit
								// number abcdefghijk is shown as abc****hijk.
								if (phone != null && phone.length() >= 7) {
									String phoneHead = phone.substring(0, 3);
									String phoneTail = phone.substring(7);
									tv_zhanghao.setText(phoneHead + "****" + phoneTail);
								} else {
									tv_zhanghao.setText(phone);
								}
								//推荐人
								if (personDTO.getAgentNumber() != null && !"".equals(personDTO.getAgentNumber())){
									tv_tuijian.setText(personDTO.getAgentNumber());
								}else {
									tv_tuijian.setText("");
								}
								// A missing level is stored as "0", which makes realAuth,
								// changeBank, toCarryCrash and goAgree send the user to
								// authentication.
								if (personDTO.getAgentLevel() != null){
									BuildConfig.AUTHENTICATION_STATE = personDTO.getAgentLevel();
								}else {
									BuildConfig.AUTHENTICATION_STATE = "0";
								}
								// Runs after the level is written so that the label matches this
								// reply.
								initData();
								// The team label is hidden when the name is null or empty.
								if(personDTO.getTeamName()!=null&&!personDTO.getTeamName().equals("")){
									tv_team_name.setVisibility(View.VISIBLE);
									tv_team_name.setText(personDTO.getTeamName());
								}else {
									tv_team_name.setVisibility(View.GONE);
								}
								recphone = personDTO.getRefereeAgentPhone();
								tv_rec_phone.setText(recphone);

								// Contract type sets the card label: "1" verified, "2" pending
								// review, "3" rejected, "0" or null unverified. Any other value
								// leaves the earlier text in place.
								if (personDTO.getContracttype() !=null) {

									if (personDTO.getContracttype().equals("1")) {
										card_state.setText("已认证");
									}
									else if (personDTO.getContracttype().equals("2")) {
										card_state.setText("待审核");
									}else if (personDTO.getContracttype().equals("3")) {
										card_state.setText("审核驳回");
									}else if (personDTO.getContracttype().equals("0")) {
										card_state.setText("未认证");
									}

								}else {
									card_state.setText("未认证");
								}
							} else {
								AppToast.showLongText(getActivity(), personDTO.getRetMessage());
							}
						} else {
							AppToast.showLongText(getActivity(), personDTO.getRetMessage());
						}
					}
					break;
					case 0:
						// In the commission reply, a missing or empty balance shows as 0.00元;
						// otherwise the balance string is shown with 元 appended.
						ProfitDrawInfoDTO profitDrawInfoDTO = MyGson.fromJson(getActivity(), result, ProfitDrawInfoDTO.class);
						if (profitDrawInfoDTO != null) {
							//返回0
							if (profitDrawInfoDTO.getRetCode() == 0) {
								if (profitDrawInfoDTO.getProfitBalance() != null && !"".equals(profitDrawInfoDTO.getProfitBalance())){
									crash_money.setText(profitDrawInfoDTO.getProfitBalance() + "元");
								}else {
									crash_money.setText("0.00元");
								}

							}else {
								AppToast.showLongText(getActivity(), profitDrawInfoDTO.getRetMessage());
							}
						}
						break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding sets the ButterKnife view fields to null, which the null check at the top of
		// handleResult detects for replies that arrive later.
		mUnbinder.unbind();
	}

	/** 联系 */
	public void reference() {
		// The label text, not recphone, decides whether to dial; both are set from the same
		// profile reply.
		if (!"".equals(tv_rec_phone.getText().toString())) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + recphone));
			this.getActivity().startActivity(intent);
		} else {
			Toast.makeText(getActivity(), "未获取到手机号", Toast.LENGTH_SHORT).show();
		}
	}

	/** 我的优惠券 */
	public void toMyDiscount() {
		Intent intent = new Intent(getActivity(), MyDiscountActivity.class);
		startActivity(intent);

	}

	/** 修改密码 */
	public void changePassword() {
		Intent intent = new Intent(getActivity(), ForgetPasswordActivity.class);
		intent.putExtra("type","1");
		startActivity(intent);

	}

	/** 实名认证 */
	public void realAuth() {
		// Routes by the shared agent level. Null or "0" opens authentication, and "1" opens the
		// corporate result screen when the profile type is "2" and the personal one otherwise. "2"
		// shows an under-review toast, and any other value does nothing.
		String status = BuildConfig.AUTHENTICATION_STATE;
		if (status != null) {
			if (status.equals("0")) {
				startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
			} else if (status.equals("1")) {
				if (authenticatingState != null && authenticatingState.equals("2")) {
					startActivity(new Intent(getActivity(), PublicAuthenticatingResultActivity.class));
				} else {
					startActivity(new Intent(getActivity(), NewAuthenticatingResultActivity.class));
				}

			} else if (status.equals("2")) {
				AppToast.showShortText(getActivity(), "账号审核中，请稍后重试");
			}

		} else {
			startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
		}
	}

	public void changeBank() {
		// Checks the level as realAuth does, then branches on corporate versus personal profile
		// and on the card contract state. For corporate profiles, "0" or "3" reopens card
		// authentication with type 1, null opens it with type 0, "1" opens binding with type 0,
		// and "2" shows a toast; other states do nothing. For personal profiles, binding opens
		// with type 1 only for "1", otherwise card authentication. A null level does nothing.
		String status = BuildConfig.AUTHENTICATION_STATE;
		if (status != null) {
			if (status.equals("1")) {//已认证
				if (authenticatingState != null && authenticatingState.equals("2")) {//对公
					if (cardAuthenticatingState != null) {
						if (cardAuthenticatingState.equals("0") || cardAuthenticatingState.equals("3")) {
							Intent intent = new Intent(getActivity(), PublicBankCardAuthenticatingActivity.class);
							intent.putExtra("type", "1");
							intent.putExtra("name", companyName);
							startActivity(intent);
						} else if (cardAuthenticatingState.equals("1")) {
							Intent intent = new Intent(getActivity(), BindingCardActivity.class);
							intent.putExtra("type", "0");
							startActivity(intent);

						} else if (cardAuthenticatingState.equals("2")) {
							AppToast.showShortText(getActivity(), "结算卡审核中，请稍后再试");
						}

					} else {
						Intent intent = new Intent(getActivity(), PublicBankCardAuthenticatingActivity.class);
						intent.putExtra("type", "0");
						intent.putExtra("name", companyName);
						startActivity(intent);
					}
				} else {//到对私
					if (cardAuthenticatingState != null) {
						if (cardAuthenticatingState.equals("1")) {
							Intent intent = new Intent(getActivity(), BindingCardActivity.class);
							intent.putExtra("type", "1");
							startActivity(intent);

						} else {
							startActivity(new Intent(getActivity(), CardAuthenticatingActivity.class));
						}

					} else {
						startActivity(new Intent(getActivity(), CardAuthenticatingActivity.class));
					}

				}
			} else if (status.equals("2")) {//审核中
				AppToast.showShortText(getActivity(), "账号审核中，请稍后重试");
			} else if (status.equals("0")) {//未认证
				startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
			}

		}
	}

	public void toCarryCrash() {
		// Follows the same decision tree as changeBank, but a verified card opens
		// RewardCashActivity for withdrawal, and the corporate route also passes companyName. As
		// in changeBank, a null level does nothing, unlike realAuth.
		String status = BuildConfig.AUTHENTICATION_STATE;
		if (status != null) {
			if (status.equals("1")) {//已认证
				if (authenticatingState != null && authenticatingState.equals("2")) {//对公
					if (cardAuthenticatingState != null) {
						if (cardAuthenticatingState.equals("0") || cardAuthenticatingState.equals("3")) {
							Intent intent = new Intent(getActivity(), PublicBankCardAuthenticatingActivity.class);
							intent.putExtra("type", "1");
							intent.putExtra("name", companyName);
							startActivity(intent);
						} else if (cardAuthenticatingState.equals("1")) {
							Intent intent = new Intent(getActivity(), RewardCashActivity.class);
							intent.putExtra("type", "0");
							intent.putExtra("name", companyName);

							startActivity(intent);
						} else if (cardAuthenticatingState.equals("2")) {
							AppToast.showShortText(getActivity(), "结算卡审核中，请稍后再试");
						}

					} else {
						Intent intent = new Intent(getActivity(), PublicBankCardAuthenticatingActivity.class);
						intent.putExtra("type", "0");
						intent.putExtra("name", companyName);
						startActivity(intent);
					}
				} else {//到对私
					if (cardAuthenticatingState != null) {
						if (cardAuthenticatingState.equals("1")) {
							Intent intent = new Intent(getActivity(), RewardCashActivity.class);
							intent.putExtra("type", "1");
							startActivity(intent);

						} else {
							startActivity(new Intent(getActivity(), CardAuthenticatingActivity.class));
						}

					} else {
						startActivity(new Intent(getActivity(), CardAuthenticatingActivity.class));
					}

				}
			} else if (status.equals("2")) {//审核中
				AppToast.showShortText(getActivity(), "账号审核中，请稍后重试");
			} else if (status.equals("0")) {//未认证
				startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
			}

		}
	}

	/** 客服 */
	public void servAdv() {
		// With the configured number empty, the text of the service label is dialed instead, and
		// if that is blank too a toast is shown.
		if (BuildConfig.AGENT_TELEPHONE.equals("")) {
			servicePhone = tv_serv_adv.getText().toString().trim();
		} else {
			servicePhone = BuildConfig.AGENT_TELEPHONE;
		}

		if (!"".equals(servicePhone)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
			startActivity(intent);
		} else {
			Toast.makeText(getActivity(), "未获取到手机号", Toast.LENGTH_SHORT).show();
		}
	}

	/** 服务热线 */
	public void serviceLine() {
		// Goes through showCallDialog, so the user confirms before the dialer opens.
		showCallDialog();
	}

	/** 意见反馈 */
	public void giveAdvice() {
		Intent intent = new Intent(getActivity(), GiveAdviceActivity.class);
		startActivity(intent);
	}

	/** 关于我们 */
	public void aboutUs() {
		Intent intent = new Intent(getActivity(), AboutOursActivity.class);
		startActivity(intent);
	}

	/** 协议 */
	public void goAgree() {
		String realName = BuildConfig.AUTHENTICATION_STATE;
		// Unauthenticated accounts are sent to authentication first. Every other state opens the
		// agreement screen, once a successful PERSON response has set personDTO, since the
		// screen needs its creation date.
		if (realName.equals("0")) {
			startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
		} else if (personDTO != null) {
			Intent intent = new Intent(getActivity(), AssistActivity.class);
			intent.putExtra("display", 17);
			intent.putExtra("date", personDTO.getAgentCreateDate());
			getActivity().startActivity(intent);
		}

	}

	/** 查看订单 */
	public void checkOrder() {
		Intent intent = new Intent(getActivity(), NewMyBillActivity.class);
		startActivity(intent);

	}

	/** 我的收货地址 */
	public void receAddr() {
		Intent intent = new Intent(getActivity(), MyAddressActivity.class);
		startActivity(intent);
	}

	/** 退出账号 */

	private SelectPopupWindow mQuitWindow;// 退出

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any tap closes the popup, but only quitBtn logs out. The saved name and auto-login
			// flag are cleared before the session-clear request is sent. LoginActivity then starts
			// and the host activity finishes without waiting for the reply.
			if (mQuitWindow != null)
				mQuitWindow.dismiss();
			if (v.getId() == R.id.quitBtn) {// 退出
				BuildConfig.setSharedPreferences("agent_name", "");
				BuildConfig.setBooleanPreferences("is_auto_login", false);
				requestExit(2);

				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				getActivity().finish();
			}

		}
	};

	public void exitButton(View parent) {
		// The popup is anchored to the bottom centre of the parent's window.
		if (mQuitWindow == null) {
			mQuitWindow = new SelectPopupWindow(getActivity(), itemsOnClick);
		}
		mQuitWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * 退出请求
	 */
	private void requestExit(int type) {
		// Type 2 matches no case in handleResult, and no parameters are passed with the request.
		NetContent content = new NetContent(mHandler, type, null);
		content.execute("sessionDealAction/clearSession.action");
	}

}
