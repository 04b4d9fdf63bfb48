/*
 * Binds business-school content entries to ListView rows. Each row shows a title, a second text, a
 * creation time and a picture that Glide loads from the entry's picUrl. Rows are recycled through
 * a holder kept in the view tag, so only new rows pay for inflation and view lookups.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.BusinessSchoolDTO;

import java.util.List;

public class BusinessSchoolAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessSchoolDTO.ContentListBean> listBeans;
    public BusinessSchoolAdapter(Context context, List<BusinessSchoolDTO.ContentListBean> listBeans){

        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return listBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BusinessSchoolViewHolder holder;
        if (view ==null){
            holder = new BusinessSchoolViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_business_school_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.content = view.findViewById(R.id.content);
            holder.time = view.findViewById(R.id.time);
            holder.title_icon = view.findViewById(R.id.title_icon);
            view.setTag(holder);
        }else {
            holder = (BusinessSchoolViewHolder) view.getTag();
        }

        // The title view receives the content field and the content view receives extends1, as
        // wired by these getters.
        holder.title.setText(listBeans.get(i).getContent());
        holder.content.setText(listBeans.get(i).getExtends1());
        holder.time.setText(listBeans.get(i).getCreateTime());

        // Glide ties the request to the context's lifecycle and replaces any earlier request on
        // the same ImageView. A recycled row therefore swaps to the new entry's picture once it
        // loads, instead of keeping the old request.
        Glide.with(context).load(listBeans.get(i).getPicUrl()).into(holder.title_icon);

        return view;
    }

    class BusinessSchoolViewHolder{
        TextView title;
        TextView content;
        TextView time;
        ImageView title_icon;
    }
}
