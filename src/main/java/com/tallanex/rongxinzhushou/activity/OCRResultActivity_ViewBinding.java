/*
 * Connects OCRResultActivity's views: it looks up the two edit fields, the photo image and the top
 * bar by id, and attaches debouncing click listeners that call takePhoto and submit. The
 * one-argument constructor binds against the activity window's decor view. unbind clears the
 * target's view fields and detaches both listeners, and a second call throws IllegalStateException
 * because the target is nulled first.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class OCRResultActivity_ViewBinding implements Unbinder {
  private OCRResultActivity target;

  private View view2131231291;

  private View view2131231514;

  public OCRResultActivity_ViewBinding(OCRResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OCRResultActivity_ViewBinding(final OCRResultActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userIdNumber = Utils.findRequiredViewAsType(source, R.id.userIdNumber, "field 'userIdNumber'", EditText.class);
    // The view is looked up once so the same instance fills photo_image, gets the listener and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.photo_image, "field 'photo_image' and method 'takePhoto'");
    target.photo_image = Utils.castView(view, R.id.photo_image, "field 'photo_image'", ImageView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
    // submit_button has no field on the activity; the view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submit'");
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    OCRResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userIdNumber = null;
    target.photo_image = null;
    target.topBarView = null;

    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
  }
}
