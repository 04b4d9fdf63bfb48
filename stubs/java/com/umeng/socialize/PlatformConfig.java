package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's platform keys; it keeps the keys the app registers.
 */
public class PlatformConfig {
    private static final Map<String, String> keys = new HashMap<String, String>();

    public static void setWeixin(String id, String secret) {
        keys.put("WEIXIN", id);
    }

    public static void setQQZone(String id, String key) {
        keys.put("QQ", id);
    }
}
