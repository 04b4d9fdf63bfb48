/*
 * Looks up the activity's views by id under the given root, stores them in its fields, and sends
 * taps on the submit button and on the iv_data_picker view to the activity's submitCode and
 * getData methods. unbind reverses this by nulling each field and detaching both listeners. It may
 * run once per binding, since a second call finds the target already cleared and throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class CreateMPOSProfitModelActivity_ViewBinding implements Unbinder {
	private CreateMPOSProfitModelActivity target;

	/**
	 * Holds the submit button so unbind can remove the listener set on it; the next field does the
	 * same for the iv_data_picker view.
	 */
	private View view2131296900;
	private View view2131296585;

	public CreateMPOSProfitModelActivity_ViewBinding(CreateMPOSProfitModelActivity target) {
		// An activity binds against its window's decor view, which contains every view set by
		// setContentView, so binding must come after the layout is set.
		this(target, target.getWindow().getDecorView());
	}

	public CreateMPOSProfitModelActivity_ViewBinding(final CreateMPOSProfitModelActivity target, View source) {
		this.target = target;

		View view;
		target.topBarView = Utils.findRequiredViewAsType(source, R.id.topBarView, "field 'topBarView'", TopBarView.class);
		target.data_text = Utils.findRequiredViewAsType(source, R.id.data_text, "field 'data_text'", TextView.class);
		target.model_name = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'model_name'", EditText.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
		// One lookup serves both the submit_button field and its click handler, and the message
		// names both so a missing view reports which binding failed.
		view = Utils.findRequiredView(source, R.id.submit_button, "field 'submit_button' and method 'submitCode'");
		target.submit_button = Utils.castView(view, R.id.submit_button, "field 'submit_button'", TextView.class);
		view2131296900 = view;
		// The debouncing listener drops repeat taps that land before the first is handled, so a
		// double tap does not start submitCode twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submitCode();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_data_picker, "method 'getData'");
		view2131296585 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getData();
			}
		});
	}

	@Override
	public void unbind() {
		CreateMPOSProfitModelActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.topBarView = null;
		target.data_text = null;
		target.model_name = null;
		target.listView = null;
		target.rl_empty = null;
		target.submit_button = null;

		view2131296900.setOnClickListener(null);
		view2131296900 = null;
		view2131296585.setOnClickListener(null);
		view2131296585 = null;
	}
}
