/*
 * Shows subordinate service providers, one row each with agent name and mobile number, using the
 * same item layout as ServiceProviderAdapter. Rows are recycled through a holder stored in the
 * view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.SubordinateServiceProviderDTO;

import java.util.List;

/**
 * 下级服务商
 */
public class SubordinateServiceProviderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing data that every adapter method reads directly; it must be non-null while the adapter
     * is attached.
     */
    private List<SubordinateServiceProviderDTO.SubAgentListBean> list;

    public SubordinateServiceProviderAdapter(Context context, List<SubordinateServiceProviderDTO.SubAgentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceProviderViewHolder holder = null;
        if (convertView == null) {
            holder = new ServiceProviderViewHolder();
            // Shares layout_service_provider_item with ServiceProviderAdapter, so changing that
            // layout's ids or view types affects both lists.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_service_provider_item,null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);

            convertView.setTag(holder);
        }
        else{
            holder = (ServiceProviderViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getAgentName());
        // Shown exactly as returned; a null mobile gives an empty text.
        holder.phoneNumber.setText(list.get(position).getAgentMobile());

        return convertView;
    }

    /**
     * The holder matches the one in ServiceProviderAdapter and is defined again here as this
     * class's own inner class.
     */
    class ServiceProviderViewHolder{
        TextView name;
        TextView phoneNumber;
    }
}
