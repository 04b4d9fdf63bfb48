/*
 * Shows a web page inside this screen, under a top bar whose title comes from the "title" intent
 * extra, loading the address in the "url" extra. onCreate binds the views, reads both extras and
 * registers the activity with the application instance, then init sets up the WebView. While the
 * WebView has history, the back key steps back through pages and only then closes the screen. Page
 * scripts can reach getClient through an object named "android", and page alerts appear as native
 * dialogs. onDestroy releases the WebView and clears the field.
 */
package com.tallanex.rongxinzhushou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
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

public class VideoWebViewActivity extends BaseActivity {
    /**
     * Title and address copied from the intent in onCreate; getStringExtra gives null when an
     * extra is absent.
     */
    private String title;
    private String url;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    /**
     * Found by id in init rather than bound by ButterKnife, and set to null in onDestroy.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web_view);
        // Must follow setContentView so the top bar exists; mTopBar is used on the next line.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        this.url=this.getIntent().getStringExtra("url");
        this.title=this.getIntent().getStringExtra("title");
        InitApplication.getInstance().addActivity(this);
        // Runs after both extras are read, because init uses title and url.
        init();
    }
    public void init(){
        mTopBar.setTitle(title);
        webView=(WebView)findViewById(R.id.webView);
        webView.loadUrl(url);
        //添加js接口，供html调用客户端的方法
        webView.addJavascriptInterface(VideoWebViewActivity.this,"android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        // A cached copy is used even when it has expired, and the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  //优先使用缓存
        webSettings.setDomStorageEnabled(true);  //开启DOM存储
        webSettings.setSupportZoom(true);//设置可重置大小
        webSettings.setBuiltInZoomControls(true);//设置是否显示控制按钮
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both conditions must hold; any other key, or back with no page history, goes to the
        // default handling, which for back closes the activity.
        if(webView.canGoBack()&&keyCode==KeyEvent.KEYCODE_BACK){
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);//退出H5界面
    }

    /**
     * The page callbacks do nothing, and the URL override returns the default result, so the
     * WebView opens links itself.
     */
    private WebViewClient webViewClient=new WebViewClient(){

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

    private WebChromeClient webChromeClient=new WebChromeClient(){

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // Returning true marks the alert as handled, so the WebView shows no dialog of its own.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //用原生对话框显示alert信息
            AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定",null);
            // Not cancelable, so the dialog closes only through its button.
            b2.setCancelable(false);
            b2.create().show();
            // Confirmed right after the dialog is shown, so page script continues without waiting
            // for the user to press the button.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * WebView calls this on its own background thread, not the UI thread; it only logs the message
     * from the page.
     */
    @JavascriptInterface    //一定要添加这个标签
    public void getClient(String msg){//此处的msg就是html传递过来的参数
        Log.i("ansen", "html调用客户端:" + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources; the field is cleared afterwards so the destroyed view is
        // not kept.
        webView.destroy();
        webView=null;
    }
}
