/*
 * Sets up process-wide state at startup: multidex in attachBaseContext, then in onCreate the Baidu
 * map SDK, Tinker patching, Umeng analytics, sharing and push, and an uncaught-exception handler.
 * Many static fields serve as shared session values that other code reads and writes directly. A
 * notification badge count is kept in preferences through BuildConfig: it goes up on each incoming
 * notification and down on each custom click action, and each change is broadcast with the "count"
 * extra. An activity list lets callers finish all registered activities together.
 */
package com.tallanex.rongxinzhushou.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.MessageDetailActivity;
import com.tallanex.rongxinzhushou.jsondto.CommercialCollege;
import com.tallanex.rongxinzhushou.jsondto.CommercialCollegeTitle;
import com.tallanex.rongxinzhushou.jsondto.PmsAppNotice;
import com.tallanex.rongxinzhushou.utils.AppLog;
import com.tallanex.rongxinzhushou.utils.BuildConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class InitApplication extends MultiDexApplication {
    private static final String TAG = "InitApplication";
    /**
     * Stays null until onCreate creates it, so addActivity, removeActivity and finishActivity only
     * work after onCreate has run.
     */
    private static LinkedList<Activity> activityList;
    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static InitApplication instance;
    public static String userNumber;
    public static List<CommercialCollegeTitle> titleString = new ArrayList<CommercialCollegeTitle>();
    public static List<CommercialCollege> contentString = new ArrayList<CommercialCollege>();
    public static boolean isFirst = true;
    /**
     * 是否刷卡商户
     */
    public static String isCard = "0";

    /**
     * 是否有商学院权限
     */
    public static String isCollege = "0";

    public static String crashMoney;

    /**
     * 银行卡信息
     */
    public static String bankInfo;
    /**
     * 是否登录
     */
    private static boolean isLogged;

    /**
     * 推广人电话
     */
    public static String tgMobile;

    /**
     * 推广人姓名
     */
    public static String tgName;

    /**
     * 推广人地址
     */
    public static String tgAddress;

    /**
     * 首页图片地址
     */
    public static List<PmsAppNotice> homePicUrl;

    public static String cardUrl;

    private Activity activity;

    /**
     * Registers the WeChat and QQ sharing keys in the constructor, before onCreate starts the
     * share component.
     */
    public InitApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色(样式)
            layout.setPrimaryColorsId(R.color.app_title, android.R.color.white);
            // Sets the header's primary colours on the layout before returning the header. The
            // static block runs when the class loads, so every SmartRefreshLayout created later
            // uses these default creators.
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }


    /**
     * Badge counter shared by both push handlers; each handler reloads it from preferences before
     * changing it, so the stored value is the one that counts.
     */
    private int count = 0;

    public static InitApplication getInstance() {
        return instance;
    }

    public static boolean isLogged() {
        return isLogged;
    }

    public static void setLogged(boolean isLogged) {
        InitApplication.isLogged = isLogged;
    }

    private ApplicationLike tinkerApplicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any
        // code that may need their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and the SDK setup so that getInstance already works while
        // they initialise.
        instance = this;
        super.onCreate();
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.GCJ02);//更换为国测局经纬度坐标

        // Can be null, in which case the whole patch setup is skipped; otherwise patch updates and
        // dynamic config are each fetched every 3 hours.
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();

        if (tinkerApplicationLike != null) {

            TinkerPatch.init(tinkerApplicationLike)
                    .reflectPatchLibrary()
                    .fetchPatchUpdate(true)
                    .setFetchPatchIntervalByHours(3)
                    .fetchDynamicConfig(new ConfigRequestCallback() {

                        @Override
                        public void onSuccess(HashMap<String, String> configs) {
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    }, false)
                    .setFetchDynamicConfigIntervalByHours(3)
                    .setAppChannel("default")
                    .addIgnoreAppChannel("googleplay")
                    .setPatchCondition("test", "1")
                    .setPatchRestartOnSrceenOff(true)
                    .setPatchResultCallback(new ResultCallBack() {
                        @Override
                        public void onPatchResult(PatchResult result) {
                            Log.i("hhy", "onPatchResult callback here");
                        }
                    })
                    .setPatchRollbackOnScreenOff(true)
                    .setPatchRollBackCallback(new RollbackCallBack() {
                        @Override
                        public void onPatchRollback() {
                            Log.i("hhy", "onPatchRollback callback here");
                        }
                    });
        }


        //调试打印
        UMConfigure.setLogEnabled(true);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");//应用key，渠道

        QueuedWork.isUseThreadPool = false;
        //初始化本组件。
        UMShareAPI.get(this);
        // Replaces the default handler for uncaught exceptions on every thread with CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        activityList = new LinkedList<Activity>();


        // Quiet hours run from 23:00 to 7:00, notifications are muted for 60 seconds, and only 1
        // notification is shown at a time. The stored badge count is then reset to "0" on each
        // start, because count is still 0 here.
        PushAgent mPushAgent = PushAgent.getInstance(this);

        //设置免打扰模式
        mPushAgent.setNoDisturbMode(23, 0, 7, 0);
        //设置通知静音时长（秒）
        mPushAgent.setMuteDurationSeconds(60);

        //设置最大显示条数
        mPushAgent.setDisplayNotificationNumber(1);


        //角标设置

        BuildConfig.setSharedPreferences("badgecount", String.valueOf(count));
        //消息处理，创建通知
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, uMessage);
                if (!TextUtils.isEmpty(BuildConfig.getSharedPreferences("badgecount"))) {
                    // Integer.valueOf throws on a non-numeric stored value. A negative value is
                    // clamped to 0 before the increment. Example: stored "2" becomes 3, which is
                    // saved and broadcast as "3".
                    count = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount"));
                    if (count < 0) {
                        count = 0;
                    }
                }
                count++;

                BuildConfig.setSharedPreferences("badgecount", String.valueOf(count));
                Intent intent = new Intent();
                // Receivers of this action get the new count as a String extra.
                intent.setAction("com.tallanex.klyshhr.myAction");
                intent.putExtra("count", String.valueOf(count));
                getApplicationContext().sendBroadcast(intent);


            }
        };

        mPushAgent.setMessageHandler(messageHandler);

        //消息处理，发送到通知栏点击事件 或者  自定义行为(发送按钮点击事件)
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);

                //角标设置
                if (!TextUtils.isEmpty(BuildConfig.getSharedPreferences("badgecount"))) {
                    // Decrements only when the count is above 0: stored "1" becomes 0, and stored
                    // "0" stays 0.
                    count = Integer.valueOf(BuildConfig.getSharedPreferences("badgecount"));
                    if (count > 0) {
                        count -= 1;
                    }
                }

                BuildConfig.setSharedPreferences("badgecount", String.valueOf(count));


                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(getApplicationContext(), MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String title = msg.title;
                // The date sent is the time of the click, formatted as yyyy-MM-dd HH:mm:ss, not
                // the time the message was sent.
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                String body = msg.text;
                intent.putExtra("msgTitle", title);
                intent.putExtra("msgDate", date);
                intent.putExtra("msgContent", body);
                // Here count goes out as an int extra, while the broadcast below sends it as a
                // String, so each receiver must read the matching type.
                intent.putExtra("count", count);
                startActivity(intent);

                Intent intent1 = new Intent();
                intent1.setAction("com.tallanex.klyshhr.myAction");
                intent1.putExtra("count", String.valueOf(count));
                getApplicationContext().sendBroadcast(intent1);
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            // Called with the device token after each successful register; the token is only
            // logged.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                AppLog.i("ddd", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });


        //使用空的VM策略，不再检测file:// Uri暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }




    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every non-null registered activity, then empties the list so that none of them is
     * finished twice.
     */
    public void finishActivity() {
        for (Activity activity : activityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Holds one activity set by callers through setActivity; this class only stores and returns
     * it.
     */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
