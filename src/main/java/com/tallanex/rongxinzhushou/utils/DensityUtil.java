package com.tallanex.rongxinzhushou.utils;

import android.content.Context;

/**
 * Conversions between dp and pixels at the screen's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dip(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
