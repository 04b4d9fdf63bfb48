/*
 * Wires the choose-provider screen's views into its activity fields and connects the search button
 * to searchData, then undoes that on unbind. The one-argument constructor searches under the
 * window's decor view, so the layout must already be set. Each lookup throws if the id is missing
 * or the view has another type. unbind may run once: it drops the target, nulls the four fields
 * and detaches the click listener.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ChoiceServiceProviderActivity_ViewBinding implements Unbinder {
  private ChoiceServiceProviderActivity target;

  /**
   * Kept only so unbind can detach the listener installed below.
   */
  private View viewSearchText;

  public ChoiceServiceProviderActivity_ViewBinding(ChoiceServiceProviderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceServiceProviderActivity_ViewBinding(final ChoiceServiceProviderActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    // The third argument only names the member in the exception text thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.search_text, "method 'searchData'");
    viewSearchText = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a fast double tap
    // runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchData();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceServiceProviderActivity target = this.target;
    // A second unbind fails at once rather than working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.listView = null;
    target.rl_empty = null;
    target.search_key = null;

    // The anonymous listener holds target, so clearing it stops the search view from keeping the
    // activity alive.
    viewSearchText.setOnClickListener(null);
    viewSearchText = null;
  }
}
