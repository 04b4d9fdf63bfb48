/*
 * Binds the views of MessageListActivity's window to its fields and wires four LinearLayout rows
 * to its ranking_1 to ranking_4 methods. The constructor looks up every view by resource id, and
 * it fails on any id that is absent from the source hierarchy or has the wrong type. It keeps the
 * four clickable views so that unbind can later remove their listeners. unbind clears target
 * first, so a second call throws instead of running the cleanup twice.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CustomViewPager;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private MessageListActivity target;

  /**
   * Each of these four fields holds one clickable row so unbind can detach its listener:
   * view7f0901f3 is id_active_merchant_ll, view7f090194 is id_order_message_ll, view7f090206 is
   * id_super_notice_ll and view7f0901cd is id_os_notice_ll.
   */
  private View view7f0901f3;

  private View view7f090194;

  private View view7f090206;

  private View view7f0901cd;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the activity's decor view as the search root, so setContentView must already have run
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabOSTv = Utils.findRequiredViewAsType(source, R.id.id_os_tv, "field 'mTabOSTv'", TextView.class);
    target.mTabSuperTv = Utils.findRequiredViewAsType(source, R.id.id_super_tv, "field 'mTabSuperTv'", TextView.class);
    target.mTabOrderTv = Utils.findRequiredViewAsType(source, R.id.id_order_tv, "field 'mTabOrderTv'", TextView.class);
    target.mTabActiveTv = Utils.findRequiredViewAsType(source, R.id.id_active_tv, "field 'mTabActiveTv'", TextView.class);
    target.mPageVp = Utils.findRequiredViewAsType(source, R.id.id_page_vp, "field 'mPageVp'", CustomViewPager.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // findRequiredView followed by castView is used here, rather than findRequiredViewAsType,
    // because the untyped view is also needed for the listener and the saved field; the
    // description string is what appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll' and method 'ranking_1'");
    target.id_active_merchant_ll = Utils.castView(view, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll'", LinearLayout.class);
    view7f0901f3 = view;
    // A debouncing listener ignores further taps until the pending click is released, so rapid
    // taps call ranking_1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ranking_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_message_ll, "field 'id_order_message_ll' and method 'ranking_2'");
    target.id_order_message_ll = Utils.castView(view, R.id.id_order_message_ll, "field 'id_order_message_ll'", LinearLayout.class);
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ranking_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_super_notice_ll, "field 'id_super_notice_ll' and method 'ranking_3'");
    target.id_super_notice_ll = Utils.castView(view, R.id.id_super_notice_ll, "field 'id_super_notice_ll'", LinearLayout.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ranking_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_os_notice_ll, "field 'id_os_notice_ll' and method 'ranking_4'");
    target.id_os_notice_ll = Utils.castView(view, R.id.id_os_notice_ll, "field 'id_os_notice_ll'", LinearLayout.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ranking_4();
      }
    });
    // The four tab line images get no listener, so no view field is kept for them.
    target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
    target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
    target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
    target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Reading and clearing target before touching the fields makes any later call stop here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabOSTv = null;
    target.mTabSuperTv = null;
    target.mTabOrderTv = null;
    target.mTabActiveTv = null;
    target.mPageVp = null;
    target.mTopBar = null;
    target.id_active_merchant_ll = null;
    target.id_order_message_ll = null;
    target.id_super_notice_ll = null;
    target.id_os_notice_ll = null;
    target.id_tab_line_1 = null;
    target.id_tab_line_2 = null;
    target.id_tab_line_3 = null;
    target.id_tab_line_4 = null;

    // Listeners are removed through the saved views because the target fields that pointed to the
    // same rows were already nulled above.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
  }
}
