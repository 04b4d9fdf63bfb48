/*
 * Shows a web page in a WebView under a titled top bar. onCreate takes a list of URLs and a title
 * from the launching intent, sets the title and calls init. init configures the WebView and loads
 * the first URL in the list. JavaScript alerts from the page appear as native dialogs through
 * webChromeClient.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.List;

public class VideoActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    private List<String> list;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        // The extra must be a serializable List of strings with at least one element, because init
        // reads index 0.
        list = (List<String>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");

        mTopBar.setTitle(title);

        init();

    }

    /**
     * The page callbacks do nothing. shouldOverrideUrlLoading defers to the default, which returns
     * false, so links open inside this WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        //拦截alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            //替代alert方法，
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            // A null listener means the button only dismisses the dialog.
            b.setMessage(message).setPositiveButton("确定", null);
            // Back and outside taps cannot close the dialog; only the button can.
            b.setCancelable(false);
            AlertDialog ad = b.create();
            ad.show();
            // confirm runs as soon as the dialog is shown, so the page's script continues without
            // waiting for the user's tap.
            result.confirm();//这里必须调用，否则页面会阻塞造成假死
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

    };


    public void init() {
        webView = (WebView) findViewById(R.id.webView);
        /* 向Js注入接口：参数1为Java对象，参数2为JS中的对象名称 */
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        /**
         * 隐藏缩放按钮
         */
        webView.getSettings().setDisplayZoomControls(false);
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);//启用Js
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存

        //WebView与js交互时如果Html5中用到了LocalStorage 或 Database 需设置webview支持Dom Storage
        webSettings.setDomStorageEnabled(true);
        // Together with setDisplayZoomControls(false) above, this allows pinch zoom while keeping
        // the on-screen zoom buttons hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Only the first URL is loaded; init reads no other entries in list.
        webView.loadUrl(list.get(0));
    }


}
