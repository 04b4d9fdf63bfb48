/*
 * Connects BindingCardActivity to its layout by looking up five views by id, casting them and
 * storing them in the activity's fields, and routes clicks on rl_change_card to changeCard. unbind
 * reverses this by clearing the fields and the listener.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View view2131231385;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'miv_line'", ImageView.class);
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_card, "method 'changeCard'");
    view2131231385 = view;
    // The debouncing listener drops a rapid repeat click so changeCard is not called twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingCardActivity target = this.target;
    // A second unbind fails because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv_line = null;
    target.card_name = null;
    target.user_name = null;
    target.miv = null;

    // Detaching the listener stops the view from calling back into the released activity.
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
  }
}
