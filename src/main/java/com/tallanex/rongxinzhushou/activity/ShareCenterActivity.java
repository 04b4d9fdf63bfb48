/*
 * Presents the agent's referral name, code and a QR code for a share link built from build
 * constants. onResume regenerates the QR bitmap each time, and that bitmap also serves as the
 * share thumbnail. The top bar's right text opens the Umeng share board for QQ and WeChat targets.
 * The right-left text saves a screenshot of screenLayout to the media store. The right icon leads
 * to the card introduction page. Share results are reported only on error.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.QrCodeUtils;
import com.tallanex.rongxinzhushou.utils.Utils;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ShareCenterActivity extends BaseActivity {

    TextView tv_tuijianma;
    TextView tv_name;
    ImageView iv_erweima;
    TopBarView mTopBar;
    RelativeLayout icon_layout;
    RelativeLayout screenLayout;
    private String codeUrl = "";
    private Boolean mStop = false;

    private Bitmap bitmap;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    private Bitmap screenBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_center);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(ShareCenterActivity.this);
        InitApplication.getInstance().addActivity(ShareCenterActivity.this);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        tv_name.setText("推荐人：" + BuildConfig.SHORT_NAME);
        tv_tuijianma.setText(BuildConfig.AGENT_NUMBER);

        mTopBar.setFinishAll(true);
        mTopBar.setTitle("分享中心");
        mTopBar.setRightText("分享");

        mTopBar.setRightLeftText("保存");
        // An agent who may refer card applicants (the login's card "1") reaches the card page here.
        mTopBar.setRightVisible("1".equals(InitApplication.isCard));
        mTopBar.getmIvRight().setOnClickListener(v -> startActivity(new Intent(this, IntroduceCardActivity.class)));
        // Screenshots screenLayout and inserts it into the media store. insertImage returns null
        // on failure, so a null result or a missing screenshot shows the failure toast.
        mTopBar.getmTvRightLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenBitmap = loadBitmapFromView(screenLayout);
                if (screenBitmap != null && MediaStore.Images.Media.insertImage(ShareCenterActivity.this.getContentResolver(), screenBitmap, "", "") != null){
                    AppToast.showShortText(ShareCenterActivity.this, "图片保存成功！");
                } else{
                    AppToast.showShortText(ShareCenterActivity.this, "图片保存失败！");
                }
            }
        });
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the QR bitmap, so nothing happens until initQrCode has succeeded
                // at least once. When the storage permission is missing it is requested, but the
                // board opens in either case.
                if (bitmap != null) {
                    String storagePermissions[];
                    storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    if (Utils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", ShareCenterActivity.this))
                        ;
                    else
                        Utils.getPermission("android.permission.WRITE_EXTERNAL_STORAGE", storagePermissions, ShareCenterActivity.this);
                    mShareAction.open();
                }
            }
        });

        // mShareListener is assigned after this builder runs, but the callback reads the field
        // only at click time, when it is already set.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The two copy buttons only show a toast, and SMS shares plain text. Every
                        // other platform gets a web card.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(ShareCenterActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(ShareCenterActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else if (share_media == SHARE_MEDIA.SMS) {
                            new ShareAction(ShareCenterActivity.this).withText("来自分享面板标题").setPlatform(share_media).setCallback(mShareListener).share();
                        } else {
                            // This link uses SHORT_NAME unconverted, unlike initQrCode, which
                            // re-encodes it before building its link.
                            String valueUrl = BuildConfig.SHORT_NAME;
                            codeUrl = BuildConfig.SHAREURL +"mercId="+valueUrl+"&refereeAgentNo="+BuildConfig.AGENT_NUMBER;

                            Log.e("hhy", codeUrl);
                            Log.e("hhy", Uri.parse(codeUrl).toString());
                            UMWeb web = new UMWeb(codeUrl);
                            web.setTitle(BuildConfig.SHORT_NAME+"邀请你注册融鑫助手");//标题
                            web.setDescription("海纳百川，融通天下，海科融通欢迎您的加入");//描述
                            UMImage image = new UMImage(ShareCenterActivity.this, bitmap);
                            web.setThumb(image);  //缩略图
                            new ShareAction(ShareCenterActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                });
        mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(ShareCenterActivity.this, throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }

    /**
     * Runs on every return to the screen, so the QR image and bitmap are rebuilt each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initQrCode();
    }

    private void initQrCode() {
        String valueUrl = BuildConfig.SHORT_NAME;
        try {
            // Maps each UTF-8 byte to one ISO-8859-1 char, so a character that takes three UTF-8
            // bytes becomes three characters in the link. If encoding fails, the name is left
            // unchanged.
            byte[] bytes = valueUrl.getBytes("UTF-8");
            valueUrl = new String(bytes, "ISO-8859-1");
        } catch (Exception e) {

        }
        codeUrl = BuildConfig.SHAREURL+"mercId="+valueUrl+"&refereeAgentNo="+BuildConfig.AGENT_NUMBER;
        try {
            bitmap = QrCodeUtils.createShareQrCode(codeUrl, this, R.mipmap.ic_launcher);
            iv_erweima.setImageBitmap(bitmap);
            mStop = false;
        } catch (Exception e1) {
            AppToast.showLongText(this, "产生二维码失败");
        }
    }

    private Bitmap loadBitmapFromView(View v) {
        if(v == null) {
            return null;
        }
        Bitmap screenshot;
        // Sized from the view's current layout; a view not yet laid out has zero size, which
        // createBitmap rejects. RGB_565 stores two bytes per pixel and has no alpha channel.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // Shifting by the scroll offsets puts the currently visible content at the bitmap origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }
}
