/*
 * Shows a one-time image guide on first launch, then hands off to LoadingActivity. onCreate first
 * makes sure the app's root directory exists. It then reads the "is_first" preference. On first
 * use it adds a three-page GuideLayout and clears the flag at once. Otherwise it posts a message
 * whose handler starts the next screen. Tapping the last guide page goes through startMain, which
 * forwards right away once the flag reads false, or polls with mRunnable until it does. The back
 * key is swallowed on this screen.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.DRUiUtility;
import com.tallanex.rongxinzhushou.utils.FileManager;
import com.tallanex.rongxinzhushou.widget.GuideLayout;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Root container from activity_guide; the guide pager is added into it as a full-size child.
     */
    private ViewGroup mViewGroup;

    private InitApplication initApp;
    /**
     * Built without an explicit Looper, so it runs on the thread that constructs the activity; any
     * message, whatever its what value, leads to startMainEvent.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            startMainEvent();
            return false;
        }
    });

    // Waits until the first-use flag has been cleared before opening the main screen
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            // Re-posts itself every 200 ms while isFirstUse() still returns true; once the flag
            // reads false it sends message 0, and the handler opens the next screen.
            if (isFirstUse()) {
                mHandler.postDelayed(mRunnable, 200L);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        InitApplication.getInstance().addActivity(this);
        mViewGroup = (ViewGroup) findViewById(R.id.guide_rootlayout);
        DRUiUtility.getUiUtilityInstance().setContext(this);
        // A failure to create the root directory is only printed, and startup carries on
        // regardless.
        try {
            initCreateRootDir(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is written as soon as the guide is shown, not when the user reaches its last
        // page.
        if (isFirstUse()) {
            addGuideLayout();
            updateFistUsePreference();
        } else {
            // Sending a message rather than calling startMainEvent directly defers the switch
            // until after onCreate has returned.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns the signing signatures of the named installed package, or null for a null or empty
     * name, an unknown package, or missing package info.
     */
    private Signature[] getRawSignature(Context context, String packageName) {
        if ((packageName == null) || (packageName.length() == 0))
            return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return null;
    }

    /**
     * MD5 of the given bytes as lowercase hex, 32 characters for the 16-byte digest; throws if the
     * MD5 algorithm is unavailable.
     */
    private String getSignValidString(byte[] paramArrayOfByte) throws NoSuchAlgorithmException {
        MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
        localMessageDigest.update(paramArrayOfByte);
        return toHexString(localMessageDigest.digest());
    }

    /**
     * Null input gives null; an empty array gives an empty string.
     */
    public String toHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking turns the signed byte into 0..255. For example (byte)0xF0 is -16, masks to
            // 240, and prints as "f0"; without the mask it would print as "-10".
            String plainText = Integer.toString(b[i] & 0xff, 16);
            // Pads single hex digits so every byte takes two characters, e.g. 10 gives "a" and
            // becomes "0a".
            if (plainText.length() == 1) {
                plainText = "0" + plainText;
            }
            sb.append(plainText);
        }

        return sb.toString();
    }

    /**
     * Creates the path from FileManager.getRootPath if it is absent; the mkdirs result is ignored,
     * so the File is returned even if creation failed.
     */
    public File initCreateRootDir(Context context) {
        File filePath = new File(FileManager.getRootPath(context));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return filePath;
    }

    /**
     * Defaults to true when the key has never been stored, so a fresh install counts as first use.
     */
    private boolean isFirstUse() {
        return BuildConfig.isBooleanPreferences("is_first", true);
    }

    private void updateFistUsePreference() {
        BuildConfig.setBooleanPreferences("is_first", false);
    }

    /**
     * Builds three full-screen image pages in display order; only the third has a click listener,
     * so the guide can be left only from its last page.
     */
    private List<View> initGuideView() {
        List<View> views = new ArrayList<View>();
        ImageView guide_view = new ImageView(this);
        guide_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guide_view.setBackgroundResource(R.mipmap.guide_one);
        ImageView guide2_view = new ImageView(this);
        guide2_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guide2_view.setBackgroundResource(R.mipmap.guide_two);
        ImageView guide3_view = new ImageView(this);
        guide3_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guide3_view.setBackgroundResource(R.mipmap.guide_three);
        guide3_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startMain();
            }
        });
        views.add(guide_view);
        views.add(guide2_view);
        views.add(guide3_view);
        return views;
    }

    private void addGuideLayout() {
        GuideLayout layout = new GuideLayout(this);
        layout.init(initGuideView());
        mViewGroup.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * If the flag still reads true, the check is handed to mRunnable, which polls until the stored
     * value changes.
     */
    private void startMain() {
        if (!isFirstUse()) {
            startMainEvent();
        } else {
            mHandler.post(mRunnable);
        }
    }

    /**
     * Copies the launch intent, with its action and extras, retargets the copy to LoadingActivity,
     * and finishes this activity so back does not return to the guide.
     */
    private void startMainEvent() {
        initApp = (InitApplication) getApplication();
        Intent intent = new Intent(getIntent());
        intent.setClass(getApplicationContext(), LoadingActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Back is consumed by returning true, so the guide cannot be dismissed with it; all other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
