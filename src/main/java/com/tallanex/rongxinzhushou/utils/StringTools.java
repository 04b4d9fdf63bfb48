package com.tallanex.rongxinzhushou.utils;

/**
 * Text clean-up for what the user types.
 */
public class StringTools {
    /** The text without any blanks, e.g. a card number typed in groups: "6222 0200" gives "62220200". */
    public static String removeBlanks(String text) {
        return text.replaceAll("\\s", "");
    }
}
