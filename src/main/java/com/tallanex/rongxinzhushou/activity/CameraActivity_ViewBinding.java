/*
 * Finds the camera preview and three buttons by id in the given root view and routes their clicks
 * to CameraActivity. The preview is both stored in mCameraPreview and wired to surfaceView, while
 * back, change_camera and take_pictureIv call the handlers that receive the clicked view. unbind
 * clears the field and all four listeners, and a second unbind throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.CameraPreview;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view2131230850;

  private View view2131230813;

  private View view2131230870;

  private View view2131231544;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the click handler; castView throws if the view is not a
    // CameraPreview.
    view = Utils.findRequiredView(source, R.id.camera_surfaceView, "field 'mCameraPreview' and method 'surfaceView'");
    target.mCameraPreview = Utils.castView(view, R.id.camera_surfaceView, "field 'mCameraPreview'", CameraPreview.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surfaceView();
      }
    });
    // All handlers use debouncing listeners, so a fast double tap does not, for example, start two
    // captures.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera, "method 'onChangeCameraClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCameraClicked(p0);
      }
    });
    // The clicked view is passed on so onTakePhotoClicked can disable this button.
    view = Utils.findRequiredView(source, R.id.take_pictureIv, "method 'onTakePhotoClicked'");
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // The cleared target marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreview = null;

    // Each of the four views loses its listener so none can call into the finished activity.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
  }
}
