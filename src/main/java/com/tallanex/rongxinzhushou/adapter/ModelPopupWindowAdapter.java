/*
 * Fills a popup list with one text row per activity-type parameter, using the usual BaseAdapter
 * recycling pattern. A row is inflated once and its TextView is cached in a holder stored as the
 * view's tag, so later reuse only rewrites the text.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.ActiveTypeDTO;

import java.util.List;

public class ModelPopupWindowAdapter extends BaseAdapter {

    private Context context;
    private List<ActiveTypeDTO.CloudGeneralParameterBean> list;

    public ModelPopupWindowAdapter(Context context, List<ActiveTypeDTO.CloudGeneralParameterBean> list) {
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
        View view = null;
        ModelViewHolder holder = null;
        if (convertView == null) {
            holder = new ModelViewHolder();
            // No parent is passed, so layout_ attributes on the item's root are not applied here;
            // the list gives the row its own layout params.
            view = LayoutInflater.from(context).inflate(R.layout.layout_model_popwindow_item, null);
            holder.textView = view.findViewById(R.id.type);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ModelViewHolder) view.getTag();
        }

        // Type and name are joined with no separator, so type "A" and name "Promo" display as
        // "APromo".
        holder.textView.setText(list.get(position).getActivityType() + list.get(position).getActivityName());

        return view;
    }

    class ModelViewHolder {
        TextView textView;
    }
}
