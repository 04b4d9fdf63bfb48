/*
 * Shows a list of entries by their content text alone, with one TextView per row. A row is
 * inflated and its TextView looked up only when the list offers no view to recycle. Otherwise the
 * holder stored in the tag is reused and only the text is replaced.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.NewBusinessSchoolDTO;

import java.util.List;

public class NewBusinessSchoolAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the count always follows the caller's list and changes appear after
     * notifyDataSetChanged.
     */
    private List<NewBusinessSchoolDTO.ListBean> listBeans;

    public NewBusinessSchoolAdapter(Context context, List<NewBusinessSchoolDTO.ListBean> listBeans){
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a click handler can read the full record at the clicked
        // position.
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        BusinessSchoolViewHolder holder = null;
        if (convertView == null){
            holder = new BusinessSchoolViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_new_business_school_item, null);
            holder.title = view.findViewById(R.id.title);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (BusinessSchoolViewHolder) view.getTag();
        }

        holder.title.setText(listBeans.get(position).getContent());
        return view;
    }

    class BusinessSchoolViewHolder{
        TextView title;
    }
}
