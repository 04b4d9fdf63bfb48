/*
 * Checks the Utils number validators: plain unsigned decimals for rates, a two-decimal limit on
 * yuan amounts that a percent unit does not have, and digits only for serial numbers.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The number checks of the profit-model rates and the serial-number search. */
public class UtilsTest {

    @Test
    public void rateIsAPlainDecimalNumber() {
        assertTrue(Utils.isDoubleOrFloat("0.55"));
        assertTrue(Utils.isDoubleOrFloat("3"));
        // Double.parseDouble accepts these four strings, but isDoubleOrFloat rejects each of them.
        assertFalse(Utils.isDoubleOrFloat(".5"));
        assertFalse(Utils.isDoubleOrFloat("5."));
        assertFalse(Utils.isDoubleOrFloat("-1"));
        assertFalse(Utils.isDoubleOrFloat("1e3"));
        assertFalse(Utils.isDoubleOrFloat(""));
    }

    @Test
    public void amountInYuanHasAtMostTwoDecimalsOtherUnitsAreNotLimited() {
        assertTrue(Utils.isMoney("3", "元"));
        assertTrue(Utils.isMoney("3.25", "元/笔"));
        assertFalse(Utils.isMoney("3.255", "元"));
        assertTrue(Utils.isMoney("0.585", "%"));
    }

    @Test
    public void serialNumberIsDigitsOnly() {
        // Leading zeros count as digits, so a serial number that starts with zeros passes.
        assertTrue(Utils.isInteger("0012345678901234"));
        assertFalse(Utils.isInteger("SN123"));
    }
}
