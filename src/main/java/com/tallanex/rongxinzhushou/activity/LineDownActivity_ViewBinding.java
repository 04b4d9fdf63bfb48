/*
 * Wires LineDownActivity to its layout. It fills the top bar, two FontTextView fields, seven
 * TextViews and one ImageView from the view tree, and sends clicks on five views to showBrief,
 * selectYinLian, selectZFB, selectPhoto and confirm. Each clickable view is kept in its own field
 * so unbind can remove its listener. Unbind also nulls every activity field set here, so the
 * activity holds no view references afterwards.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class LineDownActivity_ViewBinding implements Unbinder {
  private LineDownActivity target;

  private View view2131231097;

  private View view2131231399;

  private View view2131231400;

  private View view2131231393;

  private View view2131230839;

  public LineDownActivity_ViewBinding(LineDownActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LineDownActivity_ViewBinding(final LineDownActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout that lacks one of these ids makes construction throw
    // instead of leaving a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.rb_yinlian = Utils.findRequiredViewAsType(source, R.id.rb_yinlian, "field 'rb_yinlian'", FontTextView.class);
    target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", FontTextView.class);
    target.tv_money_amount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tv_money_amount'", TextView.class);
    target.tv_amount_name = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tv_amount_name'", TextView.class);
    target.tv_amount_txt = Utils.findRequiredViewAsType(source, R.id.tv_amount_txt, "field 'tv_amount_txt'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_txt = Utils.findRequiredViewAsType(source, R.id.tv_bank_txt, "field 'tv_bank_txt'", TextView.class);
    target.tv_open_bank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tv_open_bank'", TextView.class);
    // The field tv_openBank_txt binds to the id tv_openbank_txt; the two names differ only in
    // case.
    target.tv_openBank_txt = Utils.findRequiredViewAsType(source, R.id.tv_openbank_txt, "field 'tv_openBank_txt'", TextView.class);
    // One view serves both as the iv_photo_brief field and as the showBrief click target, so it is
    // found once and then cast; castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_photo_brief, "field 'iv_photo_brief' and method 'showBrief'");
    target.iv_photo_brief = Utils.castView(view, R.id.iv_photo_brief, "field 'iv_photo_brief'", ImageView.class);
    view2131231097 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls showBrief only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBrief();
      }
    });
    // rl_yinlian and rl_zfb are bound only for clicks and get no activity field here.
    view = Utils.findRequiredView(source, R.id.rl_yinlian, "method 'selectYinLian'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYinLian();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'selectZFB'");
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectZFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, selectPhoto receives the view that was clicked.
        target.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    LineDownActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than touch views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.rb_yinlian = null;
    target.rb_zfb = null;
    target.tv_money_amount = null;
    target.tv_amount_name = null;
    target.tv_amount_txt = null;
    target.tv_bank_num = null;
    target.tv_bank_txt = null;
    target.tv_open_bank = null;
    target.tv_openBank_txt = null;
    target.iv_photo_brief = null;

    // Listeners are removed from the kept views so that they no longer reference the activity
    // after unbind.
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
