/*
 * Copies six views from a root view into the activity's fields and wires the completeBtn view to
 * the activity's complete method, defaulting the root to the window's decor view. The button view
 * is kept in a field so unbind can remove its listener. unbind nulls every bound field and throws
 * if called twice.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class RePassWordActivity_ViewBinding implements Unbinder {
  private RePassWordActivity target;

  private View completeBtnView;

  @UiThread
  public RePassWordActivity_ViewBinding(RePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePassWordActivity_ViewBinding(final RePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.user_newpassword, "field 'mNewPassword'", EditText.class);
    target.user_idCard = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'user_idCard'", EditText.class);
    target.security_layout = Utils.findRequiredViewAsType(source, R.id.security_layout, "field 'security_layout'", RelativeLayout.class);
    target.security_layout2 = Utils.findRequiredViewAsType(source, R.id.security_layout2, "field 'security_layout2'", RelativeLayout.class);
    target.father_layout = Utils.findRequiredViewAsType(source, R.id.father_layout, "field 'father_layout'", LinearLayout.class);
    // The quoted description names the target method in the error raised when completeBtn is
    // absent.
    view = Utils.findRequiredView(source, R.id.completeBtn, "method 'complete'");
    completeBtnView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not run complete() twice and send two change-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mNewPassword = null;
    target.user_idCard = null;
    target.security_layout = null;
    target.security_layout2 = null;
    target.father_layout = null;

    // Removing the listener releases the button's hold on the anonymous class, which references
    // the activity.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
  }
}
