/*
 * Connects InvoiceDetailActivity's view fields to the views in its layout by resource id, and
 * wires two clicks: take_photo calls getBigImage and the sure button calls finishThis. The
 * one-argument constructor searches the activity's window decor view. unbind nulls every field and
 * removes both listeners, and it may run only once.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what makes a second unbind fail.
   */
  private InvoiceDetailActivity target;

  /**
   * Keeps the take_photo view so unbind can detach its click listener.
   */
  private View view2131231541;

  /**
   * Keeps the sure button so unbind can detach its click listener; no activity field holds this
   * button.
   */
  private View view2131231522;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when its id is missing from the layout or the view is
    // not of the expected type.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.company_address = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'company_address'", TextView.class);
    target.company_phone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'company_phone'", TextView.class);
    target.company_bank = Utils.findRequiredViewAsType(source, R.id.company_bank, "field 'company_bank'", TextView.class);
    target.company_id_number = Utils.findRequiredViewAsType(source, R.id.company_id_number, "field 'company_id_number'", TextView.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.send_name = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'send_name'", TextView.class);
    target.send_phone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'send_phone'", TextView.class);
    target.send_id = Utils.findRequiredViewAsType(source, R.id.send_id, "field 'send_id'", TextView.class);
    target.send_company = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'send_company'", TextView.class);
    // take_photo is looked up once and then serves both as the field value and as the source of
    // the click.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'getBigImage'");
    target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", ImageView.class);
    view2131231541 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so rapid taps do not
    // open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBigImage();
      }
    });
    target.company_name_title = Utils.findRequiredViewAsType(source, R.id.company_name_title, "field 'company_name_title'", TextView.class);
    target.number_title = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'number_title'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // The sure button is looked up only to attach the listener that calls finishThis.
    view = Utils.findRequiredView(source, R.id.sure, "method 'finishThis'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThis();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call fails because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.company_name = null;
    target.number = null;
    target.company_address = null;
    target.company_phone = null;
    target.company_bank = null;
    target.company_id_number = null;
    target.receive_address = null;
    target.money = null;
    target.send_name = null;
    target.send_phone = null;
    target.send_id = null;
    target.send_company = null;
    target.take_photo = null;
    target.company_name_title = null;
    target.number_title = null;
    target.reason = null;

    // Removing the listeners stops them from calling methods on an activity whose fields are now
    // null.
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
  }
}
