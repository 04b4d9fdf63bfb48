package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods list of an order row or of the settlement page: like CustomListView it shows all its
 * rows at full height, so it can sit inside another list row or a ScrollView.
 */
public class WrapContentListView extends CustomListView {

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
