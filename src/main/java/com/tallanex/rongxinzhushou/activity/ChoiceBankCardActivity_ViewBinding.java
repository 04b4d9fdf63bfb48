/*
 * Binds ChoiceBankCardActivity for ButterKnife. The constructor writes seven required views into
 * the activity's fields and wires three clickable views to whichBank, choiceBankCity and saveInfo.
 * Those three views are also held in this class, because unbind must detach their listeners after
 * clearing the activity's fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ChoiceBankCardActivity_ViewBinding implements Unbinder {
  private ChoiceBankCardActivity target;

  private View rlWhichBankView;
  private View rlBankCityView;
  private View btnSubmitView;

  public ChoiceBankCardActivity_ViewBinding(ChoiceBankCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceBankCardActivity_ViewBinding(final ChoiceBankCardActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_bank_city = Utils.findRequiredViewAsType(source, R.id.tv_bank_city, "field 'tv_bank_city'", TextView.class);
    target.tv_card_bank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tv_card_bank'", TextView.class);
    target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
    target.et_card_number_again = Utils.findRequiredViewAsType(source, R.id.et_card_number_again, "field 'et_card_number_again'", EditText.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    View view;
    // These three views have no activity field. They are looked up only to attach click listeners,
    // and a missing id fails here with a message naming the method.
    view = Utils.findRequiredView(source, R.id.rl_which_bank, "method 'whichBank'");
    rlWhichBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whichBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_city, "method 'choiceBankCity'");
    rlBankCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceBankCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'saveInfo'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceBankCardActivity target = this.target;
    // target is cleared first, so calling unbind twice throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv_bank_city = null;
    target.tv_card_bank = null;
    target.et_card_number = null;
    target.et_card_number_again = null;
    target.tv_receiver_name = null;
    target.phone_number = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    rlWhichBankView.setOnClickListener(null);
    rlWhichBankView = null;
    rlBankCityView.setOnClickListener(null);
    rlBankCityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
