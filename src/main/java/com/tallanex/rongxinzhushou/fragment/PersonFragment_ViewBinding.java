/*
 * Connects a PersonFragment to the views of its inflated layout by looking each one up by resource
 * id, storing some in the fragment's fields and attaching click listeners that call the fragment's
 * handler methods. The constructor does all the lookups and wiring in one pass, and unbind undoes
 * it. The binding keeps the fragment in target and each clickable view in its own private field,
 * so that unbind can later detach exactly those listeners. unbind may be called only once per
 * binding, after the constructor.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private PersonFragment target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener that the constructor
   * attached; llReferee is also exposed through the fragment.
   */
  private View llRefereeView;

  private View llMyDiscountView;

  private View llChangePasswordView;

  private View llRealAuthView;

  private View llChangeBankView;

  private View crashLayoutView;

  private View llServAdvView;

  private View serviceLineView;

  private View giveAdviceView;

  private View llAboutUsView;

  private View llAgreementView;

  private View llCheckOrderView;

  private View llReceAddrView;

  private View exitBtnView;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw
   * before the binding exists.
   */
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn; each value is copied into its own field
    // right after lookup, before the local is overwritten.
    View view;
    // Butter Knife's findRequiredViewAsType throws with the quoted description when the id is
    // absent or the view is not a TextView.
    target.tv_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tv_zhanghao'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    target.tv_rec_name = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tv_rec_name'", TextView.class);
    target.tv_rec_phone = Utils.findRequiredViewAsType(source, R.id.tv_rec_phone, "field 'tv_rec_phone'", TextView.class);
    target.tv_real_auth = Utils.findRequiredViewAsType(source, R.id.tv_real_auth, "field 'tv_real_auth'", TextView.class);
    target.tv_serv_adv = Utils.findRequiredViewAsType(source, R.id.tv_serv_adv, "field 'tv_serv_adv'", TextView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    // This view is looked up once and serves two roles: it is cast to RelativeLayout and stored in
    // the fragment, and it also gets the reference() click handler.
    view = Utils.findRequiredView(source, R.id.ll_referee, "field 'llReferee' and method 'reference'");
    target.llReferee = Utils.castView(view, R.id.ll_referee, "field 'llReferee'", RelativeLayout.class);
    llRefereeView = view;
    // DebouncingOnClickListener calls doClick for the first click and ignores further clicks that
    // arrive before the click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reference();
      }
    });
    target.call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phone'", TextView.class);
    target.crash_money = Utils.findRequiredViewAsType(source, R.id.crash_money, "field 'crash_money'", TextView.class);
    target.card_state = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'card_state'", TextView.class);
    // This row is bound only to a method, so the fragment gets no field for it and the reference
    // lives only in llMyDiscountView.
    view = Utils.findRequiredView(source, R.id.ll_my_discount, "method 'toMyDiscount'");
    llMyDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toMyDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'changePassword'");
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_auth, "method 'realAuth'");
    llRealAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.realAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_bank, "method 'changeBank'");
    llChangeBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.crash_layout, "method 'toCarryCrash'");
    crashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toCarryCrash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serv_adv, "method 'servAdv'");
    llServAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.servAdv();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_line, "method 'serviceLine'");
    serviceLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.serviceLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.give_advice, "method 'giveAdvice'");
    giveAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.giveAdvice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'aboutUs'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'goAgree'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_order, "method 'checkOrder'");
    llCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rece_addr, "method 'receAddr'");
    llReceAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.receAddr();
      }
    });
    // Unlike the other handlers, exitButton receives the view that was clicked.
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'exitButton'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exitButton(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local because the field is cleared on the next lines, but the
    // fragment is still needed to null its own fields.
    PersonFragment target = this.target;
    // A second call reaches this throw because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fragment's fields, so even if a later step throws, this binding
    // no longer refers to the fragment.
    this.target = null;

    // The fragment's view fields are nulled so it does not keep views from a layout that is being
    // discarded; the fragment must not read them after this point.
    target.tv_zhanghao = null;
    target.tv_tuijian = null;
    target.tv_rec_name = null;
    target.tv_rec_phone = null;
    target.tv_real_auth = null;
    target.tv_serv_adv = null;
    target.tv_team_name = null;
    target.llReferee = null;
    target.call_phone = null;
    target.crash_money = null;
    target.card_state = null;

    // Each listener is an anonymous class that captures the fragment. Removing it drops that link
    // from the view, and clearing the field then drops this binding's hold on the view.
    llRefereeView.setOnClickListener(null);
    llRefereeView = null;
    llMyDiscountView.setOnClickListener(null);
    llMyDiscountView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llRealAuthView.setOnClickListener(null);
    llRealAuthView = null;
    llChangeBankView.setOnClickListener(null);
    llChangeBankView = null;
    crashLayoutView.setOnClickListener(null);
    crashLayoutView = null;
    llServAdvView.setOnClickListener(null);
    llServAdvView = null;
    serviceLineView.setOnClickListener(null);
    serviceLineView = null;
    giveAdviceView.setOnClickListener(null);
    giveAdviceView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    llCheckOrderView.setOnClickListener(null);
    llCheckOrderView = null;
    llReceAddrView.setOnClickListener(null);
    llReceAddrView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
  }
}
