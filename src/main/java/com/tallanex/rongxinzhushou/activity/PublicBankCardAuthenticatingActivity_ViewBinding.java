/*
 * Binds the activity's views by id into its fields and wires four clicks: the permit image to
 * takePhoto, the bank row to whichBank, the city row to choiceBankCity and the submit button to
 * saveInfo. Each listener is a DebouncingOnClickListener. The clicked views are kept in fields so
 * that unbind can detach their listeners. unbind clears every field and listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.tallanex.rongxinzhushou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.TopBarView;

public class PublicBankCardAuthenticatingActivity_ViewBinding implements Unbinder {
    private PublicBankCardAuthenticatingActivity target;
    private View view7f08022f;
    private View view7f0802a6;
    private View view7f080297;
    private View view7f08007c;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView, as
     * ButterKnife.bind does in onCreate.
     */
    public PublicBankCardAuthenticatingActivity_ViewBinding(PublicBankCardAuthenticatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicBankCardAuthenticatingActivity_ViewBinding(final PublicBankCardAuthenticatingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails the lookup, and the description string
        // names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.tv_bank_city = Utils.findRequiredViewAsType(source, R.id.tv_bank_city, "field 'tv_bank_city'", TextView.class);
        target.tv_card_bank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tv_card_bank'", TextView.class);
        target.et_card_number = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'et_card_number'", EditText.class);
        target.et_card_number_again = Utils.findRequiredViewAsType(source, R.id.et_card_number_again, "field 'et_card_number_again'", EditText.class);
        target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
        // permission_image is both a bound field and a click target, so it is found once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.permission_image, "field 'permission_image' and method 'takePhoto'");
        target.permission_image = Utils.castView(view, R.id.permission_image, "field 'permission_image'", ImageView.class);
        view7f08022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_which_bank, "method 'whichBank'");
        view7f0802a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.whichBank();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bank_city, "method 'choiceBankCity'");
        view7f080297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choiceBankCity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'saveInfo'");
        view7f08007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveInfo();
            }
        });
    }

    @Override
    public void unbind() {
        PublicBankCardAuthenticatingActivity target = this.target;
        // A null target means unbind already ran; the guard makes the call one-shot.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.tv_bank_city = null;
        target.tv_card_bank = null;
        target.et_card_number = null;
        target.et_card_number_again = null;
        target.tv_receiver_name = null;
        target.permission_image = null;

        // The listeners are removed because each one holds the activity through target, and a view
        // that kept its listener would keep that reference.
        view7f08022f.setOnClickListener(null);
        view7f08022f = null;
        view7f0802a6.setOnClickListener(null);
        view7f0802a6 = null;
        view7f080297.setOnClickListener(null);
        view7f080297 = null;
        view7f08007c.setOnClickListener(null);
        view7f08007c = null;
    }
}
