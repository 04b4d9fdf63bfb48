package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;

import com.tallanex.rongxinzhushou.R;

/**
 * The goods sheet of the machine order, in the caller's style: picture, price, chosen attributes,
 * the attribute list, the count row, 关闭 and 确定. The caller fills and wires its views.
 */
public class CustomStyleDialog extends Dialog {

    public CustomStyleDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_style);
    }
}
