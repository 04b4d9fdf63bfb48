/*
 * Binds a list of menu entries to RecyclerView rows, showing each entry's key as text and choosing
 * the row background from its position and from a parallel list of selection flags. The adapter
 * keeps the caller's two list references rather than copies, so the owner changes the flags in
 * isChoice and then notifies the adapter to redraw. Taps on a row's text go to the listener
 * registered through setOnItemClickListener, which has to be set before the first tap.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.MenuDTO;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private List<MenuDTO.PosListBean> list;
    /**
     * Selection flag for each entry, read by the same index as list; it must hold at least as many
     * elements as list or binding throws IndexOutOfBoundsException.
     */
    private List<Boolean> isChoice;

    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Context context, List<MenuDTO.PosListBean> list, List<Boolean> isChoice) {
        this.context = context;
        this.list = list;
        this.isChoice = isChoice;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item, parent, false);
        MenuViewHolder holder = new MenuViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        holder.menu_name.setText(list.get(position).getKey());
        // The handler captures the position at bind time, so the index reported is the one this
        // row was last bound with, and each rebind replaces the previous handler.
        holder.menu_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
        // The first row and the last row get their own unchecked art, and the last row also has
        // its own checked art; a checked first row reuses the checked middle background. With
        // three entries, position 0 takes the first branch, position 2 equals size - 1 and takes
        // the second, and position 1 falls to the third. With a single entry the first branch
        // wins.
        if (position == 0) {
            if (isChoice.get(position)) {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_checked_normal);
            } else {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_first_unchecked);
            }
        } else if (position == list.size() - 1) {
            if (isChoice.get(position)) {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_last_checked);
            } else {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_last_unchecked);
            }
        } else {
            if (isChoice.get(position)) {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_checked_normal);
            } else {
                holder.father_layout.setBackgroundResource(R.mipmap.menu_unchecked_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView menu_name;
        LinearLayout father_layout;

        public MenuViewHolder(View itemView) {
            super(itemView);
            menu_name = itemView.findViewById(R.id.menu_name);
            father_layout = itemView.findViewById(R.id.father_layout);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
