/*
 * Shows a full-screen picture whose URL comes in the "pic" intent extra, saves the on-screen
 * layout to the gallery, and shares an invitation link through a social share board. onCreate
 * builds a QR code bitmap first, then wires the top bar's save and share texts, creates the share
 * board and its result listener, and finally starts the Glide load. The QR bitmap is shared state:
 * the share button does nothing while it is null, and the web share uses it as the link thumbnail.
 * codeUrl is written when the QR code is built and again on each share-board pick.
 */
package com.tallanex.rongxinzhushou.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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

/**
 * Description：
 * 首页大图展示页
 */

public class HomePicActivity extends BaseActivity {
    /**
     * 上下文
     */
    private Context context = this;
    /**
     * 控制栏
     */
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    /**
     * 图片控件
     */
    @BindView(R.id.pic_image)
    ImageView pic_image;
    /**
     * 菊花图
     */
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    /**
     * 整个屏幕，用于保存图片
     */
    @BindView(R.id.screenLayout)
    RelativeLayout screenLayout;
    /**
     * banner的图片链接
     */
    private String picUrl;
    private Bitmap screenBitmap;
    /**
     * QR code built by initQrCode; it stays null if generation threw, which keeps the share button
     * from opening the board.
     */
    private Bitmap bitmap;
    /**
     * Invitation link: first built with the re-encoded short name for the QR code, then rebuilt
     * with the raw short name each time a share target is picked.
     */
    private String codeUrl = "";
    private UMShareListener mShareListener;
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pic);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        //在这里生成二维辅码
        initQrCode();
        topBarView.setTitle("图片详情");
        topBarView.setRightText("分享");
        topBarView.setRightLeftText("保存");

        topBarView.getmTvRightLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole layout is drawn, so the saved image holds whatever is on screen at
                // click time, including the spinner if the picture has not loaded yet.
                screenBitmap = loadBitmapFromView(screenLayout);//获取需要保存的区域
                if (screenBitmap != null) {
                    // insertImage writes the bitmap into the system image store and returns its
                    // content URI, or null when the insert fails, which picks the success or
                    // failure toast.
                    String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), screenBitmap, "", "");//保存至相册
                    if (savedUri != null) {
                        AppToast.showShortText(HomePicActivity.this, "图片保存成功！");
                    } else {
                        AppToast.showShortText(HomePicActivity.this, "图片保存失败！");
                    }
                } else {
                    AppToast.showShortText(HomePicActivity.this, "图片保存失败！");
                }
            }
        });

        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    String[] EXTERNAL_STOREAGE_REQ_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // When write permission is missing a request is started, and the board below
                    // still opens in the same click without waiting for the answer.
                    if (!Utils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", HomePicActivity.this)) {
                        Utils.getPermission("android.permission.WRITE_EXTERNAL_STORAGE", storagePermissions, HomePicActivity.this);
                    }
                    mShareAction.open();
                }
            }
        });


        // The board lists QQ, WeChat and WeChat Moments. The click callback reads mShareListener
        // only when it runs, so assigning that listener further down in onCreate is enough, as it
        // is set before any click can arrive.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                    Toast.makeText(HomePicActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                    Toast.makeText(HomePicActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                } else if (share_media == SHARE_MEDIA.SMS) {
                    new ShareAction(HomePicActivity.this).withText("来自分享面板标题")
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                } else {
                    // This link uses the short name without the byte re-encoding done in
                    // initQrCode, and it replaces codeUrl.
                    String shortName = BuildConfig.SHORT_NAME;
                    codeUrl = BuildConfig.SHAREURL + "mercId=" + (shortName) + "&refereeAgentNo=" + BuildConfig.AGENT_NUMBER;
                    UMWeb web = new UMWeb(codeUrl);
                    web.setTitle(shortName + "邀请你注册融鑫助手");
                    web.setDescription("海纳百川，融通天下，星河支付欢迎您的加入");
                    // The QR bitmap becomes the thumbnail; the share button only opens this board
                    // while that bitmap is non-null.
                    web.setThumb(new UMImage(HomePicActivity.this, bitmap));
                    new ShareAction(HomePicActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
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
                Toast.makeText(HomePicActivity.this, throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };

        // Read before init() because the Glide load uses it; a missing extra leaves it null.
        picUrl = getIntent().getStringExtra("pic");

        init();
    }


    /**
     * The spinner stays visible and the image view hidden until Glide delivers the drawable, then
     * the two swap. No failure callback is overridden, so a failed load leaves the spinner
     * showing.
     */
    public void init() {
        //显示图片
        Glide.with(context).load(picUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                pb_loading.setVisibility(View.GONE);
                pic_image.setVisibility(View.VISIBLE);
                pic_image.setImageDrawable(resource);
            }
        });
    }

    /**
     * 将控件绘制为图片
     */
    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. RGB_565 takes 2 bytes per pixel with no alpha, so a 1080 by 1920 layout costs
        // 1080*1920*2 = 4,147,200 bytes.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offset puts the part of the content that is scrolled
        // into view at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /*** 生成二维辅码  **/
    private void initQrCode() {

        String shortName = BuildConfig.SHORT_NAME;
        try {
            // Each UTF-8 byte becomes one ISO-8859-1 char, so a name of 2 Chinese characters at 3
            // bytes each turns into a 6-char string; if conversion throws, the original name is
            // kept.
            byte[] bytes = (shortName).getBytes("UTF-8");
            shortName = new String(bytes, "ISO-8859-1");
        } catch (Exception e) {
        }
        /*** 生成二维码内容  **/
        codeUrl = BuildConfig.SHAREURL + "mercId=" + (shortName) + "&refereeAgentNo=" + BuildConfig.AGENT_NUMBER;
        /*** 生成二维码 **/
        try {
            // Any exception leaves bitmap null, which later stops the share button from opening
            // the board.
            bitmap = QrCodeUtils.createShareQrCode(codeUrl, HomePicActivity.this, R.mipmap.ic_launcher);
        } catch (Exception e) {
            AppToast.showLongText(HomePicActivity.this, "产生二维码失败");
        }
    }


}
