/*
 * Turns order details passed in the intent into a JSON payload and posts it as a form body to a
 * payment page shown in an embedded WebView. Fields are read in onCreate and packed into a map
 * whose keys are the page's parameter names. The map is serialized before getUrl starts the load.
 * A type of "1" adds ticket and payment and closes the order confirmation screen. The chrome
 * client feeds load progress to the bar and turns page alerts into native dialogs, while the view
 * client shows the bar during loads and reveals the WebView when a page finishes.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.MyGson;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class QuickPaymentActivity extends BaseActivity {
    private String url2 = "http://lkl.payment.example:8089/lklm_partner/pay.jsp";
    private String money, summary, paymentMobile, delivery, tgMobile, tgName, tgAddress, message1, productId, orderNum, ticket, payment;
    private String jsonData, type;
    private ProgressBar progressBar;
    TopBarView mTopBar;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payment);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("快捷支付");

        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        summary = intent.getStringExtra("summary");
        paymentMobile = intent.getStringExtra("paymentMobile");
        delivery = intent.getStringExtra("delivery");
        tgMobile = intent.getStringExtra("tgMobile");
        tgName = intent.getStringExtra("tgName");
        tgAddress = intent.getStringExtra("tgAddress");
        message1 = intent.getStringExtra("message1");
        productId = intent.getStringExtra("productid");
        orderNum = intent.getStringExtra("orderNum");
        ticket = intent.getStringExtra("ticket");
        payment = intent.getStringExtra("payment");
        type = intent.getStringExtra("type");

        // The caller must supply a "type" extra, since equals is called on it directly here and
        // again below.
        if (type.equals("1")) {
            // Finishes the confirmation screen through its static instance, so back navigation
            // from the payment page skips it.
            OrderEnsureActivity.instance.finish();
        }

        // Extras that were not supplied go in as null values. agentNo comes from the shared user
        // number rather than the intent.
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", money);
        params.put("agentNo", InitApplication.userNumber);
        params.put("orderSummary", summary);
        params.put("paymentMobile", paymentMobile);
        params.put("delivery", delivery);
        params.put("tgMobile", tgMobile);
        params.put("tgName", tgName);
        params.put("tgAddress", tgAddress);
        params.put("message1", message1);
        params.put("productid", productId);
        params.put("orderno", orderNum);
        if (type.equals("1")) {
            params.put("ticket", ticket);
            params.put("payment", payment);
        }
        jsonData = MyGson.toJson(params);
        // The whole JSON becomes the value of a single form field, e.g.
        // paramkj={"orderAmount":"100",...}.
        jsonData = "paramkj=" + jsonData;

        getUrl();

    }

    public void getUrl() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // postUrl sends jsonData's bytes as the POST body. progressBar must already be found above
        // because both clients read it once the page starts loading.
        webView.postUrl(url2, jsonData.getBytes());
        // Page scripts reach this activity under the name "android".
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress arrives as a 0-100 load percentage.
            progressBar.setProgress(newProgress);
        }

        /**
         * 当WebView得到一个标题的时候回调本方法
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is acknowledged right away with confirm(), so the page's script continues
            // without waiting for the tap. Returning true stops WebView from showing its own
            // dialog.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished page hides the bar and makes the WebView visible.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    };


}
