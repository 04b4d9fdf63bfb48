/*
 * Binds a list of profit-detail beans to editable rows inflated from the create-profit-model item
 * layout, one row per list element. getView reuses a recycled row by reading the holder stored in
 * its tag, so the findViewById lookups run only when a row is first inflated. Every row shows the
 * first tier, and shows the second tier only when the bean's second standard value is non-null.
 * Both tiers build their value texts by appending the bean's unit string. The list is held by
 * reference, so later changes to it appear only once the adapter is told to refresh.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ModelDetailDTO;

import java.util.List;

/**
 * 新建分润模板
 */
public class ProfitModelDetailAdapter extends BaseAdapter {
    /**
     * Used only to obtain a LayoutInflater in getView.
     */
    private Context context;
    /**
     * Backing data that getCount, getItem and getView read directly, so it must be non-null before
     * the adapter is attached to a list view.
     */
    private List<ModelDetailDTO.CloudAgentProfitDetailBean> list;

    public ProfitModelDetailAdapter(Context context, List<ModelDetailDTO.CloudAgentProfitDetailBean> list) {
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
        CreateProfitModelViewHolder holder = null;
        if (convertView == null) {
            holder = new CreateProfitModelViewHolder();
            // Inflating with a null parent means the parent's layout params are not applied to the
            // item root.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_create_profit_model_item,null);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.minValue = (TextView) convertView.findViewById(R.id.min_value);
            holder.maxValue = (TextView) convertView.findViewById(R.id.max_value);
            holder.editText = (EditText) convertView.findViewById(R.id.rate);
            holder.danwei = (TextView) convertView.findViewById(R.id.danwei);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.minValue2 = (TextView) convertView.findViewById(R.id.min_value2);
            holder.maxValue2 = (TextView) convertView.findViewById(R.id.max_value2);
            holder.editText2 = (EditText) convertView.findViewById(R.id.rate2);
            holder.danwei2 = (TextView) convertView.findViewById(R.id.danwei2);
            holder.view_1 = (TextView) convertView.findViewById(R.id.view_1);
            holder.set_layout2 = (LinearLayout) convertView.findViewById(R.id.set_layout2);
            holder.layout_rate2 = (LinearLayout) convertView.findViewById(R.id.layout_rate2);
            // The tag carries the holder so the reuse branch below can recover the child views
            // without looking them up again.
            convertView.setTag(holder);
            convertView.setTag(holder);
        }
        else{
            holder = (CreateProfitModelViewHolder) convertView.getTag();
        }

        // 有第二档费率时显示第二行
        if (list.get(position).getStandardSecond() != null){
            // Second-tier visibility is set in both branches because a recycled row may come from
            // a bean that had a second tier; hiding the views in the else branch keeps that row's
            // old values from showing.
            holder.layout_rate2.setVisibility(View.VISIBLE);
            holder.set_layout2.setVisibility(View.VISIBLE);
            holder.editText2.setVisibility(View.VISIBLE);
            // Plain string concatenation: a value "0.6" with unit "%" gives "0.6%", and a null
            // part appears as the text "null".
            holder.minValue2.setText(list.get(position).getMaxValueSecond() + list.get(position).getCompanySecond());
            holder.maxValue2.setText(list.get(position).getStandardSecond() + list.get(position).getCompanySecond());
            holder.danwei2.setText(list.get(position).getCompanySecond());
            // No listener is attached to this field, so text typed into it is overwritten from the
            // bean whenever the row is rebound.
            holder.editText2.setText(list.get(position).getTariffSecond());
            holder.view_1.setVisibility(View.VISIBLE);
        }
        else{
            holder.layout_rate2.setVisibility(View.GONE);
            holder.set_layout2.setVisibility(View.GONE);
            holder.view_1.setVisibility(View.GONE);
            holder.editText2.setVisibility(View.GONE);
        }

        // The first tier is filled on every bind, whichever second-tier branch ran above.
        holder.type.setText(list.get(position).getProfitName());
        holder.minValue.setText(list.get(position).getMaxValue() + list.get(position).getCompany());
        holder.maxValue.setText(list.get(position).getStandardRate() + list.get(position).getCompany());
        holder.editText.setText(list.get(position).getTariffRate());
        holder.danwei.setText(list.get(position).getCompany());
        holder.describe.setText(list.get(position).getDescribe());

        return convertView;
    }

    /**
     * Caches the row's child views. view_1 is shown and hidden together with the second-tier
     * layouts.
     */
    class CreateProfitModelViewHolder{
        TextView type;
        TextView minValue;
        TextView maxValue;
        EditText editText;
        TextView danwei;
        TextView describe;
        TextView minValue2;
        TextView maxValue2;
        EditText editText2;
        TextView danwei2;
        LinearLayout layout_rate2;
        LinearLayout set_layout2;
        TextView view_1;
    }
}
