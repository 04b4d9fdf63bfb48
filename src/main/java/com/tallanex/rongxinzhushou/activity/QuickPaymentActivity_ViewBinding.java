/*
 * Looks up the top bar under id top_bar and the WebView under id webView inside a root view and
 * stores them in the activity's fields, defaulting the root to the window's decor view. unbind
 * clears both fields and throws if the bindings were already cleared.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class QuickPaymentActivity_ViewBinding implements Unbinder {
  private QuickPaymentActivity target;

  @UiThread
  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPaymentActivity_ViewBinding(QuickPaymentActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBarView.class);
    // The WebView must be bound before onCreate reaches getUrl, which loads into it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.webView = null;
  }
}
