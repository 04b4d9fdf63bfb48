package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's initializer (not served by any registry). It only keeps what the
 * app hands it; no analytics or push service is contacted.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }
}
