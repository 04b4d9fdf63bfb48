/*
 * Connects a NewHomeFragment to its layout: four views go into its fields, and two views forward
 * clicks to toMessage and toBusiness. The clickable views are kept in fields so that unbind can
 * remove their listeners as well as clear the fragment's fields.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
    private NewHomeFragment target;

    /**
     * Kept only so unbind can detach the click listener on the message view; the next field does
     * the same for the business layout.
     */
    private View view2131231192;
    private View view2131230845;

    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        target.text_switcher = Utils.findRequiredViewAsType(source, R.id.text_switcher, "field 'text_switcher'", TextSwitcher.class);
        target.home_pic = Utils.findRequiredViewAsType(source, R.id.home_pic, "field 'home_pic'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.message, "method 'toMessage'");
        view2131231192 = view;
        // DebouncingOnClickListener ignores a click that follows too soon after an earlier one, so
        // a quick double tap runs toMessage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.business_layout, "method 'toBusiness'");
        view2131230845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBusiness();
            }
        });
    }

    @Override
    public void unbind() {
        NewHomeFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.myViewPager = null;
        target.text_switcher = null;
        target.home_pic = null;

        // Listeners are removed from the views themselves, so the views no longer call into the
        // fragment after unbinding.
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
        view2131230845.setOnClickListener(null);
        view2131230845 = null;
    }
}
