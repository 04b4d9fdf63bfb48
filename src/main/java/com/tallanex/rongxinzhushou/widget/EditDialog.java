/*
 * Builds the dialog from R.layout.dialog_edit in the mydialog style and wires both buttons in the
 * constructor. Each button reads the edit text at click time, trims it and hands it to the
 * listener set last, then dismisses. With no listener set, a button only closes the dialog.
 */
package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.tallanex.rongxinzhushou.R;

/**
 * Asks for a number: 确定 and 取消 both hand the typed text to the listener, then close.
 */
public class EditDialog extends Dialog {

    /** Hears the two buttons with what was typed. */
    public interface OnPosNegClickListener {
        void posClickListener(String editContent);

        void negClickListener(String editContent);
    }

    private final EditText content;
    private OnPosNegClickListener listener;

    public EditDialog(Context context) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_edit);
        content = (EditText) findViewById(R.id.edit_dialog_content);
        findViewById(R.id.edit_dialog_pos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Trimming turns " 12 " into "12"; an empty field arrives as an empty string,
                    // never null.
                    listener.posClickListener(content.getText().toString().trim());
                }
                // Dismissal comes after the listener returns, whether or not a listener was set.
                dismiss();
            }
        });
        findViewById(R.id.edit_dialog_neg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negClickListener(content.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener) {
        // Replaces any earlier listener; null makes both buttons just close the dialog.
        this.listener = listener;
    }
}
