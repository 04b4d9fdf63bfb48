/*
 * Shows a web page inside a WebView that has a progress bar, choosing the page and the top-bar
 * title from the integer "display" extra of the launching intent; some cases load the "targetUrl"
 * extra through loadPageUrl instead. When a page asks to upload a file, the chrome client opens a
 * camera-or-gallery dialog. The picked image's Uri comes back through onActivityResult to
 * whichever upload callback is pending, and cancelling the dialog answers that callback with null.
 * The page client hands payment-app URL schemes to the system, and the back key steps back through
 * web history before it closes the screen. A nested NetAsyncTask posts to a fixed action and
 * reports dialog and toast events to mHandler.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.SearchTgAddressListResponseDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FileManager;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.LPhone;
import com.tallanex.rongxinzhushou.widget.ProgressWebView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.io.File;
import java.util.Map;

public class AssistActivity extends BaseActivity {
	TopBarView mTopBar;
	/**
	 * Used both as a display value, where the title comes from the "title" extra, and as the
	 * NetContent type whose response handleResult parses.
	 */
	private static final int PIC_CODE = 100;
	private static final int MERGUIDE_CODE = 4;
	private static final int PLANE_CODE = 5;
	private static final int NEWS_CODE = 7;
	private static final int AUTH_HTML = 17;
	private static final int PROFIT_DESC_CODE = 24;
	private static final int AGENTGUIDE_CODE = 6;
	// 用户合作协议
	private static final int REGISTER_AGREEMENT = 16;
	/**
	 * Read from the "display" extra and defaults to 1, the user-notice page, when the extra is
	 * absent; NetContent.handleResult also reads it.
	 */
	private int display;
	private String url;
	private String title;
	/**
	 * Pending callback for the openFileChooser path. It is non-null while a chooser is open and
	 * set back to null once answered, so a second request is ignored until then.
	 */
	ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending callback from onShowFileChooser; onActivityResultAboveL or the cancel listener
	 * answers it and sets it to null.
	 */
	ValueCallback<Uri[]> mUploadMessagesAboveL;
	/**
	 * Static, so the last picture link from a successful response outlives a single instance of
	 * this activity.
	 */
	private static String picUrl;
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_CHOOSE = 2;
	private String agentCreateTime;
	/**
	 * Set by openCamera before the capture starts. On REQUEST_CAMERA the photo location is read
	 * from here, not from the result intent.
	 */
	private Uri cameraUri;
	private Context mContext = this;

	ProgressWebView home_web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assist_layout);
		// Binding fills mTopBar and home_web, so it must run before either is used below.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getString(R.string.app_name));

		WebSettings webSettings = home_web.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许js弹出窗口
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应
		webSettings.setDisplayZoomControls(false); // 去除缩放控件
		home_web.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
		home_web.getSettings().setAllowFileAccess(true);
		home_web.getSettings().setBuiltInZoomControls(true);
		home_web.getSettings().setSupportZoom(true);
		home_web.getSettings().setLoadWithOverviewMode(true);

		home_web.setWebViewClient(new MyWebViewClient());
		home_web.setWebChromeClient(new MyWebChromeClient());
		Intent intent = getIntent();
		// Expected as three parts separated by '-'; only the AUTH_HTML case splits it, and it uses
		// the first three parts.
		agentCreateTime = intent.getStringExtra("date");
		display = intent.getIntExtra("display", 1);
		url = intent.getStringExtra("targetUrl");
		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
		}
		switch (display) {
		case 0:
			mTopBar.setTitle("辅助功能");
			home_web.loadUrl("http://lkl.portal-a.example:8033/LKLM_PMS/change.jsp");
			break;
		case 1:
			mTopBar.setTitle("用户须知");
			home_web.loadUrl("http://lkl.portal-a.example:8023/LKLM_APP/user.html");
			break;
		case AUTH_HTML://17 表示授权书
			mTopBar.setTitle("授权书");
			String shortname = BuildConfig.SHORT_NAME;
			String mercId = BuildConfig.AGENT_NUMBER;
			// For example, a value with parts A-B-C gives year=A, month=B and day=C in the query
			// below.
			String[] split = agentCreateTime.split("-");
			String year = split[0];
			String month = split[1];
			String day = split[2];
			// The page path comes from ActionOfUrl.getURL, and the query adds the build's short
			// name as mercId and the agent number as refereeAgentNo.
			home_web.loadUrl(ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,
					"shouquanshu.html")
					+ "?" + "mercId=" + shortname+ "&refereeAgentNo=" + mercId + "&year=" + year
					+ "&month=" + month + "&day=" + day);
			break;
		case 25:
			mTopBar.setTitle("融鑫助手合作协议");
			// This URL comes from the intent, so loadPageUrl loads it only if its scheme is http
			// or https.
			loadPageUrl(url);
			break;
		case 26:
			mTopBar.setTitle("增值税专票信息");
			home_web.loadUrl("http://portal-b.example/rxzs_partner/zpxx.html");
			break;
		case 3:
			mTopBar.setTitle("业务规则");
			home_web.loadUrl("http://portal-b.example/hk_upload/page/yewuguize.html");
			break;
		case MERGUIDE_CODE:
			if (display == MERGUIDE_CODE) {
				mTopBar.setTitle("融鑫助手指南");
				home_web.loadUrl("http://i.eqxiu.com/s/G6RmbkCW");
			}
			break;
		case AGENTGUIDE_CODE:
			if (display == AGENTGUIDE_CODE) {
				mTopBar.setTitle("融鑫助手指南");
				home_web.loadUrl("http://d.eqxiu.com/s/b4O9Q6rx");
			}
			break;
		case NEWS_CODE:
			if (display == NEWS_CODE) {
				mTopBar.setTitle("推荐办卡");
				loadPageUrl(url);
			}
			break;
		case REGISTER_AGREEMENT:
			mTopBar.setTitle("融鑫助手合作协议");
			home_web.loadUrl("http://hk.portal-a.example/rxzs_partner/userProtocol.html");
			break;
		case 18:
			mTopBar.setTitle("融鑫助手隐私协议");
			home_web.loadUrl("http://portal-b.example/rxzs_partner/Cooperate.html");
			break;
			case PROFIT_DESC_CODE:
				if (display == PROFIT_DESC_CODE) {
					mTopBar.setTitle("收益说明");
					home_web.loadUrl("https://q.eqxiu.com/s/YiTo97U7");
				}
				break;
			// The title comes from the optional "title" extra, which is null when the extra is
			// absent.
			case PIC_CODE:
				mTopBar.setTitle(title);
				loadPageUrl(url);
				break;
		// Any other display value leaves the view empty under the app-name title set above.
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Loads pageUrl only when its scheme, compared without regard to case, is http or https. A
	 * null URL, a relative one with no scheme (getScheme gives null, so both checks fail), or any
	 * other scheme is dropped without notice.
	 */
	private void loadPageUrl(String pageUrl) {
		if (pageUrl == null) {
			return;
		}
		String scheme = Uri.parse(pageUrl).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			home_web.loadUrl(pageUrl);
		}
	}

	/**
	 * Starts a NetContent with no parameters against the merchant main action; the type selects
	 * the branch in handleResult.
	 */
	private void request(int type) {
		NetContent content = new NetContent(mHandler, type, null);
		content.execute(new String[] { "MerchantAction/merchant_main.action" });
	}

	/**
	 * Runs the POST in NetAsyncTask's background step and keeps the raw body in result for
	 * handleResult to parse on completion.
	 */
	public class NetContent extends NetAsyncTask {
		private Map<String, String> mParams;
		private int mType = 1;
		private String result;

		/**
		 * 网络部分的构造器，需要传递handle和类型 handler 与页面交互的Handler
		 * params 参数，不确定的String可以null
		 */
		public NetContent(Handler handler, int type,
                          Map<String, String> params) {
			super(handler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}
		// 2、处理网络部分
		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);
			// Returns "0" when any body came back and "1" when none did; the body itself stays in
			// result.
			return result != null ? "0" : "1";
		}
		@Override
		protected void handlePreExecute() {

		}
		// 4、处理Handler的Message的工作
		@Override
		protected void handleResult() {
			// A missing or empty body ends here, with no message to the user.
			if (result == null || "".equals(result)) {
				return;
			}
			SearchTgAddressListResponseDTO unityResponseDTO = MyGson.fromJson(
					mContext, result,
					SearchTgAddressListResponseDTO.class);
			switch (mType) {
			case PIC_CODE:
				if (unityResponseDTO != null) {
					// retCode 0 means success; any other code shows the server's retMessage as a
					// long toast.
					if (unityResponseDTO.getRetCode() == 0) {
						picUrl = unityResponseDTO.getPicUrl();
						// The link is loaded only for the PLANE_CODE display; for any other
						// display it is only stored in picUrl.
						if (display == PLANE_CODE) {
							if (!TextUtils.isEmpty(picUrl)) {
								home_web.loadUrl(picUrl);
							}else {
								AppToast.makeToast(mContext, "链接获取失败，请重新打开界面");
							}
						}
					}else {
						AppToast.showLongText(mContext, unityResponseDTO.getRetMessage());
					}
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Offers "take photo" or "gallery" in a list dialog; without SD card access it shows a toast
	 * and opens no dialog.
	 */
	private void selectImage() {
		if (!LPhone.sdcard()) {
			AppToast.showLongText(mContext, "SD卡读写失败");
			return;
		}
		String[] items = { "拍照", "图库" };
		// The cancel listener answers pending callbacks with null when the dialog is dismissed
		// without a choice, so the page is not left waiting.
		new AlertDialog.Builder(this)
				.setOnCancelListener(new ReOnCancelListener())
				.setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								switch (which) {
								case 0:
									openCamera();
									break;
								case 1:
									chosePicture();
									break;
								}
							}
						}).show();
	}

	private void chosePicture() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, null),
				REQUEST_CHOOSE);
	}

	/**
	 * Returns the picked content Uri, or null when no result intent came back.
	 */
	private Uri afterChosePic(Intent data) {
		if (data == null || data.getData().getPath() == null) {
			return null;
		}
		Uri uri = data.getData();
		return uri;
	}

	private void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time in milliseconds, so each capture gets its own file
		// under the image cache folder.
		String tempPath = FileManager.getImageCacheDirPathInPhone(this)
				+ "/webview/" + "Images/"
				+ System.currentTimeMillis() + ".jpg";
		final File file = new File(tempPath);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}else {
			if (file.exists()) {
				file.delete();
			}
		}
		// Stored before launch because onActivityResult takes the photo location from this field.
		cameraUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The array callback is served first. If only that callback was pending, the method
		// returns at the next check without calling super.
		if (mUploadMessagesAboveL != null) {
			onActivityResultAboveL(requestCode, resultCode, data);
		}
		if (mUploadMessage == null)
			return;
		Uri uri = null;
		// A cancelled or failed result leaves uri null, and null is still delivered so the page
		// can ask again.
		if (requestCode == REQUEST_CAMERA
				&& resultCode == RESULT_OK) {
			uri = cameraUri;
		}
		if (requestCode == REQUEST_CHOOSE
				&& resultCode == RESULT_OK) {
			uri = afterChosePic(data);
		}
		mUploadMessage.onReceiveValue(uri);
		// Clearing it lets openFileChooser accept the next request.
		mUploadMessage = null;
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		Uri[] results = null;
		if (requestCode == REQUEST_CAMERA
				&& resultCode == RESULT_OK) {
			results = new Uri[]{cameraUri};
		}
		if (requestCode == REQUEST_CHOOSE
				&& resultCode == RESULT_OK) {
			if (data != null){
				// The gallery result is taken from the intent's data string; a missing intent or
				// string leaves results null.
				String dataString = data.getDataString();
				if(dataString != null) {
					results = new Uri[]{Uri.parse(dataString)};
				}
			}
		}
		mUploadMessagesAboveL.onReceiveValue(results);
		// Cleared so that onShowFileChooser and the cancel listener see no pending request.
		mUploadMessagesAboveL = null;
	}

	private class ReOnCancelListener implements DialogInterface.OnCancelListener {
		public void onCancel(DialogInterface dialog) {
			if (mUploadMessage != null){
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
			if (mUploadMessagesAboveL != null){
				mUploadMessagesAboveL.onReceiveValue(null);
				mUploadMessagesAboveL = null;
			}
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The WebView cannot load these payment-app schemes, so they go to an external app
			// through ACTION_VIEW, and true stops the WebView from loading them. If starting the
			// app throws, a toast is shown and false hands the URL back to the WebView.
			if (url.startsWith("weixin://wap/pay?")
					|| url.startsWith("alipays://")) {
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					return true;
				}catch (Exception e){
					AppToast.showLongText(AssistActivity.this, "调用支付软件失败，请确定是否安装此支付软件");
					return false;
				}
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
			super.onPageStarted(arg0, arg1, arg2);
		}

		@Override
		public void onPageFinished(WebView arg0, String arg1) {
			super.onPageFinished(arg0, arg1);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides. Any lower value shows it again if hidden and sets its
			// progress, so each new load brings the bar back.
			if (newProgress == 100) {
				home_web.getProgressbar().setVisibility(View.GONE);
			} else {
				if (home_web.getProgressbar().getVisibility() == View.GONE)
					home_web.getProgressbar().setVisibility(View.VISIBLE);
				home_web.getProgressbar().setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * These three overloads are not part of the public WebChromeClient API; the two shorter
		 * ones forward here, and the accept type and capture hint are not used.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType){
			if (mUploadMessage != null) {
				return;
			}
			mUploadMessage = uploadMsg;
			selectImage();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooser(uploadMsg, "");
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			openFileChooser(uploadMsg, acceptType);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			// A new request replaces any pending one, which is first answered with null. Returning
			// true tells the WebView that this class will call the callback.
			if (mUploadMessagesAboveL != null) {
				mUploadMessagesAboveL.onReceiveValue(null);
			}
			mUploadMessagesAboveL = filePathCallback;
			selectImage();
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (home_web.canGoBack()) {
				home_web.goBack();// 返回前一个页面
				return true;
			} else {
				// With no history left, finish() closes the screen, and the key event still goes
				// on to super.
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
        
	/**
	 * Turns NetAsyncTask messages into UI actions: it shows or dismisses the progress dialog, or
	 * shows a long toast built from the int in arg1.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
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
}
