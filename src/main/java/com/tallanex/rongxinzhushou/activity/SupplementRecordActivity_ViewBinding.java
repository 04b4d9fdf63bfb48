/*
 * Binds topBarView and listView of a SupplementRecordActivity under the given root, or under the
 * window's decor view when only the activity is passed; each lookup throws if its view is missing
 * or of the wrong type. No listeners are attached. unbind nulls both fields and throws if called a
 * second time.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class SupplementRecordActivity_ViewBinding implements Unbinder {
  private SupplementRecordActivity target;

  public SupplementRecordActivity_ViewBinding(SupplementRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplementRecordActivity_ViewBinding(SupplementRecordActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SupplementRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
  }
}
