package com.tallanex.rongxinzhushou.jsondto;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tallanex.rongxinzhushou.utils.AppLog;

/**
 * The app's JSON: request objects to the text put in "requestData", and answers back to their
 * classes. An answer that does not parse gives null (recorded for the screen that met it).
 */
public class MyGson {
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(Context context, String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            if (context != null) {
                AppLog.umeng(context, "answer not readable as " + type.getSimpleName() + ": " + e.getMessage());
            }
            return null;
        }
    }
}
