/*
 * Connects PublicAuthenticatingResultActivity's view fields to the views of its layout by id and
 * routes clicks on add_card to addCard. The constructor must run before the activity touches any
 * of these views. unbind clears every assignment and the listener, and it can be called only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CustomListView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class PublicAuthenticatingResultActivity_ViewBinding implements Unbinder {
  private PublicAuthenticatingResultActivity target;

  private View view2131230793;

  public PublicAuthenticatingResultActivity_ViewBinding(PublicAuthenticatingResultActivity target) {
    // Uses the window's decor view as the root that every id is searched under, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublicAuthenticatingResultActivity_ViewBinding(final PublicAuthenticatingResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain all eleven views.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.register_time = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'register_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_card, "field 'add_card' and method 'addCard'");
    target.add_card = Utils.castView(view, R.id.add_card, "field 'add_card'", TextView.class);
    // The add_card view is kept so that unbind can remove its click listener later.
    view2131230793 = view;
    // The debouncing listener ignores clicks fired right after one has been handled, so a quick
    // double tap calls addCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CustomListView.class);
    target.card_info_layout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'card_info_layout'", RelativeLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_number = Utils.findRequiredViewAsType(source, R.id.company_number, "field 'company_number'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicAuthenticatingResultActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.state = null;
    target.register_time = null;
    target.name = null;
    target.id_number = null;
    target.card = null;
    target.add_card = null;
    target.agreement = null;
    target.card_info_layout = null;
    target.company_name = null;
    target.company_number = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
