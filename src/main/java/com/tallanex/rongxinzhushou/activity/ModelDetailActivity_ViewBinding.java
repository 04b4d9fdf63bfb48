/*
 * Connects ModelDetailActivity's fields and click handlers to its layout, looking each view up by
 * id and failing with the quoted field name if a required view is missing. The submit button and
 * the date picker icon get debouncing click listeners that call submitCode and getData. unbind
 * clears all of this and may run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  private ModelDetailActivity target;

  private View view7f08031a;

  private View view7f080171;

  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModelDetailActivity_ViewBinding(final ModelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.data_text = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'data_text'", TextView.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // submit_button is both a field and a click target, so it is found once, cast to TextView and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'submitCode'");
    target.submit_button = Utils.castView(view, R.id.submit_button, "field 'submit_button'", TextView.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
    target.active_name = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'active_name'", TextView.class);
    // The picker icon is not stored on the activity; only this binding keeps it, so its listener
    // can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_data_picker, "method 'getData'");
    view7f080171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getData();
      }
    });
  }

  @Override
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.data_text = null;
    target.model_name = null;
    target.listView = null;
    target.rl_empty = null;
    target.submit_button = null;
    target.active_name = null;

    // Detaching the listeners stops these views from holding references into the activity.
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
  }
}
