package com.tallanex.rongxinzhushou.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tallanex.rongxinzhushou.R;

/**
 * Runtime permissions, and the number checks of the search and profit-model fields.
 */
public class Utils {
    /** The request code of the permission requests made here. */
    public static final int PERMISSION_REQUEST = 1;

    public static boolean checkPermission(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions. When the user refused {@code permission} before, a message first
     * says why the app needs it.
     */
    public static void getPermission(String permission, String[] permissions, Activity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            AppToast.showLongText(activity, R.string.utils_permission_storage);
        }
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST);
    }

    /** Digits only, e.g. a terminal serial number rather than a merchant name. */
    public static boolean isInteger(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** A plain decimal number: digits, optionally a point and more digits ("0.55", "3"). */
    public static boolean isDoubleOrFloat(String text) {
        return text != null && text.matches("[0-9]+(\\.[0-9]+)?");
    }

    /**
     * Whether the number fits its unit: an amount in yuan ("元" in the unit) has at most two
     * decimals; a value in another unit (a rate) is not limited here.
     */
    public static boolean isMoney(String text, String unit) {
        if (unit == null || !unit.contains("元")) {
            return true;
        }
        int point = text.indexOf('.');
        return point < 0 || text.length() - point - 1 <= 2;
    }
}
