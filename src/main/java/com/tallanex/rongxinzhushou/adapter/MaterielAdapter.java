/*
 * Lists material entries, each row showing the entry's text and a picture that Glide loads from
 * its URL. A copy control puts the entry's text on the system clipboard and confirms with a short
 * toast, and tapping the picture opens PicDetailActivity with the picture URL in the extra "pic".
 * Rows are reused through a holder kept in the view tag, and both click listeners are replaced on
 * every bind so they always act on the row's current position. The position parameter is final so
 * those listeners can capture it.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.PicDetailActivity;
import com.tallanex.rongxinzhushou.jsondto.MaterielDTO;
import com.tallanex.rongxinzhushou.utils.AppToast;

import java.util.List;

public class MaterielAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries shown and also read again inside the click listeners when they fire, so the list
     * must still hold that position then.
     */
    private List<MaterielDTO.ContentListBean> listBeans;

    public MaterielAdapter(Context context, List<MaterielDTO.ContentListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final because the anonymous click listeners below capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MaterielViewHolder viewHolder = null;
        // Only a new row inflates the layout; a recycled one reuses the holder from its tag.
        if (convertView == null) {
            viewHolder = new MaterielViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_materiel_item, null);
            viewHolder.materiel_icon = convertView.findViewById(R.id.materiel_icon);
            viewHolder.description = convertView.findViewById(R.id.description);
            viewHolder.copy = convertView.findViewById(R.id.copy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MaterielViewHolder) convertView.getTag();
        }
        viewHolder.description.setText(listBeans.get(position).getContent());
        Glide.with(context).load(listBeans.get(position).getPicUrl()).into(viewHolder.materiel_icon);
        // Setting the listener on every bind replaces the one from the row's previous position, so
        // a reused row copies the right entry's text.
        viewHolder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the entry's content as plain text under the description label
                // "Label".
                ClipData clipData = ClipData.newPlainText("Label",listBeans.get(position).getContent());
                clipboardManager.setPrimaryClip(clipData);
                // The toast tells the user the text has been copied to the clipboard.
                AppToast.showShortText(context,"已复制到粘贴板");
            }
        });
        // The picture listener is also reset on every bind, so it always opens the current
        // position's picture.
        viewHolder.materiel_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicDetailActivity.class);
                // The picture URL is passed to the detail screen under the key "pic".
                intent.putExtra("pic",listBeans.get(position).getPicUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class MaterielViewHolder {
        ImageView materiel_icon;
        TextView description;
        TextView copy;
    }
}
