/*
 * Lists option labels next to radio buttons. Each row's checked state comes from a parallel
 * Boolean list at the same index. The adapter never changes either list. The caller must update
 * the Boolean list and refresh the adapter to move the selection.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

import java.util.List;

/**
 * 选择性转POS
 */
public class SelectiveTransferPOSAdapter extends BaseAdapter {
    private List<String> list;
    /**
     * Indexed with the same positions as list, so it must hold at least as many elements; a
     * shorter list throws IndexOutOfBoundsException in getView.
     */
    private List<Boolean> isChecked;
    private Context context;

    /**
     * The argument order here puts the context last, unlike the other adapters.
     */
    public SelectiveTransferPOSAdapter(List<String> list, List<Boolean> isChecked, Context context) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PosTypeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_radio_group_item,null);
            holder = new PosTypeViewHolder();
            holder.radio_button = (RadioButton) convertView.findViewById(R.id.radio_button);
            holder.type = (TextView) convertView.findViewById(R.id.type);

            convertView.setTag(holder);

        }
        else{
            holder = (PosTypeViewHolder) convertView.getTag();
        }

        holder.type.setText(list.get(position));
        // Set on every bind so a recycled row does not keep the previous row's checked state. A
        // null element would throw NullPointerException when it is unboxed.
        holder.radio_button.setChecked(isChecked.get(position));

        return convertView;
    }

    class PosTypeViewHolder{
        RadioButton radio_button;
        TextView type;

    }
}
