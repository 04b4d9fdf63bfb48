/*
 * Connects MachineApplyFragment's view fields and two click handlers to its inflated layout. The
 * constructor looks up each view by id, assigns it to the target's field, and attaches debounced
 * click listeners that call checkAll and go_to_pay. unbind reverses this: it clears the fields and
 * detaches both listeners, and it may be called only once.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class MachineApplyFragment_ViewBinding implements Unbinder {
  private MachineApplyFragment target;

  /**
   * Kept so unbind can remove the click listener from the select-all checkbox.
   */
  private View view2131230806;

  /**
   * Kept so unbind can remove the click listener from the pay button.
   */
  private View view2131231669;

  public MachineApplyFragment_ViewBinding(final MachineApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.grid_pos = Utils.findRequiredViewAsType(source, R.id.grid_pos, "field 'grid_pos'", GridView.class);
    target.ll_machine = Utils.findRequiredViewAsType(source, R.id.ll_machine, "field 'll_machine'", LinearLayout.class);
    target.ll_metrail_layout = Utils.findRequiredViewAsType(source, R.id.ll_metrail_layout, "field 'll_metrail_layout'", LinearLayout.class);
    target.lv_metrail = Utils.findRequiredViewAsType(source, R.id.lv_metrail, "field 'lv_metrail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.all_chekbox, "field 'cb_check_all' and method 'checkAll'");
    target.cb_check_all = Utils.castView(view, R.id.all_chekbox, "field 'cb_check_all'", CheckBox.class);
    view2131230806 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // checkAll runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_free_delver = Utils.findRequiredViewAsType(source, R.id.tv_free_delver, "field 'tv_free_delver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay' and method 'go_to_pay'");
    target.tv_go_to_pay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    view2131231669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_pay();
      }
    });
  }

  @Override
  public void unbind() {
    MachineApplyFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_pos = null;
    target.ll_machine = null;
    target.ll_metrail_layout = null;
    target.lv_metrail = null;
    target.cb_check_all = null;
    target.tv_total_price = null;
    target.tv_free_delver = null;
    target.tv_go_to_pay = null;

    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231669.setOnClickListener(null);
    view2131231669 = null;
  }
}
