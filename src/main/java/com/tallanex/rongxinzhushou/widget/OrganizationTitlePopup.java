package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

/**
 * A drop-down list under a title (the activity types of the profit screens): one row per added
 * ActionItem, in the order added; a tap on a row reports the item and its position and closes
 * the list.
 */
public class OrganizationTitlePopup extends PopupWindow {

    /** Hears the row tapped. */
    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context context;
    private final LinearLayout rows;
    private OnItemOnClickListener itemOnClickListener;

    public OrganizationTitlePopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    public void addAction(final ActionItem item) {
        final int position = rows.getChildCount();
        TextView row = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(pad / 2);
        row.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
        row.setText(item.mTitle);
        row.setTextColor(context.getResources().getColor(R.color.item_titel_color));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(item, position);
                }
            }
        });
        rows.addView(row);
    }

    /** Opens the list under the anchor, at least as wide as it. */
    public void show(View anchor) {
        rows.setMinimumWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }
}
