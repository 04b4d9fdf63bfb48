package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the payment-choice rows, the default-address toggle and the +/- buttons use; it
 * names no font of its own, so it draws with the theme's font like a plain TextView.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
