/*
 * Wires NewMessageListActivity to its layout. The constructor looks up the list, the empty layout
 * and the two tab text views and stores them in the activity's fields, then attaches click
 * listeners that call currentMessage, systemMessage and back. The clicked views are also kept in
 * fields of this class, so unbind can detach their listeners after it clears the target.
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

public class NewMessageListActivity_ViewBinding implements Unbinder {
  private NewMessageListActivity target;

  private View view2131230919;

  private View view2131231525;

  private View view2131230813;

  /**
   * Searches from the window's decor view, so the whole activity layout is covered; the content
   * view must be set before this runs.
   */
  public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
    this.target = target;

    View view;
    target.commonListViewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListViewShow'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // current is both a field and a click target, so one lookup serves both. The description
    // string names them in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.current, "field 'current' and method 'currentMessage'");
    target.current = Utils.castView(view, R.id.current, "field 'current'", TextView.class);
    view2131230919 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // currentMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system, "field 'system' and method 'systemMessage'");
    target.system = Utils.castView(view, R.id.system, "field 'system'", TextView.class);
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonListViewShow = null;
    target.rl_empty = null;
    target.current = null;
    target.system = null;

    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
