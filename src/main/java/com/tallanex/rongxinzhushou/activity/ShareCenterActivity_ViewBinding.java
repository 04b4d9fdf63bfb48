/*
 * Looks up six views of a ShareCenterActivity by resource id and stores them in that activity's
 * fields, then clears those fields again on unbind. Binding happens in the constructor, so every
 * view must already exist in the layout when this object is created. A second unbind on the same
 * instance throws instead of clearing again.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class ShareCenterActivity_ViewBinding implements Unbinder {
    private ShareCenterActivity target;

    /**
     * Binds against the activity window's decor view, so the activity's content view must already
     * be set.
     */
    public ShareCenterActivity_ViewBinding(ShareCenterActivity shareCenterActivity) {
      this(shareCenterActivity, shareCenterActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: an absent id, or a view of another type, fails the bind, and the
     * quoted string names the field in the error.
     */
    public ShareCenterActivity_ViewBinding(ShareCenterActivity target, View view) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.iv_erweima = Utils.findRequiredViewAsType(view, R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_tuijianma = Utils.findRequiredViewAsType(view, R.id.tv_tuijianma, "field 'tv_tuijianma'", TextView.class);
        target.icon_layout = Utils.findRequiredViewAsType(view, R.id.icon_layout, "field 'icon_layout'", RelativeLayout.class);
        target.screenLayout = Utils.findRequiredViewAsType(view, R.id.screenLayout, "field 'screenLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target doubles as the bound flag, so clearing it first is what lets a repeated
        // unbind detect that the bindings are already gone.
        ShareCenterActivity shareCenterActivity = this.target;
        if (shareCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            shareCenterActivity.mTopBar = null;
            shareCenterActivity.iv_erweima =  null;
            shareCenterActivity.tv_name = null;
            shareCenterActivity.tv_tuijianma = null;
            shareCenterActivity.icon_layout = null;
            shareCenterActivity.screenLayout = null;
        }
    }
}
