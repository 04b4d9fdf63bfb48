/*
 * Binds each InstallmentListBean of the caller's list to a row with the order number, the total,
 * the number of periods and a state. getView follows the tagged-holder pattern: the TextViews are
 * looked up once per inflated row and reused when the row is recycled. The only logic is the
 * state, where a status code string is translated into one of three labels, or into a blank. The
 * list is held by reference and must not be null.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.WithholdDTO;

import java.util.List;

/**
 * Rows of the installment orders withheld for the superior: order number, total, number of
 * periods and state.
 */
public class WithholdAdapter extends BaseAdapter {

    private Context context;
    private List<WithholdDTO.InstallmentListBean> list;

    public WithholdAdapter(Context context, List<WithholdDTO.InstallmentListBean> list) {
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
        WithholdViewHolder holder;
        if (convertView == null) {
            holder = new WithholdViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_withhold_item, null);
            holder.number = convertView.findViewById(R.id.number);
            holder.money = convertView.findViewById(R.id.money);
            holder.periods = convertView.findViewById(R.id.periods);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (WithholdViewHolder) convertView.getTag();
        }
        WithholdDTO.InstallmentListBean bean = list.get(position);
        holder.number.setText("订单号：" + bean.getOrderno());
        holder.money.setText(bean.getSum() + "元");
        // The count of periods gets "期" appended, so 6 shows "6期".
        holder.periods.setText(bean.getInstallmentNum() + "期");
        // Same codes as the periods of an order; any other value shows no state.
        String status = bean.getInstallment_status();
        // The status is compared as a string, so only "4", "2" and "0" match exactly; a value such
        // as "04" or null falls through to the blank branch.
        if ("4".equals(status)) {
            holder.state.setText("扣款完成");
        } else if ("2".equals(status)) {
            holder.state.setText("还款中");
        } else if ("0".equals(status)) {
            holder.state.setText("待扣款");
        } else {
            // Clearing the text matters because the row may be recycled and would otherwise keep
            // the previous order's state.
            holder.state.setText("");
        }
        return convertView;
    }

    class WithholdViewHolder {
        TextView number, money, periods, state;
    }
}
