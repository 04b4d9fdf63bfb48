/*
 * Wires ForgetPasswordActivity's view fields and click handlers from a root view, and undoes that
 * wiring in unbind. The constructor looks up each required id under source, casts the view to the
 * field's type and assigns it to the activity. The verification and next buttons get debouncing
 * listeners that call onLoginClicked and next. The two button views are kept in fields so unbind
 * can detach their listeners, and unbind clears every field it set.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View verifiedBtnView;
  private View nextBtnView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.usernameEdit, "field 'mUsernameEdit'", EditText.class);
    target.userIdCardEdit = Utils.findRequiredViewAsType(source, R.id.userIdCardEdit, "field 'userIdCardEdit'", EditText.class);
    target.mVerifiedEdit = Utils.findRequiredViewAsType(source, R.id.verifiedEdit, "field 'mVerifiedEdit'", EditText.class);
    // Looked up untyped first because this view serves both as the mVerifiedBtn field and as a
    // click target; the description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.verifiedBtn, "field 'mVerifiedBtn' and method 'onLoginClicked'");
    target.mVerifiedBtn = Utils.castView(view, R.id.verifiedBtn, "field 'mVerifiedBtn'", Button.class);
    verifiedBtnView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has handled, so a
    // rapid double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    target.security_layout = Utils.findRequiredViewAsType(source, R.id.security_layout, "field 'security_layout'", RelativeLayout.class);
    target.security_layout2 = Utils.findRequiredViewAsType(source, R.id.security_layout2, "field 'security_layout2'", RelativeLayout.class);
    target.security_layout3 = Utils.findRequiredViewAsType(source, R.id.security_layout3, "field 'security_layout3'", RelativeLayout.class);
    target.father_layout = Utils.findRequiredViewAsType(source, R.id.father_layout, "field 'father_layout'", LinearLayout.class);
    // nextBtn has no field on the activity and is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'next'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mUsernameEdit = null;
    target.userIdCardEdit = null;
    target.mVerifiedEdit = null;
    target.mVerifiedBtn = null;
    target.security_layout = null;
    target.security_layout2 = null;
    target.security_layout3 = null;
    target.father_layout = null;

    // Detaching the listeners removes their references to the activity held by the anonymous
    // classes.
    verifiedBtnView.setOnClickListener(null);
    verifiedBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
