/*
 * Inflates the logout sheet and gives it to PopupWindow as full width, content height and
 * focusable. The quit button only calls the caller's listener, so that listener must dismiss the
 * window if it should close. Cancel dismisses it here.
 */
package com.tallanex.rongxinzhushou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tallanex.rongxinzhushou.R;

/**
 * The bottom sheet of the logout: 退出登录 (R.id.quitBtn) goes to the caller's listener, 取消
 * closes it. A touch outside closes it too.
 */
public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // The listener receives the tapped view, so one listener can serve several screens'
        // buttons by checking getId.
        view.findViewById(R.id.quitBtn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.quit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The window enters and leaves with the AnimBottom animation style.
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
