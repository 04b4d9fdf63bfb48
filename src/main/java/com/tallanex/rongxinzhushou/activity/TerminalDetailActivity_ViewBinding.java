/*
 * Connects TerminalDetailActivity's nine view fields to views in its layout and later disconnects
 * them. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under source, checks its type and assigns it to the matching field. unbind nulls
 * those fields and can succeed only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class TerminalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; once it is set to null, this binding counts as
   * spent.
   */
  private TerminalDetailActivity target;

  @UiThread
  public TerminalDetailActivity_ViewBinding(TerminalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalDetailActivity_ViewBinding(TerminalDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error, so a layout mismatch fails
    // at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.terminal_posnum = Utils.findRequiredViewAsType(source, R.id.terminal_posnum, "field 'terminal_posnum'", TextView.class);
    target.pos_type = Utils.findRequiredViewAsType(source, R.id.pos_type, "field 'pos_type'", TextView.class);
    target.terminal_provider = Utils.findRequiredViewAsType(source, R.id.terminal_provider, "field 'terminal_provider'", TextView.class);
    target.pos_model = Utils.findRequiredViewAsType(source, R.id.pos_model, "field 'pos_model'", TextView.class);
    target.active_state = Utils.findRequiredViewAsType(source, R.id.active_state, "field 'active_state'", TextView.class);
    target.terminal_time = Utils.findRequiredViewAsType(source, R.id.terminal_time, "field 'terminal_time'", TextView.class);
    target.user_model = Utils.findRequiredViewAsType(source, R.id.user_model, "field 'user_model'", TextView.class);
    target.save_time = Utils.findRequiredViewAsType(source, R.id.save_time, "field 'save_time'", TextView.class);
  }

  @Override
  public void unbind() {
    TerminalDetailActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.terminal_posnum = null;
    target.pos_type = null;
    target.terminal_provider = null;
    target.pos_model = null;
    target.active_state = null;
    target.terminal_time = null;
    target.user_model = null;
    target.save_time = null;
  }
}
