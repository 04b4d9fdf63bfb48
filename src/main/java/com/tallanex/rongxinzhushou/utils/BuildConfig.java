package com.tallanex.rongxinzhushou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.jsondto.PmsAppBusinessConfig;

import java.util.List;

/**
 * App-wide state: the logged-in agent's fields, kept for the process, and the app's stored
 * preferences.
 */
public class BuildConfig {
    private static final String PREFERENCES = "rongxinzhushou";

    public static String AGENT_NUMBER;
    public static String AGENT_TELEPHONE;
    public static String AGENT_TYPE;
    public static String AUTHENTICATION_STATE;
    public static String BACK_REASON;
    public static String BANK_NAME;
    public static String CREATE_NAME;
    public static String MERC_ID;
    public static String RCR_ID;
    public static String SHAREURL;
    public static String SHORT_NAME;
    public static String USER_NAME;
    /** Set when the app is restarted on purpose, so the login screen does not log in by itself. */
    public static boolean RESTART_AGAIN;
    public static List<PmsAppBusinessConfig> homeTopFunction;
    public static List<PmsAppBusinessConfig> homeMiddleFunction;

    private static SharedPreferences preferences() {
        return InitApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when nothing is stored under the key. */
    public static String getSharedPreferences(String key) {
        return preferences().getString(key, null);
    }

    public static void setSharedPreferences(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static boolean isBooleanPreferences(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void setBooleanPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
