/*
 * Binds AssistActivity's top bar and progress WebView by resource id from the given root view,
 * which defaults to the window's decor view; binding fails if either view is missing or of the
 * wrong type. unbind sets both fields to null and drops the target, so a second call throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.ProgressWebView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class AssistActivity_ViewBinding implements Unbinder {
  private AssistActivity target;

  public AssistActivity_ViewBinding(AssistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssistActivity_ViewBinding(AssistActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.home_web = Utils.findRequiredViewAsType(source, R.id.home_web, "field 'home_web'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    AssistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.home_web = null;
  }
}
