/*
 * Runs the offline-transfer screen that attaches one payment photo to an order and submits it. On
 * create it reads payType, id, id2 and money from the intent and fetches the receiving account
 * through NetContent, with code 1 or 2 by payType. The user fills the single slot in mList from
 * the camera or the gallery, and confirm() calls upLoadPic. HttpMultipart sends the photo, and on
 * success stores photoUrl and calls request(), which posts the order data through NetContent2. The
 * isUpload flag is shared by these steps to block a second submission while one is running.
 */
package com.tallanex.rongxinzhushou.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PaymentDTO;
import com.tallanex.rongxinzhushou.jsondto.UploadFilesResponseDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.widget.SelectPopWindow;
import com.tallanex.rongxinzhushou.widget.ShowPhotoPopup;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplementLineDownActivity extends BaseActivity {

	private Context mContext = this;

	/**
	 * Set by changeBg: 0 in union-pay mode and 1 in any other mode. Tapping tv_openBank_txt opens
	 * the dialer only while this is 1.
	 */
	private int posType=0;

	// 银联
	private final static int YINLIAN_CODE = 1;
	// 支付宝
	private final static int ZHIFUBAO_CODE = 2;

	// 确认订单
	private final static int SUBMIT_CODE = 3;
	// 再次提交
	private final static int SUBMIT_AGAIN_CODE = 4;
	/**
	 * All but photoUrl come from intent extras in onCreate. photoUrl is filled only by a
	 * successful photo upload, and request() sends it as imageUrl.
	 */
	private String id,id2,money,payType,photoUrl;
	@BindView(R.id.content_title) TopBarView mTopBar;
	@BindView(R.id.tv_amount_name) TextView tv_amount_name;
	@BindView(R.id.tv_bank_num) TextView tv_bank_num;
	@BindView(R.id.tv_open_bank) TextView tv_open_bank;

	@BindView(R.id.tv_amount_txt) TextView tv_amount_txt;
	@BindView(R.id.tv_bank_txt) TextView tv_bank_txt;
	@BindView(R.id.tv_openBank_txt) TextView tv_openBank_txt;

	@BindView(R.id.tv_money_amount) TextView tv_money_amount;
	@BindView(R.id.order_number) TextView order_number;

	@BindView(R.id.pay_way) TextView pay_way;
	@BindView(R.id.iv_photo_brief) ImageView iv_photo_brief;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_supplement_line_down);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);

		// 动态获取权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// These permissions use request code 123. onRequestPermissionsResult has no case for
			// 123, so its result goes to super.
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
							android.Manifest.permission.ACCESS_FINE_LOCATION,
							android.Manifest.permission.CALL_PHONE,
							android.Manifest.permission.READ_LOGS,
							android.Manifest.permission.READ_PHONE_STATE,
							android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.SET_DEBUG_APP,
							android.Manifest.permission.SYSTEM_ALERT_WINDOW,
							android.Manifest.permission.GET_ACCOUNTS,
							android.Manifest.permission.WRITE_APN_SETTINGS}
					,123);
		}

		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("线下转账");
		payType = getIntent().getStringExtra("payType");
		id = getIntent().getStringExtra("id");
		id2 = getIntent().getStringExtra("id2");
		money = getIntent().getStringExtra("money");

		tv_money_amount.setText(money+"元");
		order_number.setText(id+"");

		// A null or empty payType skips both the account request and the label change. "unionpay"
		// picks bank-card mode, and any other non-empty value picks Alipay mode.
		if (payType!=null&&!"".equals(payType)){
			if ("unionpay".equals(payType)) {
				pay_way.setText("银行卡");
				request(YINLIAN_CODE);
				changeBg(payType);
			} else{
				pay_way.setText("支付宝");
				request(ZHIFUBAO_CODE);
				changeBg(payType);
			}
		}

		// One null slot means one photo is required. upLoadPic refuses while any slot is null, and
		// displayImage and setPicToView both fill index 0.
		mList = new ArrayList<>();
		for (int i = 0; i < 1; i++) {// 初始化一个照片位置
			mList.add(null);
		}

		//拨打电话
		tv_openBank_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In Alipay mode the third value field holds the response's bank-name field and is
				// treated as a phone number. The DIAL action only opens the dialer with the number
				// filled in and places no call.
				if (posType==1) {
					String phoneNumber = tv_openBank_txt.getText().toString().trim();
					if (!phoneNumber.equals("")){
						Intent intent =new Intent("android.intent.action.DIAL",Uri.parse("tel:"+ phoneNumber));//android.intent.action.DIAL  打开拨号界面
						startActivity(intent);
					}
				}
			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode){
			// This code is requested only from the take_pic branch of itemsOnClick, so a grant
			// here resumes that camera launch.
			case OPEN_CAMERA:
				if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					//允许权限
					showCamera();
				}else{
					Toast.makeText(mContext,"相机权限禁用了。请务必开启相机权",Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Code 1 comes from select_pic and code 2 from showCamera. Code 3 reads a bitmap from the
		// result extras through setPicToView.
		switch (requestCode) {
			case 1:// 从相册选择
				if (resultCode == RESULT_OK) {
					if (Build.VERSION.SDK_INT >= 19) {
						// 4.4以上系统使用这个方法处理照片
						handleImageOnKitKat(data);
					} else {
						// 4.4及以下系统使用这个方法处理照片
						handleImageBeforeKitKat(data);
					}
				}
				break;
			case 2:// 拍照
				if (resultCode == RESULT_OK) {
					// The result intent is ignored here. The camera was told to write to this same
					// file through EXTRA_OUTPUT in showCamera, so both paths must change together.
					String picPath = Environment.getExternalStorageDirectory() + "/hand.jpg";
					displayImage(picPath);
				}
				break;

			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@TargetApi(19)
	private void handleImageOnKitKat(Intent data) {
		String imagePath = null;
		Uri uri = data.getData();
		// Document URIs are resolved by authority. For example, a media id "image:42" becomes
		// selection "_id=42" on external images, and a numeric downloads id is appended to the
		// public downloads URI. Any other document authority leaves imagePath null, so nothing is
		// shown.
		if (DocumentsContract.isDocumentUri(this, uri)) {
			// 如果是document类型的Uri，则通过document id处理
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				String id = docId.split(":")[1]; // 解析出数字格式的id
				String selection = MediaStore.Images.Media._ID + "=" + id;
				imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// A downloads document id is parsed as a long, and for a non-numeric id the
				// document URI itself is queried.
				try {
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
					imagePath = getImagePath(contentUri, null);
				} catch (NumberFormatException e) {
					imagePath = getImagePath(uri, null);
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// 如果是content类型的Uri，则使用普通方式处理
			imagePath = getImagePath(uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// 如果是file类型的Uri，直接获取图片路径即可
			imagePath = uri.getPath();
		}
		// A null or empty path here gives no toast, unlike displayImage, which warns on null.
		if (imagePath != null && !"".equals(imagePath)) {
			displayImage(imagePath);//利用路径显示图片
		}
	}

	// 4.4及以下系统
	private void handleImageBeforeKitKat(Intent data) {
		// When the query finds no DATA column, this path is null, and displayImage shows its retry
		// toast.
		String imagePath = getImagePath(data.getData(), null);
		displayImage(imagePath);
	}

	private Map<String, String> map;
	private String url;
	private Bitmap bitmapFrom;

	/**
	 * For an existing file, slot 0 gets a map with that path and the upload name hand.jpg,
	 * whatever the file's own name is. A missing file only shows a toast but still tries the
	 * thumbnail. A non-null thumbnail sets bitmapFrom and url, and BitPhoto reads both to pick its
	 * preview mode.
	 */
	private void displayImage(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				map = new HashMap<String, String>();
				map.put("path", path);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			} else {
				Toast.makeText(mContext, "文件不存在", 1).show();
			}
			// If ImageUtil returns null, the preview, bitmapFrom and url keep their earlier
			// values.
			Bitmap bitmap = ImageUtil.getLocalThumbImg(path, 320f, 640f, "jpg");
			if (bitmap != null) {
				bitmapFrom = bitmap;
				iv_photo_brief.setImageBitmap(bitmap);
				url = path;
			}
		} else {
			Toast.makeText(mContext, "照片返回失败，请重试", 1).show();
		}
	}

	/**
	 * Returns the DATA column of the first matching row, or null when the cursor is null or empty
	 * or has no DATA column.
	 */
	private String getImagePath(Uri uri, String selection) {
		String path = null;
		// 通过Uri和selection来获取真实的图片路径
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
			// The cursor is closed whether or not a row matched, so an empty result simply returns
			// null.
			cursor.close();
		}
		return path;
	}

	private Bitmap photo;

	/**
	 * 将返回的图片显示到UI界面上
	 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			photo = bundle.getParcelable("data");
			if (photo != null) {
				// The cropped bitmap is written to a file through ImageUtil, and that file path
				// becomes slot 0. Unlike displayImage, url and bitmapFrom are left unchanged.
				String path = new ImageUtil().createFile(photo, this);
				map = new HashMap<String, String>();
				map.put("path", path);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			}

			// This runs even when the extras have no "data" bitmap, so the preview is then cleared
			// while slot 0 keeps its earlier entry.
			iv_photo_brief.setImageBitmap(photo);
		}
	}


	private SelectPopWindow mPopWindow;

	/**
	 * 选择照片
	 * @param view
	 */
	void selectPhoto(View view) {
		// The popup is built once and reused on later taps.
		if (mPopWindow == null) {
			mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
		}
		mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	private static final int OPEN_CAMERA =1111;
	/**
	 * The popup is dismissed first. take_pic asks for CAMERA on API 23 and up when it is not yet
	 * granted, and showCamera then runs from onRequestPermissionsResult. select_pic opens a
	 * GET_CONTENT image picker with request code 1.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mPopWindow != null) {
				mPopWindow.dismiss();
			}
			switch (v.getId()) {
				case R.id.take_pic:
					if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
						//获取相机权限
						if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
							//权限还没有授予，申请相机权限
							ActivityCompat.requestPermissions(SupplementLineDownActivity.this,new String[]{Manifest.permission.CAMERA},OPEN_CAMERA);
						}else{
							showCamera();
						}
					}else{
						showCamera();
					}

					break;
				case R.id.select_pic:
					// 从相册中选择图片
					Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.setType("image/*");
					startActivityForResult(intent, 1);
					break;
			}
		}
	};

	private void showCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture is written to hand.jpg in the external storage root, which is the path case
		// 2 of onActivityResult reads back.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "hand.jpg")));
		startActivityForResult(intent, 2);
	}

	/**
	 * 显示照片
	 */
	void showBrief() {
		BitPhoto(iv_photo_brief);
	}

	/**
	 * 显示较大照片
	 * @param view
	 */
	private void BitPhoto(View view) {
		// There are four cases. With map and url set, the popup gets the path and thumbnail. With
		// map only, as after setPicToView, it gets the path alone. With url only, as when
		// displayImage made a thumbnail for a file it could not find, it gets the bitmap with an
		// empty path. With neither, a toast asks for a photo.
		if (map != null) {
			String path = map.get("path");
			if (url != null && !url.equals("")) {
				ShowPhotoPopup popup = new ShowPhotoPopup((Activity) mContext, path, true, bitmapFrom);
				popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				ShowPhotoPopup popup = new ShowPhotoPopup((Activity) mContext, path, false, null);
				popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			if (url != null && !url.equals("")) {
				ShowPhotoPopup popup = new ShowPhotoPopup((Activity) mContext, "", true, bitmapFrom);
				popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				AppToast.showShortText(mContext, "请拍照上传凭证");
			}
		}
	}

	/**
	 * This handler is passed to both network tasks. The ui_* ids show text from arg1 or show and
	 * dismiss the HProgress dialog.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					if (mContext != null)
						AppToast.showLongText(mContext, msg.arg1);
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_dialog:
					if (mContext != null)
						HProgress.show(mContext, null);
					break;
				case 100:
					int type = msg.arg1;

					break;
				default:
					break;
			}
		}
	};

	//确定
	@OnClick(R.id.confirm_btn) void confirm(){
		// Submission does not start here. request() runs only from HttpMultipart after the photo
		// upload succeeds.
		upLoadPic();
	}

	/**
	 * handleResult clears isUpload first and sets it again only for retCode 0, so a failed upload
	 * lets the user tap confirm again. An empty or null result shows the upload-failed text, and a
	 * response that cannot be parsed shows nothing.
	 */
	public class HttpMultipart extends HttpMultipartPost {

		public HttpMultipart(Context context, List<Map<String, String>> filesMap,
							 String actionUrl, String params) {
			super(context, filesMap, actionUrl, params);
		}

		@Override
		protected void handleResult(String result) {
			isUpload = false;
			if (!"".equals(result) && result != null) {
				UploadFilesResponseDTO dto = MyGson.fromJson(mContext,
						result, UploadFilesResponseDTO.class);
				if (dto != null) {
					if (dto.getRetCode() == 0) {
						photoUrl = dto.getUrl();
						isUpload = true;
						request();
					} else {
						AppLog.umeng(mContext, "认证图片上传失败"
								+ dto.getRetMessage());
						AppToast.showLongText(mContext,
								dto.getRetMessage());
					}
				}
			} else {
				AppToast.showLongText(mContext,getString(R.string.upload_photo_fail));
			}
		}
	}

	/**
	 * Set just before the upload starts, so repeated confirm taps are ignored while it runs. After
	 * a successful upload it stays true until NetContent2.handleResult clears it.
	 */
	private boolean isUpload = false;

	/**
	 * 上传照片
	 */
	private void upLoadPic() {
		if (!isUpload) {
			for (int x = 0; x < mList.size(); x++) {
				if (mList.get(x) == null) {
					AppToast.showLongText(mContext,getString(R.string.info_complete_photo1));
					return;
				}
			}

			// CREATE_NAME为空时使用BuildConfig.AGENT_NUMBER
			String actionUrl = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "rxzf_pic_upload/fileUnlinePamentImgUpload");
			Map<String, String> maps = new HashMap<>();
			if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
				maps.put("mobilePhone", BuildConfig.CREATE_NAME);
			}else{
				maps.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUMBER));
			}
			// The phone number goes as a JSON string in the requestData form field, not as a
			// separate field.
			String httpJson = MyGson.toJson(maps);
			//创建字符串参数
			Map<String, String> otherMap = new HashMap<>();
			otherMap.put("requestData", httpJson);
			//图片
			List<Map<String, String>> files = new ArrayList<>();
			files.addAll(mList);
			// The parameter map goes after the photo maps, so with one photo the list is [photo
			// map, {requestData: json}].
			files.add(files.size(), otherMap);
			isUpload = true;
			new HttpMultipart(mContext, files,actionUrl, "file").execute();
		}
	}

	private ArrayList<Map<String, String>> mList;// 上传照片列表

	/**
	 * Only "unionpay" gives the bank labels and posType 0. Every other value gives the Alipay
	 * labels and posType 1.
	 */
	private void changeBg(String type){
		if ("unionpay".equals(type)) {
			posType = 0;
			tv_amount_name.setText("开户姓名：");
			tv_bank_num.setText("银行账号：");
			tv_open_bank.setText("开户银行：");
		} else {
			posType = 1;
			tv_amount_name.setText("账户姓名：");
			tv_bank_num.setText("支付宝账户：");
			tv_open_bank.setText("信息：");
		}
	}


	/**
	 * Type 1 sends requestData as the JSON of {type: "1"}, and type 2 sends it with "2". Any other
	 * type gets an empty url and empty params. The same type is handed to NetContent to pick how
	 * the reply is parsed.
	 */
	private void request(int type) {
		Map<String, String> paramMap = new HashMap<String, String>();
		String url = "pmsOrderMainAction/underLinePayment.action";
		if (YINLIAN_CODE==type){
			Map<String, String> otherMap = new HashMap<String, String>();
			otherMap.put("type", "1");
			paramMap.put("requestData",MyGson.toJson(otherMap));
		}else if (ZHIFUBAO_CODE==type){
			Map<String, String> otherMap = new HashMap<String, String>();
			otherMap.put("type", "2");
		    paramMap.put("requestData",MyGson.toJson(otherMap));
		}else{
			url = "";
		}

		new NetContent(mHandler, type, paramMap).execute(url);
	}


	/**
	 * 内部类处理网络请求
	 */
	public class NetContent extends NetAsyncTask {

		/**
		 * Chooses which branch of handleResult parses the reply.
		 */
		private int mType = 1;

		private Map<String, String> mParams;
		private String result;

		public NetContent(Handler mHandler, int type, Map<String, String> paramsMap) {
			super(mHandler);
			mParams = paramsMap;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The raw reply is kept in the field because handleResult takes no arguments. The "0"
			// or "1" return only tells whether any reply arrived.
			result = httptask.getRequestByPOST(
					ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);

			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handlePreExecute() {
		}

		@SuppressLint("NewApi")
		@Override
		protected void handleResult() {
			// Both payment branches fill the same three value fields from PaymentDTO: the
			// settlement name, clrMerc and the bank name. A non-zero retCode shows the server's
			// message instead.
			if (result != null && !("").equals(result)) {
				switch (mType) {
					case YINLIAN_CODE:
						PaymentDTO ydto = MyGson.fromJson(mContext, result, PaymentDTO.class);
						if (ydto != null) {
							if (ydto.getRetCode() == 0) {
								tv_amount_txt.setText(ydto.getSettlementname());
								tv_bank_txt.setText(ydto.getClrMerc());
								tv_openBank_txt.setText(ydto.getBankName());
							} else{
								AppToast.showLongText(mContext, ydto.getRetMessage());

							}
						}

						break;
					case ZHIFUBAO_CODE:
						PaymentDTO ydto2 = MyGson.fromJson(mContext, result, PaymentDTO.class);
						if (ydto2 != null) {
							if (ydto2.getRetCode() == 0) {
								tv_amount_txt.setText(ydto2.getSettlementname());
								tv_bank_txt.setText(ydto2.getClrMerc());
								tv_openBank_txt.setText(ydto2.getBankName());
							} else{
								AppToast.showLongText(mContext, ydto2.getRetMessage());
							}
						}
						break;
					// On success this closes the open OrderEnsureActivity, if its static instance
					// is set, and then this screen.
					case SUBMIT_CODE:
						EnsureOrderDTO dto1 = MyGson.fromJson(mContext, result, EnsureOrderDTO.class);
						if (dto1 != null) {
							if (dto1.getRetCode() == 0) {
								if (OrderEnsureActivity.instance != null) OrderEnsureActivity.instance.finish();
								AppToast.showLongText(mContext, dto1.getRetMessage());
								finish();
							} else{
								AppToast.showLongText(mContext, dto1.getRetMessage());
							}
						}
						break;
						case SUBMIT_AGAIN_CODE:
							EnsureOrderDTO dto2 = MyGson.fromJson(mContext, result, EnsureOrderDTO.class);
							if (dto2 != null) {
								if (dto2.getRetCode() == 0) {
									AppToast.showLongText(mContext, dto2.getRetMessage());
									startActivity(new Intent(mContext, NewMyBillActivity.class));
									finish();
								} else{
									AppToast.showLongText(mContext, dto2.getRetMessage());
								}
							}
							break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Runs only after HttpMultipart has stored photoUrl. It posts the JSON with
	 * installmentOrderNO=id, installmentTeId=id2, deductionMoney=money, paytype=payType and
	 * imageUrl=photoUrl. The fixed type 1 selects the BaseDTO branch in NetContent2.
	 */
	public void request() {
		Map<String, String> paramMap = new HashMap<String, String>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("installmentOrderNO", id);
		params.put("installmentTeId", id2);
		params.put("deductionMoney", money);
		params.put("paytype", payType);
		params.put("imageUrl", photoUrl);
		String JSON = MyGson.toJson(params);
		paramMap.put("requestData",JSON );
		String url = "cloudInstallment/installmentSupply.action";
		new NetContent2(mHandler, 1, paramMap).execute(url);
	}

	/**
	 * 内部类处理网络请求
	 */
	public class NetContent2 extends NetAsyncTask {

		private int type = 0;

		private Map<String, String> mParams;
		private String result;

		public NetContent2(Handler mHandler, int type, Map<String, String> paramsMap) {
			super(mHandler);
			mParams = paramsMap;
			this.type = type;

			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestByPOST(
					ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);

			if (result != null) {
				return "0";
			} else {
				return "1";
			}

		}

		@Override
		protected void handlePreExecute() {
		}

		@SuppressLint("NewApi")
		@Override
		protected void handleResult() {
			// Cleared before parsing, so after any reply the next confirm uploads the photo again
			// and does not reuse photoUrl.
			isUpload = false;
			if (result != null && !("").equals(result)) {
				switch (type) {
					case 0:

						break;
					case 1:
						BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
						if (dto != null) {
							// A retCode of 0 closes SupplementEditActivity through its static
							// instance and then this screen. Any other code only shows the server
							// message.
							if (dto.getRetCode() == 0) {
								AppToast.showLongText(mContext, "上传成功");
								SupplementEditActivity.instance.finish();
								finish();
							} else{
								AppToast.showLongText(mContext, dto.getRetMessage());
							}
						}
						break;

					default:
						break;
				}
			}
		}
	}



}
