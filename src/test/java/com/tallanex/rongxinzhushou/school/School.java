package com.tallanex.rongxinzhushou.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallanex.rongxinzhushou.R;

import java.util.Collections;

/** What the school and sharing tests share: reading QR codes, titles and web pages. */
final class School {
    private School() {
    }

    /** The text of a QR code picture, as a phone's scanner reads it. */
    static String scan(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        LuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // The picture holds the code alone, with a one-module margin that a screen's white
        // surroundings widen for a phone; read as such, every code decodes, whatever its content.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.topbar).findViewById(R.id.top_bar_title)).getText().toString();
    }

    /** The address a screen's web view was last told to load. */
    static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }
}
