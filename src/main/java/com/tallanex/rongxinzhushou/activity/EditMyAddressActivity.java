/*
 * Lets the user add a new delivery address or edit or delete an existing one, with the mode taken
 * from the "type" extra. onCreate sets up the title, buttons and area picker. submitAdd checks the
 * form and posts it to the insert or update action, and delete posts the address id. Each runs a
 * NetContent task whose result handler parses the reply, keeps the app-wide cached default address
 * in InitApplication in step, sets result code 100 and finishes; a reply with a non-zero code
 * shows its message and leaves the form open.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.Address;
import com.tallanex.rongxinzhushou.jsondto.AgentProfitDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.net.SelectAreaInterface;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.AreaDialog;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class EditMyAddressActivity extends BaseActivity implements SelectAreaInterface {
	private Context mContext = this;

	/**
	 * Request kinds that NetContent switches on; submitAdd passes ADD for both inserts and
	 * updates, so one success branch serves both.
	 */
	public static final int ADD = 1;
	public static final int EDIT = 2;
	public static final int DELETE = 3;
	TopBarView mTopBar;
	Button deleteBtn;

	TextView mArea_province, mArea_city;
	RelativeLayout relativeLayout;

	FontTextView tv_set_default;
	RelativeLayout rl_default;
	EditText tv_receiver_name, tv_receiver_phone, tv_area_detail;

	private String provinceId;
	private String cityId;
	private AreaDialog dialog;//地区选择

	private String backCode;
	/**
	 * Replaced in onCreate by the "type" extra, which should be "edit" or "add"; the extra is
	 * compared with equals directly, so the caller has to supply it.
	 */
	private String type = "edit";

	private Address address;
	/**
	 * Flipped by each tap on tv_set_default; it decides the status sent on submit and whether a
	 * successful save becomes the cached default.
	 */
	private boolean isDefault = false;

	//处理网络请求时的进度框和提示
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message codes are resource ids; the show and toast cases check mContext before
			// using it.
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


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_edit_address);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		CloseActivity.add(this);
		type = getIntent().getStringExtra("type");
		if (type.equals("edit")) {
			mTopBar.setTitle("修改地址");
			deleteBtn.setVisibility(View.VISIBLE);
			rl_default.setVisibility(View.GONE);
			// In edit mode the address arrives as a Serializable extra; add mode leaves address
			// null, which delete and the status rule both test.
			address = (Address) getIntent().getSerializableExtra("address");
			initData();
		} else if (type.equals("add")) {
			mTopBar.setTitle("新增地址");
			deleteBtn.setVisibility(View.GONE);
			rl_default.setVisibility(View.VISIBLE);
		}


		mTopBar.setRightText("完成");
		// The top bar's right-hand text acts as the save button.
		mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditMyAddressActivity.this.submitAdd();
			}
		});

		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delete();
			}
		});
		//选择地区
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A new dialog is made on each tap, with this activity as its listener, so the
				// choice comes back through the four area callbacks below.
				dialog = new AreaDialog(EditMyAddressActivity.this, R.style.mydialog, EditMyAddressActivity.this);
				dialog.show();
			}
		});

		tv_set_default.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isDefault = !isDefault;
				if (isDefault) {
					tv_set_default.setBackgroundResource(R.mipmap.icon_moren);
				} else {
					tv_set_default.setBackgroundResource(R.mipmap.icon_un_moren);
				}
			}
		});
	}

	//提交请求
	private void submitAdd() {
		String receiver_name = tv_receiver_name.getText().toString().trim();
		String receiver_phone = tv_receiver_phone.getText().toString().trim();
		String province = mArea_province.getText().toString().trim();
		String city = mArea_city.getText().toString().trim();
		String area_detail = tv_area_detail.getText().toString().trim();
		String url = "";
		// Checks run in this order and stop at the first failure with a toast; only the province
		// text is checked, not the city text.
		if (receiver_name.equals("")) {
			AppToast.showLongText(mContext, "发货人姓名不能为空");
			return;
		}
		if (!FormatTools.checkPhone(receiver_phone)) {
			AppToast.showLongText(mContext, getString(R.string.correct_phone));
			return;
		}
		if (province.equals("")) {
			AppToast.showLongText(mContext, "省市不能为空");
			return;
		}
		if (area_detail.equals("")) {
			AppToast.showLongText(mContext, "详细地址不能为空");
			return;
		}
		// The map is raw, so the id, typed by Address, can share it with the String values.
		Map map = new HashMap<>();
		if (type.equals("edit")) {
			// Only an update carries the id; an insert sends none.
			map.put("id", address.getId());
			url = "pmsMerchantAddressAction/updateAddress.action";
		} else if (type.equals("add")) {
			url = "pmsMerchantAddressAction/insertAddress.action";
		}

		map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
		map.put("name", receiver_name);
		map.put("mobile", receiver_phone);
		// Province and city texts are joined with no separator. In edit mode initData puts the
		// stored city into the province view and leaves the city view empty, so an unchanged
		// stored value X is sent as X plus an empty string, that is, as X.
		map.put("city", province + city);
		map.put("address", area_detail);
		// An edited address keeps its default flag; the area picker's ids go along with the names.
		map.put("status", isDefault || address != null && "1".equals(address.getStatus()) ? "1" : "0");
		// Both ids stay null unless the area dialog reports a choice, and HashMap keeps the null
		// values.
		map.put("provinceId", provinceId);
		map.put("cityId", cityId);
		// Serialised last so that requestData holds a JSON copy of every entry above; the request
		// carries both the flat fields and that copy.
		map.put("requestData", MyGson.toJson(map));
		new NetContent(mHandler, ADD, map).execute(url);
	}

	//删除地址
	private void delete() {
		// Runs only in edit mode, where address was set; only the id is sent, wrapped in
		// requestData.
		if (address != null) {
			Map<String, String> map = new HashMap<>();
			Map<String, Object> map2 = new HashMap<>();
			map2.put("id", address.getId());
			map.put("requestData", MyGson.toJson(map2));
			NetContent content = new NetContent(mHandler, DELETE, map);
			content.execute("pmsMerchantAddressAction/deleteAddress.action");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fields are filled from the stored address once, from onCreate, so typed text is kept
		// when the activity pauses and resumes.
	}


	//数据
	private void initData() {
		if (address != null) {
			tv_receiver_name.setText(address.getName());
			tv_receiver_phone.setText(address.getMobile());
			// The stored city holds province and city already joined, so all of it goes into the
			// province view.
			mArea_province.setText(address.getCity());
			tv_area_detail.setText(address.getAddress());
		}
	}


	@Override
	public void provinceValueListener(int pos) {
		// The picker's positions are sent as decimal strings; position 5, for example, becomes
		// "5".
		provinceId = "" + pos;
	}

	@Override
	public void cityValueListener(int pos) {
		cityId = "" + pos;
	}

	@Override
	public void provinceTextValueListener(String pos) {
		mArea_province.setText(pos);
	}

	@Override
	public void cityTextValueListener(String pos) {
		mArea_city.setText(pos);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts one request to the action path given to execute and applies the reply according to
	 * mType.
	 */
	private class NetContent extends NetAsyncTask {

		private int mType = 1;

		private Map<String, String> mParams;
		private String result;

		public NetContent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// params[0] is the action path. The reply is kept in the field because handleResult
			// reads it there rather than using the status string this method returns.
			result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (null != result) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty reply changes nothing, so the form stays open.
			if (null != result && !("").equals(result)) {
				switch (mType) {
					case DELETE:
						AgentProfitDTO dto3 = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
						if (dto3 != null) {
							if (dto3.getRetCode() == 0) {
								// The cache is cleared only if the deleted address matches the
								// cached default in address, mobile and name; the stored city plus
								// detail is compared because the add branch caches the address in
								// that same joined form.
								if ((address.getCity() + address.getAddress()).equals(InitApplication.tgAddress) && address.getMobile().equals(InitApplication.tgMobile)
										&& address.getName().equals(InitApplication.tgName)) {
									InitApplication.tgAddress = null;
									InitApplication.tgName = null;
									InitApplication.tgMobile = null;
								}
								Intent intent = new Intent(EditMyAddressActivity.this, MyAddressActivity.class);
								// Result code 100 tells the caller the list changed, the same code
								// the save branch sets.
								EditMyAddressActivity.this.setResult(100, intent);
								EditMyAddressActivity.this.finish();
								AppToast.showLongText(mContext, dto3.getRetMessage());
							} else {
								AppToast.showLongText(mContext, dto3.getRetMessage());
							}
						}
						break;
					case ADD:
						AgentProfitDTO dto2 = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
						if (dto2 != null) {
							if (dto2.getRetCode() == 0) {
								//判断是不是默认 如果是就赋
								String name_s = tv_receiver_name.getText().toString().trim();
								String mobile_s = tv_receiver_phone.getText().toString().trim();
								String address_s = tv_area_detail.getText().toString().trim();
								String city_s = mArea_city.getText().toString().trim();
								String province_s = mArea_province.getText().toString().trim();
								// Only a save made with isDefault set replaces the cached default,
								// using the text shown in the form.
								if (isDefault) {
									InitApplication.tgName = name_s;
									InitApplication.tgMobile = mobile_s;
									// The cached default joins province, city and the detail, as
									// the request did.
									InitApplication.tgAddress = province_s + city_s + address_s;
								}
								EditMyAddressActivity.this.setResult(100);
								EditMyAddressActivity.this.finish();
								AppToast.showLongText(mContext, dto2.getRetMessage());
							} else {
								AppToast.showLongText(mContext, dto2.getRetMessage());
							}
						}
						break;
				}
			}
		}
	}
}
