/*
 * Connects InvoiceRecordActivity to its layout. The constructor looks up listView and attaches
 * debounced click listeners that call back and toInvoiceManager. It keeps those two views so
 * unbind can detach their listeners and clear every reference it set.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class InvoiceRecordActivity_ViewBinding implements Unbinder {
  private InvoiceRecordActivity target;

  private View view2131230813;

  private View view2131231070;

  public InvoiceRecordActivity_ViewBinding(InvoiceRecordActivity target) {
    // Uses the window's decor view as the root for lookups, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceRecordActivity_ViewBinding(final InvoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_manager, "method 'toInvoiceManager'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvoiceManager();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceRecordActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
