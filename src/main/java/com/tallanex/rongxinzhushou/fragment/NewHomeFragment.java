/*
 * Runs the home screen: it binds the views, builds the function grid from
 * BuildConfig.homeMiddleFunction, asks for fine location, starts a location fix and sends an
 * app-version check when the view is created. Each resume, and each switch to visible, posts
 * request("0"). Its response fills the top ViewPager with earnings cards and, the first time,
 * starts a three-second text ticker. Every network call is a NetAsyncTask subclass built with the
 * shared mHandler; it keeps the raw POST body in result and parses it in handleResult. The signing
 * flow chains NetContent, NetContent5 and requestSaveAddress, which sends the city and address
 * fields that the location listener fills in.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.HomePicActivity;
import com.tallanex.rongxinzhushou.activity.IncomeDetailsActivity;
import com.tallanex.rongxinzhushou.activity.MyCustomerActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.NewBusinessSchoolActivity;
import com.tallanex.rongxinzhushou.activity.MessageTypeActivity;
import com.tallanex.rongxinzhushou.activity.RewardCashActivity;
import com.tallanex.rongxinzhushou.activity.ServiceCustomerManageActivity;
import com.tallanex.rongxinzhushou.activity.ShareCenterActivity;
import com.tallanex.rongxinzhushou.activity.TerminalInventoryActivity;
import com.tallanex.rongxinzhushou.activity.TradeSearchActivity;
import com.tallanex.rongxinzhushou.activity.WithholdActivity;
import com.tallanex.rongxinzhushou.adapter.HomeMiddleAdapter;
import com.tallanex.rongxinzhushou.adapter.HomePicAdapter;
import com.tallanex.rongxinzhushou.adapter.HomeTopAdapter;
import com.tallanex.rongxinzhushou.adapter.HomeTopViewPagerAdapter;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.BaseDTO;
import com.tallanex.rongxinzhushou.jsondto.HomeFragmentDTO;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsVersionUpgradeRequest;
import com.tallanex.rongxinzhushou.jsondto.PmsVersionUpgradeResponse;
import com.tallanex.rongxinzhushou.jsondto.SignDTO;
import com.tallanex.rongxinzhushou.jsondto.WithholdDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.DownloadInstall;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.services.LocationService;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.ConfigManager;
import com.tallanex.rongxinzhushou.utils.HProgress;
import com.tallanex.rongxinzhushou.utils.ZoomInPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list, contract and location fields below are written by the response handlers and the
 * location listener, and read again by later requests and click listeners, so the order in which
 * responses arrive decides what the next request sends.
 */
public class NewHomeFragment extends BaseFragment {
    @BindView(R.id.home_pic)
    ImageView home_pic;
    @BindView(R.id.text_switcher)
    TextSwitcher text_switcher;
    /**
     * Replaced on every home-data response. Card i is built from element i, and the eye listeners
     * read this field again when a card is unhidden, so they show the latest response rather than
     * the one the card was built from.
     */
    private List<HomeFragmentDTO.DataBean> dataBeans;
    private HomeTopAdapter homeTopAdapter;
    private Dialog authenticatingDialog;
    private HomeTopViewPagerAdapter viewPagerAdapter;
    private List<View> viewList;
    private HomeMiddleAdapter adapter;
    private String homeProfitString1 = "";
    /**
     * Empty until a sign response with status 1, 2 or 5, or a successful sign call, stores one;
     * requestSaveAddress sends whatever value is held at that moment.
     */
    private String contractId = "";
    /**
     * This field and the province, city and address fields stay empty strings until the location
     * listener accepts its first fix with a positive latitude.
     */
    private String cityCode = "";
    private String address = "";
    /**
     * Lines for the text ticker, taken from the home response's profitInfo; the handler reads the
     * current list on each tick, so a newer response takes effect at the next tick without a
     * restart.
     */
    private List<String> mAdvertisements;
    private String cityString = "";
    private String provinceString = "";
    /**
     * One flag per top card (yesterday, today, month); true means the figures are shown, false
     * means they are masked with "***".
     */
    private Boolean isYesterdayOpen = true;
    private Boolean isTodayOpen = true;
    private Boolean isMonthOpen = true;
    /**
     * Written by each eye listener with its card's index; it starts at 1 to match the page that
     * initTopViewPager selects first.
     */
    private int currentIndex = 1;
    /**
     * Counts ticker steps; taking it modulo the list size picks the next line, so it may grow past
     * the list length safely.
     */
    private int mSwitcherCount = 0;

    /**
     * Created in onCreateView and stopped either after the first accepted fix or in onDestroy.
     */
    private LocationService locationService;//定位服务
    View view;
    /**
     * Makes initView run only once per view creation, because initView would otherwise post
     * another message 100 and start a second ticker loop; onDestroy sets it back to true.
     */
    private boolean isFirst = true;
    ViewPager myViewPager;
    @BindView(R.id.gridView)
    GridView gridView;
    private HomePicAdapter picAdapter;
    private Unbinder mUnbinder;

    /**
     * Handles two sign calls by type: type 1 parses a SignDTO from the sign-status query, and type
     * 3 parses a BaseDTO from the address save. Any other type is fetched and then ignored.
     */
    public class NetContent extends NetAsyncTask {

        private int type = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.type = type;
            // Dialog id 1 is set on every task in this class, and mHandler handles the show and
            // dismiss progress messages.
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The POST body is stored in result for handleResult; the returned "1" marks a null
            // body (no connection or a failed call) and "0" marks any response, even an empty one.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }


        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // Only types 1 and 3 are handled; a result that is null, empty or fails to parse does
            // nothing, with no toast.
            if (type != 1) {
                if (type == 3) {
                    if (result != null && !"".equals(result)) {
                        BaseDTO dto = MyGson.fromJson(getActivity(), result, BaseDTO.class);
                        if (dto != null) {
                            // 判断是否成功
                            if (dto.getRetCode() == 0) {
                                Intent intent = new Intent(getActivity(), RewardCashActivity.class);
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(getActivity(), dto.getRetMessage());
                            }
                        }
                    }
                }
            } else {
                if (result != null && !"".equals(result)) {
                    SignDTO dto = MyGson.fromJson(getActivity(), result, SignDTO.class);
                    if (dto != null) {
                        // 判断是否成功
                        if (dto.getRetCode() == 0) {
                            // Status mapping: "0" shows a dialog whose confirm button calls
                            // requestSign; "1" stores the contract and shows a dialog that opens
                            // the returned URL; "2" and "5" store the contract and post the
                            // location; "3" goes straight to RewardCashActivity. "4", any other
                            // value and null do nothing.
                            if (dto.getSignStatus() != null) {
                                if (dto.getSignStatus().equals("0")) {//弹出对话框
                                    initAuthenticatingDialog("", 0, dto.getTip());
                                } else if (dto.getSignStatus().equals("1")) {//弹出对话框
                                    contractId = dto.getContractId();
                                    initAuthenticatingDialog(dto.getUrl(), 1, dto.getTip());
                                } else if (dto.getSignStatus().equals("2")) {
                                    contractId = dto.getContractId();
                                    //调用申请地址
                                    requestSaveAddress();
                                } else if (dto.getSignStatus().equals("3")) {
                                    Intent intent = new Intent(getActivity(), RewardCashActivity.class);
                                    startActivity(intent);
                                } else if (!dto.getSignStatus().equals("4") && dto.getSignStatus().equals("5")) {
                                    contractId = dto.getContractId();
                                    //调用申请地址
                                    requestSaveAddress();
                                }
                            }
                        } else {
                            // A non-zero retCode shows the server's message as a long toast, so
                            // the user learns why the action stopped.
                            AppToast.showLongText(getActivity(), dto.getRetMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the home-page data. One response feeds both the ticker lines (profitInfo) and the
     * top cards (data).
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }


        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                HomeFragmentDTO dto = MyGson.fromJson(getActivity(), result, HomeFragmentDTO.class);
                if (dto != null) {
                    // 判断是否成功
                    int retCode = dto.getRetCode();
                    // Both lists are replaced before retCode is checked, so an error response can
                    // still clear or change the ticker lines and the card data that the eye
                    // listeners read.
                    dataBeans = dto.getData();
                    mAdvertisements = dto.getProfitInfo();
                    // The ticker is started only when the first response has at least one line; a
                    // later response with lines still starts it if no earlier one had any.
                    if (mAdvertisements != null && mAdvertisements.size() > 0) {
                        if (isFirst) {
                            initView();
                            isFirst = false;
                        }
                    }
                    if (retCode == 0) {//正常
                        // On every successful response with data, all card pages and a new adapter
                        // are rebuilt, so the eye flags keep their values but the new cards show
                        // unmasked figures.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            initTopViewPager();
                        }
                    } else {
                        AppToast.showLongText(getActivity(), dto.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * mType 0 is the withhold check sent by request() and opens WithholdActivity on retCode 0.
     * Other types, such as the 1 used by requestNotice, are fetched and then not parsed.
     */
    public class NetContent3 extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent3(Handler handler, int type, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.mType = type;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }


        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                if (mType == 0) {
                    WithholdDTO dto = MyGson.fromJson(getActivity(), result, WithholdDTO.class);
                    if (dto != null) {
                        // 判断是否成功
                        if (dto.getRetCode() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WithholdActivity.class);
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(getActivity(), dto.getRetMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Version check. A successful response goes to update(), which decides whether to show the
     * upgrade dialog.
     */
    public class NetContent4 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent4(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {//无网络连接和连接失败，请检查网络或稍后再试
                return "1";
            } else {
                return "0";
            }
        }


        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                PmsVersionUpgradeResponse response = MyGson.fromJson(getActivity(), result, PmsVersionUpgradeResponse.class);
                if (response != null) {
                    if (response.getRetCode().intValue() == 0) {

                        // Any exception in update, for example a versionId that is not numeric or
                        // a null updateFlag, is only printed, so no dialog appears and the screen
                        // carries on.
                        try {
                            update(response);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
        }
    }

    public void startLocation() {
        // Results arrive in mListener, which is registered in onCreateView before this can run.
        locationService.start();
    }

    private void myRequestPermission() {
        // The permission is requested with code 1 when it is not yet granted; if it is already
        // granted, location starts at once.
        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    1//自定义的code
            );
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Each granted entry starts location; only one permission is requested, so this
                // runs at most once per result.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before init(), because init uses gridView; the listener and
        // options are set before myRequestPermission, which may start location right away.
        view = inflater.inflate(R.layout.layout_new_home_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // 初始化控件
        init();

        locationService = new LocationService(getActivity().getApplicationContext());
        //注册监听
        locationService.registerListener(mListener);
        //通过LocationClientOption设置LocationClient相关参数
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        myRequestPermission();
        // The version check runs only when the view is created, not on resume.
        versionRequest(mHandler);
        // Shows and links only the first entry of InitApplication.homePicUrl. With a null or empty
        // list the image keeps its layout default and has no click action.
        if (InitApplication.homePicUrl != null && InitApplication.homePicUrl.size() > 0) {
            Glide.with(getActivity()).load(InitApplication.homePicUrl.get(0).getPicUrl()).into(home_pic);
            home_pic.setOnClickListener(v -> startActivity(new Intent(getActivity(), HomePicActivity.class).putExtra("pic", InitApplication.homePicUrl.get(0).getPicUrl())));
        }
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Both this and onResume post request("0"), so a visible, resumed fragment can fetch the
        // home data twice in a row.
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            request("0");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request("0");
    }

    /**
     * Takes the first usable location fix. It fills the location fields used by
     * requestSaveAddress, then stops the service.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server-error type is ignored, and the service keeps running and
            // waiting for another fix.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                sb.append("\ncitycode : ");
                sb.append(location.getCityCode());
                sb.append("\ncity : ");
                sb.append(location.getCity());
                // Double.MIN_VALUE is the smallest positive double, so this accepts any positive
                // latitude. A latitude of 0.0 or below keeps the service running, and the listener
                // is removed after the first accepted fix, so the fields are written once.
                if (location.getLatitude() > Double.MIN_VALUE) {
                    Log.e("hhy", location.getLatitude() + " " + location.getLongitude() + " " + location.getAddress().address);
                    locationService.stop();
                    locationService.unregisterListener(mListener);
                    cityCode = location.getCityCode();
                    provinceString = location.getProvince();
                    cityString = location.getCity();
                    address = location.getAddrStr();
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS定位结果
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 网络定位结果
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 离线定位结果
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            }
        }
    };

    /**
     * Each call builds a new Dialog and overwrites authenticatingDialog. Type 0 makes the confirm
     * button call requestSign; any other type opens url in an external viewer. Both buttons
     * dismiss only the dialog held in the field.
     */
    private void initAuthenticatingDialog(final String url, final int type, String tip) {
        authenticatingDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_reward_cash_authenticating_dialog, null);
        authenticatingDialog.setContentView(inflate);
        TextView content = (TextView) inflate.findViewById(R.id.content);
        content.setText(tip);

        inflate.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authenticatingDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.sure_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用签约
                if (type == 0) {
                    requestSign();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                authenticatingDialog.dismiss();
            }
        });
        authenticatingDialog.show();
    }


    public void init() {
        // The adapter is set only when the function list is non-empty, but the click listener is
        // always attached and checks the list again before using position.
        if (BuildConfig.homeMiddleFunction != null && BuildConfig.homeMiddleFunction.size() > 0) {
            adapter = new HomeMiddleAdapter(getActivity(), BuildConfig.homeMiddleFunction);
            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (BuildConfig.homeMiddleFunction != null && BuildConfig.homeMiddleFunction.size() > 0) {
                    // Decision order: a status of "1" only toasts extends1; otherwise an
                    // AUTHENTICATION_STATE of "0" sends the user to authentication; otherwise the
                    // business code picks the screen. For example, status "0", state "1" and code
                    // "A090" open MyCustomerActivity. A null status or code, or an unlisted code,
                    // does nothing.
                    if (BuildConfig.homeMiddleFunction.get(position).getStatus() != null) {
                        if (BuildConfig.homeMiddleFunction.get(position).getStatus().equals("1")) {
                            AppToast.showShortText(getActivity(), "" + BuildConfig.homeMiddleFunction.get(position).getExtends1());
                        } else {
                            if (BuildConfig.AUTHENTICATION_STATE.equals("0")) {
                                toAuthenticationBefore();
                            } else {
                                if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode() != null) {
                                    if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A092")) {
                                        intent.setClass(getActivity(), IncomeDetailsActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A096")) {
                                        intent.setClass(getActivity(), TradeSearchActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A090")) {
                                        intent.setClass(getActivity(), MyCustomerActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A091")) {
                                        intent.setClass(getActivity(), TerminalInventoryActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A097")) {
                                        intent.setClass(getActivity(), ShareCenterActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A098")) {
                                        intent.setClass(getActivity(), ServiceCustomerManageActivity.class);
                                        startActivity(intent);
                                    } else if (BuildConfig.homeMiddleFunction.get(position).getBusinesscode().equals("A093")) {
                                        // A093 starts no screen directly; it sends the withhold
                                        // check, and NetContent3 opens WithholdActivity only when
                                        // the server returns retCode 0.
                                        request();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initView() {
        // The factory must be set before the first setText, because TextSwitcher builds its two
        // TextViews from it.
        text_switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView mTextView = new TextView(getActivity());
                mTextView.setSingleLine(); // 单行
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.dimens_5_sp));
                return mTextView;
            }
        });
        text_switcher.setInAnimation(getActivity(), R.anim.enter_bottom);
        text_switcher.setOutAnimation(getActivity(), R.anim.leave_top);
        // Starts the ticker loop with no delay; each message 100 then schedules the next one.
        mHandler.sendEmptyMessage(100);
    }

    /**
     * Shared by every network task and by the ticker. Message 100 drives the ticker, and the
     * R.id.ui_* messages show or hide the progress dialog and a toast. The getActivity() checks
     * skip UI work once the fragment is detached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // 每3秒切换一条滚动信息
                    if (mAdvertisements != null && mAdvertisements.size() > 0) {
                        text_switcher.setText(mAdvertisements.get(mSwitcherCount % mAdvertisements.size()));
                    }
                    ++mSwitcherCount;
                    // The loop reschedules itself even while the list is empty, and stops only
                    // when onDestroy removes message 100.
                    mHandler.sendEmptyMessageDelayed(100, 3000);
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }

    };


    //顶部viewPager
    private void initTopViewPager() {
        // Builds one page per entry in dataBeans and installs a new adapter each time. It must run
        // after dataBeans is set and only when that list is non-empty.
        viewList = new ArrayList<>();
        //加载ViewPager
        Animation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.ABSOLUTE, 150f, ScaleAnimation.ABSOLUTE, 450f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
//                input需要变化的动画百分比
                return (float) (Math.pow(2, -10 * input * 1) * Math.sin((input * 1 - 0.5 / 4) * (2 * Math.PI) / 0.5) + 0.9);
            }
        };
        animation.setInterpolator(interpolator);
        ViewPager.PageTransformer pageTransformer = new ZoomInPageTransformer();
        // When loading or creating the named class fails, every exception is caught and the
        // ZoomInPageTransformer set above is kept.
        try {
            Class clazz = Class.forName("10000000");
            pageTransformer = (ViewPager.PageTransformer) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch covers indices 0 to 2 only. A fourth or later entry still gets a page with
        // its figures, but with the layout's default titles and no eye listener.
        for (int i = 0; i < dataBeans.size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_top_viewpager_item, null);
            final TextView profit = (TextView) inflate.findViewById(R.id.profit);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            final TextView add_customer = (TextView) inflate.findViewById(R.id.add_customer);
            TextView leftTitle = (TextView) inflate.findViewById(R.id.left_title);
            final TextView trade_number = (TextView) inflate.findViewById(R.id.trade_number);
            TextView rightTitle = (TextView) inflate.findViewById(R.id.right_title);
            final TextView active_number = (TextView) inflate.findViewById(R.id.active_number);
            TextView add_customer_title = (TextView) inflate.findViewById(R.id.add_customer_title);
            LinearLayout view_bg = (LinearLayout) inflate.findViewById(R.id.view_bg);
            final ImageView eye = (ImageView) inflate.findViewById(R.id.eye);
            profit.setText(dataBeans.get(i).getProfitSum());
            add_customer.setText(dataBeans.get(i).getAgentNew());
            trade_number.setText(dataBeans.get(i).getTransAmount());
            active_number.setText(dataBeans.get(i).getPosActiveNew());
            // A final copy of i lets the click listener read this card's entry from dataBeans when
            // it is clicked.
            final int index;
            switch (i) {
                case 0:
                    title.setText("昨日收益(元)");
                    leftTitle.setText("昨日交易额(元)");
                    rightTitle.setText("昨日激活量(台)");
                    add_customer_title.setText("昨日新增服务商");
                    add_customer_title.setTextColor(Color.rgb(151, 140, 242));
                    add_customer.setTextColor(Color.rgb(151, 140, 242));
                    view_bg.setBackgroundResource(R.drawable.home_top_bg2);
                    index = i;
                    eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap masks all four figures with "***"; the next tap reads
                            // the values again from the current dataBeans, not from the ones the
                            // card was built with.
                            if (isYesterdayOpen) {
                                isYesterdayOpen = false;
                                eye.setBackgroundResource(R.drawable.home_close_eye);
                                profit.setText("***");
                                add_customer.setText("***");
                                trade_number.setText("***");
                                active_number.setText("***");
                            } else {
                                isYesterdayOpen = true;
                                eye.setBackgroundResource(R.drawable.home_open_eye);
                                profit.setText(dataBeans.get(index).getProfitSum());
                                add_customer.setText(dataBeans.get(index).getAgentNew());
                                trade_number.setText(dataBeans.get(index).getTransAmount());
                                active_number.setText(dataBeans.get(index).getPosActiveNew());
                            }
                            currentIndex = 0;
                        }
                    });
                    break;

                case 1:
                    title.setText("今日收益(元)");
                    leftTitle.setText("今日交易额(元)");
                    rightTitle.setText("今日激活量(台)");
                    add_customer_title.setText("今日新增服务商");
                    add_customer_title.setTextColor(Color.rgb(92, 147, 236));
                    add_customer.setTextColor(Color.rgb(92, 147, 236));
                    view_bg.setBackgroundResource(R.drawable.home_top_bg1);
                    index = i;
                    eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTodayOpen) {
                                isTodayOpen = false;
                                eye.setBackgroundResource(R.drawable.home_close_eye);
                                profit.setText("***");
                                add_customer.setText("***");
                                trade_number.setText("***");
                                active_number.setText("***");
                            } else {
                                isTodayOpen = true;
                                eye.setBackgroundResource(R.drawable.home_open_eye);
                                profit.setText(dataBeans.get(index).getProfitSum());
                                add_customer.setText(dataBeans.get(index).getAgentNew());
                                trade_number.setText(dataBeans.get(index).getTransAmount());
                                active_number.setText(dataBeans.get(index).getPosActiveNew());
                            }
                            currentIndex = 1;
                        }
                    });
                    break;

                case 2:
                    title.setText("本月收益(元)");
                    leftTitle.setText("本月交易额(元)");
                    rightTitle.setText("本月激活量(台)");
                    add_customer_title.setText("本月新增服务商");
                    add_customer_title.setTextColor(Color.rgb(241, 185, 102));
                    add_customer.setTextColor(Color.rgb(241, 185, 102));
                    view_bg.setBackgroundResource(R.drawable.home_top_bg3);
                    index = i;
                    eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMonthOpen) {
                                isMonthOpen = false;
                                eye.setBackgroundResource(R.drawable.home_close_eye);
                                profit.setText("***");
                                add_customer.setText("***");
                                trade_number.setText("***");
                                active_number.setText("***");
                            } else {
                                isMonthOpen = true;
                                eye.setBackgroundResource(R.drawable.home_open_eye);
                                profit.setText(dataBeans.get(index).getProfitSum());
                                add_customer.setText(dataBeans.get(index).getAgentNew());
                                trade_number.setText(dataBeans.get(index).getTransAmount());
                                active_number.setText(dataBeans.get(index).getPosActiveNew());
                            }
                            currentIndex = 2;
                        }
                    });
                    break;
            }
            viewList.add(inflate);
        }
        viewPagerAdapter = new HomeTopViewPagerAdapter(viewList);
        // A limit of 3 keeps all three cards alive, so their text and eye state survive paging.
        // Item 1 (today) is shown first, and true draws the pages in reverse order under the
        // transformer.
        myViewPager.setOffscreenPageLimit(3);
        myViewPager.setPageMargin(30);
        myViewPager.setAdapter(viewPagerAdapter);
        myViewPager.setCurrentItem(1);
        myViewPager.setPageTransformer(true, pageTransformer);
    }


    public void toAuthenticationBefore() {
        // A null authcode or "0" opens NewAuthenticatingActivity, and "2" opens the result screen;
        // any other stored value does nothing.
        String authcode = BuildConfig.getSharedPreferences("authcode");
        if (authcode != null) {
            if (authcode.equals("0")) {
                startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
            } else if (authcode.equals("2")) {
                startActivity(new Intent(getActivity(), NewAuthenticatingResultActivity.class));
            }
        } else {
            startActivity(new Intent(getActivity(), NewAuthenticatingActivity.class));
        }

    }

    //    GridView
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 固定列宽，有多少列
        int col = 4;
        // Sums the height of only the first item in each row of 4, so every row is taken to be as
        // tall as its first item; 10 items measure items 0, 4 and 8, which makes 3 rows. The cast
        // to MarginLayoutParams below throws if the parent gives plain LayoutParams.
        int totalHeight = 0;
        // i每次加上列数
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            // 获取listview的每一个item
            View listItem = listAdapter.getView(i, null, listView);
            // A measure of 0,0 means UNSPECIFIED in both directions, so each item reports the
            // height its content needs.
            listItem.measure(0, 0);
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置高度
        params.height = totalHeight;
        // 设置margin
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
        // 设置参数
        listView.setLayoutParams(params);
    }

    public void toMessage() {
        // Opens the message types screen with no extras.
        Intent intent = new Intent(getActivity(), MessageTypeActivity.class);
        startActivity(intent);
    }


    public void toBusiness() {
        // Opens the business school screen with no extras.
        Intent intent3 = new Intent(getActivity(), NewBusinessSchoolActivity.class);
        startActivity(intent3);

    }

    public void versionRequest(Handler mHandler) {
        // Sends fixed merchantType and versionType values, wrapped as JSON under requestData like
        // every request here; NetContent4 passes a successful reply to update().
        PmsVersionUpgradeRequest request = new PmsVersionUpgradeRequest();
        request.setMerchantType("1");
        request.setVersionType("100969");
        String requestData = MyGson.toJson(request);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetContent4(mHandler, params).execute(new String[]{"PmsVersionUpgradeAction/queryviewKyMerchantinfo.action"});
    }

    /**
     * Shows the upgrade dialog only when the server's versionId is greater than the installed
     * version code, and then returns true. A null or empty versionId counts as 0, so no dialog
     * appears; for example, "12" against an installed 11 shows it.
     */
    private boolean update(final PmsVersionUpgradeResponse response) {
        final String downUrl = response.getDownUrl();
        String versionIdString = response.getVersionId();
        int versionId = 0;
        if (versionIdString != null) {
            if ("".equals(versionIdString)) {
                versionId = 0;
            } else {
                versionId = Integer.parseInt(versionIdString);
            }
        }

        final String updateFlag = response.getUpdateFlag();
        String updatInfo = response.getUpdatInfo();
        String newVersionNo = response.getVersionNo();
        int Versioncode = new ConfigManager(getActivity()).getVersionCode();
        String Versionname = ConfigManager.getVersionName();

        if (versionId > Versioncode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.update_logo);
            builder.setTitle("更新");
            // Back cannot close the dialog, so only its buttons can; the buttons shown depend on
            // updateFlag below.
            builder.setCancelable(false);
            builder.setMessage("版本" + Versionname + "升级为" + newVersionNo + "\n" + updatInfo);
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed first, then DownloadInstall fetches downUrl; a null
                    // downUrl is passed through unchanged.
                    dialog.dismiss();
                    dialog.cancel();
                    DownloadInstall downAndInstall = new DownloadInstall(
                            getActivity());
                    downAndInstall.execute(downUrl);
                }
            });
            // "0" adds a later button that only closes the dialog, and "1" adds an exit button
            // that quits the app. Any other value leaves only the update button, so the dialog
            // cannot be closed without updating.
            if (updateFlag.equals("0")) {
                builder.setNegativeButton("稍候再说", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            } else if (updateFlag.equals("1")) {
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        AppToast.quitApp(getActivity());
                    }
                });
            }


            AlertDialog alertDialog;
            alertDialog = builder.create();
            alertDialog.show();
            return true;
        }


        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting isFirst lets a new view start the ticker again; removing message 100 stops the
        // loop that would otherwise keep posting to the destroyed views.
        isFirst = true;
        mUnbinder.unbind();
        mHandler.removeMessages(100);
        // Unregistering again is harmless in intent, because the listener may already have been
        // removed after the first accepted fix.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    public void request(String type) {
        // Sends the logged-in agent number from InitApplication and the given type; both callers
        // in this class pass "0". The response is handled by NetContent2.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("type", type);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        NetContent2 netContent = new NetContent2(mHandler, params);
        netContent.execute(new String[]{"cloudFirstPageDetailAction/searchPageDetail.action"});
    }

    public void requestSignState() {
        // Sends the agent number with phone and name from BuildConfig; the reply goes to
        // NetContent type 1, which maps the sign status to a dialog, a screen or an address save.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("mobilePhone", BuildConfig.CREATE_NAME);
        map.put("agentName", BuildConfig.SHORT_NAME);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        NetContent netContent = new NetContent(mHandler, 1, params);
        netContent.execute(new String[]{"pmsSignInfoAction/querySignStatus.action"});
    }

    public void requestSign() {
        // Same payload as the status query, but handled by NetContent5, which opens the returned
        // signing URL.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("mobilePhone", BuildConfig.CREATE_NAME);
        map.put("agentName", BuildConfig.SHORT_NAME);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        NetContent5 netContent = new NetContent5(mHandler, params);
        netContent.execute(new String[]{"pmsSignInfoAction/sign.action"});
    }

    /**
     * Handles the sign call: on retCode 0 it stores the contract id for a later address save and
     * opens the returned URL with ACTION_VIEW; otherwise it shows the server message.
     */
    public class NetContent5 extends NetAsyncTask {

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent5(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {//无网络连接和连接失败，请检查网络或稍后再试
                return "1";
            } else {
                return "0";
            }
        }


        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                SignDTO dto = MyGson.fromJson(getActivity(), result, SignDTO.class);
                if (dto != null) {
                    // 判断是否成功
                    if (dto.getRetCode() == 0) {
                        contractId = dto.getContractId();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(dto.getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        AppToast.showLongText(getActivity(), dto.getRetMessage());
                    }
                }
            }
        }
    }

    public void requestSaveAddress() {
        // Uses the fields from the first accepted location fix; if none has arrived yet, the area
        // and address values are sent as empty strings. The reply goes to NetContent type 3.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", InitApplication.userNumber);
        map.put("areaCode", cityCode);
        map.put("province", provinceString);
        map.put("city", cityString);
        map.put("area", address);
        map.put("contractId", contractId);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        NetContent netContent = new NetContent(mHandler, 3, params);
        netContent.execute(new String[]{"pmsSignInfoAction/positionInfo.action"});
    }

    public void request() {
        // Unlike request(String), this sends BuildConfig.AGENT_NUMBER, not
        // InitApplication.userNumber. The reply goes to NetContent3 type 0.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.AGENT_NUMBER);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        NetContent3 netContent = new NetContent3(mHandler, 0, params);
        netContent.execute(new String[]{"cloudInstallment/installmentUpDetail.action"});
    }

    public void requestNotice() {
        // Uses NetContent3 with type 1, whose handleResult does nothing for that type, so the
        // reply is fetched but not shown.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.AGENT_NUMBER);
        String s = MyGson.toJson(map);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", s);
        new NetContent3(mHandler, 1, params).execute(new String[]{"cloudFirstPageDetailAction/selectProfitInfo.action"});
    }
}
