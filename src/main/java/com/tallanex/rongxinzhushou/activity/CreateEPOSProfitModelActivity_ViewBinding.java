/*
 * Binds a CreateEPOSProfitModelActivity's views and click handlers to its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each required view under the source
 * view and stores it in the activity's fields. It also attaches debouncing click listeners that
 * forward to submitCode, showType and getData. The three clicked views are kept here so that
 * unbind can detach their listeners later.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CreateEPOSProfitModelActivity_ViewBinding implements Unbinder {
  private CreateEPOSProfitModelActivity target;

  private View view2131231514;

  private View view2131230790;

  private View view2131231089;

  public CreateEPOSProfitModelActivity_ViewBinding(CreateEPOSProfitModelActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set for the lookups below to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public CreateEPOSProfitModelActivity_ViewBinding(final CreateEPOSProfitModelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist under source, and the quoted text names the field in
    // the error raised when it does not.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.data_text = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'data_text'", TextView.class);
    target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The submit_button view is both stored in a field and given a listener, and active_type below
    // is handled the same way.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'submitCode'");
    target.submit_button = Utils.castView(view, R.id.submit_button, "field 'submit_button'", TextView.class);
    view2131231514 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // submitCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.active_type, "field 'active_type' and method 'showType'");
    target.active_type = Utils.castView(view, R.id.active_type, "field 'active_type'", TextView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showType();
      }
    });
    // This view gets only a listener and no activity field, so unbind clears only the reference
    // kept here.
    view = Utils.findRequiredView(source, R.id.iv_data_picker, "method 'getData'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getData();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEPOSProfitModelActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.data_text = null;
    target.model_name = null;
    target.listView = null;
    target.rl_empty = null;
    target.submit_button = null;
    target.active_type = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
