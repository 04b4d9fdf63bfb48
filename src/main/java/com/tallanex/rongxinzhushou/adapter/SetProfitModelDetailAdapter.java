/*
 * Shows profit-detail beans, the same type ProfitModelDetailAdapter uses, in read-only rows from
 * the set-profit-model layout. Every value view is held as a TextView. The whole second tier sits
 * in one RelativeLayout, which is shown only when the bean's second standard value is non-null.
 * Rows are recycled through a holder stored in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ModelDetailDTO;

import java.util.List;

/**
 * 分润详情
 */
public class SetProfitModelDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by every adapter method; it must be non-null while the adapter is attached.
     */
    private List<ModelDetailDTO.CloudAgentProfitDetailBean> list;

    public SetProfitModelDetailAdapter(Context context, List<ModelDetailDTO.CloudAgentProfitDetailBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_set_profit_model_item,null);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.minValue = (TextView) convertView.findViewById(R.id.min_value);
            holder.maxValue = (TextView) convertView.findViewById(R.id.max_value);
            // The rate view is held as a TextView, so this adapter only displays it. The cast also
            // succeeds if the layout declares an EditText, because EditText extends TextView.
            holder.editText = (TextView) convertView.findViewById(R.id.rate);
            holder.danwei = (TextView) convertView.findViewById(R.id.danwei);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.minValue2 = (TextView) convertView.findViewById(R.id.min_value2);
            holder.maxValue2 = (TextView) convertView.findViewById(R.id.max_value2);
            holder.editText2 = (TextView) convertView.findViewById(R.id.rate2);
            holder.danwei2 = (TextView) convertView.findViewById(R.id.danwei2);
            // This single container stands for the whole second tier, so one visibility call shows
            // or hides all of its views together.
            holder.relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);

            convertView.setTag(holder);

        }
        else{
            holder = (CreateProfitModelViewHolder) convertView.getTag();
        }

        // 有第二档费率时显示第二行
        if (list.get(position).getStandardSecond() != null){
            // The container is toggled in both branches so that a recycled row does not show a
            // previous bean's second tier.
            holder.relativeLayout2.setVisibility(View.VISIBLE);
            holder.minValue2.setText(list.get(position).getMaxValueSecond() + list.get(position).getCompanySecond());
            holder.maxValue2.setText(list.get(position).getStandardSecond() + list.get(position).getCompanySecond());
            holder.editText2.setText(list.get(position).getTariffSecond());
            holder.danwei2.setText(list.get(position).getCompanySecond());
        }
        else{
            holder.relativeLayout2.setVisibility(View.GONE);
        }

        holder.type.setText(list.get(position).getProfitName());
        // Value and unit are concatenated: "0.5" with "%" gives "0.5%", and a null value gives
        // "null%".
        holder.minValue.setText(list.get(position).getMaxValue() + list.get(position).getCompany());
        holder.maxValue.setText(list.get(position).getStandardRate() + list.get(position).getCompany());
        holder.editText.setText(list.get(position).getTariffRate());
        holder.danwei.setText(list.get(position).getCompany());
        holder.describe.setText(list.get(position).getDescribe());

        return convertView;
    }

    /**
     * Separate from the inner class of the same name in ProfitModelDetailAdapter. This one holds
     * TextViews only and a single second-tier container.
     */
    class CreateProfitModelViewHolder{
        TextView type;
        TextView minValue;
        TextView maxValue;
        TextView editText;
        TextView danwei;
        TextView describe;
        TextView minValue2;
        TextView maxValue2;
        TextView editText2;
        TextView danwei2;
        RelativeLayout relativeLayout2;
    }
}
