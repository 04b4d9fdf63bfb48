/*
 * Drives the trade search screen and its records screen against the trades seeded in the Backends
 * rule's server, checking each total the screens show and the rows they list. The first test adds
 * one trade dated today. It then walks the side menu from the headline figure to all time, to a
 * date-and-type period and to a name filter, waiting for each figure before reading the rest. The
 * second test opens the records screen from the search screen's top button, filters it from its
 * menu and opens a trade's detail, whose rows show the trade and its settlement.
 */
package com.tallanex.rongxinzhushou.merchants;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.TradeSearchActivity;
import com.tallanex.rongxinzhushou.activity.TradeSearchRecordActivity;
import com.tallanex.rongxinzhushou.activity.TradeSearchRecordDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Trade search with its totals, the trade records and one trade's detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeScreensTest {
    @Rule
    public final Backends server = new Backends();

    @Test
    public void tradeSearchSumsTheMonthAllTimeAndPeriodOfTheSideMenu() {
        // Dating the trade with LocalDate.now() keeps it inside the current day and month whenever
        // the test runs; mercId M290002 shows as 悦来餐馆 and transType "3" as 扫码 in the row checked
        // below.
        JsonObject today = new JsonObject();
        today.addProperty("orderId", "T29000099");
        today.addProperty("mercId", "M290002");
        today.addProperty("transType", "3");
        today.addProperty("amount", "50.00");
        today.addProperty("time", LocalDate.now() + " 09:30:00");
        // The shared state is edited under its own lock, the same one any other code synchronizing
        // on this object would hold.
        synchronized (server.backend().state()) {
            server.backend().state().getAsJsonArray("merchantTrades").add(today);
        }
        Screens.login("13800000001", "rx123456");
        TradeSearchActivity screen = Screens.open(TradeSearchActivity.class, new Intent());
        Screens.click(screen, R.id.tv_all);
        // The added 50.00 is the only trade behind the headline figure here, all of it under
        // real_name_text; add_number already counts it in the all-time 13068.00, which is the
        // records screen's 13018.00 plus this 50.00.
        Backends.await(() -> "50.00".equals(Screens.text(screen, R.id.number)));
        assertEquals("13068.00", Screens.text(screen, R.id.add_number));
        assertEquals("0.00", Screens.text(screen, R.id.no_name_text));
        assertEquals("50.00", Screens.text(screen, R.id.real_name_text));
        assertEquals("[悦来餐馆, 50.00元, 扫码, " + LocalDate.now() + " 09:30:00]", Widgets.texts(screen.findViewById(R.id.listView), 0).toString());

        Screens.click(screen, R.id.choice_text);
        Screens.click(screen, R.id.total);
        Screens.click(screen, R.id.sure);
        Backends.await(() -> "13068.00".equals(Screens.text(screen, R.id.number)));
        // The first load shows ten rows, and the pull on the refresh layout brings the list to
        // eleven.
        assertEquals(10, Widgets.count(screen.findViewById(R.id.listView)));
        Widgets.pull(screen.findViewById(R.id.smart_refresh_layout), true);
        Backends.await(() -> Widgets.count(screen.findViewById(R.id.listView)) == 11);

        Screens.click(screen, R.id.choice_text);
        Screens.click(screen, R.id.change);
        // The period runs from 2026-04-01 to 2026-09-28, and time_text joins both ends with a
        // hyphen; with the type at picker index 2 the total is 3260.00, of which 3200.00 is under
        // no_name_text.
        Widgets.date(screen, R.id.time_begin, LocalDate.of(2026, 4, 1));
        Widgets.date(screen, R.id.time_end, LocalDate.of(2026, 9, 28));
        Screens.click(screen, R.id.service_type);
        Widgets.pick(2);
        Screens.click(screen, R.id.sure);
        Backends.await(() -> "3260.00".equals(Screens.text(screen, R.id.number)));
        assertEquals("2026-04-01-2026-09-28", Screens.text(screen, R.id.time_text));
        assertEquals("3200.00", Screens.text(screen, R.id.no_name_text));

        Screens.click(screen, R.id.choice_text);
        // Typing a name fragment into user_name, with total chosen again, limits the sum to that
        // name's trades: 1200.00.
        Screens.type(screen, R.id.user_name, "陈");
        Screens.click(screen, R.id.total);
        Screens.click(screen, R.id.sure);
        Backends.await(() -> "1200.00".equals(Screens.text(screen, R.id.number)));
    }

    @Test
    public void tradeRecordsFilterByTheSideMenuAndOpenATradesDetail() {
        Screens.login("13800000001", "rx123456");
        Activity search = Screens.open(TradeSearchActivity.class, new Intent());
        Screens.click(search, R.id.top_right_btn);
        TradeSearchRecordActivity screen = (TradeSearchRecordActivity) Screens.follow(search);
        // Without the trade the other test adds, the all-time sum is 13018.00 over a first page of
        // ten rows.
        Backends.await(() -> "13018.00".equals(Screens.text(screen, R.id.sum)));
        assertEquals(10, Widgets.count(screen.findViewById(R.id.listView)));

        // tv_middle changes the sum to 6730.00. The menu then sets type 刷卡, an SN fragment, a name
        // fragment and April 1 to 28, and closing it applies them, leaving a single 2000.00 trade
        // as the first row.
        Screens.click(screen, R.id.tv_middle);
        Backends.await(() -> "6730.00".equals(Screens.text(screen, R.id.sum)));
        Screens.click(screen, R.id.top_right_btn);
        Screens.click(screen, R.id.profit_type);
        Widgets.pick(0);
        assertEquals("刷卡", Screens.text(screen, R.id.profit_type));
        Screens.click(screen, R.id.sn_type);
        Widgets.pick(0);
        Screens.type(screen, R.id.sn_number, "E2N2900");
        Screens.type(screen, R.id.user_name, "王记");
        Widgets.date(screen, R.id.time_begin, LocalDate.of(2026, 4, 1));
        Widgets.date(screen, R.id.time_end, LocalDate.of(2026, 4, 28));
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "2000.00".equals(Screens.text(screen, R.id.sum)));
        assertEquals("[王记水果, SN：E2N290011, 2000.00元, 刷卡, 2026-04-01 16:00:00]", Widgets.texts(screen.findViewById(R.id.listView), 0).toString());

        Widgets.tap(screen.findViewById(R.id.listView), 0);
        Activity detail = Screens.follow(screen);
        assertEquals(TradeSearchRecordDetailActivity.class, detail.getClass());
        // The detail lists two rows: the 2000.00 trade and its settlement the next day of 1988.00,
        // which is 12.00 less, marked 已结算.
        Backends.await(() -> Widgets.count(detail.findViewById(R.id.listView)) == 2);
        assertEquals("[刷卡, 2000.00元, 2026-04-01 16:00:00, 交易成功]", Widgets.texts(detail.findViewById(R.id.listView), 0).toString());
        assertEquals("[结算, 1988.00元, 2026-04-02 09:00:00, 已结算]", Widgets.texts(detail.findViewById(R.id.listView), 1).toString());
    }
}
