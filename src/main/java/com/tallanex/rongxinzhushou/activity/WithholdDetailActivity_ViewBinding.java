/*
 * Fills and clears the view fields of WithholdDetailActivity. The constructors find the top bar,
 * the installment list and the six text views by id, either under the window's decor view or under
 * a given root, and store each one in the matching field of the activity. unbind sets every one of
 * these fields back to null and drops the activity reference, so a binding can be cleared only
 * once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class WithholdDetailActivity_ViewBinding implements Unbinder {
  private WithholdDetailActivity target;

  public WithholdDetailActivity_ViewBinding(WithholdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithholdDetailActivity_ViewBinding(WithholdDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found, naming the field in its message, and
    // the cast fails when the view has another type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", CustomListView.class);
    target.sum_money = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'sum_money'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.money_1 = Utils.findRequiredViewAsType(source, R.id.money_1, "field 'money_1'", TextView.class);
    target.money_2 = Utils.findRequiredViewAsType(source, R.id.money_2, "field 'money_2'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  @Override
  public void unbind() {
    WithholdDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.sum_money = null;
    target.number = null;
    target.date = null;
    target.money_1 = null;
    target.money_2 = null;
    target.source = null;
  }
}
