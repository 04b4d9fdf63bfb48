/*
 * Feeds a grid of eight fixed shortcut tiles, pairing each title in titleStr with the icon at the
 * same index in imageIco. Each bind sizes the tile from the screen width: its width is that width
 * divided by the column count set through setColumn, and its height is a quarter of the screen
 * width. setColumn must therefore be given a nonzero value before the grid first asks for views.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.utils.LPhone;

public class NewHeaderGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The titles set the tile count; imageIco has to keep the same length and order, because
     * getView indexes both arrays with one position.
     */
    private String[] titleStr = {
            "分享中心", "服务商", "收益明细", "交易查询",
            "我的商户", "终端库存", "代扣货款", "发票管理"
    };  //标题参数

    private int[] imageIco = {
            R.drawable.grid_share_selector,
            R.drawable.service_provider,
            R.drawable.profit_detail,
            R.drawable.trade_search,
            R.drawable.my_customer,
            R.drawable.icon_terminal,
            R.drawable.icon_withhold,
            R.drawable.icon_invoice
    };  //图片参数

    /**
     * Number of columns used to split the screen width; it starts at 0 until setColumn sets it.
     */
    private int column;

    public static class ViewHolder {
        ImageView itemImage;
        TextView itemText;
        RelativeLayout itemLayout;
        ImageView newImage;
    }

    /**
     * 设置列数
     * @param column
     */
    public void setColumn(int column){
        this.column = column;
    }

    public NewHeaderGridViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return titleStr.length;
    }

    public Object getItem(int position) {
        return titleStr[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if(view == null){
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.new_item_header_tab,null);
            holder.itemText =(TextView)view.findViewById(R.id.itemText);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.gridItemId);
            holder.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            holder.newImage = (ImageView) view.findViewById(R.id.home_dkif_new);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.itemText.setText(titleStr[position]);
        holder.itemImage.setImageResource(imageIco[position]);
        // Example: on a 1080-pixel-wide screen with 4 columns each tile is 270 by 270; with 3
        // columns it is 360 wide but still 270 tall.
        int imageWidth = LPhone.getScreenWidth(mContext);
        // New params are built on every bind, so the tiles follow a later setColumn change once
        // the grid rebinds.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth / column, imageWidth /4);
        holder.itemLayout.setLayoutParams(params);
        return view;
    }
}
