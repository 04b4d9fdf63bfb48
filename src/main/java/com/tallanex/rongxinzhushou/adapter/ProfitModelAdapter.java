/*
 * Shows profit models in a list, each row giving the model name, its activity type and two dates
 * labelled as effective date and modified date. Rows follow the holder pattern: the four TextViews
 * are cached in the view's tag when the row is first inflated, and all four texts are rewritten on
 * each bind.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ProfitModelDTO;

import java.util.List;

public class ProfitModelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so the owner changes it and then
     * calls notifyDataSetChanged.
     */
    private List<ProfitModelDTO.CloudAgentProfitDetailBean> list;

    public ProfitModelAdapter(Context context, List<ProfitModelDTO.CloudAgentProfitDetailBean> list) {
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
        ProfitModelViewHolder holder = null;
        if (convertView == null) {
            holder = new ProfitModelViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_profit_model_item, null);
            holder.name = view.findViewById(R.id.name);
            holder.begin_time = view.findViewById(R.id.begin_time);
            holder.update_time = view.findViewById(R.id.update_time);
            holder.active_name = view.findViewById(R.id.active_name);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ProfitModelViewHolder) view.getTag();
        }

        holder.name.setText(list.get(position).getModelName());
        // The effective-date line puts the label 生效日期: before the begin time, and the
        // modified-date line puts 修改日期: before the create time. The date shown as modified
        // therefore comes from getCreateTime.
        holder.begin_time.setText("生效日期:" + list.get(position).getBeginTime());
        holder.update_time.setText("修改日期:" + list.get(position).getCreateTime());
        holder.active_name.setText(list.get(position).getActivityType());

        return view;
    }

    class ProfitModelViewHolder {
        TextView name, begin_time, update_time, active_name;
    }
}
