/*
 * Connects SubordinateServiceProviderActivity to its layout. The constructor looks up the top bar,
 * list and empty-state views by id, assigns them to the activity's fields, and routes clicks on
 * the search view to searchData. unbind reverses this by clearing those fields and the click
 * listener.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class SubordinateServiceProviderActivity_ViewBinding implements Unbinder {
    private SubordinateServiceProviderActivity target;

    private View view2131231438;

    public SubordinateServiceProviderActivity_ViewBinding(SubordinateServiceProviderActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SubordinateServiceProviderActivity_ViewBinding(final SubordinateServiceProviderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field or method, if the id is absent or
        // the view has another type.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.search_text, "method 'searchData'");
        view2131231438 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not send two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });
    }

    @Override
    public void unbind() {
        SubordinateServiceProviderActivity target = this.target;
        // A second unbind call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.listView = null;
        target.rl_empty = null;

        view2131231438.setOnClickListener(null);
        view2131231438 = null;
    }
}
