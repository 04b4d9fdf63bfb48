/*
 * Fills EditMyAddressActivity's view fields from the layout by id, naming each field in the
 * failure message so a missing or mistyped view reports which one. Unlike the other bindings it
 * attaches no listeners, because the activity sets its click handlers itself in onCreate. unbind
 * therefore only nulls the ten fields, and a second call throws.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.FontTextView;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class EditMyAddressActivity_ViewBinding implements Unbinder {
	private EditMyAddressActivity target;

	/**
	 * Binding against the decor view needs setContentView to have run first, as onCreate does
	 * before ButterKnife.bind.
	 */
	public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target, View source) {
		this.target = target;

		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
		target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
		// Several ids differ from their field names: marea_province, rl_province_city,
		// tv_set_moren and rl_moren fill mArea_province, relativeLayout, tv_set_default and
		// rl_default, so a layout change must keep these ids.
		target.mArea_province = Utils.findRequiredViewAsType(source, R.id.marea_province, "field 'mArea_province'", TextView.class);
		target.mArea_city = Utils.findRequiredViewAsType(source, R.id.marea_city, "field 'mArea_city'", TextView.class);
		target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_province_city, "field 'relativeLayout'", RelativeLayout.class);
		target.tv_set_default = Utils.findRequiredViewAsType(source, R.id.tv_set_moren, "field 'tv_set_default'", FontTextView.class);
		target.rl_default = Utils.findRequiredViewAsType(source, R.id.rl_moren, "field 'rl_default'", RelativeLayout.class);
		// findRequiredViewAsType throws if a view is absent or not of the given class, so these
		// three must stay EditText in the layout.
		target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", EditText.class);
		target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", EditText.class);
		target.tv_area_detail = Utils.findRequiredViewAsType(source, R.id.tv_area_detail, "field 'tv_area_detail'", EditText.class);
	}

	@Override
	public void unbind() {
		EditMyAddressActivity target = this.target;
		// Clearing target first makes any later call fail here rather than null the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
		target.deleteBtn = null;
		target.mArea_province = null;
		target.mArea_city = null;
		target.relativeLayout = null;
		target.tv_set_default = null;
		target.rl_default = null;
		target.tv_receiver_name = null;
		target.tv_receiver_phone = null;
		target.tv_area_detail = null;
	}
}
