package com.tallanex.rongxinzhushou.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;

/**
 * The app's short messages (toasts), and leaving the app: with a second back press, or at once.
 */
public class AppToast {
    /** A second back press within this time leaves the app. */
    private static final long EXIT_INTERVAL = 2000L;
    private static Long lastBackPress;
    private static Toast toast;

    public static void showShortText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortText(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongText(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * A short message that replaces the one this method showed before, so repeated taps do not
     * queue up the same message.
     */
    public static void makeToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** The first back press asks for a second one; a second within two seconds leaves the app. */
    public static void exitSys(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastBackPress == null || now - lastBackPress > EXIT_INTERVAL) {
            lastBackPress = now;
            showShortText(activity, R.string.utils_exit_again);
        } else {
            lastBackPress = null;
            quitApp(activity);
        }
    }

    /** Closes every open screen of the app. */
    public static void quitApp(Activity activity) {
        InitApplication.getInstance().finishActivity();
        activity.finish();
    }
}
