/*
 * Lists agreement names from an AuthenticatingResultDTO.AgreementDTO list, one TextView per row,
 * reusing recycled rows through a single-field holder stored in the view tag.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.AuthenticatingResultDTO;

import java.util.List;

public class AuthenticaRuleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared by reference with the caller, and read on every getCount and getView call, so edits
     * appear after notifyDataSetChanged.
     */
    private List<AuthenticatingResultDTO.AgreementDTO> list;
    public AuthenticaRuleAdapter(Context context, List<AuthenticatingResultDTO.AgreementDTO> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RuleViewHolder holder;
        // Only a brand-new row inflates the layout and looks up ruleName. A recycled row recovers
        // the holder from its tag, so that tag must hold a RuleViewHolder.
        if (view==null){
            holder=new RuleViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.layout_authentica_rule_item,null);
            holder.ruleName=view.findViewById(R.id.ruleName);
            view.setTag(holder);
        }else {
            holder = (RuleViewHolder) view.getTag();
        }

        holder.ruleName.setText(list.get(i).getAgreementName());
        return view;
    }

    class RuleViewHolder{
        TextView ruleName;
    }
}
