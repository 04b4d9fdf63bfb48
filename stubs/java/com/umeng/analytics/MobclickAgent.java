package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics: an error the app reports is written to the log, not uploaded.
 */
public class MobclickAgent {
    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "reported error", error);
    }
}
