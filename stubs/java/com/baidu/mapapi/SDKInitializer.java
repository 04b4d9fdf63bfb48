package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu map's initializer (a device and cloud SDK no registry serves). It keeps the
 * coordinate system the app chooses.
 */
public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
