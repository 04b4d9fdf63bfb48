/*
 * Payment QR screen that draws the order's code from the "codeUrl" extra and then asks the server
 * about the order in a chain of inquiries. The chain starts 3 s after creation, only when there is
 * an order number: poll calls request(), which sends a NetContent inquiry, and each handled answer
 * either opens PaySuccessActivity or posts poll again after POLL_MS. The mStop flag, shared by the
 * posted task and the answers, ends the chain on payment or when the screen is destroyed. The
 * static instance points at the newest screen.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardResultDTO;
import com.tallanex.rongxinzhushou.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.rongxinzhushou.net.ActionOfUrl;
import com.tallanex.rongxinzhushou.net.NetAsyncTask;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.QrCodeUtils;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付: shows an order's payment QR code (extras "codeUrl", "mPayMoney", "orderNum",
 * "business_name" and the pay style "type") and asks every few seconds whether the order is paid;
 * once it is, opens PaySuccessActivity and closes. PaySuccessActivity finishes it through
 * {@link #instance}.
 */
public class ScanPayActivity extends BaseActivity {
    /** The screen last opened, finished by PaySuccessActivity. */
    public static ScanPayActivity instance;
    /** Wait between two payment inquiries, in ms. */
    private static final long POLL_MS = 3000;

    private Activity mContext = this;
    TopBarView mTopBar;
    ImageView mIvQrCode;
    TextView mTvAmount;
    TextView mTvOrder;

    private String payAmount;
    private String orderNum;
    /** Set once the order is paid or the screen is gone; no inquiry is sent after it. */
    private boolean mStop;
    /**
     * Created on the main thread, so poll and the rescheduling run there too.
     */
    private final Handler mHandler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            request();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mIvQrCode = (ImageView) findViewById(R.id.scan_pay_qr);
        mTvAmount = (TextView) findViewById(R.id.scan_pay_amount);
        mTvOrder = (TextView) findViewById(R.id.scan_pay_order);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // Set on every creation, so instance points at the newest of these screens.
        instance = this;

        String businessName = getIntent().getStringExtra("business_name");
        mTopBar.setTitle(TextUtils.isEmpty(businessName) ? "扫码支付" : businessName);
        payAmount = getIntent().getStringExtra("mPayMoney");
        orderNum = getIntent().getStringExtra("orderNum");
        mTvAmount.setText("¥" + payAmount);
        mTvOrder.setText("订单号：" + orderNum);
        String codeUrl = getIntent().getStringExtra("codeUrl");
        Bitmap code = null;
        if (!TextUtils.isEmpty(codeUrl)) {
            try {
                // An encoding failure leaves code null, which leads to the failure toast below.
                code = QrCodeUtils.createScreenQrCode(codeUrl, this, R.mipmap.qr_pay);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (code != null) {
            mIvQrCode.setImageBitmap(code);
        } else {
            AppToast.showLongText(mContext, "产生二维码失败");
        }
        // Without an order number nothing can be asked about, so no polling is started.
        if (!TextUtils.isEmpty(orderNum)) {
            mHandler.postDelayed(poll, POLL_MS);
        }
    }

    @Override
    protected void onDestroy() {
        // mStop is set before the callbacks are removed, so an inquiry already in flight is
        // ignored when its answer arrives.
        mStop = true;
        mHandler.removeCallbacks(poll);
        super.onDestroy();
    }

    private void request() {
        // No inquiry is sent once the order is paid or the screen is gone.
        if (mStop) {
            return;
        }
        PmsNoCardTransInfoDTO dto = new PmsNoCardTransInfoDTO();
        dto.setOrderNum(orderNum);
        dto.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(dto));
        new NetContent(params).execute("pmsOrderMainAction/paymentInquiry.action");
    }

    /** A payment inquiry, without progress dialog or failure toast: an unpaid answer or no answer asks again. */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Map<String, String> params) {
            mParams = params;
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // An answer that arrives after payment or after destroy neither opens a screen nor
            // posts another poll.
            if (mStop) {
                return;
            }
            PmsNoCardResultDTO dto = null;
            if (result != null && !"".equals(result)) {
                dto = MyGson.fromJson(mContext, result, PmsNoCardResultDTO.class);
            }
            // Here retCode is compared as the string "0"; any other code, or an unreadable answer,
            // counts as unpaid.
            if (dto != null && "0".equals(dto.getRetCode())) {
                mStop = true;
                Intent intent = new Intent(mContext, PaySuccessActivity.class);
                intent.putExtra("payAmount", payAmount);
                intent.putExtra("orderNumber", orderNum);
                // "0" also closes the order confirm screen this payment came from.
                if (OrderEnsureActivity.instance != null) {
                    intent.putExtra("type", "0");
                }
                startActivity(intent);
                finish();
            } else {
                // One new inquiry is posted per answer, so inquiries go one after another and
                // never overlap.
                mHandler.postDelayed(poll, POLL_MS);
            }
        }
    }
}
