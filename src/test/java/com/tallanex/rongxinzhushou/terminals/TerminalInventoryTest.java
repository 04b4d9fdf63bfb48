/*
 * Checks the inventory of agent K100001 and its sub-agents, the terminal list and one terminal's
 * details, and the activation and not-activated screens, all against the Backends data. Filters go
 * through a side menu: choice_text opens it, a field is typed or an option picked with pick(n),
 * close_menu applies it, and an await on the new total follows. Every await compares a total the
 * screen shows, so a later assertion never reads the rows of the previous filter.
 */
package com.tallanex.rongxinzhushou.terminals;

import static com.tallanex.rongxinzhushou.Widgets.pick;
import static com.tallanex.rongxinzhushou.Widgets.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.ActivationActivity;
import com.tallanex.rongxinzhushou.activity.NotActiveActivity;
import com.tallanex.rongxinzhushou.activity.TerminalActiveDetailActivity;
import com.tallanex.rongxinzhushou.activity.TerminalDetailActivity;
import com.tallanex.rongxinzhushou.activity.TerminalInventoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * The terminal inventory of agent K100001 (its own terminals and those of 王芳, 刘洋 and 王芳's
 * 陈静), the terminal list and one terminal's details, and the activation screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalInventoryTest {
    @Rule
    public final Backends server = new Backends();

    /**
     * The totals agree with the rows. Row totals 4+26+3+5+4+1+1 make 44, of which 6 are activated
     * and 38 are not. current_num, 33, is K100001's own 4+26+3.
     */
    @Test
    public void inventoryCountsTheAgentsAndSubAgentsTerminalsAndFilters() {
        Screens.login("13800000001", "rx123456");
        Activity inventory = Screens.open(TerminalInventoryActivity.class, new Intent());
        Screens.click(inventory, R.id.tv_all);
        Backends.await(() -> "44".equals(Screens.text(inventory, R.id.add_number)));
        assertEquals("33", Screens.text(inventory, R.id.current_num));
        assertEquals("6", Screens.text(inventory, R.id.number));
        assertEquals("6", Screens.text(inventory, R.id.real_name_text));
        assertEquals("38", Screens.text(inventory, R.id.no_name_text));
        ListView list = inventory.findViewById(R.id.listView);
        assertEquals(Arrays.asList("张伟 EPOS 总量 4台 已激活 1台 未激活 3台", "张伟 MPOS 总量 26台 已激活 1台 未激活 25台",
                "张伟 大POS 总量 3台 已激活 1台 未激活 2台", "王芳 MPOS 总量 5台 已激活 0台 未激活 5台",
                "王芳 大POS 总量 4台 已激活 1台 未激活 3台", "刘洋 EPOS 总量 1台 已激活 1台 未激活 0台",
                "陈静 大POS 总量 1台 已激活 1台 未激活 0台"), rows(list));

        // Filtering by a sub-agent's name leaves its two rows, 5+4 = 9, and current_num drops to 0
        // because K100001 owns none of them.
        Screens.click(inventory, R.id.choice_text);
        Screens.type(inventory, R.id.customer_name, "王芳");
        Screens.click(inventory, R.id.close_menu);
        Backends.await(() -> "9".equals(Screens.text(inventory, R.id.add_number)));
        assertEquals(2, rows(list).size());
        assertEquals("0", Screens.text(inventory, R.id.current_num));

        // Picking option 2 of active_state gives a total of 11 over four rows.
        Screens.click(inventory, R.id.choice_text);
        Screens.click(inventory, R.id.active_state);
        pick(2);
        Screens.click(inventory, R.id.close_menu);
        Backends.await(() -> "11".equals(Screens.text(inventory, R.id.add_number)));
        assertEquals(4, rows(list).size());

        // The EPOS tab lists by mode; the mode picker holds that tab's modes.
        Screens.click(inventory, R.id.tv_middle);
        Backends.await(() -> "5".equals(Screens.text(inventory, R.id.add_number)));
        assertEquals("张伟 智能版 总量 1台 已激活 1台 未激活 0台", rows(list).get(0));
        Screens.click(inventory, R.id.choice_text);
        Screens.click(inventory, R.id.unfreeze_state);
        pick(1);
        Screens.click(inventory, R.id.close_menu);
        Backends.await(() -> "4".equals(Screens.text(inventory, R.id.add_number)));
        assertEquals(Arrays.asList("张伟 电签版 总量 3台 已激活 0台 未激活 3台", "刘洋 电签版 总量 1台 已激活 1台 未激活 0台"), rows(list));
    }

    @Test
    public void terminalListShowsActivatedOrNotAndOpensATerminal() {
        Screens.login("13800000001", "rx123456");
        Activity inventory = Screens.open(TerminalInventoryActivity.class, new Intent());
        Screens.click(inventory, R.id.detail);
        Activity terminals = Screens.follow(inventory);
        assertTrue(terminals instanceof TerminalActiveDetailActivity);
        // This screen lists big POS terminals; activated ones first.
        Backends.await(() -> "3".equals(Screens.text(terminals, R.id.sum)));
        ListView list = terminals.findViewById(R.id.listView);
        assertEquals("SN：90003000000000000021 王芳 老王五金 传统POS 已激活", rows(list).get(1));

        // Item 1 is ...21, and it opens TerminalDetailActivity, which loads its fields after
        // opening.
        list.performItemClick(null, 1, 1);
        Activity detail = Screens.follow(terminals);
        assertTrue(detail instanceof TerminalDetailActivity);
        Backends.await(() -> "90003000000000000021".equals(Screens.text(detail, R.id.terminal_posnum)));
        assertEquals("大POS", Screens.text(detail, R.id.pos_type));
        assertEquals("传统POS", Screens.text(detail, R.id.pos_model));
        assertEquals("王芳", Screens.text(detail, R.id.terminal_provider));
        assertEquals("已激活", Screens.text(detail, R.id.active_state));
        assertEquals("2024-05-08", Screens.text(detail, R.id.terminal_time));
        assertEquals("优惠费率", Screens.text(detail, R.id.user_model));
        assertEquals("2024-03-05", Screens.text(detail, R.id.save_time));

        Screens.click(terminals, R.id.tv_trade_month);
        Backends.await(() -> "5".equals(Screens.text(terminals, R.id.sum)));
        Screens.click(terminals, R.id.top_right_btn);
        // SN text 03 with option 2 of pos_type leaves ...31 and ...32. Their merchant column is
        // blank because neither is bound.
        Screens.type(terminals, R.id.pos_number, "03");
        Screens.click(terminals, R.id.pos_type);
        pick(2);
        Screens.click(terminals, R.id.close_menu);
        Backends.await(() -> "2".equals(Screens.text(terminals, R.id.sum)));
        assertEquals(Arrays.asList("SN：90003000000000000031 王芳  智能POS 未激活", "SN：90003000000000000032 王芳  智能POS 未激活"), rows(list));
    }

    @Test
    public void activationsByMonthAndDayAndTerminalsNotActivatedByADate() {
        Screens.login("13800000001", "rx123456");
        Activity inventory = Screens.open(TerminalInventoryActivity.class, new Intent());
        Screens.click(inventory, R.id.real_name_text);
        Activity activations = Screens.follow(inventory);
        assertTrue(activations instanceof ActivationActivity);
        // The starting period has no activations, so the total reads 0 before any date is picked.
        Backends.await(() -> Screens.text(activations, R.id.tv_trade_sum).equals("累计激活量：0台"));

        Screens.click(activations, R.id.tv_trade_mounth);
        // The month view with a date picked counts 4 activations. A keyword search on the
        // sub-agent, run by the IME search action, cuts that to 1.
        Widgets.date(activations, R.id.iv_datapiker, LocalDate.of(2024, 5, 1));
        Backends.await(() -> Screens.text(activations, R.id.tv_trade_sum).equals("累计激活量：4台"));
        ListView list = activations.findViewById(R.id.common_listview_show);
        assertEquals(4, rows(list).size());
        TextView search = activations.findViewById(R.id.title_bar_common_et_search);
        search.setText("王芳");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backends.await(() -> Screens.text(activations, R.id.tv_trade_sum).equals("累计激活量：1台"));
        assertEquals("老王五金 终端编号： 90003000000000000021 领用人： 王芳 注册时间： 2024-05-07 激活时间： 2024-05-08", rows(list).get(0));

        // The day view for one date inside that month counts 2 of the month's 4.
        Screens.click(activations, R.id.tv_trade_day);
        search.setText("");
        Widgets.date(activations, R.id.iv_datapiker, LocalDate.of(2024, 5, 8));
        Backends.await(() -> Screens.text(activations, R.id.tv_trade_sum).equals("累计激活量：2台"));

        Screens.click(inventory, R.id.no_name_text);
        Activity inactive = Screens.follow(inventory);
        assertTrue(inactive instanceof NotActiveActivity);
        // The not-activated total starts at 38, the same as the inventory's no_name_text, and
        // picking an earlier date lowers it to 36.
        Backends.await(() -> Screens.text(inactive, R.id.tv_trade_sum).equals("未激活台数：38台"));
        // One of them is bound to a merchant, not yet activated.
        assertTrue(rows(inactive.findViewById(R.id.common_listview_show)).contains("90003000000000000022 已使用 王芳"));
        Widgets.date(inactive, R.id.iv_datapiker, LocalDate.of(2024, 3, 15));
        Backends.await(() -> Screens.text(inactive, R.id.tv_trade_sum).equals("未激活台数：36台"));
    }
}
