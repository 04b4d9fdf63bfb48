/*
 * Fills and clears the top bar field of VideoWebViewActivity: the constructors find the view by id
 * under the window's decor view or a given root, and unbind sets the field back to null.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class VideoWebViewActivity_ViewBinding implements Unbinder {
  private VideoWebViewActivity target;

  public VideoWebViewActivity_ViewBinding(VideoWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoWebViewActivity_ViewBinding(VideoWebViewActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  public void unbind() {
    VideoWebViewActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
