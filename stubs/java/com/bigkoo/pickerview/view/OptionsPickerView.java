package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker: a dialog at the bottom of the screen with a
 * "取消" / title / "确定" bar over one list per column (one, two or three, as setPicker or
 * setNPicker is called). Tapping a row picks it; with setPicker the columns are linked, so a pick
 * in one column refills the next ones from the start. "确定" closes the dialog and hands the picked
 * positions to the builder's OnOptionsSelectListener; "取消" only closes it.
 */
public class OptionsPickerView<T> implements View.OnClickListener {
    private static final int UNPICKED_COLOR = 0xFFA8A8A8;

    private final OptionsPickerBuilder config;
    private final Dialog dialog;
    private final TextView submit;
    private final LinearLayout columnsView;
    private final List<Column> columns = new ArrayList<Column>();
    private final int[] picked = new int[3];
    private List<?>[] lists = new List<?>[3];
    private boolean linked;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        config = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        TextView cancel = button(context, "取消", builder.cancelColor, pad);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        submit = button(context, "确定", builder.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        columnsView = new LinearLayout(context);
        root.addView(columnsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /** One column. */
    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** Two linked columns: options2.get(i) lists the second column for the first column's row i. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /** Three linked columns: options3.get(i).get(j) lists the third column for rows i and j. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = true;
        lists = new List<?>[]{options1, options2, options3};
        fill();
    }

    /** Up to three independent columns; a null list is not shown. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        linked = false;
        lists = new List<?>[]{options1, options2, options3};
        fill();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v == submit && config.listener != null) {
            config.listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
        }
    }

    private void fill() {
        columnsView.removeAllViews();
        columns.clear();
        for (int i = 0; i < 3; i++) {
            picked[i] = 0;
            if (lists[i] == null) {
                continue;
            }
            Column column = new Column(i);
            // Each column is a plain list where a tap picks a row, where the library shows a
            // scrolling wheel whose centred row is the pick.
            ListView listView = new ListView(config.context);
            listView.setDivider(new ColorDrawable(config.dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(column);
            listView.setOnItemClickListener(column);
            columns.add(column);
            columnsView.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** The rows column i shows for the current picks. */
    private List<?> rows(int i) {
        List<?> list = lists[i];
        if (!linked || i == 0 || list == null) {
            return list == null ? Collections.emptyList() : list;
        }
        for (int level = 0; level < i; level++) {
            if (picked[level] >= list.size()) {
                return Collections.emptyList();
            }
            Object next = list.get(picked[level]);
            if (!(next instanceof List)) {
                return Collections.emptyList();
            }
            list = (List<?>) next;
        }
        return list;
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final int index;

        Column(int index) {
            this.index = index;
        }

        @Override
        public int getCount() {
            return rows(index).size();
        }

        @Override
        public Object getItem(int position) {
            return rows(index).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = dp(parent.getContext(), 8);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.contentTextSize);
            view.setTextColor(position == picked[index] ? config.textColorCenter : UNPICKED_COLOR);
            view.setText(String.valueOf(getItem(position)));
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            picked[index] = position;
            for (int i = index + 1; linked && i < 3; i++) {
                picked[i] = 0;
            }
            for (Column column : columns) {
                column.notifyDataSetChanged();
            }
        }
    }
}
