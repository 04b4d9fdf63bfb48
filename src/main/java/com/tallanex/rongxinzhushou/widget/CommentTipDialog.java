package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;

/**
 * A notice: a title, its text and one button, all given by setTipInfo; the button reports to the
 * click listener, which closes the dialog.
 */
public class CommentTipDialog extends Dialog {

    /** Hears the button. */
    public interface ClickListenerInterface {
        void doClickListener();
    }

    private ClickListenerInterface clickListener;

    public CommentTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_comment_tip);
        findViewById(R.id.comment_tip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doClickListener();
                }
            }
        });
    }

    public void setTipInfo(String title, String content, String buttonText) {
        ((TextView) findViewById(R.id.comment_tip_title)).setText(title);
        ((TextView) findViewById(R.id.comment_tip_content)).setText(content);
        ((Button) findViewById(R.id.comment_tip_button)).setText(buttonText);
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
