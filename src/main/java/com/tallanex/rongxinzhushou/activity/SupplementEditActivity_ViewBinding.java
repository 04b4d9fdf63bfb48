/*
 * Connects SupplementEditActivity to its layout. The constructor finds the top bar, amount label,
 * amount input and pay-method radio group by id and assigns them to the activity's fields. It then
 * routes clicks on the fill-all view to getAllMoney and clicks on the next view to nextText. The
 * two clicked views are kept in fields so that unbind can remove their listeners after clearing
 * the activity's view fields.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class SupplementEditActivity_ViewBinding implements Unbinder {
    private SupplementEditActivity target;

    private View view2131231006;
    private View view2131231233;

    public SupplementEditActivity_ViewBinding(SupplementEditActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // matched.
        this(target, target.getWindow().getDecorView());
    }

    public SupplementEditActivity_ViewBinding(final SupplementEditActivity target, View source) {
        this.target = target;

        View view;
        // Lookups fail with the quoted field name if the id is missing or the view has another
        // type, so a layout change shows up at bind time.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
        target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.getAllMoney, "method 'getAllMoney'");
        view2131231006 = view;
        // Debouncing keeps a quick double tap from running getAllMoney twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAllMoney();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_text, "method 'nextText'");
        view2131231233 = view;
        // The same debouncing applies to nextText, where it matters more because each accepted
        // click starts a new activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextText();
            }
        });
    }

    @Override
    public void unbind() {
        SupplementEditActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarView = null;
        target.money_edit = null;
        target.money = null;
        target.radio_group = null;

        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131231233.setOnClickListener(null);
        view2131231233 = null;
    }
}
