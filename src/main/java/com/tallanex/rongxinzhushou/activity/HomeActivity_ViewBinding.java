/*
 * Binds HomeActivity's @BindView fields to views in a given view tree by id, casting each view to
 * the field's declared type. unbind later clears those same fields. Every lookup is required, so a
 * missing view or a view of the wrong type fails binding, with the field named in the message.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The description string is used only in the error raised when the id is absent or the view
    // has a different type.
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RelativeLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.layout_today = Utils.findRequiredViewAsType(source, R.id.layout_today, "field 'layout_today'", RelativeLayout.class);
    target.layout_machine = Utils.findRequiredViewAsType(source, R.id.layout_machine, "field 'layout_machine'", RelativeLayout.class);
    target.layout_personal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layout_personal'", RelativeLayout.class);
    target.image_home = Utils.findRequiredViewAsType(source, R.id.image_home, "field 'image_home'", ImageView.class);
    target.image_machine = Utils.findRequiredViewAsType(source, R.id.image_machine, "field 'image_machine'", ImageView.class);
    target.image_person = Utils.findRequiredViewAsType(source, R.id.image_person, "field 'image_person'", ImageView.class);
    target.text_home = Utils.findRequiredViewAsType(source, R.id.text_home, "field 'text_home'", TextView.class);
    target.text_machine = Utils.findRequiredViewAsType(source, R.id.text_machine, "field 'text_machine'", TextView.class);
    target.text_personal = Utils.findRequiredViewAsType(source, R.id.text_personal, "field 'text_personal'", TextView.class);
    target.layout_materiel = Utils.findRequiredViewAsType(source, R.id.layout_materiel, "field 'layout_materiel'", RelativeLayout.class);
    target.image_materiel = Utils.findRequiredViewAsType(source, R.id.image_materiel, "field 'image_materiel'", ImageView.class);
    target.text_materiel = Utils.findRequiredViewAsType(source, R.id.text_materiel, "field 'text_materiel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are no longer held
    // after unbind.
    target.home = null;
    target.myViewPager = null;
    target.layout_today = null;
    target.layout_machine = null;
    target.layout_personal = null;
    target.image_home = null;
    target.image_machine = null;
    target.image_person = null;
    target.text_home = null;
    target.text_machine = null;
    target.text_personal = null;
    target.layout_materiel = null;
    target.image_materiel = null;
    target.text_materiel = null;
  }
}
