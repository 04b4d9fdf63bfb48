/*
 * Fills and clears the top bar field of WithholdActivity: the constructors find the view by id
 * under the decor view or a given root, and unbind sets it back to null.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class WithholdActivity_ViewBinding implements Unbinder {
  private WithholdActivity target;

  public WithholdActivity_ViewBinding(WithholdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithholdActivity_ViewBinding(WithholdActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
  }

  @Override
  public void unbind() {
    WithholdActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
  }
}
