/*
 * Binds each DtoBean of the caller's list to a row with a type, an amount, a time and a state.
 * getView inflates a row and caches its four TextViews in a tagged holder when there is no
 * recycled row, and otherwise reuses the recycled row's holder. The trade and withdrawal records
 * appear in whatever order the list holds them, because the adapter neither sorts nor splits them.
 * The list is held by reference and must not be null.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchDetailDTO;

import java.util.List;

/**
 * Rows of one trade's detail: its trade records followed by its withdrawal records, each showing
 * what it is, the amount, the time and the status.
 */
public class TradeSearchRecordDetailAdapter extends BaseAdapter {

    private Context context;
    private List<TradeSearchDetailDTO.DtoBean> list;

    public TradeSearchRecordDetailAdapter(Context context, List<TradeSearchDetailDTO.DtoBean> list) {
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
        TradeSearchRecordDetailViewHolder holder;
        if (convertView == null) {
            holder = new TradeSearchRecordDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_trade_search_record_detail_item, null);
            holder.type = convertView.findViewById(R.id.type);
            holder.money = convertView.findViewById(R.id.money);
            holder.time = convertView.findViewById(R.id.time);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (TradeSearchRecordDetailViewHolder) convertView.getTag();
        }
        TradeSearchDetailDTO.DtoBean bean = list.get(position);
        // The type and status are shown as the bean gives them; no codes are translated here,
        // unlike in the withhold rows.
        holder.type.setText(bean.getTransType());
        // The amount only gets "元" appended, so "3.6" shows "3.6元".
        holder.money.setText(bean.getTransAmount() + "元");
        holder.time.setText(bean.getTransTime());
        holder.state.setText(bean.getStatus());
        return convertView;
    }

    class TradeSearchRecordDetailViewHolder {
        TextView type, money, time, state;
    }
}
