/*
 * Shows service customers, one row each, with corporation name, a phone number processed by
 * FormatTools.getHideStr, the join time, a name-state text and the model name in parentheses. Each
 * row has a phone icon that opens the dialer with the full, unprocessed number. When the number is
 * null or empty, the row shows a blank phone text and tapping the icon shows a toast instead of
 * dialing. Rows are recycled through a holder stored in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ServiceCustomerManageDTO;
import com.tallanex.rongxinzhushou.utils.FormatTools;

import java.util.List;

public class ServiceCustomerManagerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by the click listener at tap time as well as at bind time, so replacing its contents
     * changes which number a later tap dials.
     */
    private List<ServiceCustomerManageDTO.ListBean> list;

    public ServiceCustomerManagerAdapter(Context context, List<ServiceCustomerManageDTO.ListBean> list) {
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
        ServiceCustomerViewHolder holder = null;
        if (convertView == null) {
            holder = new ServiceCustomerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_service_customer_manager_item,null);
            holder.name = (TextView) convertView.findViewById(R.id.service_customer_name);
            holder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name_state = (TextView) convertView.findViewById(R.id.name_state);
            holder.model_state = (TextView) convertView.findViewById(R.id.model_state);
            holder.phone_call = (ImageView) convertView.findViewById(R.id.phone_call);

            convertView.setTag(holder);
        }
        else{
            holder = (ServiceCustomerViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getCorporationName());
        // Null and empty numbers skip getHideStr; any other number is passed to it with the
        // arguments 3 and 4, and its result is what the row shows.
        if (list.get(position).getCorporationPhone() != null && !"".equals(list.get(position).getCorporationPhone())) {
            holder.phoneNumber.setText(FormatTools.getHideStr(list.get(position).getCorporationPhone(), 3, 4));
        }
        else{
            holder.phoneNumber.setText("");
        }
        // The date is appended to the fixed prefix as-is; a null date shows as "null".
        holder.time.setText("加入时间:"+ list.get(position).getAgentCreateDate());
        holder.name_state.setText(list.get(position).getIsName());
        // For example, model name "A" displays as "(A)".
        holder.model_state.setText("(" + list.get(position).getModelName() + ")");

        // A new listener is set on every bind. It replaces the one a recycled row carried, so each
        // tap uses the position captured in this call.
        holder.phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "".equals(null) is false, so a null number passes the first test and is stopped
                // by the null check. The effect is the same as the test at the top of getView.
                if (!"".equals(list.get(position).getCorporationPhone()) && list.get(position).getCorporationPhone() != null){
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getCorporationPhone()));
                    context.startActivity(intent);
                }
                else{
                    Toast.makeText(context,"未获取到手机号",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views, including the phone icon that receives a new click listener on each
     * bind.
     */
    class ServiceCustomerViewHolder{
        TextView name;
        TextView phoneNumber;
        TextView time;
        TextView name_state;
        TextView model_state;
        ImageView phone_call;
    }
}
