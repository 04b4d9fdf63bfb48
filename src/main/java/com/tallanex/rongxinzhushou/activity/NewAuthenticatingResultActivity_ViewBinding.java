/*
 * Binds the authentication result screen's views into the activity's fields and wires the add-card
 * tap, then clears them again on unbind. The constructor looks up each view by id under the given
 * root and fails if one is missing or has the wrong type. The add_card view is stored twice: once
 * on the activity as a TextView, and once here so its listener can be removed later. unbind may
 * run only once; it nulls every bound field and detaches that listener.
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

public class NewAuthenticatingResultActivity_ViewBinding implements Unbinder {
  private NewAuthenticatingResultActivity target;

  /**
   * Holds the add_card view so unbind can remove the click listener set in the constructor.
   */
  private View addCardClickView;

  public NewAuthenticatingResultActivity_ViewBinding(NewAuthenticatingResultActivity target) {
    // With only the activity given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewAuthenticatingResultActivity_ViewBinding(final NewAuthenticatingResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.register_time = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'register_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    // The same view serves as the field and as the click source, so it is found once and then cast
    // to a TextView.
    view = Utils.findRequiredView(source, R.id.add_card, "field 'add_card' and method 'addCard'");
    target.add_card = Utils.castView(view, R.id.add_card, "field 'add_card'", TextView.class);
    addCardClickView = view;
    // Each tap reaches doClick, which calls addCard on the captured activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addCard();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CustomListView.class);
    target.card_info_layout = Utils.findRequiredViewAsType(source, R.id.card_info_layout, "field 'card_info_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewAuthenticatingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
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

    // Detaching the listener drops the anonymous class's reference to the activity.
    addCardClickView.setOnClickListener(null);
    addCardClickView = null;
  }
}
