package com.tallanex.rongxinzhushou.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.fragment.FragmentFactory;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.Backend;

/** What the school and sharing tests share: a fresh start, the menu strip, and reading lists and screens. */
final class School {
    private static final String MENU = "cloudFirstPageDetailAction/selectMenu.action";

    private School() {
    }

    /**
     * Starts as a new app process does: FragmentFactory keeps its pages for the process, so the
     * home pages a screen of an earlier test holds are dropped.
     */
    static void freshProcess() throws Exception {
        Field pages = FragmentFactory.class.getDeclaredField("fragmentSparseArray");
        pages.setAccessible(true);
        ((SparseArray<?>) pages.get(null)).clear();
    }

    /**
     * The menu strips of selectMenu belong to the shared action of another area (issue 8's
     * EarningsActions), which each area feeds with a top-level entry "menus_issueN" of its data
     * file, {type: the MenuDTO answer}. Until that action is in this build, this answers it the
     * same way, so that the school's strip can be driven; once it is there, this leaves it alone.
     */
    static void ensureMenus(Backend backend) throws Exception {
        HttpURLConnection probe = (HttpURLConnection) new URL(backend.url() + MENU).openConnection();
        probe.setDoOutput(true);
        try (OutputStream out = probe.getOutputStream()) {
            out.write("requestData=%7B%7D".getBytes(StandardCharsets.UTF_8));
        }
        if (probe.getResponseCode() != 404) {
            return;
        }
        backend.on(MENU, r -> {
            for (Map.Entry<String, JsonElement> e : r.state.entrySet()) {
                if (e.getKey().startsWith("menus_") && e.getValue().getAsJsonObject().has(r.text("type"))) {
                    JsonObject answer = Backend.ok();
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().getAsJsonObject(r.text("type")).entrySet()) {
                        answer.add(f.getKey(), f.getValue());
                    }
                    answer.addProperty("picUrl", r.link(Backend.text(answer, "picUrl")));
                    return answer;
                }
            }
            return Backend.fail("没有该类菜单");
        });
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
