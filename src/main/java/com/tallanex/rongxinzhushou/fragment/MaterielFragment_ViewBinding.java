/*
 * Looks up the list and the refresh layout in the fragment's inflated view and stores them in its
 * fields; unbind clears those fields and can run only once per binding.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tallanex.rongxinzhushou.R;

public class MaterielFragment_ViewBinding implements Unbinder {
    private MaterielFragment target;

    public MaterielFragment_ViewBinding(MaterielFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.listView = Utils.findRequiredViewAsType(
                source, R.id.listView, "field 'listView'", ListView.class);
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id
                .smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MaterielFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.smart_refresh_layout = null;
    }
}
