package com.tallanex.rongxinzhushou.utils;

import android.widget.TextView;

/**
 * Spreads a one-line label over the given width, so labels of different lengths line up at both
 * ends.
 */
public class TextJustification {

    /** Widens the letter spacing of the label to fill the width; a width of 0 (not laid out yet) changes nothing. */
    public static void justify(TextView textView, float width) {
        String text = textView.getText().toString();
        float room = width - textView.getPaddingLeft() - textView.getPaddingRight();
        if (text.length() < 2 || room <= 0) {
            return;
        }
        textView.setLetterSpacing(0);
        float extra = room - textView.getPaint().measureText(text);
        if (extra > 0) {
            // Letter spacing is in ems and is added after every character, the last included.
            textView.setLetterSpacing(extra / text.length() / textView.getTextSize());
        }
    }
}
