package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The buyer's note on an order: an edit text that takes at most MAX_LENGTH characters unless the
 * layout gives its own android:maxLength.
 */
public class MaxLengthEditText extends EditText {
    public static final int MAX_LENGTH = 50;

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getFilters().length == 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        }
    }
}
