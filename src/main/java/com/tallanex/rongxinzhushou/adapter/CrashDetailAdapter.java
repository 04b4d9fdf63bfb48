/*
 * Shows records from CrashDetailsDTO.DrawingBean as ListView rows. Each record's status code is
 * mapped to a fixed state text, and "元" is appended to the amount. Rows are recycled through a
 * holder kept in the view tag, so only new rows inflate and look up their views.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.CrashDetailsDTO;

import java.util.List;

public class CrashDetailAdapter extends BaseAdapter {

    private Context context;
    private List<CrashDetailsDTO.DrawingBean> drawing;
    public CrashDetailAdapter(Context context,List<CrashDetailsDTO.DrawingBean> drawing){
        this.context = context;
        this.drawing = drawing;

    }

    @Override
    public int getCount() {
        return drawing.size();
    }

    @Override
    public Object getItem(int i) {
        return drawing.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CrashViewHolder holder;
        if (view == null){
            holder = new CrashViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.crash_detail_item_layout, viewGroup, false);
            holder.money = view.findViewById(R.id.money);
            holder.state = view.findViewById(R.id.state);
            holder.time = view.findViewById(R.id.time);
            holder.line = view.findViewById(R.id.line);
            // line is looked up and kept in the holder, but getView never changes it.
            holder.name = view.findViewById(R.id.name);
            view.setTag(holder);
        }else {
            holder = (CrashViewHolder) view.getTag();
        }

        String status = drawing.get(i).getStatus();
        // Codes "1", "0", "00" and "P" all count as success and show "订单成功". Only "4" and "22"
        // have texts of their own. Any other code, e.g. "3", falls through to "订单失败", and since
        // matching is exact, "01" or "p" also land there.
        if (status.equals("1")||status.equals("0")||status.equals("00")||status.equals("P")){
            holder.state.setText("订单成功");
        }else {
            if (status.equals("4")){
                holder.state.setText("订单审核");
            }else if (status.equals("22")){
                holder.state.setText("已回退余额");
            }else {
                holder.state.setText("订单失败");
            }

        }

        // The amount is shown as returned, with "元" appended and no rounding or padding, e.g. 10.5
        // becomes "10.5元".
        holder.money.setText(drawing.get(i).getAmount()+"元");
        String time = drawing.get(i).getTime();
        holder.time.setText(time);
        // The name field shows the record's type value.
        holder.name.setText(drawing.get(i).getType());

        return view;
    }

    class CrashViewHolder{
        TextView money;
        TextView time;
        TextView state;
        TextView name;
        View line;
    }
}
