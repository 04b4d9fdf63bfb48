/*
 * Draws a row of menu tabs from MenuDTO.PosListBean keys, highlighting whichever positions the
 * parallel isChoice list marks true. The caller owns both lists and changes the selection by
 * editing isChoice and refreshing the adapter. A selected tab gets one text color and a visible
 * indicator view; an unselected tab gets another color and the indicator is gone.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;

import java.util.List;

public class BusinessSchoolTopAdapter extends BaseAdapter {

    private Context context;
    private List<MenuDTO.PosListBean> listBeans;
    /**
     * Parallel to listBeans: entry i is the selection flag of tab i. It must be at least as long
     * as listBeans, or getView fails at the positions it lacks.
     */
    private List<Boolean> isChoice;

    public BusinessSchoolTopAdapter(Context context,List<MenuDTO.PosListBean> listBeans, List<Boolean> isChoice){
        this.context = context;
        this.listBeans = listBeans;
        this.isChoice = isChoice;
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
        MessageTopViewHolder holder;
        if (view ==null){
            holder = new MessageTopViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_business_school_top_item, null);
            holder.top_name = view.findViewById(R.id.top_name);
            holder.top_view = view.findViewById(R.id.top_view);
            view.setTag(holder);
        }else {
            holder = (MessageTopViewHolder) view.getTag();
        }

        holder.top_name.setText(listBeans.get(i).getKey());
        // Both branches set the color and the visibility, because a recycled row may still carry
        // the other state from its previous position.
        if (isChoice.get(i)){
            holder.top_name.setTextColor(Color.parseColor("#FF1A5BFF"));
            holder.top_view.setVisibility(View.VISIBLE);
        }else {
            holder.top_name.setTextColor(Color.parseColor("#FF222222"));
            holder.top_view.setVisibility(View.GONE);
        }

        return view;
    }

    class MessageTopViewHolder{
        TextView top_name ;
        View top_view;
    }
}
