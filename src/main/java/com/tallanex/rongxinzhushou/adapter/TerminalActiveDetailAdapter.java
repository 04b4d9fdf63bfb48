/*
 * List adapter that fills one row per activation record with the SN, agent, merchant, terminal
 * mode and activation state, and reuses row views through a holder kept in the view's tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.TerminalActiveDetailDTO;

import java.util.List;

/**
 * Rows of the terminal activation detail list: SN, agent, merchant, terminal mode and activation
 * state, each shown as the server sends it. The caller keeps the list and notifies after paging.
 */
public class TerminalActiveDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; the caller changes this list and calls notifyDataSetChanged.
     * It must not be null, because getCount reads its size.
     */
    private List<TerminalActiveDetailDTO.PosActivedDetailsListBean> list;

    public TerminalActiveDetailAdapter(Context context,
                                       List<TerminalActiveDetailDTO.PosActivedDetailsListBean> list) {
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
        TerminalActiveDetailViewHolder holder;
        // A null convertView means a fresh row: inflate it and look up its five text views once. A
        // recycled row gets them back from its tag.
        if (convertView == null) {
            holder = new TerminalActiveDetailViewHolder();
            // Inflating with a null parent drops the layout_ attributes of the item's root, so the
            // row uses the list's default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_active_detail_item, null);
            holder.sn = convertView.findViewById(R.id.sn);
            holder.agentName = convertView.findViewById(R.id.agent_name);
            holder.mercName = convertView.findViewById(R.id.merc_name);
            holder.mode = convertView.findViewById(R.id.mode);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (TerminalActiveDetailViewHolder) convertView.getTag();
        }
        TerminalActiveDetailDTO.PosActivedDetailsListBean bean = list.get(position);
        // Only the SN gets a label prefix; the other four values are shown as sent.
        holder.sn.setText("SN：" + bean.getPosSN());
        holder.agentName.setText(bean.getAgentName());
        holder.mercName.setText(bean.getMercName());
        holder.mode.setText(bean.getTerminalmode());
        holder.state.setText(bean.getActiveStatus());
        return convertView;
    }

    /**
     * Caches one row's five text views so recycled rows skip findViewById.
     */
    class TerminalActiveDetailViewHolder {
        TextView sn, agentName, mercName, mode, state;
    }
}
