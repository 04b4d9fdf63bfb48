package com.tallanex.rongxinzhushou.earnings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the earnings screens' pickers, lists and chips. */
final class Gestures {
    private Gestures() {
    }

    /** Picks a row in each column of the options picker that was opened last, then "确定". */
    static void pickOptions(int... positions) {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < positions.length; i++) {
            ((ListView) columns.getChildAt(i)).performItemClick(null, positions[i], positions[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Taps a date field and sets the date wheels that open to day, then "确定". */
    static void pickDate(Activity screen, TextView field, LocalDate day) {
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        if (wheels == before) {
            throw new AssertionError("no date dialog");
        }
        ((WheelDataView) wheels.findViewById(R.id.year)).setCurrentItem(day.getYear() - 1950);
        ((WheelDataView) wheels.findViewById(R.id.month)).setCurrentItem(day.getMonthValue() - 1);
        ((WheelDataView) wheels.findViewById(R.id.day)).setCurrentItem(day.getDayOfMonth() - 1);
        wheels.findViewById(R.id.set).performClick();
    }

    /** Taps the chip at position in a horizontal chip strip. */
    static void chip(RecyclerView strip, int position) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_name).performClick();
    }

    /** Scrolls a list to its end and swipes up on its pull-to-refresh layout: load more. */
    static void swipeUp(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View layout = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, list.getHeight() - 1, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 0, 0));
        Backends.await(() -> true);
    }

    /** The texts of the given views of every row of a list, each row's joined by " ". */
    static List<String> rows(ListView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Logs the verified agent in, which the earnings screens read their agent number from. */
    static void loginVerified() {
        Screens.login("13800000001", "rx123456");
    }
}
