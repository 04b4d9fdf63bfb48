package com.tallanex.rongxinzhushou.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallanex.rongxinzhushou.R;



/** What the school and sharing tests share: pulling lists and reading lists and screens. */
final class School {
    private School() {
    }

    /**
     * Drags a pull-to-refresh layout as a finger does: up until its list is at its end and once
     * more (load more), or down once at its top (refresh).
     */
    static void pull(ViewGroup layout, boolean up) {
        for (int i = 0; up && i < 50 && layout.getChildAt(0).canScrollVertically(1); i++) {
            drag(layout, -1);
        }
        drag(layout, up ? -1 : 1);
    }

    private static void drag(View layout, int direction) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * (direction < 0 ? 0.9f : 0.1f);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            y += direction * layout.getHeight() * 0.1f;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text of a QR code picture, as a phone's scanner reads it. */
    static String scan(Bitmap code) throws Exception {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        LuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static void tap(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts of a view in each row of a list, as the user reads them. */
    static String rows(AbsListView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.topbar).findViewById(R.id.top_bar_title)).getText().toString();
    }

    /** The address a screen's web view was last told to load. */
    static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }
}
