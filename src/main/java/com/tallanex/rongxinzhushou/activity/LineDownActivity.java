/*
 * Runs the offline bank-transfer screen for an order. On each resume it fetches the payee account
 * for the chosen method (bank card or Alipay) and fills three text views. The user then attaches a
 * transfer voucher image from the gallery, the camera or CameraActivity, and it goes into the
 * single slot of mList. Confirming uploads that image as multipart; on retCode 0 it keeps the
 * returned picture URL and either submits a new order or resubmits an existing one (from == 1).
 * After that, isUpload makes later confirms skip the upload and only resend the submission.
 * Network calls go through NetContent, keyed by the type codes below.
 */
package com.tallanex.rongxinzhushou.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.EnsureOrderDTO;
import com.tallanex.rongxinzhushou.jsondto.MaterialDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PaymentDTO;
import com.tallanex.rongxinzhushou.jsondto.Product;
import com.tallanex.rongxinzhushou.jsondto.SettleRequestDTO;
import com.tallanex.rongxinzhushou.jsondto.UploadFilesResponseDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.HttpMultipartPost;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FormatTools;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.SelectPopWindow;
import com.tallanex.rongxinzhushou.widget.ShowPhotoPopup;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：线下转账页面
 *
 */

public class LineDownActivity extends BaseActivity {
	/**
	 * 线下转账、结算人信息信息
	 */
	private static final String TAG = "LineDownActivity";
	private Context mContext = this;

	TopBarView mTopBar;
	FontTextView rb_yinlian, rb_zfb;
	TextView tv_amount_name, tv_amount_txt, tv_bank_txt, tv_bank_num,
			tv_openBank_txt, tv_open_bank, tv_money_amount;
	ImageView iv_photo_brief;

	/**
	 * 0 shows bank-card labels and 1 shows Alipay labels. It is written only by changeBg, and
	 * onResume reads it to decide which account info to reload. The account-info text view dials
	 * its number only when this is 1.
	 */
	private int posType = 0;
	/**
	 * "3" while the bank-card option is selected and "2" while Alipay is selected, set by
	 * selectYinLian and selectZFB.
	 */
	private String paymentTpe = "3";
	/**
	 * freight starts as "0", but onCreate replaces it with the "freight" extra, which is null when
	 * the caller did not supply it.
	 */
	private String receiverAddress, receiverName, receiverPhone, receiverMoney,
			ticket, payment, url, photoUrl, receiverNum, freight = "0", message, productId, orderNum;
	/**
	 * photo is the bitmap a crop result returns in its extras; bitmapFrom is the bitmap loaded
	 * from the url extra and is what the preview popup shows for a remote voucher.
	 */
	private Bitmap photo, bitmapFrom;
	/**
	 * Holds exactly one slot, created as null in onCreate. Index 0 receives a map with "path" and
	 * "name" once a voucher image is chosen. upLoadPic refuses to upload while any slot is still
	 * null.
	 */
	private ArrayList<Map<String, String>> mList;
	private Map<String, String> map;
	/**
	 * 1 means the screen was opened for an existing order: back navigation goes to
	 * NewMyBillActivity, and submission uses the resubmit endpoint.
	 */
	private int from;
	/**
	 * Becomes true after a successful upload, so a retry of confirm reuses photoUrl instead of
	 * uploading the image again.
	 */
	private boolean isUpload = false;
	private SelectPopWindow mPopWindow;
	/**
	 * Same value as the gallery request code, so a result from CameraActivity is handled by the
	 * gallery branch of onActivityResult.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	private ArrayList<Product> products = new ArrayList<>();
	/**
	 * Type codes passed to request and NetContent; each selects the endpoint, the request body and
	 * how the reply is parsed.
	 */
	private static final int YINLIAN_CODE = 1;
	private static final int ZHIFUBAO_CODE = 2;
	private static final int SUBMIT_CODE = 3;
	private static final int SUBMIT_AGAIN_CODE = 4;
	private static final int OPEN_CAMERA = 1111;

	/**
	 * Passed to every NetContent. It shows or dismisses the progress dialog for the two dialog
	 * ids, and for ui_show_text it shows a toast whose text is the resource id in arg1.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_dialog:
				if (mContext != null)
					HProgress.show(mContext, null);
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			case R.id.ui_show_text:
				if (mContext != null)
					AppToast.showLongText(mContext, msg.arg1);
				break;
			case 100:
				int type = msg.arg1;
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window instead of resizing the layout when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_line_down);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
					Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.SET_DEBUG_APP,
					Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
		}
		InitApplication.getInstance().addActivity(this);
		// All order data arrives as extras from the previous screen. When products is null,
		// request falls back to receiverNum for the item count.
		receiverAddress = getIntent().getStringExtra("receiverAddress");
		receiverName = getIntent().getStringExtra("receiverName");
		receiverPhone = getIntent().getStringExtra("receiverPhone");
		receiverMoney = getIntent().getStringExtra("receiverMoney");
		ticket = getIntent().getStringExtra("ticket");
		payment = getIntent().getStringExtra("payment");
		receiverNum = getIntent().getStringExtra("receiverNum");
		message = getIntent().getStringExtra("message");
		productId = getIntent().getStringExtra("productid");
		from = getIntent().getIntExtra("from", 0);
		orderNum = getIntent().getStringExtra("orderNum");
		url = getIntent().getStringExtra("url");
		freight = getIntent().getStringExtra("freight");
		tv_money_amount.setText(FormatTools.formatDecimal(receiverMoney) + "元");
		products = (ArrayList<Product>) getIntent().getSerializableExtra("products");
		mTopBar.setTitle("线下转账");
		// Creates the single empty voucher slot that displayImage and setPicToView later fill at
		// index 0.
		mList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 1; i++) {
			mList.add(null);
		}
		// In Alipay mode the third info field holds a phone number, and tapping it opens the
		// dialer with that number. ACTION_DIAL only pre-fills the dialer and places no call.
		tv_openBank_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (posType == 1) {
					String phoneNum = tv_openBank_txt.getText().toString().trim();
					if (!phoneNum.equals("")) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + phoneNum));
						startActivity(intent);
					}

				}
			}
		});
		// A non-empty url extra means a voucher already exists, and it is shown here. While url
		// stays non-empty, upLoadPic refuses to submit; displayImage clears it once a new local
		// image decodes.
		if (url != null && !url.equals("")) {
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			// 开始显示图片
			bitmapUtils.display(iv_photo_brief, url, new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadCompleted(View v, String url, Bitmap bitmap,
						BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom from) {
					iv_photo_brief.setImageBitmap(bitmap);
					bitmapFrom = bitmap;
				}

				@Override
				public void onLoadFailed(View view, String uri, Drawable drawable) {
				}

			});
		}
		// The top bar back button mirrors the hardware back key: with from == 1 it opens the bill
		// list before closing.
		mTopBar.getmTopBack().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(from == 1){
					startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
					finish();
				}else{
					finish();
				}
			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// requestCode即所声明的权限获取码，在requestPermissions时传入
		switch (requestCode) {
			// Only OPEN_CAMERA is handled here. The batch request from onCreate uses code 123 and
			// falls through to super.
			case OPEN_CAMERA:
				// 如果用户同意授权，则请求打开摄像头
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showCamera();
				} else {
					Toast.makeText(LineDownActivity.this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including after returning from the camera or gallery, so the
		// account info is refetched for whichever method posType remembers.
		if (posType == 0) {
			request(YINLIAN_CODE);
			changeBg(R.id.rl_yinlian);
		} else {
			request(ZHIFUBAO_CODE);
			changeBg(R.id.rl_zfb);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is a gallery pick or CameraActivity, code 2 is the camera writing hand.jpg, and
		// code 3 is a crop that returns a bitmap in its extras.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					// Requests from API 19 upward go through the document-URI resolution. API 18
					// and below query the returned URI directly.
					if (Build.VERSION.SDK_INT >= 19) {
						handleImageOnKitKat(data);
					} else {
						handleImageBeforeKitKat(data);
					}
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					// This is the same path showCamera gives the camera on every API level; on API
					// 24 and above it reaches the file through the DATA column of the MediaStore
					// row.
					String path = Environment.getExternalStorageDirectory() + "/hand.jpg";
					displayImage(path);
				}

				break;
			case 3:
				// This branch checks only that data is non-null and ignores resultCode.
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// The event is still passed to super afterwards, so the default back handling also
				// runs.
				if(from==1){
					startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
					finish();
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 处理从相册选择的图片
	 *
	 * @param data
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void handleImageOnKitKat(Intent data) {
		// A path resolved here is shown only when it is non-null and non-empty. If no branch
		// resolves it, nothing happens and no toast appears.
		String imagePath = null;
		Uri uri = data.getData();
		if (DocumentsContract.isDocumentUri(this, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// A media document id looks like "image:123"; splitting on ':' gives "123", so the
				// selection becomes "_id=123" against the external images table.
				String id = docId.split(":")[1];
				String selection = MediaStore.Images.Media._ID + "=" + id;
				imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// Numeric download ids are looked up in public downloads. A "raw:" id carries the
				// file path, and any other id is queried directly.
				if (docId.startsWith("raw:")) {
					imagePath = docId.substring(4);
				} else {
					try {
						// Long.valueOf throws NumberFormatException for a non-numeric id, and the
						// catch then queries the original URI instead.
						Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
						imagePath = getImagePath(contentUri, null);
					} catch (NumberFormatException e) {
						imagePath = getImagePath(uri, null);
					}
				}
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			imagePath = getImagePath(uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			imagePath = uri.getPath();
		}
		if (imagePath != null && !"".equals(imagePath)) {
			displayImage(imagePath);
		}
	}

	/**
	 * 处理图片返回
	 *
	 * @param data
	 */
	private void handleImageBeforeKitKat(Intent data) {
		Uri uri = data.getData();
		// Unlike the KitKat path, a null path is passed on here, so displayImage shows the "photo
		// failed" toast.
		String imagePath = getImagePath(uri, null);
		displayImage(imagePath);
	}

	/**
	 * 显示图片
	 *
	 * @param imagePath
	 */
	private void displayImage(String imagePath) {
		// An existing file fills slot 0. A missing file only shows a toast, yet a thumbnail is
		// still attempted. A successful decode clears url, so confirm will upload the local file
		// and the preview will use the local path.
		if (imagePath != null) {
			File file = new File(imagePath);
			if (file.exists()) {
				map = new HashMap<String, String>();
				map.put("path", imagePath);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			} else {
				Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
			}
			Bitmap bitmap = ImageUtil.getLocalThumbImg(imagePath, 320f, 640f, "jpg");
			if (bitmap != null) {
				iv_photo_brief.setImageBitmap(bitmap);
				url = "";
			}
		} else {
			Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 通过uri和selection来获取真实的图片路径
	 */
	private String getImagePath(Uri uri, String selection) {
		String path = null;
		// The cursor is closed whenever it is non-null, whether or not a row was found.
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// This returns the DATA column of the first row, or null when the cursor is null,
				// empty or has no such column.
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 将拍照的照片显示到界面上
	 *
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// "data" is the bitmap that the crop request asks for with return-data.
		// ImageUtil.createFile writes it out so the upload has a file path. The image view is set
		// even when photo is null.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			if (photo != null) {
				ImageUtil imageUtil = new ImageUtil();
				String path = imageUtil.createFile(photo, this);
				map = new HashMap<String, String>();
				map.put("path", path);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			}
			iv_photo_brief.setImageBitmap(photo);
		}
	}

	/**
	 * Requests a square 1:1 crop at 300 by 300 with the bitmap returned in the result. Request
	 * code 3 routes that result to setPicToView.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);
	}

	/**
	 * Switching method updates the radio images and labels through changeBg, then refetches that
	 * method's account info.
	 */
	void selectYinLian() {
		changeBg(R.id.rl_yinlian);
		paymentTpe = "3";
		request(YINLIAN_CODE);

	}

	void selectZFB() {
		changeBg(R.id.rl_zfb);
		paymentTpe = "2";
		request(ZHIFUBAO_CODE);

	}

	/**
	 * 上传照片
	 *
	 * @param v
	 */
	void selectPhoto(View v) {
		// The popup is created on first use and then reused; its item clicks go to itemsOnClick.
		if (mPopWindow == null) {
			mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
		}
		//显示窗口
		mPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			if (mPopWindow != null) {
				mPopWindow.dismiss();
			}
			Intent intent;
			// On API 23 and above, when the camera permission is missing, the camera opens only
			// later, from onRequestPermissionsResult after the user grants OPEN_CAMERA.
			switch (v.getId()) {
				case R.id.select_pic:
					intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, 1);
					break;
				case R.id.take_pic:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if(ContextCompat.checkSelfPermission(LineDownActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
							ActivityCompat.requestPermissions(LineDownActivity.this, new String[]{Manifest.permission.CAMERA}, OPEN_CAMERA);
						} else {
							showCamera();
						}
					} else {
						//6.0以下不需要动态授权权限，打开摄像头
						showCamera();
					}

					break;
				default:
					break;
			}
		}

	};


	private void showCamera() {
		if (Build.VERSION.SDK_INT >= 24) {
			doTakePhotoIn7(new File(Environment.getExternalStorageDirectory(), "hand.jpg").getAbsolutePath());
		} else{
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent2.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "hand.jpg")));
			startActivityForResult(intent2, 2);// 采用ForResult打开
		}
	}

	private void doTakePhotoIn7(String str) {
		try {
			ContentValues contentValues = new ContentValues(1);
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
			contentValues.put(MediaStore.Files.FileColumns.DATA, str);
			// If insert returns null, takePhoto launches the camera without EXTRA_OUTPUT. Any
			// exception from building the row shows a toast instead of opening the camera.
			takePhoto(2, this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "无法打开相机，请重试", Toast.LENGTH_LONG).show();
		}
	}

	public void takePhoto(int requestCode, Uri uri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// These flags let the camera app read and write the content URI it is given as output.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		if (uri != null) {
			//指定照相机拍出的图片保存在该文件中
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("android.intent.extra.videoQuality", 1);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 查看
	 */
	void showBrief() {
		BitPhoto(iv_photo_brief);
	}

	/**
	 * When a local voucher map exists, it passes the bitmap loaded from url while url is still
	 * non-empty, and the local path otherwise. With no map, a remote url is shown on its own, or
	 * the user is asked to take a photo.
	 */
	private void BitPhoto(View v) {
		String path;
		ShowPhotoPopup mPopup = null;
		if (map != null) {
			path = map.get("path");
			if (url != null && !url.equals("")) {
				mPopup = new ShowPhotoPopup((Activity) mContext, path, true, bitmapFrom);
			} else {
				mPopup = new ShowPhotoPopup((Activity) mContext, path, false, null);
			}
			//显示窗口
			mPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
		} else {
			if (url != null && !url.equals("")) {
				mPopup = new ShowPhotoPopup((Activity) mContext, "", true, bitmapFrom);
				mPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				AppToast.showShortText(this, "请拍照上传凭证");
			}
		}

	}

	/**
	 * 进入拍照界面
	 */
	private void takePhoto() {
		// Uses request code 1, so the result is handled like a gallery pick.
		Intent intent = new Intent(this, CameraActivity.class);
		startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
	}

	/**
	 * 确认
	 */
	void confirm() {
		upLoadPic();
	}

	private void upLoadPic() {
		// Once upload has succeeded, confirm resends only the order submission, keeping the stored
		// photoUrl.
		if (isUpload) {
			if (from == 1) {
				request(SUBMIT_AGAIN_CODE);
			} else {
				request(SUBMIT_CODE);
			}
		} else {
			if (url != null && !url.equals("")) {
				AppToast.showLongText(mContext, "请重新上传转账凭证！");
			} else {
				for (int i = 0; i < mList.size(); i++) {
					Map<String, String> headMap = mList.get(i);
					if (null == headMap) {
						AppToast.showLongText(mContext,getString(R.string.info_complete_photo1));
						return;

					}
				}
				// This local url shadows the field and holds the full upload address built for the
				// "fileShProduct" action.
				String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
						"fileShProduct");

				Map<String, String> body = new HashMap<String, String>();
				// mobilePhone comes from BuildConfig.CREATE_NAME when that is non-empty, otherwise
				// from the AGENT_NUMBER shared preference.
				if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
					body.put("mobilePhone", BuildConfig.CREATE_NAME);
				} else {
					body.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUMBER));
				}
				// The JSON carries only mobilePhone and is added as a form entry named
				// "requestData" after the image entries.
				String requestData = MyGson.toJson(body);
				Map<String, String> mapTemp = new HashMap<String, String>();
				mapTemp.put("requestData", requestData);
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				list.addAll(mList);
				// Inserting at list.size() appends, so the voucher map at index 0 stays first and
				// the requestData map comes last.
				list.add(list.size(), mapTemp);
				HttpMultipart httpMultipart = new HttpMultipart(mContext, list,
						url, "file");
				httpMultipart.execute();
			}
		}
	}

	/**
	 * Posts the voucher list as multipart with the file field name "file" and parses the reply as
	 * an UploadFilesResponseDTO.
	 */
	public class HttpMultipart extends
			HttpMultipartPost {
		public HttpMultipart(Context context, List<Map<String, String>> list,
				String url, String file) {
			super(context, list, url, file);
		}

		protected void handleResult(String result) {
			// A null or empty reply means the upload failed. A reply that does not parse into a
			// DTO is ignored without any message.
			if ("".equals(result) || result == null) {
				AppToast.showLongText(mContext,getString(R.string.upload_photo_fail));
				return;
			}
			UploadFilesResponseDTO responseDTO = MyGson.fromJson(mContext,
					result, UploadFilesResponseDTO.class);
			if (responseDTO != null) {
				if (responseDTO.getRetCode() == 0) {
					// photoUrl must be assigned before request runs, because request serializes it
					// into the body immediately.
					photoUrl = responseDTO.getPicUrl(); // 照片url
					if (from == 1) {
						request(SUBMIT_AGAIN_CODE);
					} else {
						request(SUBMIT_CODE);
					}
					isUpload = true;

				} else {
					/** 上传认证图片失败事件 */
					String msg = "认证图片上传失败" + responseDTO.getRetMessage();
					AppLog.umeng(mContext, msg);
					AppToast.showLongText(mContext, responseDTO.getRetMessage());
				}
			}
		}
	}

	/**
	 * 选择类型切换背景
	 */
	private void changeBg(int id) {
		// Updates posType, the two radio backgrounds and the three field labels together. Any
		// other id changes nothing.
		switch (id) {
			case R.id.rl_yinlian:
				posType = 0;
				rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
				rb_zfb.setBackgroundResource(R.mipmap.icon_radio_unselect);
				tv_amount_name.setText("开户姓名：");
				tv_bank_num.setText("银行账号：");
				tv_open_bank.setText("开户银行：");

				break;
			case R.id.rl_zfb:
				posType = 1;
				rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
				rb_zfb.setBackgroundResource(R.mipmap.icon_radio_select);
				tv_amount_name.setText("账户姓名：");
				tv_bank_num.setText("支付宝账户：");
				tv_open_bank.setText("信息：");

				break;
			default:
				break;
		}
	}

	/**
	 * Posts to the path given as param[0] with mParams as form data and keeps the raw reply in
	 * result. Success is judged only from the parsed retCode, because handleResult reads result
	 * rather than the returned flag.
	 */
	public class NetContent extends NetAsyncTask {

		private String result;
		private int mType = 1;
		private Map<String, String> mParams;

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
		protected String handleNetworkProcess(String... param) throws Exception {
			result = httptask.getRequestByPOST(
					ActionOfUrl.JsonAction.POST_URL, param[0], mParams);
			// "0" when a reply arrived and "1" when the call returned null.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// An empty or missing reply leaves the screen unchanged, with no toast.
			if (result == null || "".equals(result)) {
				return;
			}
			switch (mType) {
				// Both account types return the same PaymentDTO, which fills the same three views:
				// account name, account number, and bank name or phone.
				case ZHIFUBAO_CODE:
					PaymentDTO paymentDTO = MyGson.fromJson(LineDownActivity.this,
							result, PaymentDTO.class);
					if (paymentDTO != null) {
						if (paymentDTO.getRetCode() == 0) {
							tv_amount_txt.setText(paymentDTO.getSettlementname());
							tv_bank_txt.setText(paymentDTO.getClrMerc());
							tv_openBank_txt.setText(paymentDTO.getBankName());
						} else {
							AppToast.showLongText(LineDownActivity.this, paymentDTO.getRetMessage());
						}
					}
					break;
				case YINLIAN_CODE:
					paymentDTO = MyGson.fromJson(LineDownActivity.this,
							result, PaymentDTO.class);
					if (paymentDTO != null) {
						if (paymentDTO.getRetCode() == 0) {
							tv_amount_txt.setText(paymentDTO.getSettlementname());
							tv_bank_txt.setText(paymentDTO.getClrMerc());
							tv_openBank_txt.setText(paymentDTO.getBankName());
						} else {
							AppToast.showLongText(LineDownActivity.this, paymentDTO.getRetMessage());
						}
					}
					break;
				case SUBMIT_CODE:
					EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(LineDownActivity.this,
							result, EnsureOrderDTO.class);
					if (ensureOrderDTO != null) {
						if (ensureOrderDTO.getRetCode() == 0) {
							// A confirmed new order also closes the open OrderEnsureActivity, if
							// there is one, before this screen finishes.
							if (OrderEnsureActivity.instance != null) OrderEnsureActivity.instance.finish();
							AppToast.showLongText(LineDownActivity.this, ensureOrderDTO.getRetMessage());
							finish();

						} else {

							AppToast.showLongText(LineDownActivity.this, ensureOrderDTO.getRetMessage());
						}
					}
					break;
				case SUBMIT_AGAIN_CODE:
					ensureOrderDTO = MyGson.fromJson(LineDownActivity.this,
							result, EnsureOrderDTO.class);
					if (ensureOrderDTO != null) {
						// A confirmed resubmission returns the user to the bill list.
						if (ensureOrderDTO.getRetCode() == 0) {
							AppToast.showLongText(LineDownActivity.this, ensureOrderDTO.getRetMessage());
							startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
							finish();
						} else {
							AppToast.showLongText(LineDownActivity.this, ensureOrderDTO.getRetMessage());
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Every body has a single "requestData" entry holding JSON. Both account queries use the same
	 * endpoint and differ only in the type value, "1" or "2".
	 */
	private void request(int type) {
		String url = "";
		Map<String, String> body = new HashMap<String, String>();
		if (YINLIAN_CODE == type) {
			url = "pmsOrderMainAction/underLinePayment.action";
			Map<String, String> account = new HashMap<String, String>();
			account.put("type", "1");
			body.put("requestData", MyGson.toJson(account));
		} else if (ZHIFUBAO_CODE == type) {
			url = "pmsOrderMainAction/underLinePayment.action";
			Map<String, String> account = new HashMap<String, String>();
			account.put("type", "2");
			body.put("requestData", MyGson.toJson(account));
		} else if (SUBMIT_CODE == type) {
			url = "pmsOrderMainAction/submitOrder.action";
			SettleRequestDTO settleRequestDTO = new SettleRequestDTO();
			if (productId != null) {
				settleRequestDTO.setId(productId);
			}
			// The agent number is read from the "agent_name" preference, and the payer mobile from
			// "login_agentnum".
			String agentNo = BuildConfig.getSharedPreferences("agent_name");
			settleRequestDTO.setAgentNo(agentNo);
			settleRequestDTO.setTgName(receiverName);
			settleRequestDTO.setTgMobile(receiverPhone);
			settleRequestDTO.setTgAddress(receiverAddress);
			settleRequestDTO.setTicket(ticket);
			settleRequestDTO.setPayment(payment);
			settleRequestDTO.setFactAmount(receiverMoney);
			settleRequestDTO.setUrl(photoUrl);
			settleRequestDTO.setDeliveryMethod("0");
			settleRequestDTO.setType("4");
			// Commodity type "2" and freight are sent only when a product list was passed in.
			if (products != null) {
				settleRequestDTO.setCommodityType("2");
			}
			if (products != null) {
				settleRequestDTO.setFreight(freight + "");
			}
			String paymentNubmer = BuildConfig.getSharedPreferences("login_agentnum");
			settleRequestDTO.setPaymentMobile(paymentNubmer);
			if (message != null && !message.equals("")) {
				settleRequestDTO.setMessage(message);
			}
			int count = 0;
			ArrayList<MaterialDTO> listMaterialDto = new ArrayList<MaterialDTO>();
			// Only products with a positive count are sent. For example, counts 2 and 3 at prices
			// "10" and "5" give material amounts "20" and "15" and a total num of "5". Prices must
			// be integer strings, because Integer.parseInt throws on values such as "10.5".
			if (products != null && products.size() > 0) {
				for (int i = 0; i < products.size(); i++) {
					if (products.get(i).getCount() > 0) {
						count += products.get(i).getCount();
						MaterialDTO materialDTO = new MaterialDTO();
						materialDTO.setId(products.get(i).getId());
						int allprice = (products.get(i).getCount()) * (Integer.parseInt(products.get(i).getPrice()));
						materialDTO.setAmount(allprice + "");
						materialDTO.setSingleNum(products.get(i).getCount() + "");
						materialDTO.setSize(products.get(i).getMaterielSize());
						listMaterialDto.add(materialDTO);
					}
				}
			} else {
				// Without products, the count comes from receiverNum, which must be an integer
				// string; Integer.parseInt throws if it is null or non-numeric.
				count = Integer.parseInt(receiverNum);
			}
			settleRequestDTO.setNum(count + "");
			settleRequestDTO.setMateriel(listMaterialDto);
			body.put("requestData", MyGson.toJson(settleRequestDTO));
		} else if (SUBMIT_AGAIN_CODE == type) {
			url = "pmsOrderMainAction/submitAgain.action";
			Map<String, String> account = new HashMap<String, String>();
			// A resubmission sends only the existing order number and the newly uploaded picture
			// URL.
			account.put("orderNum", orderNum);
			account.put("url", photoUrl);
			body.put("requestData", MyGson.toJson(account));
		}
		// The url is a relative action path. NetContent adds it to POST_URL and uses mHandler for
		// its dialog messages.
		NetContent netContent = new NetContent(mHandler, type, body);
		netContent.execute(url);
	}
}
