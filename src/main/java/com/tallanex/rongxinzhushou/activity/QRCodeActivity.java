/*
 * Builds a referral address from the signed-in user number, draws it as a QR code with the
 * launcher icon, and lets the user share it as a web card through a share board. onCreate must set
 * codeUrl before init runs, because the share callback and initQrCode both read it. The bitmap is
 * rebuilt on every onResume and kept in a field. The share button opens the board only after at
 * least one QR render has succeeded, and that same bitmap becomes the card thumbnail.
 */
package com.tallanex.rongxinzhushou.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.DensityUtil;
import com.tallanex.rongxinzhushou.utils.QrCodeUtils;
import com.tallanex.rongxinzhushou.utils.Utils;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;
    private ShareAction mShareAction;
    private Button share;
    private Button intentCard;
    private Bitmap bitmap;
    /**
     * codeUrl stays empty until onCreate appends the user id to url.
     */
    private String id, codeUrl = "";
    private String url = "http://mwxpay.payment.example/pmsNew/stepall.html?mid=100751&qcode=-";
    TopBarView mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("立即推荐");

        // Upper-case K is checked first, so only one case is ever replaced: "K12" becomes "612",
        // while "Kk1" becomes "6k1". A number with neither letter is used unchanged.
        if (InitApplication.userNumber.contains("K")) {
            id = InitApplication.userNumber.replace("K", "6");
        } else if (InitApplication.userNumber.contains("k")) {
            id = InitApplication.userNumber.replace("k", "6");
        } else {
            id = InitApplication.userNumber;
        }

        // The id is appended straight after the trailing "qcode=-", e.g. id "612" gives
        // "...qcode=-612".
        codeUrl = url + id;
        init();
    }

    public void init() {
        imageView = (ImageView) findViewById(R.id.QR_card);
        share = (Button) findViewById(R.id.share_icon);
        intentCard = (Button) findViewById(R.id.intent_to_card);
        share.setOnClickListener(this);
        intentCard.setOnClickListener(this);
        // The board lists three platforms, and each pick comes back through onclick with the
        // chosen SHARE_MEDIA.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(QRCodeActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(QRCodeActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(QRCodeActivity.this).withText("来自分享面板标题")
                                    .setPlatform(share_media)
                                    .share();
                        } else {
                            // Any other platform gets a web card pointing at codeUrl, with the
                            // current QR bitmap as thumbnail. The bitmap is non-null here because
                            // the board is opened only when it exists.
                            UMWeb web = new UMWeb(codeUrl);
                            web.setTitle(BuildConfig.USER_NAME + "邀请您免费办理信用卡，额度高，下卡快！");
                            web.setDescription("多家银行，满足不同需求。参与推荐办卡活动，百万商家一起玩，做自己朋友圈的金融专家！");
                            web.setThumb(new UMImage(QRCodeActivity.this, bitmap));
                            new ShareAction(QRCodeActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .share();

                        }
                    }
                });
        // This runs after the findViewById calls above, since it resizes imageView.
        getAndroidScreenProperty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rendering here rather than in onCreate means the image and the shared thumbnail are
        // redrawn each time the screen returns to the front.
        initQrCode();
    }

    private void initQrCode() {
        try {
            Bitmap bit = QrCodeUtils.createShareQrCode(codeUrl, this, R.mipmap.ic_launcher);
            bitmap = bit;
            imageView.setImageBitmap(bit);
        } catch (Exception e) {
            // On failure bitmap keeps its previous value, which is null on the first pass, so the
            // share button then does nothing.
            AppToast.showLongText(this, "产生二维码失败");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_icon:
                checkPermission();
                // Opening depends only on a rendered bitmap, not on the outcome of the permission
                // check above.
                if (bitmap != null) {
                    mShareAction.open();
                }
                break;

            case R.id.intent_to_card:
                startActivity(new Intent(this, RecommendationCardActivity.class));
                break;


        }
    }

    /**
     * 按屏幕尺寸设置二维码图片的大小和上边距
     */
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）
        // Fresh params carry no RelativeLayout rules, so only the size and top margin set below
        // apply to the image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Worked example for a 480x800 screen: height = 800 / 2.6 = 307 px, width = 480 / 1.2 =
        // 400 px, and the top margin uses integer division, 800 * 10 / 480 = 16, then converted
        // from dp to pixels.
        params.height = (int) ((double) screenHeight / 2.6);
        params.width = (int) ((double) screenWidth / 1.2);
        params.topMargin = DensityUtil.dip2px(this,
                screenHeight * 10 / screenWidth);
        imageView.setLayoutParams(params);

    }

    public void checkPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // A request is raised only when Utils reports the storage write permission as not yet
        // granted. The array passed along holds that same single permission.
        if (!Utils.checkPermission(permission, this)) {
            Utils.getPermission(permission, permissions, this);
        }
    }
}
