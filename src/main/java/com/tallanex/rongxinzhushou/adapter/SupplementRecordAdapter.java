/*
 * Lists supplement records, one row each, showing the deduction amount with a currency suffix, the
 * creation time, a status label chosen from the status code, and the verify time. Rows are
 * recycled through a holder stored in the view tag, and every field is rewritten on each bind.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.SupplementRecordDTO;

import java.util.List;

public class SupplementRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing data that every adapter method reads directly; it must be non-null while the adapter
     * is attached.
     */
    private List<SupplementRecordDTO.DatalistBean> list;

    public SupplementRecordAdapter(Context context, List<SupplementRecordDTO.DatalistBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_supplement_record_item,null);
            holder.money1 = (TextView) convertView.findViewById(R.id.money1);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.date1 = (TextView) convertView.findViewById(R.id.date1);
            holder.date2 = (TextView) convertView.findViewById(R.id.date2);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The amount is concatenated with the suffix: "100" gives "100元", and a null amount gives
        // "null元".
        holder.money1.setText(list.get(position).getDEDUCTION_MONEY() + "元");
        holder.date1.setText(list.get(position).getCREATE_TIME());
        // Only the status codes "0", "1" and "2" set the state text. Any other value, null or
        // empty, leaves the state view blank.
        holder.state.setText("");
        if (list.get(position).getSUPPLY_STATUS() != null && ! "".equals(list.get(position).getSUPPLY_STATUS())){
            // "0" shows pending review, "1" shows review succeeded, and "2" shows review rejected.
            if ("0".equals(list.get(position).getSUPPLY_STATUS())){
                holder.state.setText("待审核");
            }
            else if ("1".equals(list.get(position).getSUPPLY_STATUS())){
                holder.state.setText("审核成功");
            }
            else if ("2".equals(list.get(position).getSUPPLY_STATUS())){
                holder.state.setText("审核驳回");
            }
        }

        // Written on every bind, so a recycled row always shows this record's verify time even
        // when it is null or empty.
        holder.date2.setText(list.get(position).getVERIFY_TIME());

        return convertView;
    }

    /**
     * Holder kept in the row tag; date1 holds the creation time and date2 the verify time.
     */
    class ViewHolder{
        TextView date1;
        TextView money1;
        TextView state;
        TextView date2;
    }
}
