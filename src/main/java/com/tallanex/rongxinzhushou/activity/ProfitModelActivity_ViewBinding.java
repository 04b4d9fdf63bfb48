/*
 * Links ProfitModelActivity's view fields and click handlers to views found under a root view, and
 * undoes the links in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each clickable view gets a DebouncingOnClickListener that forwards to an activity method:
 * tv_trade_day to setMPos, tv_middle to setEPos, tv_trade_month to setBigPos, top_right_btn to
 * profitModel, and top_back_tv to finishThis. The clickable views are kept in fields only so that
 * unbind can remove their listeners.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.rongxinzhushou.R;

public class ProfitModelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the bindings as cleared.
     */
    private ProfitModelActivity target;

    /**
     * One field for each view given a listener, kept so unbind can detach it.
     */
    private View view2131231731;
    private View view2131231732;
    private View view2131231606;
    private View view2131231686;
    private View view2131231598;

    public ProfitModelActivity_ViewBinding(ProfitModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfitModelActivity_ViewBinding(final ProfitModelActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the binding in the error raised when the view is absent or has the
        // wrong type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'setMPos'");
        target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
        view2131231731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMPos(p0);
            }
        });
        // The view's field name and its handler differ: this tab selects type 3 through setBigPos,
        // and tv_middle below selects type 2.
        view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'setBigPos'");
        target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
        view2131231732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBigPos(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'profitModel'");
        target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", TextView.class);
        view2131231606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profitModel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'setEPos'");
        target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        view2131231686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEPos(p0);
            }
        });
        // top_back_tv is not stored in any activity field; it only receives a listener.
        view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
        view2131231598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishThis();
            }
        });
    }

    @Override
    public void unbind() {
        ProfitModelActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so activity code that touches them
        // would throw.
        target.listView = null;
        target.rl_empty = null;
        target.tv_trade_day = null;
        target.tv_trade_month = null;
        target.top_right_btn = null;
        target.tv_middle = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view2131231731.setOnClickListener(null);
        view2131231731 = null;
        view2131231732.setOnClickListener(null);
        view2131231732 = null;
        view2131231606.setOnClickListener(null);
        view2131231606 = null;
        view2131231686.setOnClickListener(null);
        view2131231686 = null;
        view2131231598.setOnClickListener(null);
        view2131231598 = null;
    }
}
