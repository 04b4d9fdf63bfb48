/*
 * Connects the four view fields of MyDiscountActivity to views found by id under the decor view or
 * a given root view, and nulls the fields again in unbind.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class MyDiscountActivity_ViewBinding implements Unbinder {
  private MyDiscountActivity target;

  @UiThread
  public MyDiscountActivity_ViewBinding(MyDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiscountActivity_ViewBinding(MyDiscountActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // The field user_rule takes the view whose id is use_rule.
    target.user_rule = Utils.findRequiredViewAsType(source, R.id.use_rule, "field 'user_rule'", ListView.class);
    target.image_text = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'image_text'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDiscountActivity target = this.target;
    // Throws if unbind runs a second time, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.user_rule = null;
    target.image_text = null;
    target.text_money = null;
  }
}
