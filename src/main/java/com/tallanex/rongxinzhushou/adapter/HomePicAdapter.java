/*
 * Shows one picture per notice: each row holds a single image view that Glide fills from the
 * notice's picture URL. A row is inflated once and later reused through a holder kept in its tag.
 * The image load runs on every bind, so a recycled row switches to the picture of its current
 * position.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.PmsAppNotice;

import java.util.List;

public class HomePicAdapter extends BaseAdapter {
    private Context context;
    private List<PmsAppNotice> list;

    public HomePicAdapter(Context context, List<PmsAppNotice> list) {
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
        String url = list.get(position).getPicUrl();
        HomePicViewHolder viewHolder = null;
        // Only a fresh row is inflated; a recycled one hands back its holder from the tag.
        if (convertView == null) {
            viewHolder = new HomePicViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_pic_item, null);
            viewHolder.imageView = convertView.findViewById(R.id.pic_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomePicViewHolder) convertView.getTag();
        }
        // The load is started on every call rather than only at inflation, because a reused view
        // must show the picture for its new position.
        Glide.with(context).load(list.get(position).getPicUrl()).into(viewHolder.imageView);
        return convertView;
    }

    class HomePicViewHolder {
        ImageView imageView;
    }
}
