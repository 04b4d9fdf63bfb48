/*
 * Binds business entries to rows that show a title from the entry's business name, a subtitle from
 * getExtends2() and an image loaded by Glide from the entry's URL. Views are inflated once per row
 * and reused through a holder in the tag. Unlike the other adapters here, the constructor takes
 * the list first and the context second.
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
import com.tallanex.rongxinzhushou.jsondto.PmsAppBusinessConfig;

import java.util.List;

public class HomeTopAdapter extends BaseAdapter {

    private List<PmsAppBusinessConfig> list;
    private Context context;

    /**
     * The argument order is list then context, which differs from the sibling adapters.
     */
    public HomeTopAdapter(List<PmsAppBusinessConfig> list, Context context) {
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
        HomeTopAdapter.HomeTopViewHolder viewHolder = null;
        // A new row is inflated and its three children cached only when there is nothing to
        // recycle.
        if (convertView == null) {
            viewHolder = new HomeTopAdapter.HomeTopViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_top_item, null);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.second_title = convertView.findViewById(R.id.second_title);
            viewHolder.image = convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeTopViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(list.get(position).getBusinessname());
        // The subtitle comes from the entry's extends2 field, not from a dedicated subtitle field.
        viewHolder.second_title.setText(list.get(position).getExtends2());
        // The image is reloaded on each bind so a recycled row shows the current entry's picture.
        Glide.with(context).load(list.get(position).getImageurl()).into(viewHolder.image);
        return convertView;
    }

    class HomeTopViewHolder {
        TextView title;
        TextView second_title;
        ImageView image;
    }
}
