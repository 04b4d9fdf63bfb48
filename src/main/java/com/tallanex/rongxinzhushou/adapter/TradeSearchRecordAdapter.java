/*
 * Binds each SelectMerchantBean of the caller's list to a row of five texts. The usual holder
 * pattern applies: a new row is inflated and its views are looked up and tagged once, and a
 * recycled row returns its tagged holder. Either way, the bean at that position then overwrites
 * every text. Positions serve as ids, and the list is used by reference, so the screen that
 * handles row clicks can read the clicked bean back through getItem.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.TradeSearchRecordDTO;

import java.util.List;

/**
 * Rows of the merchant trade records: merchant, terminal SN, amount, trade type and time. A click
 * on a row (handled by the screen) opens the trade's detail.
 */
public class TradeSearchRecordAdapter extends BaseAdapter {

    private Context context;
    private List<TradeSearchRecordDTO.SelectMerchantBean> list;

    public TradeSearchRecordAdapter(Context context, List<TradeSearchRecordDTO.SelectMerchantBean> list) {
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
        TradeSearchRecordViewHolder holder;
        if (convertView == null) {
            holder = new TradeSearchRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_trade_search_record_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.sn = convertView.findViewById(R.id.sn);
            holder.money = convertView.findViewById(R.id.money);
            holder.type = convertView.findViewById(R.id.type);
            holder.time = convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            // Reused rows keep the holder tagged at inflation, so the five views are looked up
            // once per row.
            holder = (TradeSearchRecordViewHolder) convertView.getTag();
        }
        TradeSearchRecordDTO.SelectMerchantBean bean = list.get(position);
        holder.name.setText(bean.getMercName());
        // The serial number gets the label "SN：" (with a full-width colon) in front, so an SN of
        // "A1" shows "SN：A1".
        holder.sn.setText("SN：" + bean.getPosSn());
        // The amount only gets "元" appended, so "8" shows "8元", with no formatting to two
        // decimals.
        holder.money.setText(bean.getTransAmount() + "元");
        holder.type.setText(bean.getTransType());
        holder.time.setText(bean.getTransTime());
        return convertView;
    }

    class TradeSearchRecordViewHolder {
        TextView name, sn, money, type, time;
    }
}
