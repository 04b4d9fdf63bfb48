package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

/**
 * A message with 取消 and 确定, and an optional title. Either button reports to the listener
 * (confirm true for 确定); the listener decides whether the dialog closes.
 */
public class CommonAlertDialog extends Dialog {

    /** Hears which button was pressed. */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final TextView titleView;

    public CommonAlertDialog(Context context, int theme, String content, final OnCloseListener listener) {
        super(context, theme);
        setContentView(R.layout.dialog_common_alert);
        titleView = (TextView) findViewById(R.id.common_alert_title);
        ((TextView) findViewById(R.id.common_alert_content)).setText(content);
        findViewById(R.id.common_alert_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonAlertDialog.this, false);
                }
            }
        });
        findViewById(R.id.common_alert_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CommonAlertDialog.this, true);
                }
            }
        });
    }

    public CommonAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }
}
