package com.tallanex.rongxinzhushou.utils;

import android.content.Context;
import android.os.Environment;

/**
 * Facts of the phone: screen width, density, shared storage.
 */
public class LPhone {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the shared storage is there and writable. */
    public static boolean sdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
