/*
 * Plain JUnit tests, with no Robolectric, that pin the static format and check helpers of
 * FormatTools and StringTools to boundary inputs.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Amounts, masked phones and the phone, ID card, bank card and count checks the screens use. */
public class FormatToolsTest {

    @Test
    public void amountsShowTwoDecimalsRoundedHalfUp() {
        assertEquals("100.00", FormatTools.formatDecimal("100"));
        assertEquals("12.50", FormatTools.formatDecimal("12.5"));
        assertEquals("10.00", FormatTools.formatDecimal("9.995"));
        assertEquals("0.01", FormatTools.formatDecimal("0.005"));
        assertEquals("0.00", FormatTools.formatDecimal(null));
        assertEquals("0.00", FormatTools.formatDecimal(""));
    }

    @Test
    public void phoneShowsOnlyItsFirstThreeAndLastFourDigits() {
        assertEquals("138****5678", FormatTools.getHideStr("13812345678", 3, 4));
        // Seven characters equal the 3 + 4 kept, so nothing is masked and the input comes back
        // unchanged.
        assertEquals("1234567", FormatTools.getHideStr("1234567", 3, 4));
    }

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        assertTrue(FormatTools.checkPhone("13812345678"));
        assertTrue(FormatTools.checkPhone("19912345678"));
        assertFalse(FormatTools.checkPhone("12812345678"));
        assertFalse(FormatTools.checkPhone("1381234567"));
        assertFalse(FormatTools.checkPhone("138123456789"));
        assertFalse(FormatTools.checkPhone("1381234567a"));
        assertFalse(FormatTools.checkPhone(""));
    }

    @Test
    public void idCardNeedsItsCheckCharacter() {
        assertTrue(FormatTools.checkIdCard("11010519491231002X"));
        assertTrue(FormatTools.checkIdCard("11010519491231002x"));
        assertTrue(FormatTools.checkIdCard("440304199001011233"));
        assertFalse(FormatTools.checkIdCard("440304199001011234"));
        assertFalse(FormatTools.checkIdCard("44030419900101123"));
        assertFalse(FormatTools.checkIdCard(""));
    }

    @Test
    public void bankCardTypedInGroupsPassesTheLuhnCheck() {
        String typed = "6222 0202 0011 2233 446";
        assertTrue(FormatTools.checkBankCard(StringTools.removeBlanks(typed)));
        assertTrue(FormatTools.checkBankCard("6217000000000006"));
        assertFalse(FormatTools.checkBankCard("6222020200112233447"));
        assertFalse(FormatTools.checkBankCard("622202020011223"));
        assertFalse(FormatTools.checkBankCard(typed));
    }

    @Test
    public void countIsAWholeNumberWithoutSign() {
        assertTrue(FormatTools.isInteger("0"));
        assertTrue(FormatTools.isInteger("25"));
        assertFalse(FormatTools.isInteger("-1"));
        assertFalse(FormatTools.isInteger("1.5"));
        assertFalse(FormatTools.isInteger("abc"));
        assertFalse(FormatTools.isInteger(""));
        // Eleven nines are all digits but exceed Integer.MAX_VALUE, 2147483647, and are rejected.
        assertFalse(FormatTools.isInteger("99999999999"));
    }
}
