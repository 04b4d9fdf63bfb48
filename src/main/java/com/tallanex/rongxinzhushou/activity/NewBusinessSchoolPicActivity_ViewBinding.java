/*
 * Binds the top bar, image view and progress bar of the picture screen into the activity's fields
 * and clears them on unbind. Each lookup fails if the view is missing or has the wrong type.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class NewBusinessSchoolPicActivity_ViewBinding implements Unbinder {
  private NewBusinessSchoolPicActivity target;

  public NewBusinessSchoolPicActivity_ViewBinding(NewBusinessSchoolPicActivity target) {
    // The decor view is the root used when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public NewBusinessSchoolPicActivity_ViewBinding(NewBusinessSchoolPicActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.pic_image = Utils.findRequiredViewAsType(source, R.id.pic_image, "field 'pic_image'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewBusinessSchoolPicActivity target = this.target;
    // unbind may be called once; a second call throws because the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.pic_image = null;
    target.progressbar = null;
  }
}
