/*
 * Binds a SubordinateDeductionFragment to its inflated layout with Butter Knife and releases it
 * again. The constructor looks up a list, three text views and two click targets by id and stores
 * them in the fragment's fields. A tap on layout1 calls toWithholdDetail and a tap on
 * create_deduction calls toCreateDeduction. The fragment is expected to call unbind once when its
 * views go away; that clears every field and listener this class set.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class SubordinateDeductionFragment_ViewBinding implements Unbinder {
  private SubordinateDeductionFragment target;

  /**
   * Kept only so unbind can detach the layout1 click listener.
   */
  private View view2131231113;

  /**
   * Kept only so unbind can detach the create_deduction click listener.
   */
  private View view2131230918;

  public SubordinateDeductionFragment_ViewBinding(final SubordinateDeductionFragment target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "method 'toWithholdDetail'");
    view2131231113 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWithholdDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_deduction, "method 'toCreateDeduction'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toCreateDeduction();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then nulling it makes a second unbind throw instead of clearing a
    // fragment twice.
    SubordinateDeductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.number = null;
    target.real_name_text = null;
    target.no_name_text = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}
