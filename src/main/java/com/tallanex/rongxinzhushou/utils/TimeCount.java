package com.tallanex.rongxinzhushou.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.tallanex.rongxinzhushou.R;

/**
 * The 60-second wait after an SMS code is sent: the send button is disabled and counts the
 * seconds down, then shows its own text again and can be tapped.
 */
public class TimeCount extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public TimeCount(Button button) {
        super(60000L, 1000L);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(button.getContext().getString(R.string.utils_time_count, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
