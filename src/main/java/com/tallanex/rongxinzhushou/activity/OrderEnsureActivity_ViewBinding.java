/*
 * Connects OrderEnsureActivity's views to its fields and click handlers. It looks up the top bar,
 * the receiver and address texts, the product image and texts, the quantity controls, the note
 * field and the discount views by id. It attaches debouncing click listeners to the address row,
 * the discount row and the pay text, which call setAddress, showDiscount and payShow. The
 * constructor taking only the activity binds against its window's decor view, and unbind reverses
 * all of this.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.MaxLengthEditText;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class OrderEnsureActivity_ViewBinding implements Unbinder {
  private OrderEnsureActivity target;

  private View view2131231382;

  private View view2131230971;

  private View view2131231699;

  /**
   * Uses the decor view as the root, so every id below must be in the activity's content.
   */
  public OrderEnsureActivity_ViewBinding(OrderEnsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEnsureActivity_ViewBinding(final OrderEnsureActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is absent from source or the view has
    // another type, so the layout must hold every id listed here.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_receiver_name_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_text, "field 'tv_receiver_name_text'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // One lookup serves both the rl_address_info field and the setAddress listener; the view is
    // saved so unbind can still reach it after the field is cleared.
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info' and method 'setAddress'");
    target.rl_address_info = Utils.castView(view, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    // The field name and the id differ here, as with tv_pos_price and the id tv_pos_privce below;
    // the id string is what the layout must define.
    target.tv_total_money_show = Utils.findRequiredViewAsType(source, R.id.tvew_total_money_show, "field 'tv_total_money_show'", TextView.class);
    target.iv_pos_image = Utils.findRequiredViewAsType(source, R.id.iv_pos_image, "field 'iv_pos_image'", ImageView.class);
    target.tv_pos_name = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'tv_pos_name'", TextView.class);
    target.tv_pos_num = Utils.findRequiredViewAsType(source, R.id.tv_pos_num, "field 'tv_pos_num'", TextView.class);
    target.tv_pos_price = Utils.findRequiredViewAsType(source, R.id.tv_pos_privce, "field 'tv_pos_price'", TextView.class);
    // minus, number and plus are only bound to fields; no listener is attached to them in this
    // class.
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", FontTextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", FontTextView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'feedbackEdit'", MaxLengthEditText.class);
    // Same pattern as the address row: the view fills discount_layout, gets the showDiscount
    // listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.discount_layout, "field 'discount_layout' and method 'showDiscount'");
    target.discount_layout = Utils.castView(view, R.id.discount_layout, "field 'discount_layout'", RelativeLayout.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiscount();
      }
    });
    target.discount_money = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discount_money'", TextView.class);
    // tv_pay_show has no field on the activity; only the listener and the saved view reference
    // refer to it.
    view = Utils.findRequiredView(source, R.id.tv_pay_show, "method 'payShow'");
    view2131231699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payShow();
      }
    });
  }

  /**
   * Nulls the target before anything else, so a second call throws IllegalStateException instead
   * of clearing twice.
   */
  @Override
  public void unbind() {
    OrderEnsureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_receiver_name_text = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_address = null;
    target.rl_address_info = null;
    target.tv_total_money_show = null;
    target.iv_pos_image = null;
    target.tv_pos_name = null;
    target.tv_pos_num = null;
    target.tv_pos_price = null;
    target.minus = null;
    target.number = null;
    target.plus = null;
    target.tv_address_show = null;
    target.feedbackEdit = null;
    target.discount_layout = null;
    target.discount_money = null;

    // The three saved views are detached here because the activity fields no longer point to them.
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
