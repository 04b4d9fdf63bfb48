/*
 * Turns each TransDetailListBean of the caller's list into one row with four texts. The first time
 * a row is needed, getView inflates it and caches its TextViews in a holder kept as the row's tag.
 * A recycled row reuses that holder before the bean's fields are written. getCount, getItem and
 * getItemId all read the same list by position, so it must stay non-null and should change only
 * together with a refresh of the adapter.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchDTO;

import java.util.List;

/**
 * Rows of the trade query: merchant, amount, card or QR-code payment and trade time.
 */
public class TradeSearchAdapter extends BaseAdapter {

    private Context context;
    private List<TradeSearchDTO.TransDetailListBean> list;

    public TradeSearchAdapter(Context context, List<TradeSearchDTO.TransDetailListBean> list) {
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
        TradeSearchViewHolder holder;
        if (convertView == null) {
            holder = new TradeSearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_trade_search_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.money = convertView.findViewById(R.id.money);
            holder.type = convertView.findViewById(R.id.type);
            holder.time = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (TradeSearchViewHolder) convertView.getTag();
        }
        TradeSearchDTO.TransDetailListBean bean = list.get(position);
        holder.name.setText(bean.getMercName());
        // The amount is shown as the bean gives it, with "元" appended and no rounding or
        // formatting here: an amount of "12.50" shows "12.50元".
        holder.money.setText(bean.getTransAmount() + "元");
        // The payment type text is shown as received; this adapter translates no codes.
        holder.type.setText(bean.getPayType());
        holder.time.setText(bean.getTransTime());
        return convertView;
    }

    class TradeSearchViewHolder {
        TextView name, money, type, time;
    }
}
