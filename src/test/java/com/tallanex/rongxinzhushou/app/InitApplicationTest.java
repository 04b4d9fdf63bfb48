/*
 * Checks the application started from the manifest and its push handling. Start-up must install a
 * singleton instance, a CrashHandler as the default uncaught-exception handler and a "badgecount"
 * of "0". The badge count is kept as a string preference, and each change is sent out as a
 * broadcast carrying the new count. An arriving message raises the count, while a tapped
 * notification lowers it and opens MessageDetailActivity with the message.
 */
package com.tallanex.rongxinzhushou.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.activity.MessageDetailActivity;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitApplicationTest {

    /**
     * RuntimeEnvironment gives the application object that Robolectric created from the manifest,
     * cast here to InitApplication.
     */
    private final InitApplication app = (InitApplication) RuntimeEnvironment.getApplication();

    /**
     * Only the title and text are set; the push handlers tested here take the values they use from
     * these two fields.
     */
    private static UMessage message(String title, String text) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.text = text;
        return msg;
    }

    /**
     * Checks that the most recent broadcast carries the badge action and returns its "count"
     * extra; if nothing has been broadcast, reading the last element fails.
     */
    private String lastBroadcastCount() {
        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.tallanex.klyshhr.myAction", last.getAction());
        return last.getStringExtra("count");
    }

    @Test
    public void startsWholeFromTheManifest() {
        assertSame(app, InitApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("0", BuildConfig.getSharedPreferences("badgecount"));
    }

    @Test
    public void arrivingMessageCountsIntoTheBadge() {
        BuildConfig.setSharedPreferences("badgecount", "3");
        // Starting from "3", an arriving message stores "4" and broadcasts that same value.
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message("t", "x"));
        assertEquals("4", BuildConfig.getSharedPreferences("badgecount"));
        assertEquals("4", lastBroadcastCount());

        // A stored "-2" ends up as "1", not "-1", so a negative count is not simply incremented.
        BuildConfig.setSharedPreferences("badgecount", "-2");
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message("t", "x"));
        assertEquals("1", BuildConfig.getSharedPreferences("badgecount"));
    }

    @Test
    public void tappedNotificationLowersTheBadgeAndOpensTheMessage() {
        BuildConfig.setSharedPreferences("badgecount", "2");
        // A tap lowers the count from "2" to "1" and broadcasts the new value.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message("通知标题", "通知正文"));
        assertEquals("1", BuildConfig.getSharedPreferences("badgecount"));
        assertEquals("1", lastBroadcastCount());

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), started.getComponent().getClassName());
        // Building the detail screen from the intent that was actually started checks that the
        // message reaches it through that intent's extras.
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, started).setup().get();
        assertEquals("通知标题", ((TextView) screen.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(started.getStringExtra("msgDate"), ((TextView) screen.findViewById(R.id.detail_date)).getText().toString());
        // The content is shown with five leading spaces before the text.
        assertEquals("     通知正文", ((TextView) screen.findViewById(R.id.detail_content)).getText().toString());

        // At "0" a tap leaves the count at "0", so it does not go below zero.
        BuildConfig.setSharedPreferences("badgecount", "0");
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message("a", "b"));
        assertEquals("0", BuildConfig.getSharedPreferences("badgecount"));
    }
}
