/*
 * Connects LoginActivity to its layout. Six views are looked up by id and stored in the activity's
 * fields, and the login, register and forgot-password buttons get debounced click listeners that
 * call the matching activity methods. The single-argument constructor searches the window's decor
 * view. unbind nulls the fields and detaches the listeners, and it can run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three button fields keep the clicked views so unbind can remove their listeners.
   */
  private View view2131231178;

  private View view2131231368;

  private View view2131231002;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mAgentNumEdit = Utils.findRequiredViewAsType(source, R.id.agenetNumEdit, "field 'mAgentNumEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'mPasswordEdit'", EditText.class);
    target.mAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mAutoLogin'", CheckBox.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", LinearLayout.class);
    target.security_layout = Utils.findRequiredViewAsType(source, R.id.security_layout, "field 'security_layout'", RelativeLayout.class);
    target.security_layout2 = Utils.findRequiredViewAsType(source, R.id.security_layout2, "field 'security_layout2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginClicked'");
    view2131231178 = view;
    // The debouncing listener ignores a second click posted right after the first, so a quick
    // double tap does not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onRegisterClicked'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onForgetPwd'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No View is passed because onForgetPwd takes no parameter.
        target.onForgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgentNumEdit = null;
    target.mPasswordEdit = null;
    target.mAutoLogin = null;
    target.edit_layout = null;
    target.security_layout = null;
    target.security_layout2 = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
