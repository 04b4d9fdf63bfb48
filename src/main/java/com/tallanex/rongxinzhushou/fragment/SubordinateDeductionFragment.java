/*
 * Shows a screen whose views are bound by ButterKnife and whose taps open other screens: the user
 * area opens WithholdDetailActivity, and either name view opens SubordinateDeductionActivity.
 */
package com.tallanex.rongxinzhushou.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.SubordinateDeductionActivity;
import com.tallanex.rongxinzhushou.activity.WithholdDetailActivity;

public class SubordinateDeductionFragment extends Fragment {

	 ListView listView;
	@BindView(R.id.no_name_text)
	 TextView no_name_text;
	@BindView(R.id.real_name_text)
	 TextView real_name_text;
	@BindView(R.id.number)
	 TextView number;
	private Unbinder mUnbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.layout_subordinate_deduction_fragment,container,false);
		// The Unbinder is kept so onDestroyView can release the bindings when the view goes away.
		mUnbinder = ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check and clearing make a repeated onDestroyView harmless, since unbind then
		// runs only once per binding.
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
	}

	@OnClick(R.id.user_layout)
	public void toWithholdDetail(){
		startActivity(new Intent(getActivity(), WithholdDetailActivity.class));
	}

	@OnClick({R.id.no_name_text,R.id.name_text})
	public void toCreateDeduction(){
		startActivity(new Intent(getActivity(), SubordinateDeductionActivity.class));
	}
}
