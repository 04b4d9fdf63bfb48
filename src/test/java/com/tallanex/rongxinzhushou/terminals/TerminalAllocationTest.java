/*
 * Exercises terminal allocation for agent K100001 against Backends. The backend state JSON holds a
 * terminals array of sn and owner, so after each submit a test can read which agent owns an SN.
 * The allocation screen holds two tab views under R.id.fragment: 0 allocates an SN range, 1
 * allocates picked SNs. Helpers open the screen from the inventory, choose the receiver in a
 * chooser, and feed scanned codes back as activity results. Range tests cover an end SN derived
 * from start and count, SNs that cannot be counted, and refusals. Picking tests cover paging,
 * refresh and the call-back list. A last test covers the records and their details.
 */
package com.tallanex.rongxinzhushou.terminals;

import static com.tallanex.rongxinzhushou.Widgets.handBack;
import static com.tallanex.rongxinzhushou.Widgets.rows;
import static com.tallanex.rongxinzhushou.Widgets.tap;
import static com.tallanex.rongxinzhushou.Widgets.text;
import static com.tallanex.rongxinzhushou.Widgets.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AllocationRecordActivity;
import com.tallanex.rongxinzhushou.activity.TerminalAllocationActivity;
import com.tallanex.rongxinzhushou.activity.TerminalInventoryActivity;
import com.tallanex.rongxinzhushou.activity.TerminalRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Allocating terminals between agent K100001 (张伟) and its sub-agents 王芳 (K290001) and 刘洋
 * (K290002), by SN range or by picked SNs, and the allocation records.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalAllocationTest {
    /**
     * Eighteen-digit prefix; adding two digits gives 20-digit SNs, with MPOS + "01" the first row
     * of the picking list.
     */
    private static final String MPOS = "900010000000000000";

    @Rule
    public final Backends server = new Backends();

    /**
     * With a start of ...01 and a count of 5, the range is inclusive, so the end is start + 4 =
     * ...05. After the submit, ...05 belongs to K290001 and ...06 stays with K100001, so exactly
     * five moved.
     */
    @Test
    public void rangeFromAScannedStartSnAndACountMovesToTheSubAgent() throws Exception {
        Activity allocation = openAllocation();
        View interval = tab(allocation, 0);
        chooseReceiver(allocation, interval, 0);
        assertEquals("王芳", text(interval, R.id.provider_name));

        // A scan fills start_sn with the scanned code unchanged.
        scan(allocation, interval, R.id.scan_start, MPOS + "01");
        assertEquals(MPOS + "01", text(interval, R.id.start_sn));
        EditText count = interval.findViewById(R.id.edit_number);
        count.requestFocus();
        count.setText("5");
        // The keyboard closing lays the window out again; the end SN follows from the count.
        allocation.getWindow().getDecorView().requestLayout();
        Backends.await(() -> (MPOS + "05").equals(text(interval, R.id.end_sn)));

        // A successful submit toasts and goes to the records screen. Its newest row starts with
        // the receiver and the count of 5.
        interval.findViewById(R.id.submit_button).performClick();
        Activity records = Screens.follow(allocation);
        assertEquals("下拨成功", Screens.toast());
        assertTrue(records instanceof AllocationRecordActivity);
        ListView list = records.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null && rows(list).get(0).startsWith("王芳 5台 "));
        assertEquals("K290001", owner(MPOS + "05"));
        assertEquals("K100001", owner(MPOS + "06"));
    }

    /**
     * An SN with letters cannot be counted up. So with 5 already typed, scanning a start leaves
     * the end empty, and scanning an end afterwards leaves the typed count of 5 as it was.
     */
    @Test
    public void scannedSnsWithLettersLeaveTheEndAndTheCountToTheAgent() throws Exception {
        Activity allocation = openAllocation();
        View interval = tab(allocation, 0);
        EditText count = interval.findViewById(R.id.edit_number);
        count.requestFocus();
        count.setText("5");
        scan(allocation, interval, R.id.scan_start, "N5A0001");
        assertEquals("", text(interval, R.id.end_sn));

        // The end field is focused before its scan button is used, as a user moving to it would
        // do.
        interval.findViewById(R.id.end_sn).requestFocus();
        scan(allocation, interval, R.id.scan_end, "N5A0009");
        assertEquals("N5A0009", text(interval, R.id.end_sn));
        assertEquals("5", text(interval, R.id.edit_number));
    }

    /** Scans an SN with the tab's scan button and lays the window out as the keyboard closes. */
    private static void scan(Activity allocation, View tab, int button, String sn) throws Exception {
        // The scan button starts an intent. The test opens that activity with the QR for the SN as
        // its data and hands its result back to the allocation screen. It then idles the main
        // looper so the result's effects land before any assertion.
        tab.findViewById(button).performClick();
        Intent scan = Screens.started(allocation);
        handBack(allocation, scan, Screens.open(new Intent(scan).setData(Widgets.qr(sn))));
        allocation.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without a receiver, submit only toasts a prompt. Once one is chosen, the range ...0101 to
     * ...0102 is owned by K290001, not by K100001. So the backend refuses with a toast naming the
     * first SN, no screen starts, and the owner stays the same.
     */
    @Test
    public void rangeTheAgentDoesNotHoldIsRefused() {
        Activity allocation = openAllocation();
        View interval = tab(allocation, 0);
        type(interval, R.id.start_sn, "90001000000000000101");
        type(interval, R.id.end_sn, "90001000000000000102");
        interval.findViewById(R.id.submit_button).performClick();
        assertEquals("请选择服务商", Screens.toast());

        chooseReceiver(allocation, interval, 0);
        // Clears the intent recorded as started, so the assertNull below sees only what the second
        // submit starts.
        Screens.forgetStarted(allocation);
        interval.findViewById(R.id.submit_button).performClick();
        Backends.await(() -> "终端90001000000000000101不在张伟的未使用库存中".equals(Screens.toast()));
        assertNull(Screens.started(allocation));
        assertEquals("K290001", owner("90001000000000000101"));
    }

    /**
     * tv_trade_month switches to the picking tab, whose first page holds 20 SNs. Rows 0 and 1 are
     * picked, and the title counts 2. They go to receiver row 1, K290002. The reloaded list then
     * starts at ...03, because ...01 and ...02 are no longer K100001's.
     */
    @Test
    public void pickedSnsMoveAndTheListReloadsWithoutThem() {
        Activity allocation = openAllocation();
        Screens.click(allocation, R.id.tv_trade_month);
        View selective = tab(allocation, 1);
        ListView list = selective.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(list) == 20);
        chooseReceiver(allocation, selective, 1);
        tap(list, 0);
        tap(list, 1);
        assertEquals("请选择需要划拨的终端SN号(已选择2台)", text(selective, R.id.number_title));

        selective.findViewById(R.id.submit).performClick();
        Backends.await(() -> "下拨成功，共2台".equals(Screens.toast()));
        Backends.await(() -> (MPOS + "03").equals(list.getAdapter().getItem(0)));
        assertEquals("K290002", owner(MPOS + "01"));
        assertEquals("K290002", owner(MPOS + "02"));
    }

    @Test
    public void anSnPickedOnTheNextPageIsUnpickedByASecondTapAfterSwitchingToCallBackAndBack() {
        Activity allocation = openAllocation();
        Screens.click(allocation, R.id.tv_trade_month);
        View selective = tab(allocation, 1);
        ListView list = selective.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(list) == 20);
        // Pulling with true loads the next page, so positions from 20 on come from page two.
        Widgets.pull(selective.findViewById(R.id.smart_refresh_layout), true);
        Backends.await(() -> Widgets.count(list) > 20);
        Object sn = list.getAdapter().getItem(20);
        tap(list, 20);
        assertEquals("请选择需要划拨的终端SN号(已选择1台)", text(selective, R.id.number_title));

        // Switching to call-back and back keeps the pick. Page one reloads, page two is loaded
        // again, and the same SN sits at 20; tapping it a second time unpicks it, so the count
        // goes from 1 to 0.
        selective.findViewById(R.id.radio_button2).performClick();
        Backends.await(() -> Widgets.count(list) <= 20);
        selective.findViewById(R.id.radio_button1).performClick();
        // Requiring both 20 rows and ...01 first tells the reloaded allocation list apart from the
        // call-back list just shown.
        Backends.await(() -> Widgets.count(list) == 20 && (MPOS + "01").equals(list.getAdapter().getItem(0)));
        Widgets.pull(selective.findViewById(R.id.smart_refresh_layout), true);
        Backends.await(() -> Widgets.count(list) > 20);
        assertEquals(sn, list.getAdapter().getItem(20));
        tap(list, 20);
        assertEquals("请选择需要划拨的终端SN号(已选择0台)", text(selective, R.id.number_title));
    }

    /**
     * Grid position 2 picks a terminal type. The call-back list then shows only the sub-agents'
     * SNs of that type: ...31 and ...32.
     */
    @Test
    public void callingBackListsTheSubAgentsSnsOfTheChosenType() {
        Activity allocation = openAllocation();
        Screens.click(allocation, R.id.tv_trade_month);
        View selective = tab(allocation, 1);
        ListView list = selective.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        tap(selective.findViewById(R.id.gridView), 2);
        selective.findViewById(R.id.radio_button2).performClick();
        Backends.await(() -> "90003000000000000031".equals(list.getAdapter().getItem(0)));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("90003000000000000032", list.getAdapter().getItem(1));
    }

    /**
     * Pulling with false refreshes and drops the pick of row 0, so the count returns to 0. After
     * that, only row 1, ...02, is picked and sent to K290001, and ...01 stays with K100001.
     */
    @Test
    public void aRefreshDropsThePicksSoOnlyLaterPicksAreSent() {
        Activity allocation = openAllocation();
        Screens.click(allocation, R.id.tv_trade_month);
        View selective = tab(allocation, 1);
        ListView list = selective.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(list) == 20);
        chooseReceiver(allocation, selective, 0);
        tap(list, 0);
        Widgets.pull(selective.findViewById(R.id.smart_refresh_layout), false);
        assertEquals("请选择需要划拨的终端SN号(已选择0台)", text(selective, R.id.number_title));
        Backends.await(() -> true);
        tap(list, 1);
        selective.findViewById(R.id.submit).performClick();
        Backends.await(() -> "下拨成功，共1台".equals(Screens.toast()));
        assertEquals("K100001", owner(MPOS + "01"));
        assertEquals("K290001", owner(MPOS + "02"));
    }

    /**
     * The records list shows the receiver, the count and the time, newest first. tv_trade_month
     * narrows it to one row. tv_trade_day with a keyword search leaves the single matching record.
     * Its details show count, type, direction, time and both SNs.
     */
    @Test
    public void recordsByDirectionAndKeywordOpenTheirDetails() {
        Activity allocation = openAllocation();
        Screens.click(allocation, R.id.record);
        Activity records = Screens.follow(allocation);
        ListView list = records.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("刘洋 1台 2024-04-15 09:00:00", "王芳 2台 2024-03-05 10:20:00"), rows(list));
        Screens.click(records, R.id.tv_trade_month);
        Backends.await(() -> rows(list).size() == 1);
        assertEquals("王芳 1台 2024-04-20 16:30:00", rows(list).get(0));

        Screens.click(records, R.id.tv_trade_day);
        Screens.click(records, R.id.search_icon);
        Screens.type(records, R.id.search_key, "王芳");
        Screens.click(records, R.id.search_button);
        Backends.await(() -> rows(list).equals(Arrays.asList("王芳 2台 2024-03-05 10:20:00")));
        list.performItemClick(null, 0, 0);
        Activity detail = Screens.follow(records);
        assertTrue(detail instanceof TerminalRecordActivity);
        Backends.await(() -> "2".equals(Screens.text(detail, R.id.terminal_number)));
        assertEquals("大POS", Screens.text(detail, R.id.terminal_type));
        assertEquals("下拨", Screens.text(detail, R.id.way));
        assertEquals("2024-03-05 10:20:00", Screens.text(detail, R.id.time));
        assertEquals(Arrays.asList("90003000000000000021", "90003000000000000022"), rows(detail.findViewById(R.id.listView)));
    }

    /** Logs K100001 in and opens the allocation screen from the inventory's top-right button. */
    private static Activity openAllocation() {
        Screens.login("13800000001", "rx123456");
        Activity inventory = Screens.open(TerminalInventoryActivity.class, new Intent());
        Screens.click(inventory, R.id.top_right_btn);
        Activity allocation = Screens.follow(inventory);
        assertTrue(allocation instanceof TerminalAllocationActivity);
        return allocation;
    }

    /** The view of the allocation tab (0 range, 1 picked SNs). */
    private static View tab(Activity allocation, int index) {
        // Index is the child order under R.id.fragment: 0 range, 1 picked SNs.
        return ((ViewGroup) allocation.findViewById(R.id.fragment)).getChildAt(index);
    }

    /** Chooses the receiving sub-agent in the row of the chooser the tab opens. */
    private static void chooseReceiver(Activity allocation, View tab, int row) {
        // choice_layout opens a chooser that Widgets.answer works on. It lists three agents; row 0
        // gives K290001 and row 1 K290002, as the owner checks show.
        tab.findViewById(R.id.choice_layout).performClick();
        Widgets.answer(allocation, chooser -> {
            ListView agents = chooser.findViewById(R.id.listView);
            Backends.await(() -> agents.getAdapter() != null);
            assertEquals(3, agents.getAdapter().getCount());
            agents.performItemClick(null, row, row);
        });
    }

    /**
     * Looks up the sn in the backend's terminals array while holding the state object's lock, and
     * returns that terminal's owner code.
     */
    private String owner(String sn) {
        synchronized (server.backend().state()) {
            for (JsonElement e : server.backend().state().getAsJsonArray("terminals")) {
                JsonObject t = e.getAsJsonObject();
                if (sn.equals(t.get("sn").getAsString())) {
                    return t.get("owner").getAsString();
                }
            }
        }
        // No terminal has this SN.
        return null;
    }
}
