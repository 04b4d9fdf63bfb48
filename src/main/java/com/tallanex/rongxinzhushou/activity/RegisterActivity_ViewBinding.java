/*
 * Binds RegisterActivity's layout views (the edit fields, the agreement check box, the buttons and
 * the security layouts) to its fields, and unbind() nulls them again. Lookups throw when an id is
 * missing or its view is of another class, so the layout and these casts must agree. The
 * one-argument form searches the window's decor view. There are no click bindings, so unbinding
 * only clears fields. Unbinding twice throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so every id of the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing, so a layout change fails at bind time and
    // not later on first use.
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verified, "field 'mVerifiedEdit'", EditText.class);
    target.mPasswordOneEdit = Utils.findRequiredViewAsType(source, R.id.password_login_one, "field 'mPasswordOneEdit'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mCheckBox'", CheckBox.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerButton'", Button.class);
    target.mVerifiedBtn = Utils.findRequiredViewAsType(source, R.id.verified_btn, "field 'mVerifiedBtn'", Button.class);
    target.mtv_arguement = Utils.findRequiredViewAsType(source, R.id.arguement, "field 'mtv_arguement'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.register_top_ll, "field 'll_top'", LinearLayout.class);
    // The four security layouts mix RelativeLayout and LinearLayout; each id's view in the XML
    // must be the class named here.
    target.security_layout = Utils.findRequiredViewAsType(source, R.id.security_layout, "field 'security_layout'", RelativeLayout.class);
    target.security_layout2 = Utils.findRequiredViewAsType(source, R.id.security_layout2, "field 'security_layout2'", LinearLayout.class);
    target.security_layout3 = Utils.findRequiredViewAsType(source, R.id.security_layout3, "field 'security_layout3'", RelativeLayout.class);
    target.security_layout4 = Utils.findRequiredViewAsType(source, R.id.security_layout4, "field 'security_layout4'", RelativeLayout.class);
    target.mtv_agree = Utils.findRequiredViewAsType(source, R.id.policy, "field 'mtv_agree'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target being null means unbind() already ran; the call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind() fail fast.
    this.target = null;

    target.register_code = null;
    target.mUsernameEdit = null;
    target.mVerifiedEdit = null;
    target.mPasswordOneEdit = null;
    target.mCheckBox = null;
    target.registerButton = null;
    target.mVerifiedBtn = null;
    target.mtv_arguement = null;
    target.ll_top = null;
    target.security_layout = null;
    target.security_layout2 = null;
    target.security_layout3 = null;
    target.security_layout4 = null;
    target.mtv_agree = null;
  }
}
