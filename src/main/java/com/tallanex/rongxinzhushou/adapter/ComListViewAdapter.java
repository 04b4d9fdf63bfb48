/*
 * Builds one row per goods type of a DateModel, each row holding the attribute name and a
 * BaseFlowLayout of tappable value labels. The first label of each group starts highlighted.
 * Tapping a label highlights it, resets its siblings, and posts a message to the caller's Handler
 * with the type, the chosen value and that value's image URL. Each label carries the whole label
 * group as its view tag, and the listener captures that group's image URLs, so a click finds its
 * siblings and its URL without going back to the model.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.DateModel;
import com.tallanex.rongxinzhushou.widget.BaseFlowLayout;

import java.util.List;

public class ComListViewAdapter extends BaseAdapter {
    private BaseFlowLayout mFlowLayout;
    private DateModel dateModel;
    private Context context;
    private List<DateModel.GoodsTypesBean.AttrListBean> lables;
    private Handler mHandler;
    private Bundle bundle;
    /**
     * Message code that the caller's Handler receives when a label is picked; the handler must
     * check for this same value.
     */
    private int SELECT_SUCCESS = 291;

    public ComListViewAdapter(DateModel dateModel, Context context, Handler mHandler) {
        this.dateModel = dateModel;
        this.context = context;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        // The row count follows the model's goods types list. getItem and getItemId give no
        // per-row data.
        return dateModel.getGoods_types().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int p, View view, ViewGroup viewGroup) {

        // A new row layout is inflated on every call and the recycled view is ignored, so each
        // call builds its labels afresh.
        View v = LayoutInflater.from(context).inflate(R.layout.emp_dialog_item, null);

        if (v != null) {

            TextView tv = (TextView) v.findViewById(R.id.type_txt);
            // For example, an attribute name of Color gives the header, and the message type,
            // "Color :".
            final String type = dateModel.getGoods_types().get(p).getAttr_name() + " :";
            tv.setText(type);
            tv.setTextColor(Color.parseColor("#a1a1a1"));

            mFlowLayout = (BaseFlowLayout) v.findViewById(R.id.news_top_title_base_flowlayout);
            // lables is a field that is overwritten for every row built. Clicks do not read it,
            // because the listener captures type and type_url instead.
            lables = dateModel.getGoods_types().get(p).getAttr_list();

            // Labels are added only while the flow layout has no children, which stops the group
            // from being added twice to the same layout.
            if (mFlowLayout.getChildCount() == 0) {
                TextView[] mTextViews = new TextView[lables.size()];
                String[] type_url = new String[lables.size()];
                for (int i = 0; i < lables.size(); i++) {
                    mTextViews[i] = (TextView) LayoutInflater.from(context).inflate(R.layout.news_top_title_search_, mFlowLayout, false);
                    if (i == 0) {
                        mTextViews[i].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                        mTextViews[i].setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        mTextViews[i].setBackgroundResource(R.drawable.news_top_title_search_bg);
                        mTextViews[i].setTextColor(Color.parseColor("#535353"));
                    }

                    mTextViews[i].setText(lables.get(i).getAttr_value());
                    // This index tag is temporary; the loop below replaces it with the label array
                    // once every label exists.
                    mTextViews[i].setTag(i);
                    // type_url is filled in label order, so index i of this array and of the label
                    // array describe the same choice.
                    type_url[i] = lables.get(i).getImg_url();
                    mFlowLayout.addView(mTextViews[i]);
                }

                // each label keeps the whole group as its tag so a click can reset the others
                for (int j = 0; j < mTextViews.length; j++) {
                    mTextViews[j].setTag(mTextViews);
                    mTextViews[j].setOnClickListener(new LabelClickListener(type, type_url));
                }
            }
        }
        return v;
    }

    class
    LabelClickListener implements View.OnClickListener {

        private String type;
        private String  [] type_url;
        public LabelClickListener(String type, String []  type_url) {
            this.type = type;
            this.type_url = type_url;
        }

        @Override
        public void onClick(View v)
        {
            // The tag set in getView is this row's label array, so the loop walks only this group.
            TextView[] listTextViews =(TextView[])v.getTag();
            TextView textView = ((TextView)v);

            for (int i = 0; i<listTextViews.length; i++) {
                // Views are matched by identity. With three labels and the second one tapped,
                // index 1 is highlighted and sent with type_url[1], while indices 0 and 2 are
                // reset.
                if (textView.equals(listTextViews[i])) {
                    listTextViews[i].setBackgroundResource(R.drawable.news_top_title_search_label_bg);
                    listTextViews[i].setTextColor(Color.parseColor("#FFFFFF"));

                    Message message = new Message();

                    // bundle is a field replaced on every click, and the message carries this
                    // fresh bundle.
                    bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("type_name", textView.getText().toString());
                    bundle.putString("type_url", type_url[i]);

                    message.setData(bundle);
                    message.what = SELECT_SUCCESS;
                    // sendMessage queues the message on the Handler's looper, so the caller
                    // handles the choice after this click returns.
                    mHandler.sendMessage(message);
                } else {
                    listTextViews[i].setBackgroundResource(R.drawable.news_top_title_search_bg);
                    listTextViews[i].setTextColor(Color.parseColor("#535353"));
                }
            }
        }
    }
}
