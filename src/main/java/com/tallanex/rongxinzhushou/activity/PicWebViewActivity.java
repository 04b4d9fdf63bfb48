/*
 * Builds an HTML page in memory from a list of picture addresses and shows it in a WebView under a
 * top bar titled by the "title" extra. Each non-empty address becomes a full-width image, and the
 * images stack with no margin. Zoom by pinch is on and the zoom buttons are hidden.
 */
package com.tallanex.rongxinzhushou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import java.util.List;

/**
 * A business school picture article: the pictures whose addresses arrive in the "list" extra,
 * one below the other at the screen's width in a web view, under the "title" extra.
 */
public class PicWebViewActivity extends BaseActivity {
    TopBarView mTopBar;
    WebView webView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_web_view);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        webView = (WebView) findViewById(R.id.pic_web_view);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getIntent().getStringExtra("title"));

        // Unchecked cast: the "list" extra must be a serializable List of Strings. When it is
        // absent, the page has an empty body.
        List<String> list = (List<String>) getIntent().getSerializableExtra("list");
        // The width=device-width viewport makes width:100% mean the screen width rather than a
        // wide desktop page width.
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" "
                + "content=\"width=device-width\"></head><body style=\"margin:0\">");
        if (list != null) {
            for (String url : list) {
                // Empty or null entries are skipped, so they leave no broken image box.
                if (!TextUtils.isEmpty(url)) {
                    // htmlEncode escapes quotes and angle brackets, so an address cannot end the
                    // src attribute early or add markup.
                    html.append("<img style=\"width:100%;display:block\" src=\"")
                            .append(TextUtils.htmlEncode(url)).append("\"/>");
                }
            }
        }
        html.append("</body></html>");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // With a null base URL the page's base is about:blank, so only absolute picture addresses
        // load.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
    }
}
