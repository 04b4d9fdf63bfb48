/*
 * Lists earnings entries: each row shows the entry's name from field0 and its earnings from field1
 * after a fixed "收益:" label. Rows are inflated once and rebound through a holder kept in the view
 * tag, and both texts are rewritten on every call to getView.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.IncomeDetailsDTO;

import java.util.List;

public class IncomeDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries to show; getCount and getView index it by position, so it must be non-null.
     */
    private List<IncomeDetailsDTO.AgentDataListBean> list;

    public IncomeDetailsAdapter(Context context, List<IncomeDetailsDTO.AgentDataListBean> list) {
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
        IncomeDetailsViewHolder viewHolder = null;
        // Inflate and cache the two text views only for a new row.
        if (convertView == null) {
            viewHolder = new IncomeDetailsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_income_details_item, null);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.money = convertView.findViewById(R.id.money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IncomeDetailsViewHolder)convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).getField0());
        // The earnings value is concatenated after the label, so a field1 of "12.5" shows as
        // "收益:12.5".
        viewHolder.money.setText("收益:"+list.get(position).getField1());
        return convertView;
    }

    class IncomeDetailsViewHolder{
        TextView name;
        TextView money;
    }
}
