/*
 * Shows each service provider's name and mobile number in a two-text row from the service-provider
 * item layout. Rows are recycled through a holder stored in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ServiceProviderDTO;

import java.util.List;

/**
 * 服务商信息
 */
public class ServiceProviderAdapter extends BaseAdapter{
    private Context context;
    /**
     * Backing data that every adapter method reads directly; it must be non-null while the adapter
     * is attached.
     */
    private List<ServiceProviderDTO.AgentBaseInfoModel> list;

    public ServiceProviderAdapter(Context context, List<ServiceProviderDTO.AgentBaseInfoModel> list) {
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
            // The same item layout is inflated by SubordinateServiceProviderAdapter, so the name
            // and phone_number ids must stay in it.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_service_provider_item,null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);

            convertView.setTag(holder);
        }
        else{
            holder = (ServiceProviderViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getAgentName());
        // The mobile number is shown exactly as returned, with no getHideStr processing like the
        // customer manager adapter uses.
        holder.phoneNumber.setText(list.get(position).getAgentMobile());

        return convertView;
    }

    /**
     * Holder kept in the row tag so the reuse branch can skip findViewById.
     */
    class ServiceProviderViewHolder{
        TextView name;
        TextView phoneNumber;
    }
}
