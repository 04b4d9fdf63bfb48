/*
 * Connects CustomDeductionActivity's title bar, list and total-amount view to their ids in the
 * layout. It sends submit-button taps to submitCode through a debouncing listener that ignores
 * repeat taps before the first is handled. unbind nulls the three fields, detaches the listener,
 * and throws if called a second time.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CustomDeductionActivity_ViewBinding implements Unbinder {
	private CustomDeductionActivity target;

	/**
	 * Kept so unbind can detach the submit listener.
	 */
	private View view2131296900;

	public CustomDeductionActivity_ViewBinding(CustomDeductionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CustomDeductionActivity_ViewBinding(final CustomDeductionActivity target, View source) {
		this.target = target;

		View view;
		target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		target.deduction_money = Utils.findRequiredViewAsType(source, R.id.deduction_money, "field 'deduction_money'", TextView.class);
		// The button is looked up only for its click handler; the activity has no field for it.
		view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitCode'");
		view2131296900 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submitCode();
			}
		});
	}

	@Override
	public void unbind() {
		CustomDeductionActivity target = this.target;
		// Clearing target before the fields makes any later call fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBarView = null;
		target.listView = null;
		target.deduction_money = null;

		view2131296900.setOnClickListener(null);
		view2131296900 = null;
	}
}
