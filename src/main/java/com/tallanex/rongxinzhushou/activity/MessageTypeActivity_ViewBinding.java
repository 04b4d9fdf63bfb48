/*
 * Fills MessageTypeActivity's top bar and four row fields by looking up each id under a root view,
 * and clears them again in unbind. Only lookups happen here, because the activity attaches its
 * click listeners itself, so unbind has no listeners to remove.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeActivity_ViewBinding(MessageTypeActivity target, View source) {
    this.target = target;

    // The top bar id here is topBarView, unlike topbar in MessageListActivity's binding; each
    // layout must contain the id its own binding asks for, or the lookup throws.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'mTopBar'", TopBarView.class);
    target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", RelativeLayout.class);
    target.order_layout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'order_layout'", RelativeLayout.class);
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    target.systemNotice_layout = Utils.findRequiredViewAsType(source, R.id.systemNotice_layout, "field 'systemNotice_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageTypeActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.message_layout = null;
    target.order_layout = null;
    target.notice_layout = null;
    target.systemNotice_layout = null;
  }
}
