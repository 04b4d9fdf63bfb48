/*
 * Shows a list of notice strings, one text row per entry, with newline characters removed so each
 * notice displays as one continuous run of text. Null entries display as empty text instead of
 * throwing. Rows are recycled through a holder stored in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

import java.util.List;

/**
 * 服务商提现通知公告
 */
public class RewardCashNoticeAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public RewardCashNoticeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_notice_item,null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }
        else{
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // Example: "line1\nline2" becomes "line1line2", and a null entry gives "".
        String content = "";
        if (list.get(position) != null){
            // Only '\n' is removed, so a "\r\n" pair leaves "\r" behind. The contains check only
            // skips the regex call, and the result would be the same without it.
            if (list.get(position).contains("\n")){
                content = list.get(position).replaceAll("\n", "");
            }
            else{
                content = list.get(position);
            }
        }
        else{
            content = "";
        }

        // Set on every bind so a recycled row never shows the previous notice.
        holder.content.setText(content);

        return convertView;
    }

    class NoticeViewHolder{
        TextView content;
    }
}
