/*
 * Hosts two deduction fragments stacked in one container on a screen titled "代扣货款", and two tabs
 * switch between them. init finds each fragment by tag before creating it, so after the activity
 * is recreated the restored instances are reused instead of added a second time. On a first start
 * the superior fragment is added visible and the subordinate one is added hidden. Each tab hides
 * the other fragment and shows its own, so both stay added and keep their state while hidden.
 */
package com.tallanex.rongxinzhushou.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.CloseActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.fragment.SubordinateDeductionFragment;
import com.tallanex.rongxinzhushou.fragment.SuperiorDeductionFragment;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class WithholdActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    private Context context = this;
    private FragmentManager fragmentManager;
    private SuperiorDeductionFragment superiorDeductionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withhold);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("代扣货款");
        init();
    }

    public void init(){
        fragmentManager = getFragmentManager();
        // After recreation FragmentManager has already restored the tagged fragment; a new one is
        // added only when the lookup finds none.
        superiorDeductionFragment = (SuperiorDeductionFragment) fragmentManager.findFragmentByTag("superior");
        if (superiorDeductionFragment == null) {
            superiorDeductionFragment = new SuperiorDeductionFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_layout, superiorDeductionFragment, "superior").commit();
        }
        SubordinateDeductionFragment restoredSubordinate = (SubordinateDeductionFragment) fragmentManager.findFragmentByTag("subordinate");
        // Either the restored instance or a new one; the tab listeners below capture this local.
        SubordinateDeductionFragment subordinateDeductionFragment = restoredSubordinate != null ? restoredSubordinate : new SubordinateDeductionFragment();
        if (restoredSubordinate == null) {
            // Added hidden so only the superior fragment shows at first; a restored fragment keeps
            // the visibility it had.
            fragmentManager.beginTransaction().add(R.id.fragment_layout, subordinateDeductionFragment, "subordinate").hide(subordinateDeductionFragment).commit();
        }
        // Hide and show run in one transaction, so one fragment is visible after each tap.
        findViewById(R.id.tab_superior).setOnClickListener(v -> fragmentManager.beginTransaction().hide(subordinateDeductionFragment).show(superiorDeductionFragment).commit());
        findViewById(R.id.tab_subordinate).setOnClickListener(v -> fragmentManager.beginTransaction().hide(superiorDeductionFragment).show(subordinateDeductionFragment).commit());
    }
}
