package com.tallanex.rongxinzhushou.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Checks of what the user types (phone, ID card, bank card, counts) and the amounts and masked
 * numbers as the screens show them.
 */
public class FormatTools {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9][0-9]{9}");
    }

    /**
     * An 18-character resident ID: 17 digits and a check character (a digit or X), which must
     * match the weighted sum of the 17 digits (GB 11643).
     */
    public static boolean checkIdCard(String id) {
        if (id == null || !id.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /** A bank card number: 16 to 19 digits whose last digit is the Luhn check digit. */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("[0-9]{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Digits only, of a value an int holds (no sign): what the count fields accept. */
    public static boolean isInteger(String text) {
        if (text == null || !text.matches("[0-9]+")) {
            return false;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * An amount in yuan with two decimals, rounded half up: "100" gives "100.00", "9.995" gives
     * "10.00". No amount gives "0.00"; text that is no number is shown as it is.
     */
    public static String formatDecimal(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The text with all but its first {@code head} and last {@code tail} characters replaced by
     * '*': ("13812345678", 3, 4) gives "138****5678". Text too short to hide anything is kept.
     */
    public static String getHideStr(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }
}
