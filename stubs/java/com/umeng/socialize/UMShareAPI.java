package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for Umeng share's entry point: one instance per process, sharing nowhere.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
