/*
 * Feeds a ListView with one row per income record from a list of SomeDayALLIncomeDTO.CtdBean,
 * reusing rows through a view holder kept in each row's tag. Each row shows the income name, the
 * sn value in the time field, the date in the state field and the money. A missing money value
 * falls back to a zero amount.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.SomeDayALLIncomeDTO;

import java.util.List;

public class AllIncomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getCount and getView read it on every call, so a caller that
     * changes the list must call notifyDataSetChanged for the rows to follow.
     */
    private List<SomeDayALLIncomeDTO.CtdBean> ctd;
    public AllIncomeAdapter(Context context,List<SomeDayALLIncomeDTO.CtdBean> ctd){
        this.context = context;
        this.ctd = ctd;
    }

    @Override
    public int getCount() {
        return ctd.size();
    }

    @Override
    public Object getItem(int i) {
        return ctd.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllIncomeViewHolder holder;
        // Inflating with the parent but attachToRoot false applies the root's layout params while
        // leaving the ListView to add the row. The holder caches the four lookups so recycled rows
        // skip findViewById.
        if (view ==null){
            holder = new AllIncomeViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.income_detail_item_layout, viewGroup, false);
            holder.money = view.findViewById(R.id.money);
            holder.state = view.findViewById(R.id.state);
            holder.time = view.findViewById(R.id.time);
            holder.name = view.findViewById(R.id.name);
            view.setTag(holder);
        }else {
            holder= (AllIncomeViewHolder) view.getTag();
        }

        holder.name.setText(ctd.get(i).getIncomeName());
        String sn = ctd.get(i).getSn();
        holder.time.setText(sn);
        String date = ctd.get(i).getDate();
        holder.state.setText(date);
        String money = ctd.get(i).getMoney();
        // Null and empty money both show "0.00元". Any other string, e.g. "12.50", is shown exactly
        // as given, with no formatting.
        if (money!= null && !"".equals(money)){
            holder.money.setText(money);
        }else {
            holder.money.setText("0.00元");
        }
        return view;
    }

    class AllIncomeViewHolder{
        TextView name;
        TextView time;
        TextView state;
        TextView money;
    }
}
