/*
 * Attaches CreateInvoiceActivity's view fields and click handlers to views found under a root
 * view, and detaches them again in unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. Four clickable views also get
 * debounced listeners that call back into the activity, and those views are kept in fields so
 * unbind can remove the listeners. unbind may run once, after the constructor; a second call
 * throws because target is already null.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CreateInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private CreateInvoiceActivity target;

  /**
   * Kept only so unbind can remove the take_photo click listener; the three view fields below do
   * the same for their own views.
   */
  private View view2131231541;

  private View view2131231542;

  private View view2131231415;

  private View view2131231522;

  /**
   * Uses the activity window's decor view as the root, so ids are looked up across the whole
   * activity layout.
   */
  public CreateInvoiceActivity_ViewBinding(CreateInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateInvoiceActivity_ViewBinding(final CreateInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is missing, so the
    // layout must contain every id bound here.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.company_address = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'company_address'", TextView.class);
    target.company_phone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'company_phone'", TextView.class);
    target.company_bank = Utils.findRequiredViewAsType(source, R.id.company_bank, "field 'company_bank'", TextView.class);
    target.company_id_number = Utils.findRequiredViewAsType(source, R.id.company_id_number, "field 'company_id_number'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.send_name = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'send_name'", EditText.class);
    target.send_phone = Utils.findRequiredViewAsType(source, R.id.send_phone, "field 'send_phone'", EditText.class);
    target.send_id = Utils.findRequiredViewAsType(source, R.id.send_id, "field 'send_id'", EditText.class);
    target.send_company = Utils.findRequiredViewAsType(source, R.id.send_company, "field 'send_company'", EditText.class);
    target.receive_address = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receive_address'", TextView.class);
    // take_photo is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener that calls getBigImage.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'getBigImage'");
    target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", ImageView.class);
    view2131231541 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBigImage();
      }
    });
    // take_photo_image gets no field, only a listener, which passes the clicked view on to
    // takeCamera.
    view = Utils.findRequiredView(source, R.id.take_photo_image, "method 'takeCamera'");
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_number, "method 'scanCode'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'submitCode'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the null check, the clearing and the field resets below all use
    // one value.
    CreateInvoiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBarView = null;
    target.company_name = null;
    target.number = null;
    target.company_address = null;
    target.company_phone = null;
    target.company_bank = null;
    target.company_id_number = null;
    target.money = null;
    target.send_name = null;
    target.send_phone = null;
    target.send_id = null;
    target.send_company = null;
    target.receive_address = null;
    target.take_photo = null;

    // Removing the listeners stops the stored views from keeping the activity reachable through
    // the anonymous listeners.
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
  }
}
