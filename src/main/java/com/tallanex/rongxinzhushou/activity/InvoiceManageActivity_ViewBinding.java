/*
 * Assigns InvoiceManageActivity's eight view fields from its layout by resource id; no click
 * handlers are attached here, since the activity's init sets them. unbind nulls the fields and may
 * run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class InvoiceManageActivity_ViewBinding implements Unbinder {
  private InvoiceManageActivity target;

  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target) {
    // Searches the activity's window decor view, so every id in its content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has the wrong type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.trade_title = Utils.findRequiredViewAsType(source, R.id.trade_title, "field 'trade_title'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceManageActivity target = this.target;
    // A second call fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.number = null;
    target.add_number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    target.layout = null;
    target.trade_title = null;
  }
}
