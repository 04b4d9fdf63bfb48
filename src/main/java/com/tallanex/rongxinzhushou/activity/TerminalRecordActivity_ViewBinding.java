/*
 * Connects TerminalRecordActivity's six view fields to its layout and routes clicks on the back
 * image to the activity's back method. The one-argument constructor uses the window's decor view
 * as the search root. unbind nulls the fields, removes the click listener, and succeeds only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CustomListView;

public class TerminalRecordActivity_ViewBinding implements Unbinder {
  private TerminalRecordActivity target;

  /**
   * Held so unbind can remove the listener from the back view after the activity's field has been
   * cleared.
   */
  private View backView;

  @UiThread
  public TerminalRecordActivity_ViewBinding(TerminalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalRecordActivity_ViewBinding(final TerminalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.terminal_number = Utils.findRequiredViewAsType(source, R.id.terminal_number, "field 'terminal_number'", TextView.class);
    target.way = Utils.findRequiredViewAsType(source, R.id.way, "field 'way'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.terminal_type = Utils.findRequiredViewAsType(source, R.id.terminal_type, "field 'terminal_type'", TextView.class);
    // The back view is looked up once; castView checks that it is an ImageView for the field, and
    // the same view becomes the click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a repeat click that comes before clicking is re-enabled on
    // the main thread, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TerminalRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails at the check above.
    this.target = null;

    target.terminal_number = null;
    target.way = null;
    target.time = null;
    target.listView = null;
    target.terminal_type = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
