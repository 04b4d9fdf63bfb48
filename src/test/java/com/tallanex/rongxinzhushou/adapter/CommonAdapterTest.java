/*
 * Exercises CommonAdapter through an anonymous subclass whose convert writes "position:item" into
 * text1, so each row's text shows both the position and the item it was bound to.
 */
package com.tallanex.rongxinzhushou.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List rows: each row shows its own item, a recycled row is refilled, a new list replaces the old. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    @Test
    public void rowsShowTheirItemAndRecycledRowsAreRefilled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        // The items are passed in a new ArrayList built from the fixed-size list that
        // Arrays.asList returns.
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, new ArrayList<>(Arrays.asList("a", "b")),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, position + ":" + item);
            }
        };
        // A null convertView makes the adapter inflate a new row.
        View first = adapter.getView(0, null, parent);
        assertEquals("0:a", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // When first is passed back as convertView, the same view returns and is refilled with
        // "1:b".
        View recycled = adapter.getView(1, first, parent);
        assertSame(first, recycled);
        assertEquals("1:b", ((TextView) recycled.findViewById(android.R.id.text1)).getText().toString());

        List<String> next = Arrays.asList("x", "y", "z");
        // After setDates the count and the rows come from the new list: position 2 of x, y, z
        // shows "2:z".
        adapter.setDates(next);
        assertEquals(3, adapter.getCount());
        assertEquals("2:z", ((TextView) adapter.getView(2, null, parent).findViewById(android.R.id.text1)).getText().toString());
    }
}
