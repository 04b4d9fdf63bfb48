/*
 * Shows the card-recommendation page from InitApplication.cardUrl in a WebView and offers a button
 * that opens QRCodeActivity. onCreate binds only the top bar through ButterKnife; init finds the
 * other views by id, starts the page load and installs the two clients. Those clients drive the
 * progress bar and reveal the button area and the WebView once a page finishes. JavaScript is
 * enabled and the activity itself is exposed to page scripts under the name "android".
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class IntroduceCardActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    /**
     * Found in init with findViewById, not by the binding class; the clients below use this,
     * progressBar and button_layout, all of which are set only by init.
     */
    private WebView webView;

    // 显示进度对话框
    private ProgressBar progressBar;
    private RelativeLayout button_layout;
    private Button to_qr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_card);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("推荐办卡");
        init();
    }
    public void init(){
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        button_layout=(RelativeLayout)findViewById(R.id.button_layout);
        to_qr=(Button)findViewById(R.id.to_qr);
        to_qr.setOnClickListener(this);
        webView=(WebView)findViewById(R.id.webView_icon);
        webView.loadUrl(InitApplication.cardUrl);
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages are fetched from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);//设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);//设置是否支持显示缩放按钮
        // Wide viewport plus overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // A native dialog is shown and result.confirm() is called at once, so the page script
        // continues without waiting for the OK button; returning true keeps WebView from showing
        // its own alert.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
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

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };
    //处理超链接WebView没有点进跳转到系统默认浏览器问题
    private WebViewClient webViewClient = new WebViewClient() {
        // The default returns false, so links load inside this WebView; setting any WebViewClient
        // is what keeps them out of the external browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The button area and the WebView stay hidden until a page finishes; this runs for every
        // finished page, not only the first.
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            button_layout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }

    };
    @Override
    public void onClick(View v) {
        // Only to_qr is registered with this listener, in init.
        switch(v.getId()){
            case R.id.to_qr:
                startActivity(new Intent(this,QRCodeActivity.class));
                break;
        }
    }
}
