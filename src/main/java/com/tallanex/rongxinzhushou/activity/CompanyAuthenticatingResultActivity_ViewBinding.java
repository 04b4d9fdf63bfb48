/*
 * Binds the seven views of the verification result screen into the activity's fields and sends
 * clicks on the add-card view to addCard. The one-argument constructor looks views up under the
 * window's decor view, so the layout must be set first. Each lookup throws IllegalStateException
 * if the id is missing or the view has another type, and names the field or method in the message.
 * unbind is single-use: it clears the target reference, nulls each field and removes the click
 * listener.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CompanyAuthenticatingResultActivity_ViewBinding implements Unbinder {
  private CompanyAuthenticatingResultActivity target;

  /**
   * Held only so unbind can remove the listener later.
   */
  private View viewAddCard;

  public CompanyAuthenticatingResultActivity_ViewBinding(
      CompanyAuthenticatingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAuthenticatingResultActivity_ViewBinding(
      final CompanyAuthenticatingResultActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.register_time = Utils.findRequiredViewAsType(source, R.id.register_time, "field 'register_time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.id_number = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'id_number'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_card, "method 'addCard'");
    viewAddCard = view;
    // Debouncing drops a click that closely follows another, so a fast double tap opens the card
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCard();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAuthenticatingResultActivity target = this.target;
    // A second call throws rather than touching a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.state = null;
    target.register_time = null;
    target.name = null;
    target.id_number = null;
    target.agreement = null;
    target.card = null;

    // The anonymous listener holds target, so removing it keeps the add-card view from retaining
    // the activity.
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;
  }
}
