/*
 * Wires SetModelDetailActivity's views to its fields through ButterKnife and routes submit-button
 * clicks to submitCode. unbind releases all of it again.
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

public class SetModelDetailActivity_ViewBinding implements Unbinder {
  private SetModelDetailActivity target;

  private View view2131231514;

  /**
   * Binds against the activity's decor view, so every id must exist somewhere in the set content
   * view.
   */
  public SetModelDetailActivity_ViewBinding(SetModelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetModelDetailActivity_ViewBinding(final SetModelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has a different type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.data_text = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'data_text'", TextView.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The submit view is kept separately so unbind can detach its listener.
    // DebouncingOnClickListener drops rapid repeated clicks before they reach submitCode.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'submitCode'");
    target.submit_button = Utils.castView(view, R.id.submit_button, "field 'submit_button'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
    target.active_name = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'active_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SetModelDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.data_text = null;
    target.model_name = null;
    target.listView = null;
    target.rl_empty = null;
    target.submit_button = null;
    target.active_name = null;

    // Removing the listener stops a retained view from keeping the activity reachable through the
    // anonymous listener.
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
  }
}
