/*
 * Adapts a list of AllocationRecordDTO.DistributionRecordBaseModel entries to ListView rows,
 * caching the three row TextViews in a holder kept in each recycled view's tag. Each row shows the
 * receiver, the operation time and a terminal count followed by "台".
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.AllocationRecordDTO;

import java.util.List;

public class AllocationRecordAdapter extends BaseAdapter {

    private Context context;
    private List<AllocationRecordDTO.DistributionRecordBaseModel> list;
    public AllocationRecordAdapter(Context context, List<AllocationRecordDTO.DistributionRecordBaseModel> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllocationRecordViewHolder holder;
        if (view== null){
            holder = new AllocationRecordViewHolder();
            // With a null parent, the root view's layout attributes have no parent to build params
            // from, so the ListView supplies default row params.
            view = LayoutInflater.from(context).inflate(R.layout.layout_allocation_record_item, null);
            holder.name = view.findViewById(R.id.name);
            holder.time = view.findViewById(R.id.time);
            holder.number = view.findViewById(R.id.number);
            view.setTag(holder);
        }else {
            holder = (AllocationRecordViewHolder) view.getTag();
        }

        // Concatenating with "" turns any value, null included, into text, so a missing receiver
        // or time shows as "null" instead of throwing.
        holder.name.setText(""+list.get(i).getReceiver());
        // The count is shown as returned with "台" appended, e.g. 5 becomes "5台".
        holder.number.setText(list.get(i).getNumsTerminalOperation()+"台");
        holder.time.setText(""+list.get(i).getTimeOperation());
        return view;
    }

    class AllocationRecordViewHolder{
        TextView name;
        TextView time;
        TextView number;
    }
}
