package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over a list whose last entry is a hint (e.g. "--请选择行业--"): the hint is not
 * offered as a choice, but a spinner set to that last position shows it until the user picks.
 * Rows use the platform's simple_spinner_item (a TextView with id android.R.id.text1).
 */
public class SimpleArrayAdapter<T> extends ArrayAdapter<T> {

    public SimpleArrayAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : 0;
    }
}
