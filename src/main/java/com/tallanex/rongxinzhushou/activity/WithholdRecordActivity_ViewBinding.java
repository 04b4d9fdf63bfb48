/*
 * Fills and clears the two view fields of WithholdRecordActivity: the constructors find the top
 * bar and the list view by id under the decor view or a given root, failing if either is missing,
 * and unbind sets both back to null.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class WithholdRecordActivity_ViewBinding implements Unbinder {
  private WithholdRecordActivity target;

  public WithholdRecordActivity_ViewBinding(WithholdRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithholdRecordActivity_ViewBinding(WithholdRecordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WithholdRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
  }
}
