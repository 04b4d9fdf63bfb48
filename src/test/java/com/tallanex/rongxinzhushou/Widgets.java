package com.tallanex.rongxinzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * What a user does with the widgets every area's screens share, the same way on each screen: the
 * options picker, the date wheels, lists and their rows, pull-to-refresh layouts, dialogs,
 * pop-ups and fragments, the screen started next or asked for an answer, a QR code to scan.
 */
public final class Widgets {
    private Widgets() {
    }

    /** In the options picker shown last: taps the given row of each column, then "确定". */
    public static void pick(int... rows) {
        View root = dialog().getWindow().getDecorView();
        List<ListView> columns = new ArrayList<ListView>();
        collect(root, columns, ListView.class);
        for (int i = 0; i < rows.length; i++) {
            columns.get(i).performItemClick(null, rows[i], rows[i]);
        }
        find(root, "确定").performClick();
    }

    /** Taps a date field of the screen, turns the date wheels it opens (datepicker_layout) to the day and confirms. */
    public static void date(Activity screen, int field, LocalDate day) {
        Screens.click(screen, field);
        Dialog wheels = dialog();
        ((WheelDataView) wheels.findViewById(R.id.year)).setCurrentItem(day.getYear() - 1950);
        ((WheelDataView) wheels.findViewById(R.id.month)).setCurrentItem(day.getMonthValue() - 1);
        ((WheelDataView) wheels.findViewById(R.id.day)).setCurrentItem(day.getDayOfMonth() - 1);
        wheels.findViewById(R.id.set).performClick();
    }

    /** The rows a list shows; 0 before it has an adapter. */
    public static int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Row i of a list as its adapter draws it, with its listeners bound. */
    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts row i of a list shows, in order. */
    public static List<String> texts(AdapterView<?> list, int i) {
        List<TextView> views = new ArrayList<TextView>();
        collect(row(list, i), views, TextView.class);
        List<String> texts = new ArrayList<String>();
        for (TextView v : views) {
            if (v.getVisibility() == View.VISIBLE) {
                texts.add(v.getText().toString());
            }
        }
        return texts;
    }

    /** Each row of a list: the texts of its views of these ids (all it shows when none), joined by " ". */
    public static List<String> rows(AdapterView<?> list, int... ids) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < count(list); i++) {
            List<String> texts = ids.length == 0 ? texts(list, i) : new ArrayList<String>();
            for (int id : ids) {
                texts.add(text(row(list, i), id));
            }
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** Taps row i of a list as the user does (its listener gets the row's view). */
    public static void tap(AdapterView<?> list, int i) {
        list.performItemClick(row(list, i), i, i);
    }

    /** The text the view of this id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the view of this id under root (e.g. a field of a list row). */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Drags a pull-to-refresh layout as a finger does: up until its list is at its end and once
     * more (load more), or down once at its top (refresh).
     */
    public static void pull(ViewGroup layout, boolean up) {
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

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The pop-up window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view under root that shows this text; null when none. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's fragment of this class; null when it has none. */
    public static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Awaits the next Intent the app started that matches (started Intents are kept app-wide, so
     * one started before, e.g. a permission request, is passed over).
     */
    public static Intent started(Activity from, Predicate<Intent> matches) {
        Intent[] next = new Intent[1];
        Backends.await(() -> (next[0] = Screens.started(from)) != null && matches.test(next[0]));
        return next[0];
    }

    /** Hands the result a screen set back to the host that started it with request. */
    public static void handBack(Activity host, Intent request, Activity screen) {
        shadowOf(host).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the screen that screen started last, lets the user work it and hands its result back; the screen opened. */
    public static Activity answer(Activity screen, Consumer<Activity> user) {
        Intent request = Screens.started(screen);
        Activity asked = Screens.open(request);
        user.accept(asked);
        handBack(screen, request, asked);
        return asked;
    }

    /** A PNG file showing the text as a QR code. */
    public static Uri qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qr-code", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** The views of this class under view, in order; a list's own rows are not looked into. */
    private static <T extends View> void collect(View view, List<T> found, Class<T> type) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), found, type);
        }
    }
}
