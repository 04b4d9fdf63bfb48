package com.tallanex.rongxinzhushou.utils;

import android.content.Context;

/**
 * The one holder of the screen the app's first page is drawn on, set by that page.
 */
public class DRUiUtility {
    private static final DRUiUtility INSTANCE = new DRUiUtility();
    private Context context;

    private DRUiUtility() {
    }

    public static DRUiUtility getUiUtilityInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
