/*
 * Tests two timing rules on Robolectric's main looper: TimeCount disables a button and counts down
 * in its text, and AppToast.exitSys finishes the activity only on a second call within a short
 * window. idleFor advances simulated time, so the test never really waits.
 */
package com.tallanex.rongxinzhushou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The SMS-code wait on the send button, and leaving the app with two back presses. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    @Test
    public void sendButtonWaitsSixtySecondsThenShowsItsTextAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Button button = new Button(activity);
        button.setText("获取验证码");
        new TimeCount(button).start();
        // Running the looper once shows the sixty-second label before any time has passed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60秒后重新获取", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertEquals("30秒后重新获取", button.getText().toString());

        // Thirty and then thirty-one seconds pass the sixty-second end, so the button is enabled
        // again and shows its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeavesTheApp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppToast.exitSys(activity);
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // Three seconds outlast the two-second window, so this call counts as a first press again
        // and only shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppToast.exitSys(activity);
        assertFalse(activity.isFinishing());

        // One second later is inside the window, so this call finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppToast.exitSys(activity);
        assertTrue(activity.isFinishing());
    }
}
