/*
 * Drives the profit-template and profit-rule screens under Robolectric and checks both the lists
 * shown and the rows kept in the backend state. Every test starts logged in as the same agent,
 * then opens a screen with extras whose id and type pick whose rules are shown. A template is
 * stored as one state row per rate row under its agent and model name, so the where helper finds
 * them by those two fields. Rules given to a sub-agent sit in a separate list named by
 * lowerAgentNo. POS tabs and an activity-type popup filter both lists.
 */
package com.tallanex.rongxinzhushou.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.CreateEPOSProfitModelActivity;
import com.tallanex.rongxinzhushou.activity.CreateMPOSProfitModelActivity;
import com.tallanex.rongxinzhushou.activity.ModelDetailActivity;
import com.tallanex.rongxinzhushou.activity.ProfitModelActivity;
import com.tallanex.rongxinzhushou.activity.ProfitRuleActivity;
import com.tallanex.rongxinzhushou.activity.ServiceCustomerDetailActivity;
import com.tallanex.rongxinzhushou.activity.SetModelDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The agent's profit templates, giving one to a sub-agent, and the profit rules in force. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTemplateTest {
    /**
     * JUnit makes a new instance per test, so deletes, creates and assignments change the backend
     * state only for that test.
     */
    @Rule
    public final Backends server = new Backends();

    /**
     * Each test acts as the first agent, whose rows the state lookups below search for.
     */
    @Before
    public void login() {
        Screens.login("13800000001", "rx123456");
    }

    @Test
    public void ownTemplatesAreListedByPosTypeDeletedBySwipeAndOpened() {
        // Type 0 shows the agent's own rules, and its top-right button leads to the template list.
        Activity rules = Screens.open(ProfitRuleActivity.class, new Intent().putExtra("id", "K100001").putExtra("type", "0"));
        Screens.click(rules, R.id.top_right_btn);
        Activity models = Screens.follow(rules);
        ListView list = models.findViewById(R.id.listView);
        // The default tab lists two templates.
        Backends.await(() -> Widgets.count(list) == 2);
        assertEquals("高返模板", Widgets.rows(list, R.id.name).get(0));
        assertEquals("生效日期:2025-01-01", Widgets.rows(list, R.id.begin_time).get(1));

        // The other POS tab narrows the list to the one MPOS template, and going back restores
        // both.
        Screens.click(models, R.id.tv_trade_day);
        Backends.await(() -> Widgets.count(list) == 1);
        assertEquals("MPOS基础", Widgets.rows(list, R.id.name).get(0));
        Screens.click(models, R.id.tv_middle);
        Backends.await(() -> Widgets.count(list) == 2);

        // Waits for row views, not only adapter entries, because the delete button is reached
        // through the laid-out row.
        Backends.await(() -> list.getChildCount() == 2);
        // The row's second child holds the swipe actions, and its first child deletes once the
        // dialog's ok confirms.
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) first.getChildAt(1)).getChildAt(0).performClick();
        Widgets.dialog().findViewById(R.id.ok).performClick();
        Backends.await(() -> Widgets.count(list) == 1);
        assertEquals("删除成功", Screens.toast());
        // The template's rows are gone from the backend state as well as from the list.
        assertTrue(templateRows("K100001", "高返模板").isEmpty());

        Backends.await(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = Screens.started(models);
        assertEquals(ModelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("标准模板", detail.getStringExtra("modelName"));
    }

    @Test
    public void aNewTemplateOfTheChosenActivityTypeIsStored() {
        // Type 0 with the default tab makes the create button open the EPOS form.
        Activity models = Screens.open(ProfitModelActivity.class, new Intent().putExtra("type", "0"));
        Screens.click(models, R.id.top_right_btn);
        Activity create = Screens.follow(models);
        assertTrue(create instanceof CreateEPOSProfitModelActivity);
        ListView rows = create.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(rows) == 3);
        // Picking the second activity type in the popup reloads the rate rows from three to two,
        // and the start date defaults to today.
        Screens.click(create, R.id.active_type);
        popupRow(1);
        Backends.await(() -> Widgets.count(rows) == 2 && rows.getChildCount() == 2);
        assertEquals("E02押金返现", Screens.text(create, R.id.active_type));
        assertEquals(LocalDate.now().toString(), Screens.text(create, R.id.data_text));

        Screens.type(create, R.id.model_name, "春季模板");
        Widgets.type(rows.getChildAt(0), R.id.rate, "0.58");
        Widgets.type(rows.getChildAt(1), R.id.rate, "90");
        // Submitting stores one row per rate row under the new name, each with the chosen activity
        // type and today's start, then closes the form.
        Screens.click(create, R.id.submit_button);
        Backends.await(create::isFinishing);
        assertEquals("创建成功", Screens.toast());
        List<JsonObject> stored = templateRows("K100001", "春季模板");
        assertEquals(2, stored.size());
        assertEquals("E02", stored.get(0).get("activityType").getAsString());
        assertEquals("0.58", stored.get(0).get("tariffRate").getAsString());
        assertEquals("90", stored.get(1).get("tariffRate").getAsString());
        assertEquals(LocalDate.now().toString(), stored.get(1).get("beginTime").getAsString());
    }

    @Test
    public void emptyNameRateOutOfBoundsPastDateAndTakenNameAreRefused() {
        Activity create = Screens.open(CreateEPOSProfitModelActivity.class, new Intent());
        ListView rows = create.findViewById(R.id.listView);
        // Submitting with an empty name is refused first; after a name is typed, a rate outside
        // its allowed range in row 1 is refused.
        Backends.await(() -> rows.getChildCount() == 3);
        Screens.click(create, R.id.submit_button);
        assertEquals("模板名称不能为空", Screens.toast());
        Screens.type(create, R.id.model_name, "新模板");
        Widgets.type(rows.getChildAt(1), R.id.rate, "0.45");
        Screens.click(create, R.id.submit_button);
        assertEquals("扫码结算价填写的数据不能在可设置区间外", Screens.toast());
        // A start date 40 days back is not taken, so the field keeps today, and nothing has been
        // stored.
        Widgets.date(create, R.id.iv_data_picker, LocalDate.now().minusDays(40));
        assertEquals(LocalDate.now().toString(), Screens.text(create, R.id.data_text));
        assertTrue(templateRows("K100001", "新模板").isEmpty());

        Activity models = Screens.open(ProfitModelActivity.class, new Intent().putExtra("type", "0"));
        // On the MPOS tab the create button opens the MPOS form instead.
        Screens.click(models, R.id.tv_trade_day);
        Screens.click(models, R.id.top_right_btn);
        Activity mpos = Screens.follow(models);
        assertTrue(mpos instanceof CreateMPOSProfitModelActivity);
        ListView mposRows = mpos.findViewById(R.id.listView);
        Backends.await(() -> mposRows.getChildCount() == 2);
        Screens.type(mpos, R.id.model_name, "MPOS基础");
        Screens.click(mpos, R.id.submit_button);
        // A name the agent already uses is refused after the request answers, and the two stored
        // rows of that name stay two.
        Backends.await(() -> "模板名称已存在".equals(Screens.toast()));
        assertEquals(2, templateRows("K100001", "MPOS基础").size());
    }

    @Test
    public void editingATemplateChangesItsRatesAndStart() {
        // The list activity is kept in a controller so it can be paused and resumed after the
        // edit.
        ActivityController<ProfitModelActivity> controller =
                Robolectric.buildActivity(ProfitModelActivity.class, new Intent().putExtra("type", "0")).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        Backends.await(() -> list.getChildCount() == 2);
        // The second row opens the edit form filled with that template's stored rates.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity edit = Screens.follow(controller.get());
        ListView rows = edit.findViewById(R.id.listView);
        Backends.await(() -> rows.getChildCount() == 3);
        assertEquals("0.35", Widgets.text(rows.getChildAt(1), R.id.rate));
        assertEquals("1", Widgets.text(rows.getChildAt(0), R.id.rate2));

        // The first day of next month becomes the new start, picked through the date dialog.
        LocalDate start = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        Widgets.date(edit, R.id.iv_data_picker, start);
        Widgets.type(rows.getChildAt(1), R.id.rate, "0.32");
        Widgets.type(rows.getChildAt(0), R.id.rate2, "2");
        // Saving rewrites the same template rows; the second rate typed as 2 is stored as 2.0.
        Screens.click(edit, R.id.submit_button);
        Backends.await(edit::isFinishing);
        assertEquals("修改成功", Screens.toast());
        List<JsonObject> stored = templateRows("K100001", "标准模板");
        assertEquals("2.0", stored.get(0).get("tariffSecond").getAsString());
        assertEquals("0.32", stored.get(1).get("tariffRate").getAsString());

        // Pausing and resuming makes the list reload, and the edited template now comes first with
        // its new start date.
        controller.pause().resume();
        Backends.await(() -> ("生效日期:" + start).equals(Widgets.rows(list, R.id.begin_time).get(0)));
        assertEquals("标准模板", Widgets.rows(list, R.id.name).get(0));
    }

    @Test
    public void aTemplateGivenToASubAgentBecomesItsRule() {
        // The sub-agent's detail shows its rule as unset until one is given.
        Activity provider = Screens.open(ServiceCustomerDetailActivity.class, new Intent().putExtra("id", "K290002"));
        Backends.await(() -> "未设置".equals(Screens.text(provider, R.id.current_profit)));
        Screens.click(provider, R.id.set_income_rule);
        Activity models = Screens.follow(provider);
        // Opened from here, the template list hides its create button, and a row opens the assign
        // screen instead of the detail.
        assertEquals(View.GONE, models.findViewById(R.id.top_right_btn).getVisibility());
        ListView list = models.findViewById(R.id.listView);
        Backends.await(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity set = Screens.follow(models);
        assertTrue(set instanceof SetModelDetailActivity);
        Backends.await(() -> Widgets.count((ListView) set.findViewById(R.id.listView)) == 3);
        assertEquals("2025-01-01", Screens.text(set, R.id.data_text));
        // Submitting stores three assigned rows for the sub-agent under the template's name, then
        // starts the detail again with that name; reopening it shows the rule as set.
        Screens.click(set, R.id.submit_button);
        Backends.await(set::isFinishing);
        assertEquals("设置成功", Screens.toast());
        assertEquals(3, where("profitAssigned", "K290002", "标准模板").size());
        Intent back = Screens.started(set);
        assertEquals("标准模板", back.getStringExtra("modelName"));
        Activity shown = Screens.open(back);
        Backends.await(() -> "点击查看".equals(Screens.text(shown, R.id.current_profit)));

        // Type 1 shows the rule given to the sub-agent, which now carries the template's start
        // date and rates.
        Activity rule = Screens.open(ProfitRuleActivity.class, new Intent().putExtra("id", "K290002").putExtra("type", "1"));
        ListView rows = rule.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(rows) == 3);
        assertEquals("2025-01-01", Screens.text(rule, R.id.time));
        assertEquals("0.35", Widgets.rows(rows, R.id.rate).get(1));
    }

    @Test
    public void rulesInForceFollowTheActivityTypeAndPosTab() {
        // The agent's rules in force have three rows for the default tab and the first activity
        // type.
        Activity rule = Screens.open(ProfitRuleActivity.class, new Intent().putExtra("id", "K100001").putExtra("type", "0"));
        ListView rows = rule.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(rows) == 3);
        assertEquals("E01标准政策", Screens.text(rule, R.id.active_type));
        assertEquals("2024-06-01", Screens.text(rule, R.id.time));
        assertEquals("刷卡结算价", Widgets.rows(rows, R.id.type).get(0));
        assertEquals("0", Widgets.rows(rows, R.id.rate2).get(0));

        // Each POS tab shows its own rule with its own start date: two rows, then one.
        Screens.click(rule, R.id.tv_trade_day);
        Backends.await(() -> Widgets.count(rows) == 2);
        assertEquals("2024-05-01", Screens.text(rule, R.id.time));
        assertEquals("0.58", Widgets.rows(rows, R.id.rate).get(0));
        Screens.click(rule, R.id.tv_trade_month);
        Backends.await(() -> Widgets.count(rows) == 1);
        assertEquals("2024-07-15", Screens.text(rule, R.id.time));
        // The second activity type has no rule on the last tab, so the empty view shows; on the
        // middle tab it has one.
        Screens.click(rule, R.id.active_type);
        popupRow(1);
        Backends.await(() -> rule.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        Screens.click(rule, R.id.tv_middle);
        Backends.await(() -> rows.getVisibility() == View.VISIBLE);
        assertEquals("2024-09-01", Screens.text(rule, R.id.time));
        assertEquals("押金返现", Widgets.rows(rows, R.id.type).get(0));
    }

    /** Taps row index of the drop-down list shown last. */
    private static void popupRow(int index) {
        ((ViewGroup) ((ViewGroup) Widgets.popup().getContentView()).getChildAt(0)).getChildAt(index).performClick();
    }

    private List<JsonObject> templateRows(String agent, String name) {
        return where("profitTemplates", agent, name);
    }

    /** The rows of a state list held by agent (the sub-agent of a rule given) named name. */
    private List<JsonObject> where(String key, String agent, String name) {
        // Locks the backend state while its list is walked, as the other state lookups do.
        List<JsonObject> found = new ArrayList<JsonObject>();
        JsonObject state = server.backend().state();
        synchronized (state) {
            for (JsonElement e : state.getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                // Assigned rules name their holder in lowerAgentNo and templates in agentNo, so
                // one helper serves both lists.
                String who = o.has("lowerAgentNo") ? o.get("lowerAgentNo").getAsString() : o.get("agentNo").getAsString();
                if (who.equals(agent) && o.get("modelName").getAsString().equals(name)) {
                    // Deep copies let assertions read the rows after the lock is released without
                    // touching the live state.
                    found.add(o.deepCopy());
                }
            }
        }
        return found;
    }
}
