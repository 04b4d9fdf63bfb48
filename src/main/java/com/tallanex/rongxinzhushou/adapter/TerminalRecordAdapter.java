/*
 * Shows the caller's list of serial-number strings, one TextView per row. getView inflates a row
 * and tags it with its holder on first use, and on a recycled row only swaps the text, so
 * scrolling causes no new lookups. The list is held by reference and must not be null.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

import java.util.List;

/**
 * Lists the serial numbers of the terminals moved by one distribution record, one per row.
 */
public class TerminalRecordAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public TerminalRecordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        TerminalRecordViewHolder holder;
        if (convertView == null) {
            holder = new TerminalRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_record_item, null);
            holder.sn = convertView.findViewById(R.id.sn);
            convertView.setTag(holder);
        } else {
            holder = (TerminalRecordViewHolder) convertView.getTag();
        }
        // The string is shown as it stands, with no label, unlike the trade record rows, which put
        // "SN：" in front.
        holder.sn.setText(list.get(position));
        return convertView;
    }

    class TerminalRecordViewHolder {
        TextView sn;
    }
}
