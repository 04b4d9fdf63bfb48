package com.tallanex.rongxinzhushou.profit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.widget.wheelview.WheelDataView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * What a user does in the pop-ups of the profit and withholding screens: picks a row of the
 * options picker, of the activity-type list, or a date on the wheels; and reads a list's rows.
 */
final class Picks {
    private Picks() {
    }

    /** Taps row index of the options picker shown last and confirms it. */
    static void option(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) find(root, ListView.class)).performItemClick(null, index, index);
        find(root, "确定").performClick();
    }

    /** Taps row index of the drop-down list shown last. */
    static void popupRow(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(index).performClick();
    }

    /** Turns the wheels of the date dialog shown last to this date and confirms it. */
    static void date(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelDataView) dialog.findViewById(R.id.year)).setCurrentItem(date.getYear() - 1950);
        ((WheelDataView) dialog.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
        ((WheelDataView) dialog.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
        dialog.findViewById(R.id.set).performClick();
    }

    /** The text of view id in row position of a list. */
    static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Types into view id of a list row (or any view holding it). */
    static void type(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The number of rows a list shows; 0 before it has an adapter. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The first view under root that is of this class or shows this text. */
    static View find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
