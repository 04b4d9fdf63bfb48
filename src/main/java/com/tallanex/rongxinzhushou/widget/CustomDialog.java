package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the layout its caller names, in the caller's style; the caller finds the
 * buttons with findViewById and wires them (R.layout.dialog: tv_message, cancel, ok).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
