/*
 * Connects AuthenticationBeforeActivity to its layout in the ButterKnife style. The constructor
 * looks up each view by id under a root view, assigns it to the matching activity field, and for
 * clickable views attaches a listener that calls the activity's handler. Each clickable view is
 * also kept in a field here, so unbind can remove its listener, then null both those fields and
 * the activity's. The one-argument constructor uses the window's decor view as the root.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class AuthenticationBeforeActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value marks the bindings as cleared.
     */
    private AuthenticationBeforeActivity target;
    /**
     * The six View fields keep the clickable views so unbind can detach their listeners even after
     * the activity's own fields are nulled.
     */
    private View takePhotoOneView;
    private View takePhotoForeView;
    private View rlBankCityView;
    private View btCompleteView;
    private View rlBankSelectView;
    private View nextStepView;

    public AuthenticationBeforeActivity_ViewBinding(final AuthenticationBeforeActivity
                                                            activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AuthenticationBeforeActivity_ViewBinding(final AuthenticationBeforeActivity
                                                            target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        // findRequiredView and castView give one View object that serves as both the field value
        // and the click target.
        View view = Utils.findRequiredView(source, R.id.takePhotoOne, "field 'takePhotoOne' and method 'takePicOne'");
        target.takePhotoOne = Utils.castView(view, R.id.takePhotoOne, "field 'takePhotoOne'", ImageView.class);
        takePhotoOneView = view;
        // DebouncingOnClickListener drops repeated taps that come before the earlier one has been
        // handled, so a double tap starts only one camera.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePicOne();
            }
        });

        view = Utils.findRequiredView(source, R.id.takePhotoFore, "field 'takePhotoFore' and method 'takePicFour'");
        target.takePhotoFore = Utils.castView(view, R.id.takePhotoFore, "field 'takePhotoFore'", ImageView.class);
        takePhotoForeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePicFour();
            }
        });
        target.tv_scanName = Utils.findRequiredViewAsType(source, R.id.tv_scanname, "field 'tv_scanName'", EditText.class);
        target.tv_scanNumber = Utils.findRequiredViewAsType(source, R.id.tv_scannumber, "field 'tv_scanNumber'", EditText.class);
        target.tv_scanPositive = Utils.findRequiredViewAsType(source, R.id.tv_scanpositive, "field 'tv_scanPositive'", TextView.class);
        target.tv_scanNegative = Utils.findRequiredViewAsType(source, R.id.tv_scannegative, "field 'tv_scanNegative'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bank_city, "field 'rl_bank_city' and method 'goBankCity'");
        target.rl_bank_city = Utils.castView(view, R.id.rl_bank_city, "field 'rl_bank_city'", RelativeLayout.class);
        rlBankCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // goBankCity is the only handler that receives the clicked view.
                target.goBankCity(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_complete, "field 'bt_complete' and method 'complete'");
        target.bt_complete = Utils.castView(view, R.id.bt_complete, "field 'bt_complete'", Button.class);
        btCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete();
            }
        });

        target.tv_area_city = Utils.findRequiredViewAsType(source, R.id.tv_area_city, "field 'tv_area_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bank_select, "field 'rl_bank_select' and method 'bankSelect'");
        target.rl_bank_select = Utils.castView(view, R.id.rl_bank_select, "field 'rl_bank_select'", RelativeLayout.class);
        rlBankSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bankSelect();
            }
        });

        target.tv_area_province = Utils.findRequiredViewAsType(source, R.id.tv_area_province, "field 'tv_area_province'", TextView.class);
        target.tv_cardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tv_cardNum'", EditText.class);
        target.tv_bank = Utils.findRequiredViewAsType(source,R.id.tv_bank,"field 'tv_bank'",TextView.class);
        // The next-step button has no activity field; only its listener is wired, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.nextstep, "method 'next'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        AuthenticationBeforeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are reset, so a failure partway still leaves the
        // binding marked as unbound.
        this.target = null;

        target.mTopBar = null;
        target.takePhotoOne = null;
        target.takePhotoFore = null;
        target.tv_scanName = null;
        target.tv_scanNumber = null;
        target.tv_scanPositive = null;
        target.tv_scanNegative = null;
        target.rl_bank_city = null;
        target.bt_complete = null;
        target.tv_area_city = null;
        target.rl_bank_select = null;
        target.tv_area_province = null;
        target.tv_cardNum = null;
        target.tv_bank = null;
        // Listeners are removed so the views no longer call into the activity once it has been
        // unbound.
        takePhotoOneView.setOnClickListener(null);
        takePhotoOneView = null;
        takePhotoForeView.setOnClickListener(null);
        takePhotoForeView = null;
        rlBankCityView.setOnClickListener(null);
        rlBankCityView = null;
        btCompleteView.setOnClickListener(null);
        btCompleteView = null;
        rlBankSelectView.setOnClickListener(null);
        rlBankSelectView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
