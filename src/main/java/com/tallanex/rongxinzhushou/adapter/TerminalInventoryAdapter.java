/*
 * Binds each AgentActiveDetailsBean of the caller's list to one inventory row. getCount, getItem
 * and getItemId read that list by position. getView either inflates a new row and keeps its five
 * looked-up TextViews in a holder stored as the row's tag, or takes the holder from a recycled
 * row, and then fills the texts from the bean. The adapter holds the caller's list itself, so the
 * list must not be null, and changes to it show only once the adapter is refreshed.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.TerminalInventoryDTO;

import java.util.List;

/**
 * Rows of the terminal inventory: per agent and terminal type (or mode, on the tabs that filter
 * by mode), the terminal total, the activated and the not yet activated counts.
 */
public class TerminalInventoryAdapter extends BaseAdapter {

    private Context context;
    private List<TerminalInventoryDTO.AgentActiveDetailsBean> list;

    public TerminalInventoryAdapter(Context context, List<TerminalInventoryDTO.AgentActiveDetailsBean> list) {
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
        // The position doubles as the id, so an id only means something until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TerminalInventoryViewHolder holder;
        if (convertView == null) {
            holder = new TerminalInventoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_inventory_item, null);
            holder.name = convertView.findViewById(R.id.name);
            holder.type = convertView.findViewById(R.id.type);
            holder.total = convertView.findViewById(R.id.total);
            holder.actived = convertView.findViewById(R.id.actived);
            holder.activing = convertView.findViewById(R.id.activing);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder tagged when it was inflated, so the child lookups
            // happen once per row, not once per bind.
            holder = (TerminalInventoryViewHolder) convertView.getTag();
        }
        TerminalInventoryDTO.AgentActiveDetailsBean bean = list.get(position);
        holder.name.setText(bean.getAgentName());
        // A row carries a terminal type or a terminal mode, depending on the tab it was asked for.
        String type = bean.getTerminalType();
        // A null or empty terminal type falls back to the mode: a type of "" with a mode of "M1"
        // shows "M1", while a type of "T2" shows "T2" whatever the mode is.
        holder.type.setText(type != null && !"".equals(type) ? type : bean.getTerminalMode());
        holder.total.setText("总量 " + bean.getTerminalNums() + "台");
        holder.actived.setText("已激活 " + bean.getActivedNums() + "台");
        holder.activing.setText("未激活 " + bean.getActiving() + "台");
        return convertView;
    }

    class TerminalInventoryViewHolder {
        TextView name, type, total, actived, activing;
    }
}
