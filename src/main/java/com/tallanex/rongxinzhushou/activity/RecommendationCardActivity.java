/*
 * Shows a web page in an embedded WebView whose address is a fixed URL with the current user's
 * number appended, after any 'K' (or, failing that, any 'k') is turned into '6'. Loading drives a
 * progress bar: the WebViewClient shows and hides it as pages start and finish, and the
 * WebChromeClient feeds it the percentage. Page alerts become native dialogs. The page can call
 * back into this activity through a JavaScript bridge, but that call only logs. The back key walks
 * the web history before it leaves the screen.
 */
package com.tallanex.rongxinzhushou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;

public class RecommendationCardActivity extends BaseActivity {


    private WebView webView;
    private ProgressBar progressBar;
    private String id;

    /**
     * The URL ends with "qcode=", so the id appended in init becomes the value of that parameter.
     */
    private String url = "http://pay.example/pmsNew/stepall.html?mid=100751&qcode=-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation_card);
        init();
    }

    /**
     * Derives the id by replacing every uppercase 'K', so "K12K" becomes "61266". Lowercase 'k' is
     * replaced only when no uppercase 'K' is present, so in "Kk1" the 'k' stays.
     */
    public void init() {
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        webView = (WebView) this.findViewById(R.id.webView);
        if (InitApplication.userNumber.contains("K")) {
            id = InitApplication.userNumber.replace("K", "6");
        } else if (InitApplication.userNumber.contains("k")) {
            id = InitApplication.userNumber.replace("k", "6");
        } else {
            id = InitApplication.userNumber;
        }
        webView.loadUrl(url+id);//加载url
        // Exposes this activity to page script under the name "android". On current platforms only
        // methods marked @JavascriptInterface, here getClient, can be called.
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        // 不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

    }

    /**
     * Back is consumed while the WebView has history. Only on the first page does the default
     * handling close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calling super for URL overrides keeps links loading inside this WebView. The start and
     * finish callbacks toggle the progress bar around each page load.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            //注意:
            //必须要这一句代码:result.confirm()表示:
            //处理结果为确定状态同时唤醒WebCore线程
            //否则不能继续点击按钮
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webpage", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is copied straight into the bar.
            progressBar.setProgress(newProgress);//设置进度值
        }
    };

    @JavascriptInterface
    public void getClient(String message) {
        Log.i("webpage", "html调用客户端:" + message);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its reference dropped when the activity goes away; nothing
        // may use webView after this point.
        super.onDestroy();
        webView.destroy();
        webView = null;
    }
}
