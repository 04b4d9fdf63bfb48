/*
 * Assigns MyCustomerActivity's view fields by id and wires seven views' clicks to activity methods
 * through butterknife's debouncing listeners. Each clickable view is kept in its own field so that
 * unbind can detach its listener and drop the reference; views that only fill a field are just
 * nulled. The single-argument constructor searches the activity's decor view. unbind may run once,
 * because it clears target first and a second call throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class MyCustomerActivity_ViewBinding implements Unbinder {
    private MyCustomerActivity target;

    /**
     * Each of these holds a view that received a click listener in the constructor, so that unbind
     * can remove that listener.
     */
    private View view2131231731;
    private View view2131231732;
    private View view2131231638;
    private View view2131231686;
    private View view2131230877;
    private View view2131231598;
    private View view2131231113;

    @UiThread
    public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCustomerActivity_ViewBinding(final MyCustomerActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: findRequiredView fetches the view, castView types it
        // for the field when there is one, and the raw view is kept for unbind.
        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.add_number = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'add_number'", TextView.class);
        target.real_name_text = Utils.findRequiredViewAsType(source, R.id.real_name_text, "field 'real_name_text'", TextView.class);
        target.no_name_text = Utils.findRequiredViewAsType(source, R.id.no_name_text, "field 'no_name_text'", TextView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        // When the id is absent from source, the lookup fails with this description, which names
        // both the field and the click method.
        view = Utils.findRequiredView(source, R.id.tv_trade_day, "field 'tv_trade_day' and method 'mPOS'");
        target.tv_trade_day = Utils.castView(view, R.id.tv_trade_day, "field 'tv_trade_day'", TextView.class);
        view2131231731 = view;
        // The debouncing listener drops rapid repeated clicks, so the activity method does not run
        // several times for one quick tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mPOS();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trade_month, "field 'tv_trade_month' and method 'bigPOS'");
        target.tv_trade_month = Utils.castView(view, R.id.tv_trade_month, "field 'tv_trade_month'", TextView.class);
        view2131231732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bigPOS();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'showAllData'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        view2131231638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAllData();
            }
        });
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_middle, "field 'tv_middle' and method 'ePOS'");
        target.tv_middle = Utils.castView(view, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        view2131231686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ePOS();
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // choice, top_back_tv and layout1 have no field; only a click listener is attached, and
        // the view is still kept for unbind.
        view = Utils.findRequiredView(source, R.id.choice, "method 'choice'");
        view2131230877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choice();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back_tv, "method 'finishThis'");
        view2131231598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishThis();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout1, "method 'toCustomerRate'");
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCustomerRate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any field, so a repeated call throws at the check above instead
        // of touching released views.
        this.target = null;

        target.listView = null;
        target.number = null;
        target.add_number = null;
        target.real_name_text = null;
        target.no_name_text = null;
        target.rl_empty = null;
        target.smart_refresh_layout = null;
        target.tv_trade_day = null;
        target.tv_trade_month = null;
        target.tv_all = null;
        target.title2 = null;
        target.title1 = null;
        target.tv_middle = null;
        target.time = null;
        target.recyclerView = null;

        // Removing the listeners stops these views from calling into the activity after unbind;
        // the references are then dropped.
        view2131231731.setOnClickListener(null);
        view2131231731 = null;
        view2131231732.setOnClickListener(null);
        view2131231732 = null;
        view2131231638.setOnClickListener(null);
        view2131231638 = null;
        view2131231686.setOnClickListener(null);
        view2131231686 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
        view2131231598.setOnClickListener(null);
        view2131231598 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
    }
}
