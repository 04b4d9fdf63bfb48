/*
 * Binds only the top bar of IntroduceCardActivity, searched in the decor view by default, and
 * clears it on unbind; that activity finds its other views in its own init. A second unbind throws
 * because the first nulls target.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class IntroduceCardActivity_ViewBinding implements Unbinder {
  private IntroduceCardActivity target;

  @UiThread
  public IntroduceCardActivity_ViewBinding(IntroduceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceCardActivity_ViewBinding(IntroduceCardActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
