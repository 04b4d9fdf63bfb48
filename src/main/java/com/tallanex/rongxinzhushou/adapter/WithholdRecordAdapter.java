/*
 * Binds a list of deduction records to list rows, showing each record's amount with a "元" suffix,
 * its creation time and its type. Rows are inflated only when no recycled view is given, and their
 * TextViews are cached in a holder kept in the view's tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.WithholdRecordDTO;

import java.util.List;

public class WithholdRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read on every call; it must not be null, since getCount calls size() on it.
     */
    private List<WithholdRecordDTO.DatalistBean> list;

    public WithholdRecordAdapter(Context context,
                                 List<WithholdRecordDTO.DatalistBean> list) {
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
    public View getView(int position, View view, ViewGroup parent) {

        WithholdRecordViewHolder viewHolder;
        if (view == null) {
            viewHolder = new WithholdRecordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_withhold_record_item, null);
            // title is looked up but getView never sets it, so it shows whatever text the layout
            // gives it.
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.money = (TextView) view.findViewById(R.id.money);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.way = (TextView) view.findViewById(R.id.way);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WithholdRecordViewHolder) view.getTag();
        }

        // Each bind overwrites all three value fields, so recycled rows carry nothing over from
        // their previous position. Example: DEDUCTION_MONEY "30" shows "30元".
        viewHolder.money.setText(list.get(position).getDEDUCTION_MONEY() + "元");
        viewHolder.time.setText(list.get(position).getCREATE_TIME());
        viewHolder.way.setText(list.get(position).getPROFIT_TYPE());

        return view;
    }

    class WithholdRecordViewHolder {

        TextView title;
        TextView money;
        TextView time;
        TextView way;

    }

}
