/*
 * Binds a list of installment beans to list rows, one row per installment, showing its number,
 * effective date, total, paid and supplement amounts, and a status. getView inflates the row
 * layout only when no recycled view is given, caches the row's TextViews in a holder stored as the
 * view's tag, and rebinds that holder for each position. The status texts and colours come from
 * installment_status and, only for status "2", also from supply_status.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.WithholdDetailDTO;

import java.util.List;

public class WithholdDetailAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference and read on every call, so changes to the list show after the adapter is
     * notified; the list must not be null, since getCount calls size() on it.
     */
    private List<WithholdDetailDTO.InstallmentListBean> list;

    public WithholdDetailAdapter(Context context,
                                 List<WithholdDetailDTO.InstallmentListBean> list) {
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
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        WithholdDetailViewHolder viewHolder;
        // With no recycled view, inflate a new row and look up its TextViews once; with a recycled
        // view, reuse the holder kept in its tag.
        if (view == null) {
            viewHolder = new WithholdDetailViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_withhold_detail_item, null);
            viewHolder.number = (TextView) view.findViewById(R.id.number);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.money1 = (TextView) view.findViewById(R.id.money1);
            viewHolder.money = (TextView) view.findViewById(R.id.money);
            viewHolder.money2 = (TextView) view.findViewById(R.id.money2);
            viewHolder.state = (TextView) view.findViewById(R.id.state);
            viewHolder.num_state = (TextView) view.findViewById(R.id.num_state);
            // Saves the layout's own text colours before any binding changes them, so a recycled
            // row that was turned green can be put back to its default colour.
            viewHolder.numStateColors = viewHolder.num_state.getTextColors();
            viewHolder.money_state = (TextView) view.findViewById(R.id.money_state);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WithholdDetailViewHolder) view.getTag();
        }

        // Example: numL 3 gives "第3期", sumL 120 gives "120元", and paidL 50 gives "已扣50元".
        viewHolder.number.setText("第" + list.get(position).getNumL() + "期");
        viewHolder.time.setText(list.get(position).getEffectiveDateL() + " 生效");
        viewHolder.money.setText(list.get(position).getSumL() + "元");
        viewHolder.money1.setText("已扣" + list.get(position).getPaidL() + "元");
        viewHolder.money2.setText("补款" + list.get(position).getSupplyL() + "元");
        // A null or empty status skips all state binding, so a recycled row keeps the state texts,
        // colours and visibility set by its previous position.
        if (list.get(position).getInstallment_status() != null
                && !"".equals(list.get(position).getInstallment_status())) {
            if ("4".equals(list.get(position).getInstallment_status())) {
                viewHolder.state.setText("补款记录");
                viewHolder.num_state.setText("扣款完成");
                viewHolder.num_state.setTextColor(Color.GREEN);
                viewHolder.money_state.setVisibility(View.GONE);
            } else {
                viewHolder.state.setText("补款");
                viewHolder.num_state.setTextColor(viewHolder.numStateColors);
                // Statuses other than "0", "2" and "4" only set the "补款" label and the default
                // colour, leaving num_state's text and money_state's visibility as a recycled row
                // had them.
                if ("0".equals(list.get(position).getInstallment_status())) {
                    viewHolder.num_state.setText("待扣款");
                    viewHolder.money_state.setVisibility(View.GONE);
                } else if ("2".equals(list.get(position).getInstallment_status())) {
                    viewHolder.num_state.setText("还款中");
                    viewHolder.money_state.setVisibility(View.GONE);
                    // supply_status matters only here: "0" shows a gray pending-review note, "2" a
                    // red rejected note, and any other non-empty value hides it. Null or empty
                    // keeps it hidden, as set just above.
                    if (list.get(position).getSupply_status() != null
                            && !"".equals(list.get(position).getSupply_status())) {
                        if ("0".equals(list.get(position).getSupply_status())) {
                            viewHolder.money_state.setText("（待审核）");
                            viewHolder.money_state.setTextColor(Color.GRAY);
                            viewHolder.money_state.setVisibility(View.VISIBLE);
                        } else if ("2".equals(list.get(position).getSupply_status())) {
                            viewHolder.money_state.setText("（审核驳回）");
                            viewHolder.money_state.setTextColor(Color.RED);
                            viewHolder.money_state.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.money_state.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        return view;
    }

    /**
     * Caches one row's views so findViewById runs once per inflated row, not on every bind.
     */
    class WithholdDetailViewHolder {

        TextView number;
        TextView time;
        TextView money;
        TextView money1;
        TextView money2;
        TextView state;
        TextView num_state;
        TextView money_state;
        ColorStateList numStateColors;

    }

}
