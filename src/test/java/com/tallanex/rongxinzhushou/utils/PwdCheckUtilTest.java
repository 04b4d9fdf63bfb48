/*
 * Checks PwdCheckUtil.isContainAll against accepted passwords and three kinds of rejection: only
 * one character class, a length outside the range, and characters other than ASCII letters and
 * digits.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password rule of registering and resetting: 6 to 18 letters and digits, both present. */
public class PwdCheckUtilTest {

    @Test
    public void lettersAndDigitsFromSixToEighteenPass() {
        assertTrue(PwdCheckUtil.isContainAll("abc123"));
        // Nine letter-digit pairs make exactly eighteen characters, the upper bound, which still
        // passes.
        assertTrue(PwdCheckUtil.isContainAll("1a2b3c4d5e6f7g8h9i"));
        assertTrue(PwdCheckUtil.isContainAll("Pass2019"));
    }

    @Test
    public void onlyLettersOrOnlyDigitsFail() {
        assertFalse(PwdCheckUtil.isContainAll("abcdefg"));
        assertFalse(PwdCheckUtil.isContainAll("1234567"));
    }

    @Test
    public void tooShortOrTooLongFails() {
        // Five characters is one below the lower bound, and the next value is nineteen characters,
        // one above the upper bound.
        assertFalse(PwdCheckUtil.isContainAll("ab123"));
        assertFalse(PwdCheckUtil.isContainAll("1a2b3c4d5e6f7g8h9i0"));
    }

    @Test
    public void otherCharactersFail() {
        assertFalse(PwdCheckUtil.isContainAll("abc 123"));
        assertFalse(PwdCheckUtil.isContainAll("abc_123"));
        // Chinese characters make the password fail even though letters and digits are present
        // too.
        assertFalse(PwdCheckUtil.isContainAll("密码abc123"));
    }
}
