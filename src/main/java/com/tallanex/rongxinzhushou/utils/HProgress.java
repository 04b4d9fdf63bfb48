package com.tallanex.rongxinzhushou.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.tallanex.rongxinzhushou.R;

/**
 * The one progress dialog shown while a request or a long job runs. Showing a new one closes
 * the one before.
 */
public class HProgress {
    private static ProgressDialog dialog;

    /** Shows the message, or "loading" when it is null; the back key closes the dialog. */
    public static void show(Context context, String message) {
        open(context, message, true);
    }

    /** Shows the message in a dialog the user cannot close; only dismiss() closes it. */
    public static void promptNoCancel(Context context, String message) {
        open(context, message, false);
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its screen is already gone, and the dialog with it.
            }
            dialog = null;
        }
    }

    private static void open(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message != null ? message : context.getString(R.string.utils_loading));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
