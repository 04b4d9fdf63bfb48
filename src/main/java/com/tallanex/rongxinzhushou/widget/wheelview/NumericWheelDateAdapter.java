package com.tallanex.rongxinzhushou.widget.wheelview;

import android.content.Context;

import java.util.Locale;

/**
 * The numbers min..max (both included) for a WheelDataView, each written with the given format
 * (e.g. "%02d") and followed by the label (e.g. " 月"). Item 0 is min.
 */
public class NumericWheelDateAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelDateAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelDateAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        return (format != null ? String.format(Locale.ROOT, format, value) : Integer.toString(value)) + label;
    }
}
