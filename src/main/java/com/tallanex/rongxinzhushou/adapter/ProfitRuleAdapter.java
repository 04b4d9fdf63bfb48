/*
 * Shows a read-only list of profit rule beans, one row per bean, built from the profit-rule item
 * layout. Each row shows the rule name, tariff rate and two text fields. A second rate line
 * appears only when the bean's second tariff is non-null. Rows are recycled through a holder kept
 * in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ProfitRuleDTO;

import java.util.List;

/**
 * 查看服务商分润规则
 */
public class ProfitRuleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by every adapter method, so it must not be null while the adapter is attached.
     */
    private List<ProfitRuleDTO.CloudAgentProfitDetailBean> list;

    public ProfitRuleAdapter(Context context, List<ProfitRuleDTO.CloudAgentProfitDetailBean> list) {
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
        ProfitRuleViewHolder holder = null;
        if (convertView == null) {
            holder = new ProfitRuleViewHolder();
            // The holder is created only for a newly inflated row and reused for every later bind
            // of that row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_profit_rule_item,null);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.rate = (TextView) convertView.findViewById(R.id.rate);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.rate2 = (TextView) convertView.findViewById(R.id.rate2);
            holder.layout2 = (LinearLayout) convertView.findViewById(R.id.rate_layout2);
            convertView.setTag(holder);
        }
        else{
            holder = (ProfitRuleViewHolder) convertView.getTag();
        }

        // The second-rate layout is toggled in both branches so that a recycled row does not keep
        // showing the previous bean's second rate.
        if (list.get(position).getTariffSecond() != null){
            holder.layout2.setVisibility(View.VISIBLE);
            // rate2 is written only when shown. When the layout is hidden it keeps stale text, but
            // that text is not visible.
            holder.rate2.setText(list.get(position).getTariffSecond());
        }
        else{
            holder.layout2.setVisibility(View.GONE);
        }

        holder.type.setText(list.get(position).getProfitName());
        holder.rate.setText(list.get(position).getTariffRate());
        // description and describe are two separate getters bound to two separate views.
        holder.description.setText(list.get(position).getDescription());
        holder.describe.setText(list.get(position).getDescribe());

        return convertView;
    }

    /**
     * Caches the row's views; layout2 wraps rate2 and controls whether it is visible.
     */
    class ProfitRuleViewHolder{
        TextView type;
        TextView rate;
        TextView description;
        TextView describe;
        TextView rate2;
        LinearLayout layout2;
    }
}
