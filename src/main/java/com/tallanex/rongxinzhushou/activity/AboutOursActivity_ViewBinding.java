/*
 * Connects an about screen's activity to its layout by looking up each view by ID, storing it in
 * the activity's fields and attaching click handlers that call the activity's methods. The
 * constructor does all of the lookup and wiring in one pass over the given root view. The five
 * clickable views are also kept in this object's own fields, so that unbind() can later detach
 * their listeners after clearing the activity's fields. unbind() may run only once per binding.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class AboutOursActivity_ViewBinding implements Unbinder {
    private AboutOursActivity target;

    /**
     * References to every view given a click listener, including those with no matching activity
     * field, so unbind() can reach them after the activity's fields are nulled.
     */
    private View companyPhoneView;
    private View counselorMobilePhoneView;
    private View counselorPhoneView;
    private View changeView;
    private View cleanCacheView;

    public AboutOursActivity_ViewBinding(AboutOursActivity target) {
        // For an activity the root is the window's decor view, so IDs anywhere in the window's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the ID is absent or the view has the
        // wrong class; the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTv_info'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcoce, "field 'mIvQrCode'", ImageView.class);
        target.mShareQrCode = Utils.findRequiredViewAsType(source, R.id.tv_share_qrcoce, "field 'mShareQrCode'", TextView.class);
        target.mCounselor = Utils.findRequiredViewAsType(source, R.id.counselor, "field 'mCounselor'", LinearLayout.class);
        target.mTvCounselorName = Utils.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'mTvCounselorName'", TextView.class);
        target.mTvCounselorMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_mobile_phone, "field 'mTvCounselorMobilePhone'", TextView.class);
        target.mTvCounselorPhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_phone, "field 'mTvCounselorPhone'", TextView.class);
        // The company phone view is both a field and a click target, so it is found once, then
        // cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.company_phone, "field 'mCompany_phone' and method 'companyPhone'");
        target.mCompany_phone = Utils.castView(view, R.id.company_phone, "field 'mCompany_phone'", LinearLayout.class);
        companyPhoneView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // calls companyPhone() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.companyPhone();
            }
        });
        target.mAssist = Utils.findRequiredViewAsType(source, R.id.layout_assist, "field 'mAssist'", LinearLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);

        // These IDs are bound only to methods, so the activity gets no field for them; the view is
        // remembered here for unbinding alone.
        view = Utils.findRequiredView(source, R.id.counselor_mobile_phone, "method 'counselorMobilePhone'");
        counselorMobilePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.counselorMobilePhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.counselor_phone, "method 'counselorPhone'");
        counselorPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.counselorPhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.change, "method 'change'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.change();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clean'");
        cleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clean();
            }
        });
    }

    @Override
    public void unbind() {
        AboutOursActivity target = this.target;
        // Clearing target first makes a second unbind() fail at this check instead of running the
        // cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTv_title = null;
        target.mTv_info = null;
        target.mIvQrCode = null;
        target.mShareQrCode = null;
        target.mCounselor = null;
        target.mTvCounselorName = null;
        target.mTvCounselorMobilePhone = null;
        target.mTvCounselorPhone = null;
        target.mCompany_phone = null;
        target.mAssist = null;
        target.phone = null;

        // Removing each listener drops the anonymous handlers, which hold the activity through
        // target, from views that may outlive it.
        companyPhoneView.setOnClickListener(null);
        companyPhoneView = null;
        counselorMobilePhoneView.setOnClickListener(null);
        counselorMobilePhoneView = null;
        counselorPhoneView.setOnClickListener(null);
        counselorPhoneView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        cleanCacheView.setOnClickListener(null);
        cleanCacheView = null;
    }
}
