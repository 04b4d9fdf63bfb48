/*
 * Attaches SubordinateDeductionActivity to its layout. The constructor finds each required view,
 * assigns the activity's widget fields, and gives the three source CheckBoxes, the clickable rows
 * and the submit button debounced listeners that call the matching activity method. Each view that
 * has a listener is also kept in one of this object's view fields so that unbind can detach it.
 * unbind clears the activity's fields and those listeners, and refuses a second call.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

@SuppressWarnings("unchecked")
public class SubordinateDeductionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private SubordinateDeductionActivity target;

  /**
   * Views that have a listener are held here only so that unbind can remove the listener.
   */
  private View view7f0801c0;

  private View view7f0801c1;

  private View view7f0801c2;

  private View view7f0801d4;

  private View view7f080243;

  private View view7f0801d7;

  private View view7f0801d8;

  private View view7f0801d3;

  public SubordinateDeductionActivity_ViewBinding(SubordinateDeductionActivity target) {
    // Searches from the window's decor view, so setContentView must already have run;
    // SubordinateDeductionActivity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubordinateDeductionActivity_ViewBinding(final SubordinateDeductionActivity target,
      View source) {
    this.target = target;

    View view;
    // topBarView has to be assigned here because onCreate calls topBarView.setActivity immediately
    // after binding.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
    target.fangshi = Utils.findRequiredViewAsType(source, R.id.fangshi, "field 'fangshi'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // This view serves as both a field and a click source; the description string names both in
    // the error raised if the view is missing or is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.radio_button, "field 'radio_button' and method 'checkRadio'");
    target.radio_button = Utils.castView(view, R.id.radio_button, "field 'radio_button'", CheckBox.class);
    view7f0801c0 = view;
    // A CheckBox toggles its state before its click listener runs, so checkRadio sees the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRadio();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button2, "field 'radio_button2' and method 'checkRadio2'");
    target.radio_button2 = Utils.castView(view, R.id.radio_button2, "field 'radio_button2'", CheckBox.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRadio2();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button3, "field 'radio_button3' and method 'checkRadio3'");
    target.radio_button3 = Utils.castView(view, R.id.radio_button3, "field 'radio_button3'", CheckBox.class);
    view7f0801c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRadio3();
      }
    });
    // service_provider is only a display field; the provider is picked through choice_layout.
    target.service_provider = Utils.findRequiredViewAsType(source, R.id.service_provider, "field 'service_provider'", TextView.class);
    // Views bound only for clicks have no activity field; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.choice_layout, "method 'initChoice'");
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initChoice();
      }
    });
    // submitCode posts the request straight away; the activity does no field checks at this point.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitCode'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.deduction_layout, "method 'initDeduction'");
    view7f0801d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initDeduction();
      }
    });
    // The mode picker's custom branch depends on the period count, date and amount chosen through
    // the other rows.
    view = Utils.findRequiredView(source, R.id.deduction_way, "method 'initDeductionWay'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initDeductionWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'initDate'");
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initDate();
      }
    });
  }

  @Override
  public void unbind() {
    SubordinateDeductionActivity target = this.target;
    // Throws on a second call, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.money = null;
    target.text = null;
    target.fangshi = null;
    target.number = null;
    target.time = null;
    target.radio_button = null;
    target.radio_button2 = null;
    target.radio_button3 = null;
    target.service_provider = null;

    // Removing each listener drops the anonymous object that references the activity through
    // target.
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
