/*
 * Shows one row per deduction entry, with the entry's number and its date after a start-time
 * label. As in the other list adapters, a row is inflated only when no recycled view is offered,
 * and its child views are cached in a holder kept in the view's tag. getView rewrites both texts
 * on each call, so a reused row never keeps the previous item's number or date.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.CustomDeductionDTO;

import java.util.List;

public class CustomDeductionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries to display; getCount and getView read it by position, so it must be non-null.
     */
    private List<CustomDeductionDTO> list;

    public CustomDeductionAdapter(Context context, List<CustomDeductionDTO> list) {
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
        CustomDeductionAdapter.CustomDeductionViewHolder viewHolder = null;
        // Inflate and look up children only for a fresh row; otherwise reuse the cached holder.
        if (convertView == null) {
            viewHolder = new CustomDeductionAdapter.CustomDeductionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_custom_deduction_item, null);
            viewHolder.number = convertView.findViewById(R.id.number);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.money = convertView.findViewById(R.id.change_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CustomDeductionAdapter.CustomDeductionViewHolder) convertView.getTag();
        }
        viewHolder.number.setText(list.get(position).getNumber());
        // The item's date string is appended directly after the fixed "开始时间:" label, with no extra
        // formatting.
        viewHolder.time.setText("开始时间:"+list.get(position).getDate());
        return convertView;
    }

    class CustomDeductionViewHolder {
        TextView number;
        TextView time;
        EditText money;
    }
}
