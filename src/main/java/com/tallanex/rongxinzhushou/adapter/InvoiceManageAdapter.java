/*
 * Shows invoice entries, one per row, each with the invoice amount after a fixed "发票金额" label, a
 * status text and a creation date. A row is inflated and its three text views cached in a holder
 * on first use, and a recycled row is rebound by reading that holder from the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.InvoiceManageDTO;

import java.util.List;

public class InvoiceManageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries to show, indexed by position in every adapter method, so it must be non-null.
     */
    private List<InvoiceManageDTO.SonOfInvoicesDTO> list;

    public InvoiceManageAdapter(Context context, List<InvoiceManageDTO.SonOfInvoicesDTO> list) {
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
        InvoiceManageViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new InvoiceManageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_invoice_manage_item, null);
            viewHolder.money = convertView.findViewById(R.id.money);
            viewHolder.state = convertView.findViewById(R.id.state);
            viewHolder.time = convertView.findViewById(R.id.time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvoiceManageViewHolder)convertView.getTag();
        }
        // The balance is concatenated straight after the label with no separator, so a balance of
        // 100 shows as "发票金额100".
        viewHolder.money.setText("发票金额"+list.get(position).getInvoicesBalance());
        // Status and creation date are shown as returned by the entry's getters, with no
        // formatting.
        viewHolder.state.setText(list.get(position).getStatus());
        viewHolder.time.setText(list.get(position).getCreationDate());
        return convertView;
    }

    class InvoiceManageViewHolder {
        TextView time;
        TextView money;
        TextView state;
    }
}
