/*
 * Shows a list of image URLs in a RecyclerView, one ImageView per item. onCreateViewHolder
 * inflates the item layout and PicViewHolder caches its ImageView, so onBindViewHolder only has to
 * start a Glide load for the URL at that position.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;

import java.util.List;

public class BusinessSchoolPicAdapter extends RecyclerView.Adapter<BusinessSchoolPicAdapter.PicViewHolder> {

    private Context context;
    private List<String > listBeans;
    public BusinessSchoolPicAdapter(Context context, List<String> listBeans){
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the item's layout params are built correctly.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_business_pic_item, parent, false);
        PicViewHolder picViewHolder = new PicViewHolder(view);
        return picViewHolder;
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {

        Glide.with(context).load(listBeans.get(position)).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Positions double as ids. RecyclerView only consults them when stable ids are enabled.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }




    class PicViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pos);
        }
    }
}
