/*
 * Binds a SuperiorDeductionFragment to its layout with Butter Knife: the list and four text views
 * are looked up by id and stored in the fragment's fields, and unbind clears them. This class sets
 * no click listeners; the fragment sets its own list tap handler.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class SuperiorDeductionFragment_ViewBinding implements Unbinder {
  private SuperiorDeductionFragment target;

  public SuperiorDeductionFragment_ViewBinding(SuperiorDeductionFragment target, View source) {
    this.target = target;

    // Each required lookup fails right away if the id is missing or has the wrong view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
    target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
    target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SuperiorDeductionFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.number = null;
    target.real_name_text = null;
    target.no_name_text = null;
    // The fragment's response handler checks this field for null to tell that the views are gone.
    target.add_number = null;
  }
}
