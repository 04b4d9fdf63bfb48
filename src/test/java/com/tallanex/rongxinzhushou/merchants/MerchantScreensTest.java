/*
 * Drives the merchant and sub-provider screens against the fake backend of the Backends rule. It
 * covers the merchant list with its tabs and side-menu filters, a merchant's detail and rate
 * setting, the sub-provider list and detail, and the two sub-agent pickers. Filters are set in a
 * side menu and take effect when it is closed, after which each test waits for the count or rows
 * to change. Some tests log in first, while the detail screens are opened by id alone. Backend
 * state is read and changed only under its own lock.
 */
package com.tallanex.rongxinzhushou.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.ChoiceServiceProviderActivity;
import com.tallanex.rongxinzhushou.activity.MyCustomerActivity;
import com.tallanex.rongxinzhushou.activity.MyCustomerDetailActivity;
import com.tallanex.rongxinzhushou.activity.ProfitModelActivity;
import com.tallanex.rongxinzhushou.activity.ProfitRuleActivity;
import com.tallanex.rongxinzhushou.activity.ServiceCustomerDetailActivity;
import com.tallanex.rongxinzhushou.activity.ServiceCustomerManageActivity;
import com.tallanex.rongxinzhushou.activity.SubordinateServiceProviderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import server.Backend;

/** My merchants, a merchant's detail and rates, the sub-providers and the sub-agent pickers. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {
    @Rule
    public final Backends server = new Backends();

    @Test
    public void myMerchantsByTabAndSideMenuAndARowOpensItsDetail() {
        Screens.login("13800000001", "rx123456");
        MyCustomerActivity screen = Screens.open(MyCustomerActivity.class, new Intent());
        // The all tab shows six merchants, split 4 and 2 in the two figures below the total.
        Screens.click(screen, R.id.tv_all);
        Backends.await(() -> "6".equals(Screens.text(screen, R.id.number)));
        assertEquals("4", Screens.text(screen, R.id.real_name_text));
        assertEquals("2", Screens.text(screen, R.id.no_name_text));
        assertEquals("星光美发", Widgets.texts(screen.findViewById(R.id.listView), 0).get(0));

        // The middle tab narrows the list to three merchants before any filter is set.
        Screens.click(screen, R.id.tv_middle);
        Backends.await(() -> "3".equals(Screens.text(screen, R.id.number)));
        // In the side menu, activation option 1 and a date range are chosen; closing the menu
        // applies them and leaves one merchant.
        Screens.click(screen, R.id.choice);
        Screens.click(screen, R.id.active_state);
        Widgets.pick(1);
        assertEquals("已激活", Screens.text(screen, R.id.active_state));
        Widgets.date(screen, R.id.time_begin, LocalDate.of(2026, 2, 1));
        Widgets.date(screen, R.id.time_end, LocalDate.of(2026, 6, 28));
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "1".equals(Screens.text(screen, R.id.number)));
        // Each of the row's text views is read in order into the list.
        assertEquals("[悦来餐馆, 3150.00元, E2N290002, 2026-02-15]", Widgets.texts(screen.findViewById(R.id.listView), 0).toString());

        // Tapping the row only starts the detail intent, which carries the merchant id.
        Widgets.tap(screen.findViewById(R.id.listView), 0);
        Intent detail = Screens.started(screen);
        assertEquals(MyCustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M290002", detail.getStringExtra("id"));
    }

    @Test
    public void eachPosTabBringsItsOwnSideMenu() {
        Screens.login("13800000001", "rx123456");
        MyCustomerActivity screen = Screens.open(MyCustomerActivity.class, new Intent());
        // Each tab inflates its own side menu, so a control from the other tab's menu is absent.
        Screens.click(screen, R.id.tv_trade_day);
        Backends.await(() -> "2".equals(Screens.text(screen, R.id.number)));
        assertNull(screen.findViewById(R.id.unfreeze_state));
        Screens.click(screen, R.id.choice);
        Screens.click(screen, R.id.user_rate);
        // The rate picker has two columns; indices 2 and 2 show as 0.63%+2元.
        Widgets.pick(2, 2);
        assertEquals("0.63%+2元", Screens.text(screen, R.id.user_rate));
        // A name filter combined with the rate leaves one merchant.
        Screens.type(screen, R.id.customer_name, "美发");
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "1".equals(Screens.text(screen, R.id.number)));
        assertEquals("星光美发", Widgets.texts(screen.findViewById(R.id.listView), 0).get(0));

        Screens.click(screen, R.id.tv_all);
        Backends.await(() -> "6".equals(Screens.text(screen, R.id.number)));
        // After switching tabs the rate control is gone and the unfreeze control is present
        // instead.
        assertNull(screen.findViewById(R.id.user_rate));
        Screens.click(screen, R.id.choice);
        Screens.click(screen, R.id.unfreeze_state);
        Widgets.pick(1);
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "1".equals(Screens.text(screen, R.id.number)));
        assertEquals("华联超市", Widgets.texts(screen.findViewById(R.id.listView), 0).get(0));
    }

    @Test
    public void settingARateStoresItAndTheDetailShowsIt() {
        // Opened by merchant id without a login; waits until all ten rows of the top list are
        // filled.
        MyCustomerDetailActivity screen = Screens.open(MyCustomerDetailActivity.class, new Intent().putExtra("id", "M290001"));
        Backends.await(() -> Widgets.count(screen.findViewById(R.id.top_list_view)) == 10);
        assertEquals("[鑫源便利店, 商户名称]", Widgets.texts(screen.findViewById(R.id.top_list_view), 0).toString());
        assertEquals("[MPOS, 刷卡费率, 0.60%+3元, 设置]", Widgets.texts(screen.findViewById(R.id.bottom_list_view), 0).toString());

        // The row's set button opens a two-column picker; indices 2 and 1 give 0.63% with an added
        // fee of 1元.
        Widgets.row(screen.findViewById(R.id.bottom_list_view), 0).findViewById(R.id.set_rate).performClick();
        Widgets.pick(2, 1);
        Backends.await(() -> "设置成功".equals(Screens.toast()));
        // After the success toast the list is reloaded and row 0 shows the new rate, which the
        // backend keeps as separate rate and fee fields.
        Backends.await(() -> "0.63%+1元".equals(Widgets.texts(screen.findViewById(R.id.bottom_list_view), 0).get(2)));
        JsonObject rate = rate("M290001", 0);
        assertEquals("0.63%", Backend.text(rate, "rate"));
        assertEquals("1元", Backend.text(rate, "addFee"));
    }

    @Test
    public void aRateWithNoChoicesSendsNothingAndAnUnknownMerchantIsRefused() {
        MyCustomerDetailActivity screen = Screens.open(MyCustomerDetailActivity.class, new Intent().putExtra("id", "M290001"));
        // The second bottom row offers no choices; confirming the empty picker sends nothing, so
        // no toast appears and the stored rate stays 0.38%.
        Backends.await(() -> Widgets.count(screen.findViewById(R.id.bottom_list_view)) == 2);
        Widgets.row(screen.findViewById(R.id.bottom_list_view), 1).findViewById(R.id.set_rate).performClick();
        Widgets.pick();
        // An always-true wait lets any request that had been sent land before the checks.
        Backends.await(() -> true);
        assertNull(Screens.toast());
        assertEquals("0.38%", Backend.text(rate("M290001", 1), "rate"));

        // An unknown merchant id gets the backend's refusal as a toast.
        Screens.open(MyCustomerDetailActivity.class, new Intent().putExtra("id", "M999999"));
        Backends.await(() -> "商户不存在".equals(Screens.toast()));
    }

    @Test
    public void subProvidersBySideMenuDialOpenAndProfitRule() {
        Screens.login("13800000001", "rx123456");
        ServiceCustomerManageActivity screen = Screens.open(ServiceCustomerManageActivity.class, new Intent());
        // Opening and closing the menu with no filters set loads all four sub-providers.
        Screens.click(screen, R.id.choice_text);
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "4".equals(Screens.text(screen, R.id.number)));
        assertEquals("3", Screens.text(screen, R.id.real_name_text));
        assertEquals("1", Screens.text(screen, R.id.no_name_text));

        Screens.click(screen, R.id.choice_text);
        Screens.click(screen, R.id.active_state);
        Widgets.pick(1);
        // Activation, model, a date range and a name filter together leave one sub-provider after
        // the menu closes.
        tapInMenu(screen, R.id.model_state);
        Widgets.pick(0);
        Widgets.date(screen, R.id.time_begin, LocalDate.of(2026, 6, 1));
        Widgets.date(screen, R.id.time_end, LocalDate.of(2026, 9, 28));
        Screens.type(screen, R.id.service_name, "刘");
        Screens.click(screen, R.id.close_menu);
        Backends.await(() -> "1".equals(Screens.text(screen, R.id.number)));
        assertTrue(Widgets.texts(screen.findViewById(R.id.listView), 0).contains("刘洋"));

        // Each row's phone button starts a dial intent with that provider's number.
        Widgets.row(screen.findViewById(R.id.listView), 0).findViewById(R.id.phone_call).performClick();
        Intent dial = Screens.started(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000012", dial.getDataString());
        // Tapping the row starts its detail with the provider's agent number as the id extra.
        Widgets.tap(screen.findViewById(R.id.listView), 0);
        assertEquals("K290002", Screens.started(screen).getStringExtra("id"));
        // The profit rule at the top is for the logged-in agent itself, with type "0".
        Screens.click(screen, R.id.profit_rule);
        Intent rule = Screens.started(screen);
        assertEquals(ProfitRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("K100001", rule.getStringExtra("id"));
        assertEquals("0", rule.getStringExtra("type"));
    }

    @Test
    public void subProviderDetailShowsItsFiguresAndOpensItsTemplatesAndRule() {
        ServiceCustomerDetailActivity screen = detail("K290001");
        Backends.await(() -> "2060.00".equals(Screens.text(screen, R.id.trade_money_sum)));
        // Each id is paired by position with the text it must show.
        int[] ids = {R.id.phone_number, R.id.name, R.id.time, R.id.service_count, R.id.active_count,
                R.id.not_active_count, R.id.income, R.id.reach_count, R.id.unReach_count, R.id.current_profit};
        String[] shown = {"13900000011", "已实名", "注册时间:2026-03-08", "1", "1", "0", "1.03", "1", "0", "点击查看"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], Screens.text(screen, ids[i]));
        }
        // The income rule button opens the template screen for this provider with type "1".
        Screens.click(screen, R.id.set_income_rule);
        Intent templates = Screens.started(screen);
        assertEquals(ProfitModelActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("K290001", templates.getStringExtra("id"));
        assertEquals("1", templates.getStringExtra("type"));
        // With a template set, the current rule text acts as a link to the rule screen for this
        // provider.
        Screens.click(screen, R.id.current_profit);
        Intent rule = Screens.started(screen);
        assertEquals(ProfitRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("K290001", rule.getStringExtra("id"));
    }

    @Test
    public void aSubProviderWithoutTemplateHasNoRuleToOpen() {
        ServiceCustomerDetailActivity screen = detail("K290002");
        // Without a template the rule text reads as not set, and clicking it gives a toast instead
        // of starting a screen.
        Backends.await(() -> "未设置".equals(Screens.text(screen, R.id.current_profit)));
        assertEquals("1", Screens.text(screen, R.id.not_active_count));
        Screens.click(screen, R.id.current_profit);
        assertEquals("暂未分配规则", Screens.toast());
        assertNull(Screens.started(screen));
    }

    @Test
    public void pickingASubAgentOrAnAllocationTargetReturnsIt() {
        Screens.login("13800000001", "rx123456");
        SubordinateServiceProviderActivity sub = Screens.open(SubordinateServiceProviderActivity.class, new Intent());
        // The picker first lists the three sub-agents of the logged-in agent.
        Backends.await(() -> Widgets.count(sub.findViewById(R.id.listView)) == 3);
        JsonObject joined = new JsonObject();
        joined.addProperty("agentNumber", "K290005");
        joined.addProperty("parent", "K100001");
        joined.addProperty("agentName", "孙悦");
        // A new sub-agent is added straight to the backend state, so only a reload can show it.
        synchronized (server.backend().state()) {
            server.backend().state().getAsJsonArray("agents").add(joined);
        }
        // Searching with the key left empty reloads the list, now with four rows.
        Screens.click(sub, R.id.search_text);
        Backends.await(() -> Widgets.count(sub.findViewById(R.id.listView)) == 4);
        // Row 1 returns its id and name and finishes the picker.
        Widgets.tap(sub.findViewById(R.id.listView), 1);
        assertResult(sub, "K290002", "刘洋");

        // The allocation picker opened with type "1" lists four targets.
        ChoiceServiceProviderActivity choice = Screens.open(ChoiceServiceProviderActivity.class, new Intent().putExtra("type", "1"));
        Backends.await(() -> Widgets.count(choice.findViewById(R.id.listView)) == 4);
        Screens.type(choice, R.id.search_key, "陈静");
        Screens.click(choice, R.id.search_text);
        // A name with no match shows the empty view.
        Backends.await(() -> choice.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // The empty view covers the earlier rows and takes a finger's tap on them.
        touch(choice, choice.findViewById(R.id.listView));
        // The picker is still open, so no stale row was picked through the empty view.
        assertFalse(choice.isFinishing());
        // Searching by phone number finds exactly one target.
        Screens.type(choice, R.id.search_key, "13900000014");
        Screens.click(choice, R.id.search_text);
        Backends.await(() -> Widgets.count(choice.findViewById(R.id.listView)) == 1);
        Widgets.tap(choice.findViewById(R.id.listView), 0);
        assertResult(choice, "K290004", "赵磊");
    }

    /** Touches the screen where the view's top left is, as a finger does. */
    private static void touch(Activity screen, View view) {
        // Finds the view's position in the window; the touch lands 10 pixels inside its top left
        // corner.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        // Down then up at the same point, 50 ms apart, makes a short tap rather than a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        // Advancing the main looper by a second runs the click callbacks the touch posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view of the screen's side menu (list rows hold views of the same id). */
    private static void tapInMenu(Activity screen, int id) {
        // The SlidingMenu is taken as the content view's last child, and only its menu is searched
        // for the id.
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((SlidingMenu) content.getChildAt(content.getChildCount() - 1)).getMenu().findViewById(id).performClick();
    }

    private ServiceCustomerDetailActivity detail(String agent) {
        // Opens the sub-provider detail for an agent number, always with an empty modelName extra.
        return Screens.open(ServiceCustomerDetailActivity.class, new Intent().putExtra("id", agent).putExtra("modelName", ""));
    }

    /**
     * Finds the merchant by mercId in the backend's merchant list and returns its rate at index i,
     * under the state's lock.
     */
    private JsonObject rate(String merchant, int i) {
        synchronized (server.backend().state()) {
            JsonObject m = Backend.find(server.backend().state().getAsJsonArray("agentMerchants"), "mercId", merchant);
            return m.getAsJsonArray("rates").get(i).getAsJsonObject();
        }
    }

    /**
     * Checks that a picker has finished with RESULT_OK and handed back the expected id and name
     * extras.
     */
    private static void assertResult(Activity picker, String id, String name) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(id, shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals(name, shadowOf(picker).getResultIntent().getStringExtra("name"));
    }
}
