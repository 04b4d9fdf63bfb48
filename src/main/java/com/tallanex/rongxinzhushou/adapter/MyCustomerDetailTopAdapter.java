/*
 * Shows a customer's basic information as key-value rows, with each key in the title view and its
 * value in the value view. It follows the holder pattern: the two TextViews are looked up once
 * when a row is inflated and cached in the view's tag. Every bind rewrites both texts, so a
 * recycled row never keeps an old pair.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.MyCustomerDetailDTO;

import java.util.List;

/**
 * 我的客户详情基本信息适配器类
 */
public class MyCustomerDetailTopAdapter extends BaseAdapter {

    private Context context;
    private List<MyCustomerDetailDTO.DtoBean> list;

    public MyCustomerDetailTopAdapter(Context context, List<MyCustomerDetailDTO.DtoBean> list) {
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

    /**
     * The id is just the index, so an item's id changes if the list is reordered or an earlier
     * entry is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        MyCustomerDetailTopViewHolder holder = null;
        if (convertView == null) {
            holder = new MyCustomerDetailTopViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_my_customer_detail_top_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.value = view.findViewById(R.id.value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyCustomerDetailTopViewHolder) view.getTag();
        }

        holder.title.setText(list.get(position).getKey());
        holder.value.setText(list.get(position).getValue());

        return view;
    }

    class MyCustomerDetailTopViewHolder {
        TextView title, value;
    }
}
