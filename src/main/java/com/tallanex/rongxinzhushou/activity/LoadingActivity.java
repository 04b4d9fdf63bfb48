/*
 * Picks the first screen after launch. On the first resume it opens LoginActivity and finishes.
 * The exception is API 26 and later when the app may not request package installs; there a dialog
 * asks the user to grant that permission. Confirming opens the system settings page for this
 * package's unknown-source installs, and any result coming back from that page leads on to
 * LoginActivity.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.CommonAlertDialog;

public class LoadingActivity extends BaseActivity {

	/**
	 * Makes the check run only on the first onResume, so coming back from the dialog or from
	 * settings does not repeat it.
	 */
	private boolean mFirstEnter = true;
	private Activity mContext = this;

	private boolean haveInstallPermission;
	private InitApplication initApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		initApp = InitApplication.getInstance();
		initApp.addActivity(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mFirstEnter) {
			mFirstEnter = false;
			if (Build.VERSION.SDK_INT >= 26) {
				// canRequestPackageInstalls exists only from API 26 on, which is why the version
				// guard surrounds it.
				haveInstallPermission = this.getPackageManager().canRequestPackageInstalls();
				if(Build.VERSION.SDK_INT < 26 || haveInstallPermission){
					startActivity(new Intent(mContext, LoginActivity.class));
					finish();
				}else{
					// The message asks the user to allow installs from this source in settings;
					// only a confirming tap acts, and it dismisses the dialog after opening
					// settings.
					new CommonAlertDialog(mContext, R.style.dialog_new, "需要打开允许来自此来源，请去设置中开启此权限",
							new CommonAlertDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								if (Build.VERSION.SDK_INT >= 26) {
									startInstallPermissionSettingActivity();
								}
								dialog.dismiss();
							}
						}
					}).setTitle("安装权限").show();
				}
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request code and result, so login opens whether or not the user granted the
		// permission.
		startActivity(new Intent(mContext, LoginActivity.class));
		finish();
	}

	private void startInstallPermissionSettingActivity() {
		Uri packageURI = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		// The request code only routes the result back to onActivityResult, which does not inspect
		// it.
		startActivityForResult(intent, 10086);
	}

}
