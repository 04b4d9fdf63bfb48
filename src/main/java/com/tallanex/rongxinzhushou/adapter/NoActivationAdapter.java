/*
 * Shows inactivated machines in a list, one row per record with its serial number, its user and a
 * status label. A switch turns the numeric use status into text. Rows are recycled through a
 * holder kept in the view's tag, and the serial and user texts are rewritten on every bind.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.NoActivationDTO;

import java.util.List;

public class NoActivationAdapter extends BaseAdapter {

    private List<NoActivationDTO.machineInactivationDTO> list;
    private Context context;

    /**
     * The list comes first and the context second, the reverse of the other adapters here.
     */
    public NoActivationAdapter(List<NoActivationDTO.machineInactivationDTO> list, Context context) {
        this.list = list;
        this.context = context;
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
        View view = null;
        NoActivationViewHolder holder = null;
        if (convertView == null) {
            holder = new NoActivationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_noactivation_item, null);
            holder.number = view.findViewById(R.id.number);
            holder.userName = view.findViewById(R.id.userName);
            holder.state = view.findViewById(R.id.state);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NoActivationViewHolder) view.getTag();
        }
        holder.number.setText(list.get(position).getSerialno());

        holder.userName.setText(list.get(position).getUsepersion());

        // Status codes map as 0 to available, 1 to used and 2 to unavailable. Any other code sets
        // no text, so the state view keeps whatever it held before.
        switch (list.get(position).getUseStatus()) {
            case 0:
                //可使用
                holder.state.setText("可使用");
                break;
            case 1:
                // 已使用
                holder.state.setText("已使用");
                break;
            case 2:
                // 不可使用
                holder.state.setText("不可使用");
                break;
        }

        return view;
    }

    class NoActivationViewHolder {
        TextView number, userName, state;
    }
}
