/*
 * Fills a grid of business entries, each cell showing the entry's name and an image that Glide
 * loads from the entry's URL. Every cell is forced to a square one quarter of the screen width,
 * and this is reapplied on each bind. Cells are recycled through a holder stored in the view tag,
 * so the name, the image and the size are reapplied to whichever position the cell now shows.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.PmsAppBusinessConfig;
import com.tallanex.rongxinzhushou.utils.LPhone;

import java.util.List;

public class HomeMiddleAdapter extends BaseAdapter {
    private Context context;
    private List<PmsAppBusinessConfig> list;

    public HomeMiddleAdapter(Context context, List<PmsAppBusinessConfig> list) {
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
        HomeMiddleViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HomeMiddleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_item_header_tab, null);
            viewHolder.itemText = convertView.findViewById(R.id.itemText);
            // The cell's outer layout is kept so its size can be set from the screen width on
            // every bind.
            viewHolder.itemLayout = convertView.findViewById(R.id.gridItemId);
            viewHolder.itemImage = convertView.findViewById(R.id.itemImage);
            viewHolder.newImage = convertView.findViewById(R.id.home_dkif_new);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeMiddleViewHolder) convertView.getTag();
        }
        viewHolder.itemText.setText(list.get(position).getBusinessname());
        // Glide loads asynchronously. Binding the new URL to a reused image view replaces the
        // earlier request for that view, so a late image from the old position does not land here.
        Glide.with(context).load(list.get(position).getImageurl()).into(viewHolder.itemImage);
        // Integer division gives the cell side in pixels: a screen 1080 wide gives 270, and 1083
        // also gives 270.
        int width = LPhone.getScreenWidth(context) / 4;
        // The new params replace whatever size the layout file gave the cell, making it a
        // width-by-width square.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        return convertView;
    }

    class HomeMiddleViewHolder {
        TextView itemText;
        ImageView itemImage;
        ImageView newImage;
        RelativeLayout itemLayout;
    }
}
