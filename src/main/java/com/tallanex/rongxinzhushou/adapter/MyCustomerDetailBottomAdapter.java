/*
 * Lists the rate entries of a customer's business details, each row showing a type, a rate key and
 * a value, plus a tappable text that reports the row's position to a listener. Rows are recycled
 * through a holder in the view's tag, and the click handler is replaced on every bind so a
 * recycled row reports its new position. The owner registers the listener with
 * setOnItemClickListener before any row can be tapped.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.MyCustomerDetailDTO;

import java.util.List;

/***
 * 我的客户详情业务详情适配器类
 */
public class MyCustomerDetailBottomAdapter extends BaseAdapter {

    private Context context;
    private List<MyCustomerDetailDTO.DtoRateBean> list;

    public MyCustomerDetailBottomAdapter(Context context, List<MyCustomerDetailDTO.DtoRateBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Receives taps on the set_rate text; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        MyCustomerDetailBottomViewHolder holder = null;
        if (convertView == null) {
            holder = new MyCustomerDetailBottomViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_my_customer_detail_bottom_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.rate_title = view.findViewById(R.id.rate_title);
            holder.value = view.findViewById(R.id.value);
            holder.set_rate = view.findViewById(R.id.set_rate);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MyCustomerDetailBottomViewHolder) view.getTag();
        }

        holder.title.setText(list.get(position).getType());
        holder.rate_title.setText(list.get(position).getKey());
        holder.value.setText(list.get(position).getValue());
        // A fresh handler is attached on each bind and captures the final position parameter,
        // replacing the handler left over from the row's previous position.
        holder.set_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnItemClick(position);
            }
        });

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class MyCustomerDetailBottomViewHolder {
        TextView title, rate_title, value, set_rate;
    }
}
