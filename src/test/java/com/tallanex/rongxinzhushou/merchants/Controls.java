package com.tallanex.rongxinzhushou.merchants;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Works the screens' pickers, date dialogs and lists the way a user does. */
final class Controls {
    private Controls() {
    }

    /** In the options picker just shown: taps the given row of each column, then "确定". */
    static void pick(int... rows) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> columns = new ArrayList<View>();
        collect(root, columns, ListView.class, null);
        for (int i = 0; i < rows.length; i++) {
            ((ListView) columns.get(i)).performItemClick(null, rows[i], rows[i]);
        }
        List<View> submit = new ArrayList<View>();
        collect(root, submit, TextView.class, "确定");
        submit.get(0).performClick();
    }

    /** Taps a view of the screen's side menu (where list rows may hold views of the same id). */
    static void tapInMenu(Activity screen, int id) {
        List<View> menus = new ArrayList<View>();
        collect(screen.findViewById(android.R.id.content), menus, SlidingMenu.class, null);
        menus.get(0).findViewById(id).performClick();
    }

    /** Taps a date field of the screen and sets the date dialog to yyyy-MM-dd (day at most 28). */
    static void date(Activity screen, int field, String date) {
        Screens.click(screen, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        ((WheelDataView) dialog.findViewById(R.id.year)).setCurrentItem(Integer.parseInt(ymd[0]) - 1950);
        ((WheelDataView) dialog.findViewById(R.id.month)).setCurrentItem(Integer.parseInt(ymd[1]) - 1);
        ((WheelDataView) dialog.findViewById(R.id.day)).setCurrentItem(Integer.parseInt(ymd[2]) - 1);
        dialog.findViewById(R.id.set).performClick();
    }

    /** The rows a list shows (0 when it has no adapter yet). */
    static int count(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The view of row i of a list, as its adapter draws it. */
    static View row(Activity screen, int list, int i) {
        ListView view = screen.findViewById(list);
        return view.getAdapter().getView(i, null, view);
    }

    /** The texts of row i of a list, in order. */
    static List<String> texts(Activity screen, int list, int i) {
        List<View> views = new ArrayList<View>();
        collect(row(screen, list, i), views, TextView.class, null);
        List<String> texts = new ArrayList<String>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static void tapRow(Activity screen, int list, int i) {
        ((ListView) screen.findViewById(list)).performItemClick(null, i, i);
    }

    /** Drags the list up to its end, then once more, which asks the refresh layout for the next page. */
    static void loadMore(Activity screen) {
        ViewGroup layout = screen.findViewById(R.id.smart_refresh_layout);
        for (int i = 0; i < 50 && layout.getChildAt(0).canScrollVertically(1); i++) {
            dragUp(layout);
        }
        dragUp(layout);
    }

    private static void dragUp(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * layout.getHeight() * 0.1f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - layout.getHeight() * 0.8f, 0));
    }

    private static void collect(View view, List<View> found, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, type, text);
            }
        }
    }
}
