/*
 * Shows POS type choices as rows, each a radio button beside a type label, with the button's
 * checked state taken from a parallel list of flags. Both lists are read by reference on every
 * bind. The owner updates isChecked, for example by clearing all flags and setting one, and then
 * calls notifyDataSetChanged to redraw.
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
import com.tallanex.rongxinzhushou.jsondto.SelectiveTransferPosTypeDTO;

import java.util.List;

public class POSTypeGridViewAdapter extends BaseAdapter {

    private List<SelectiveTransferPosTypeDTO.PosTypeListBean> list;
    /**
     * One flag per type at the same index; this list must be at least as long as list, or binding
     * throws IndexOutOfBoundsException.
     */
    private List<Boolean> isChecked;
    private Context context;

    public POSTypeGridViewAdapter(List<SelectiveTransferPosTypeDTO.PosTypeListBean> list, List<Boolean> isChecked, Context context) {
        this.list = list;
        this.isChecked = isChecked;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PosTypeViewHolder holder = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_radio_group_item, null);
            holder = new PosTypeViewHolder();
            holder.radio_button = view.findViewById(R.id.radio_button);
            holder.type = view.findViewById(R.id.type);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PosTypeViewHolder) view.getTag();
        }

        holder.type.setText(list.get(position).getType());

        // The checked state is set on every bind so that a recycled row does not show the previous
        // row's button state; no listener is attached to the button here.
        holder.radio_button.setChecked(isChecked.get(position));


        return view;
    }

    class PosTypeViewHolder {
        TextView type;
        RadioButton radio_button;
    }
}
