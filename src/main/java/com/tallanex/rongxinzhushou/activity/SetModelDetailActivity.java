/*
 * Shows one profit template's detail rows for the logged-in agent and, when the launching intent
 * allows it, submits that template for a lower agent. onCreate reads the intent extras and fills
 * the header, then requestInfo sends query 0. Clicking the submit button calls submitCode and
 * sends update 1. Both requests run through NetContent, whose handleResult branches on the request
 * code. mHandler shows toasts and the progress dialog for the task.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.adapter.SetProfitModelDetailAdapter;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.ModelDetailDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetModelDetailActivity extends BaseActivity {
	TopBarView topBarView;
	TextView data_text;
	ListView listView;
	TextView submit_button;
	RelativeLayout rl_empty;
	TextView model_name;
	TextView active_name;

	private SetProfitModelDetailAdapter adapter;
	/**
	 * Captured when the activity is constructed so the inner task and handler can use the activity
	 * as a Context.
	 */
	private Context context = this;
	private String modelName;
	private String id;
	private String type;
	private List<ModelDetailDTO.CloudAgentProfitDetailBean> list;
	private String activeName = "";
	private String beginTime;


	private String posType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_model_detail);
		ButterKnife.bind(this);
		topBarView.setActivity(this);
		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);

		// Every value below comes from the launching intent. Missing extras stay null and are sent
		// as-is in later requests.
		modelName = getIntent().getStringExtra("modelName");
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		posType = getIntent().getStringExtra("posType");
		// Replaces the empty-string default, so activeName becomes null when the extra is absent.
		activeName = getIntent().getStringExtra("activeName");
		active_name.setText(activeName);
		model_name.setText(modelName);
		topBarView.setTitle("设置模板");
		// Only type "0" allows submitting. A null or any other value hides the button, because
		// "0".equals(null) is false.
		if ("0".equals(type)) {
			submit_button.setVisibility(View.VISIBLE);
		} else {
			submit_button.setVisibility(View.GONE);
		}
		requestInfo();
	}




	public void submitCode() {
		requestModel();
	}

	/**
	 * Serialises agentNo, modelName and posType to JSON and sends it as the single form field
	 * "requestData". Request code 0 routes the reply to the list-filling branch of handleResult.
	 */
	public void requestInfo() {
		Map<String, String> map = new HashMap<>();
		map.put("agentNo", InitApplication.userNumber);
		map.put("modelName", modelName);
		map.put("posType", posType);
		String param = MyGson.toJson(map);
		Map<String, String> params = new HashMap<>();
		params.put("requestData", param);
		NetContent content = new NetContent(mHandler, 0, params);
		content.execute("cloudAgentProfitDetail/selectByNameAgentProfitDetail.action");
	}

	/**
	 * Same envelope as requestInfo plus lowerAgentNo. Because of the string concatenation, a null
	 * id is sent as the text "null". Request code 1 routes the reply to the success and navigation
	 * branch.
	 */
	public void requestModel() {
		Map<String, String> map = new HashMap<>();
		map.put("agentNo", InitApplication.userNumber);
		map.put("modelName", modelName);
		map.put("lowerAgentNo",  id + "");
		map.put("posType", posType);
		String param = MyGson.toJson(map);
		Map<String, String> params = new HashMap<>();
		params.put("requestData", param);
		NetContent content = new NetContent(mHandler, 1, params);
		content.execute("cloudAgentProfitDetail/updateSetUpProfit.action");
	}
	/**
	 * Holds the form parameters, the raw response and a request code. The URL path passed to
	 * execute arrives as params[0], and the response is kept in the field result for handleResult.
	 */
	public class NetContent extends NetAsyncTask {
		private Map<String, String> mParams;
		private String result;
		private int type;

		@Override
		protected void handlePreExecute() {

		}

		public NetContent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			this.mParams = params;
			this.type = type;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			// Reports "1" when the POST returned null and "0" otherwise. The response body itself
			// is read later from the field.
			return result == null ? "1" : "0";
		}

		@Override
		protected void handleResult() {
			switch (type) {
				case 0:
					if (result != null && !"".equals(result)) {
						ModelDetailDTO dto = MyGson.fromJson(context, result, ModelDetailDTO.class);
						if (dto != null) {
							if (dto.getRetCode() == 0) {
								// A null list is replaced by an empty one so the size check below
								// stays safe.
								list = dto.getCloudAgentProfitDetail();
								if (list == null) {
									list = new ArrayList<>();
								}
								if (list.size() > 0) {
									// The screen shows only the first row's begin time; the rows
									// themselves go to the adapter.
									beginTime =  dto.getCloudAgentProfitDetail().get(0).getBeginTime();
									data_text.setText(beginTime);
									adapter = new SetProfitModelDetailAdapter(context, list);
									listView.setAdapter(adapter);
								} else {
									// An empty list, a nonzero retCode, an unparsable body or an
									// empty response all show the empty view and hide submit.
									rl_empty.setVisibility(View.VISIBLE);
									submit_button.setVisibility(View.GONE);
								}
							} else {
								rl_empty.setVisibility(View.VISIBLE);
								submit_button.setVisibility(View.GONE);
								AppToast.showLongText(context, dto.getRetMessage());
							}
						} else {
							rl_empty.setVisibility(View.VISIBLE);
							submit_button.setVisibility(View.GONE);
						}
					} else {
						rl_empty.setVisibility(View.VISIBLE);
						submit_button.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (result != null && !"".equals(result)) {
						BaseDTO dto = MyGson.fromJson(context, result, BaseDTO.class);
						if (dto != null) {
							// On success this opens the customer detail screen with the same id
							// and modelName. It then finishes the template list, any open customer
							// detail instance and this screen. A failed parse here does nothing.
							if (dto.getRetCode() == 0) {
								AppToast.showLongText(context, "设置成功");
								Intent intent = new Intent(context, ServiceCustomerDetailActivity.class);
								intent.putExtra("id", id);
								intent.putExtra("modelName", modelName);
								startActivity(intent);
								ProfitModelActivity.instance.finish();
								if (ServiceCustomerDetailActivity.instance != null) {
									ServiceCustomerDetailActivity.instance.finish();
								}
								SetModelDetailActivity.this.finish();
							} else {
								AppToast.showLongText(context, dto.getRetMessage());
							}
						}
					}
					break;

			}
		}
	}

	/**
	 * Receives UI messages by what code. arg1 is passed straight to the toast helper, and the
	 * progress dialog is shown and dismissed on request.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					if (context != null) {
						AppToast.showLongText(context, msg.arg1);
					}
					break;
				case R.id.ui_show_dialog:
					if (context != null) {
						HProgress.show(context, null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
			}
		}
	};

}
