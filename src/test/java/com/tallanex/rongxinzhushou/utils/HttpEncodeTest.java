/*
 * Sends several passwords, including non-ASCII text, spaces and the plus, slash and equals
 * characters, through HttpEncode and the login_pwd shared preference, and checks that each reads
 * back unchanged.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The auto-login password as LoginActivity stores it and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class HttpEncodeTest {

    @Test
    public void storedPasswordReadsBackExactlyAndIsNotPlain() {
        for (String password : new String[]{"abc123", "Pass2019x", "密码abc123", "a b+/=c1"}) {
            // Encoding and decoding use separate HttpEncode instances, so the decode step cannot
            // depend on anything the encoding instance keeps.
            String stored = new HttpEncode().createEncode(password);
            assertFalse(stored.contains(password));
            BuildConfig.setSharedPreferences("login_pwd", stored);
            assertEquals(password, new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd")));
        }
    }
}
