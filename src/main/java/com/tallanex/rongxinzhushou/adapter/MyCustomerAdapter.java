/*
 * Shows one row per customer record in a list, copying four string fields of each record into four
 * text views. Rows are recycled through a holder kept in the view's tag, so findViewById runs only
 * when a row is first inflated and each later bind just overwrites the texts.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.MyCustomerDTO;

import java.util.List;

public class MyCustomerAdapter extends BaseAdapter {

    /**
     * Held by reference; the row count follows this list's current size, so the owner changes the
     * list and then calls notifyDataSetChanged.
     */
    private List<MyCustomerDTO.MercDataListBean> list;
    private Context context;

    public MyCustomerAdapter(Context context, List<MyCustomerDTO.MercDataListBean> list) {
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
        View view = null;
        IncomeDetailsViewHolder holder = null;
        if (convertView == null) {
            holder = new IncomeDetailsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_my_customer_item, null);
            holder.name = view.findViewById(R.id.name);
            holder.sn_number = view.findViewById(R.id.sn_number);
            holder.sunIncome = view.findViewById(R.id.sun_income);
            holder.time = view.findViewById(R.id.time);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IncomeDetailsViewHolder) view.getTag();
        }
        // Fields map by order: field0 to the name view, field1 to the serial-number view, field2
        // to the income view and field3 to the time view. All four are set on every bind, so a
        // recycled row keeps nothing from its previous record.
        holder.name.setText(list.get(position).getField0());
        holder.sn_number.setText(list.get(position).getField1());
        holder.sunIncome.setText(list.get(position).getField2());
        holder.time.setText(list.get(position).getField3());

        return view;
    }

    class IncomeDetailsViewHolder {
        TextView name, sn_number, sunIncome, time;
    }
}
