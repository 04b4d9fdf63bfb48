/*
 * Binds the four views HomePicActivity reads, by layout id, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so setContentView must have run
 * first; a missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class HomePicActivity_ViewBinding implements Unbinder {
  private HomePicActivity target;

  @UiThread
  public HomePicActivity_ViewBinding(HomePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePicActivity_ViewBinding(HomePicActivity target, View source) {
    this.target = target;

    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    target.pic_image = Utils.findRequiredViewAsType(source, R.id.pic_image, "field 'pic_image'", ImageView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePicActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.pic_image = null;
    target.pb_loading = null;
    target.screenLayout = null;
  }
}
