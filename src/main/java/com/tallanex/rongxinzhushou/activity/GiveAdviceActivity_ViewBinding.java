/*
 * Binds GiveAdviceActivity's title bar and text field and routes submit_button clicks to
 * submitButton through a debouncing listener. unbind clears those fields and detaches the
 * listener, and throws if called again.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class GiveAdviceActivity_ViewBinding implements Unbinder {
  private GiveAdviceActivity target;

  private View submitButtonView;

  public GiveAdviceActivity_ViewBinding(GiveAdviceActivity target) {
    // Uses the window's decor view, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public GiveAdviceActivity_ViewBinding(final GiveAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.advice_text = Utils.findRequiredViewAsType(source, R.id.advice_text, "field 'advice_text'", EditText.class);
    // submit_button has no field on the activity; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitButton'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton();
      }
    });
  }

  @Override
  public void unbind() {
    GiveAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.advice_text = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
