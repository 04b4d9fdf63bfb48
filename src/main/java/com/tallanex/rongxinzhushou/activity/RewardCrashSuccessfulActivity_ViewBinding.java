/*
 * Assigns RewardCrashSuccessfulActivity's top bar, amount text and button fields from views in its
 * window, and sets them to null on unbind; a second unbind throws IllegalStateException.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class RewardCrashSuccessfulActivity_ViewBinding implements Unbinder {
  private RewardCrashSuccessfulActivity target;

  public RewardCrashSuccessfulActivity_ViewBinding(RewardCrashSuccessfulActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RewardCrashSuccessfulActivity_ViewBinding(RewardCrashSuccessfulActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the given type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.money_textView = Utils.findRequiredViewAsType(source, R.id.money, "field 'money_textView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
  }

  @Override
  public void unbind() {
    RewardCrashSuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the null check.
    this.target = null;

    target.mTopBar = null;
    target.money_textView = null;
    target.ok = null;
  }
}
