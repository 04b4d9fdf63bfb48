package com.tallanex.rongxinzhushou.utils;

/**
 * The app's password rule.
 */
public class PwdCheckUtil {
    /** 6 to 18 characters, only letters and digits, with at least one letter and one digit. */
    public static boolean isContainAll(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,18}");
    }
}
