package com.tallanex.rongxinzhushou.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's log. umeng records an error event for the screen that met it.
 */
public class AppLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void umeng(Context context, String msg) {
        Log.e(context.getClass().getSimpleName(), String.valueOf(msg));
    }
}
