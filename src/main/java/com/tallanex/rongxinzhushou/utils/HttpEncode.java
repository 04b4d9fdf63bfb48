package com.tallanex.rongxinzhushou.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The app's storage encoding of the password kept for auto-login: Base64 of its UTF-8 bytes,
 * so that it is not kept as plain text in the preferences, and read back exactly.
 */
public class HttpEncode {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public String createEncode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public String parseDecode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF_8);
    }
}
