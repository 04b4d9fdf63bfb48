/*
 * Lists invoice records, each row showing the creation time, the bill amount as text and a status.
 * The row layout is inflated only when no recycled view is given, and the holder kept in the view
 * tag supplies the three text views on later binds.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.InvoiceRecordDTO;

import java.util.List;

public class InvoiceRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Records to display; getCount and getView index it directly, so it must be non-null.
     */
    private List<InvoiceRecordDTO.ListBean> listBeans;

    public InvoiceRecordAdapter(Context context, List<InvoiceRecordDTO.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceRecordViewHolder viewHolder = null;
        // A fresh row is inflated and its text views cached; otherwise the tag supplies them.
        if (convertView == null) {
            viewHolder = new InvoiceRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_invoice_record_item, null);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.money = convertView.findViewById(R.id.money);
            viewHolder.state = convertView.findViewById(R.id.state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceRecordViewHolder) convertView.getTag();
        }
        viewHolder.time.setText(listBeans.get(position).getCreateTime());
        // Appending "" turns the amount into a String so the CharSequence form of setText is used
        // whatever its numeric type; an amount of 250 shows as "250".
        viewHolder.money.setText(listBeans.get(position).getBillAmount() + "");
        viewHolder.state.setText(listBeans.get(position).getStatus());
        return convertView;
    }

    class InvoiceRecordViewHolder {
        TextView time;
        TextView money;
        TextView state;
    }
}
