/*
 * Covers two earnings screens over the earnings that Backends seeds for agent K100001, after
 * logging in with number 13800000001. The first test goes from the home grid to
 * IncomeDetailsActivity and narrows the per-sub-provider sums with the chip strip, the all tab and
 * the filter menu (period, scope and name). The second test opens SomeDayAllIncomeActivity from
 * that screen and checks paging, the month tab and a date-range and type filter. Each step waits
 * through Backends.await until the expected total shows, and only then checks the rows, so the
 * expected numbers all come from the seeded data.
 */
package com.tallanex.rongxinzhushou.earnings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.IncomeDetailsActivity;
import com.tallanex.rongxinzhushou.activity.SomeDayAllIncomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/**
 * Earnings by sub-provider and the income records, over the seeded earnings of K100001: the ePOS
 * ones are today's or over a month old, so "this month" on ePOS is today's.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    @Rule
    public final Backends server = new Backends();

    @Test
    public void earningsBySubProviderFollowTabChipPeriodScopeAndName() {
        Activity home = Screens.login("13800000001", "rx123456");
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 2, 2);
        Activity screen = Screens.follow(home);
        assertEquals(IncomeDetailsActivity.class, screen.getClass());
        ListView list = screen.findViewById(R.id.listView);
        int[] row = {R.id.name, R.id.money};
        // Waits for both the first sum and the list adapter, because the rows are read right after
        // this.
        Backends.await(() -> "50.00".equals(Screens.text(screen, R.id.no_name_text)) && list.getAdapter() != null);
        // The total 85.20 is no_name_text 50.00 plus real_name_text 35.20.
        assertEquals("85.20", Screens.text(screen, R.id.number));
        assertEquals("35.20", Screens.text(screen, R.id.real_name_text));
        // Each expected string is the name and money texts of one row, joined with a space.
        assertEquals(Arrays.asList("王芳 收益:50.00", "张伟 收益:35.20"), Widgets.rows(list, row));

        // Chip 1 narrows the rows to the single 35.20 sub-provider.
        chip(screen.findViewById(R.id.recyclerView), 1);
        Backends.await(() -> Widgets.rows(list, row).equals(Collections.singletonList("张伟 收益:35.20")));

        Screens.click(screen, R.id.tv_all);
        // Every device's earnings of this month: at least today's 85.20 on ePOS and 8.80 on mPOS.
        Backends.await(() -> new BigDecimal(Screens.text(screen, R.id.number)).compareTo(new BigDecimal("94.00")) >= 0);
        // The filter menu is opened, the total period is chosen and the scope wheel is set to item
        // 2; the filter is applied only when sure is clicked.
        Screens.click(screen, R.id.choice_icon);
        Screens.click(screen, R.id.total);
        Screens.click(screen, R.id.service_type);
        Widgets.pick(2);
        assertEquals("下级服务商", Screens.text(screen, R.id.service_type));
        Screens.click(screen, R.id.sure);
        // 1284.30 is the sum of the three rows that follow: 772.00 + 503.50 + 8.80.
        Backends.await(() -> "1284.30".equals(Screens.text(screen, R.id.add_number)));
        assertEquals(Arrays.asList("王芳 收益:772.00", "陈静 收益:503.50", "刘洋 收益:8.80"), Widgets.rows(list, row));
        // The total period is shown as the range from 100 days back to today.
        assertEquals(LocalDate.now().minusDays(100) + "至" + LocalDate.now(), Screens.text(screen, R.id.time));

        Screens.click(screen, R.id.choice_icon);
        Screens.click(screen, R.id.today);
        // The name filter "张" with today's period leaves one row, and its 35.20 equals the total.
        Screens.type(screen, R.id.user_name, "张");
        Screens.click(screen, R.id.sure);
        Backends.await(() -> "35.20".equals(Screens.text(screen, R.id.add_number)));
        assertEquals(Collections.singletonList("张伟 收益:35.20"), Widgets.rows(list, row));
    }

    @Test
    public void incomeRecordsPageAndFollowTabDatesAndType() {
        Screens.login("13800000001", "rx123456");
        // IncomeDetailsActivity is opened directly; the login before it is what sets up the agent
        // the screen uses.
        Activity earnings = Screens.open(IncomeDetailsActivity.class, new Intent());
        Screens.click(earnings, R.id.top_right_btn);
        Activity screen = Screens.follow(earnings);
        assertEquals(SomeDayAllIncomeActivity.class, screen.getClass());
        ListView list = screen.findViewById(R.id.listView);
        int[] row = {R.id.name, R.id.time, R.id.state, R.id.money};
        Backends.await(() -> "3280.50".equals(Screens.text(screen, R.id.sum)));
        // The first page holds 10 records of the 3280.50 total.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("交易分润 EP00010001 " + LocalDate.now() + " 35.20元", Widgets.rows(list, row).get(0));
        // Pulling the list's parent loads the next page, so the count grows from 10 to 15 and the
        // last row is the oldest record, 100 days back.
        Widgets.pull((ViewGroup) list.getParent(), true);
        Backends.await(() -> list.getAdapter().getCount() == 15);
        assertEquals("交易分润 MP00010002 " + LocalDate.now().minusDays(100) + " 917.70元", Widgets.rows(list, row).get(14));

        // The month tab reloads the list: 665.50 over 4 records.
        Screens.click(screen, R.id.tv_trade_month);
        Backends.await(() -> "665.50".equals(Screens.text(screen, R.id.sum)));
        assertEquals(4, list.getAdapter().getCount());

        // From 12 to 15 days back (a day the date wheel of this month has) to today, activation only.
        LocalDate from = LocalDate.now().minusDays(12);
        // Day 28 is the latest day that every month has, so a start date on the 29th to 31st is
        // moved back; for example, 12 days back landing on the 31st becomes the 28th, 15 days
        // back.
        while (from.getDayOfMonth() > 28) {
            from = from.minusDays(1);
        }
        Screens.click(screen, R.id.choice);
        Widgets.date(screen, R.id.time_begin, from);
        Widgets.date(screen, R.id.time_end, LocalDate.now());
        Screens.click(screen, R.id.profit_type);
        // Item 2 of the type wheel is activation rewards, which the expected row below confirms.
        Widgets.pick(2);
        assertEquals(from.toString(), ((TextView) screen.findViewById(R.id.time_begin)).getText().toString());
        // Closing the menu applies the dates and type, leaving the single 120.00 activation reward
        // from yesterday.
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "120.00".equals(Screens.text(screen, R.id.sum)));
        assertEquals(Collections.singletonList("激活奖励 BP00040001 " + LocalDate.now().minusDays(1) + " 120.00元"),
                Widgets.rows(list, row));
    }

    /** Taps the chip at position in a horizontal chip strip. */
    private static void chip(RecyclerView strip, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these calls findViewHolderForAdapterPosition returns null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_name).performClick();
    }
}
