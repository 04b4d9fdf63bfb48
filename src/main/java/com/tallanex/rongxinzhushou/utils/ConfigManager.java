/*
 * Reads the app's own PackageInfo for its version name, found through the application instance, or
 * its version code, found through the context it was given.
 */
package com.tallanex.rongxinzhushou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tallanex.rongxinzhushou.app.InitApplication;

/**
 * The app's version, as its package declares it.
 */
public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public static String getVersionName() {
        return packageInfo(InitApplication.getInstance()).versionName;
    }

    public int getVersionCode() {
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException("own package not installed", e);
        }
    }
}
