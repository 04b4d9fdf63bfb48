/*
 * Drives the withholding screens end to end against the test backend, reading both what the
 * screens show and the JSON state the backend keeps. Each test logs in as the same agent, either
 * through the home grid or by opening a screen directly with an intent. The helpers fill in the
 * new-plan form, enter a custom split and walk the voucher payment screen. After a submit, the
 * tests read the stored plans and top-ups from `state()` to check what the app actually sent.
 */
package com.tallanex.rongxinzhushou.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.CustomDeductionActivity;
import com.tallanex.rongxinzhushou.activity.SubordinateDeductionActivity;
import com.tallanex.rongxinzhushou.activity.SupplementLineDownActivity;
import com.tallanex.rongxinzhushou.activity.SupplementRecordActivity;
import com.tallanex.rongxinzhushou.activity.WithholdActivity;
import com.tallanex.rongxinzhushou.activity.WithholdDetailActivity;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

/** Withholding plans: the overview, a period's top-up, and new plans for sub-agents. */
@RunWith(RobolectricTestRunner.class)
public class WithholdTest {
    /**
     * Plan id passed as the "id" extra so the detail and top-up record screens can be opened
     * straight from an intent, skipping the overview.
     */
    private static final String ORDER = "FQ20240110001";

    /**
     * Gives each test its own backend; `state()` and the upload-URL check below read from this
     * instance.
     */
    @Rule
    public final Backends server = new Backends();

    @Test
    public void theOverviewFromTheHomeGridShowsThePlansDeductedFromTheAgentTheirPeriodsAndDeductions() {
        // Cell 6 of the home grid opens the withholding overview, so this depends on the grid's
        // order.
        Activity home = Screens.login("13800000001", "rx123456");
        ((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 6, 6);
        Activity withhold = Screens.follow(home);
        assertTrue(withhold instanceof WithholdActivity);
        ListView plans = withhold.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(plans) == 1);
        // The three figures are related: 1600.00 deducted out of a 3000.00 total gives 1600 / 3000
        // = 53.33%.
        assertEquals("3000.00", Screens.text(withhold, R.id.number));
        assertEquals("1600.00", Screens.text(withhold, R.id.real_name_text));
        assertEquals("53.33%", Screens.text(withhold, R.id.add_number));
        assertEquals("还款中", Widgets.rows(plans, R.id.state).get(0));

        // Tapping the only plan opens its detail, where the rows are the plan's three periods.
        plans.performItemClick(null, 0, 0);
        Activity detail = Screens.follow(withhold);
        ListView periods = detail.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(periods) == 3);
        assertEquals("1600.00", Screens.text(detail, R.id.money_1));
        assertEquals("3期", Screens.text(detail, R.id.number));
        assertEquals("交易分润,激活奖励", Screens.text(detail, R.id.source));
        assertEquals("扣款完成", Widgets.rows(periods, R.id.num_state).get(0));
        // Period two has already had 600.00 deducted, which is the same amount the deduction
        // records screen lists as its first entry.
        assertEquals("已扣600.00元", Widgets.rows(periods, R.id.money1).get(1));

        ((TopBarView) detail.findViewById(R.id.topBarView)).getmTvRight().performClick();
        // The top bar's right button on the detail screen leads to the list of individual
        // deductions.
        Activity records = Screens.follow(detail);
        ListView deductions = records.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(deductions) == 2);
        assertEquals("600.00元", Widgets.rows(deductions, R.id.money).get(0));
        assertEquals("激活奖励", Widgets.rows(deductions, R.id.way).get(0));
    }

    @Test
    public void aPeriodToppedUpWithAVoucherLacksLessAndListsTheTopUp() throws Exception {
        Screens.login("13800000001", "rx123456");
        // Opens the detail directly by plan id; the login above still matters because it sets the
        // acting agent.
        Activity detail = Screens.open(WithholdDetailActivity.class, new Intent().putExtra("id", ORDER));
        ListView periods = detail.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(periods) == 3);
        // A completed period does not open the top-up form; it opens the top-up record screen
        // instead.
        periods.performItemClick(null, 0, 0);
        assertEquals(SupplementRecordActivity.class.getName(), Screens.started(detail).getComponent().getClassName());
        // Period two is short 400.00, and the top-up form shows that shortfall.
        periods.performItemClick(null, 1, 1);
        Activity edit = Screens.follow(detail);
        assertEquals("400.00元", Screens.text(edit, R.id.money));
        // Clears what the form has started so far, so the null checks below show that each refused
        // amount opened no payment screen.
        Screens.forgetStarted(edit);
        // 500 exceeds the 400.00 shortfall and is refused on the form itself, before any request
        // is made.
        Screens.type(edit, R.id.money_edit, "500");
        Screens.click(edit, R.id.next_text);
        assertEquals("输入金额不能超过补款金额", Screens.toast());
        assertNull(Screens.started(edit));
        // A lone dot does not parse as an amount, so it gets a different toast from the one for an
        // over-limit amount.
        Screens.type(edit, R.id.money_edit, ".");
        Screens.click(edit, R.id.next_text);
        assertEquals("请输入正确的金额", Screens.toast());
        assertNull(Screens.started(edit));

        // Picks Alipay, which the payment screen then displays and the backend stores as "alipay".
        Screens.click(edit, R.id.alipay_button);
        // 250.5 passes the form's own checks, but the backend refuses it because top-ups must be
        // whole yuan.
        Screens.type(edit, R.id.money_edit, "250.5");
        Activity withFen = payWithVoucher(edit);
        Backends.await(() -> "补款金额须为整元".equals(Screens.toast()));
        // After the refusal the payment screen stays open and no top-up has been stored.
        assertFalse(withFen.isFinishing());
        assertEquals(0, state().getAsJsonArray("installmentSupplies").size());

        // 300 is whole and within the 400 shortfall, so the upload succeeds and both the payment
        // screen and the form close.
        Screens.type(edit, R.id.money_edit, "300");
        Activity pay = payWithVoucher(edit);
        Backends.await(pay::isFinishing);
        assertEquals("上传成功", Screens.toast());
        assertTrue(edit.isFinishing());
        JsonObject topUp = state().getAsJsonArray("installmentSupplies").get(0).getAsJsonObject();
        assertEquals("300.00", topUp.get("money").getAsString());
        assertEquals("alipay", topUp.get("payType").getAsString());
        // The voucher photo is uploaded to the backend's file area first, and the top-up keeps its
        // address there.
        assertTrue(topUp.get("imageUrl").getAsString().startsWith(server.backend().url() + "files/"));

        Activity record = Screens.open(SupplementRecordActivity.class, new Intent().putExtra("id", ORDER));
        ListView topUps = record.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(topUps) == 1);
        // The record screen shows the amount without decimals, while the stored value is 300.00.
        assertEquals("300元", Widgets.rows(topUps, R.id.money1).get(0));
        assertEquals("待审核", Widgets.rows(topUps, R.id.state).get(0));
        Activity again = Screens.open(WithholdDetailActivity.class, new Intent().putExtra("id", ORDER));
        ListView after = again.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(after) == 3);
        // The new top-up shows up against period two while it is still awaiting review.
        assertEquals("补款300.00元", Widgets.rows(after, R.id.money2).get(1));
        after.performItemClick(null, 1, 1);
        // The shortfall now excludes the pending top-up: 400.00 - 300.00 = 100.00.
        assertEquals("100.00元", Screens.text(Screens.follow(again), R.id.money));
    }

    @Test
    public void aPlanForASubAgentIsSplitByMonthAndShowsInItsOverview() {
        Screens.login("13800000001", "rx123456");
        Activity withhold = Screens.open(WithholdActivity.class, new Intent());
        Screens.click(withhold, R.id.tab_subordinate);
        // The create button only appears once the sub-agent tab has loaded, so the test waits for
        // it before clicking.
        Backends.await(() -> withhold.findViewById(R.id.create_deduction) != null);
        Screens.click(withhold, R.id.create_deduction);
        Activity create = Screens.follow(withhold);
        // Starts on the 10th of next month; the last period's date is expected two months after
        // that.
        LocalDate start = LocalDate.now().plusMonths(1).withDayOfMonth(10);
        // Picker row 2 gives three periods, so 1000 splits into 333.33, 333.33 and 333.34, with
        // the last period taking the leftover cent.
        fill(create, "1000", 2, start);
        Screens.click(create, R.id.deduction_way);
        Widgets.pick(0);
        // Checks two deduction sources; the plan stores them comma-joined in the order they were
        // checked.
        Screens.click(create, R.id.radio_button);
        Screens.click(create, R.id.radio_button2);
        Screens.type(create, R.id.text, "机具货款");
        Screens.click(create, R.id.submit_button);
        Backends.await(() -> "创建成功".equals(Screens.toast()));
        JsonObject plan = lastPlan();
        assertEquals("K290001", plan.get("subAgentNumber").getAsString());
        assertEquals("交易分润,激活奖励", plan.get("source").getAsString());
        JsonArray periods = plan.getAsJsonArray("periods");
        assertEquals(3, periods.size());
        assertEquals("333.34", periods.get(2).getAsJsonObject().get("sumL").getAsString());
        assertEquals(start.plusMonths(2).toString(), periods.get(2).getAsJsonObject().get("effectiveDateL").getAsString());

        // Switches the acting agent to the sub-agent the plan was created for, so the overview
        // lists the plans deducted from it.
        BuildConfig.AGENT_NUMBER = "K290001";
        Activity overview = Screens.open(WithholdActivity.class, new Intent());
        ListView plans = overview.findViewById(R.id.listView);
        Backends.await(() -> Widgets.count(plans) == 1);
        assertEquals("1000.00", Screens.text(overview, R.id.number));
        // A plan whose first period is still in the future shows as not yet deducted.
        assertEquals("待扣款", Widgets.rows(plans, R.id.state).get(0));
    }

    @Test
    public void aCustomSplitNeedsASourceAndAmountsAddingUpToTheWhole() {
        Screens.login("13800000001", "rx123456");
        Activity create = Screens.open(SubordinateDeductionActivity.class, new Intent());
        // Picker row 1 gives two periods, starting on the 5th of the current month.
        LocalDate start = LocalDate.now().withDayOfMonth(5);
        fill(create, "1000", 1, start);
        Screens.click(create, R.id.deduction_way);
        Widgets.pick(1);
        // With only the first period's amount entered, the split screen refuses to submit and
        // stays open.
        Activity halfFilled = Widgets.answer(create, split -> {
            ListView rows = split.findViewById(R.id.listView);
            Backends.await(() -> rows.getChildCount() == 2);
            Widgets.type(rows.getChildAt(0), R.id.change_money, "300");
            Screens.click(split, R.id.submit_button);
        });
        assertEquals("填写数据不能为空", Screens.toast());
        assertFalse(halfFilled.isFinishing());
        // 300 + 600 = 900, which is short of the 1000 total, so the submit below must be refused
        // by that rule.
        customSplit(create, "300", "600");
        // Clicking the same source twice leaves it unchecked, so the first submit fails for lack
        // of any source.
        Screens.click(create, R.id.radio_button3);
        Screens.click(create, R.id.radio_button3);
        Screens.click(create, R.id.submit_button);
        Backends.await(() -> "请选择代扣来源".equals(Screens.toast()));
        Screens.click(create, R.id.radio_button3);
        Screens.click(create, R.id.submit_button);
        Backends.await(() -> "各期扣款金额之和须等于代扣金额".equals(Screens.toast()));
        // Neither refused submit added a plan to the backend.
        assertEquals(1, state().getAsJsonArray("installmentPlans").size());

        // 300 + 700 = 1000 matches the total, so the plan is created with those two amounts.
        customSplit(create, "300", "700");
        Screens.click(create, R.id.submit_button);
        Backends.await(() -> "创建成功".equals(Screens.toast()));
        JsonArray periods = lastPlan().getAsJsonArray("periods");
        assertEquals("700.00", periods.get(1).getAsJsonObject().get("sumL").getAsString());
        // The second period falls one month after the chosen start.
        assertEquals(start.plusMonths(1).toString(), periods.get(1).getAsJsonObject().get("effectiveDateL").getAsString());
        assertEquals("代扣贷款", lastPlan().get("source").getAsString());
    }

    /** Picks the first sub-agent in its list, the amount, periods (picker row) and start. */
    private static void fill(Activity create, String money, int periodsRow, LocalDate start) {
        // The chooser lists three sub-agents; the helper waits for all three rows before tapping
        // the first one.
        Screens.click(create, R.id.choice_layout);
        Widgets.answer(create, chooser -> {
            Backends.await(() -> Widgets.count(chooser.findViewById(R.id.listView)) == 3);
            Widgets.tap(chooser.findViewById(R.id.listView), 0);
        });
        assertEquals("王芳", Screens.text(create, R.id.service_provider));
        Screens.type(create, R.id.money, money);
        Screens.click(create, R.id.deduction_layout);
        // Picker rows are indexed from zero: row n yields n + 1 periods, as the two tests above
        // show.
        Widgets.pick(periodsRow);
        Widgets.date(create, R.id.date_layout, start);
    }

    /** Chooses the custom split and enters the two periods' amounts on its screen. */
    private static void customSplit(Activity create, String first, String second) {
        // Re-opens the split screen each time, so the amounts entered earlier are replaced rather
        // than added to.
        Screens.click(create, R.id.deduction_way);
        Widgets.pick(1);
        Activity custom = Widgets.answer(create, split -> {
            ListView rows = split.findViewById(R.id.listView);
            // Both period rows must be laid out before any text is typed into them.
            Backends.await(() -> rows.getChildCount() == 2);
            Widgets.type(rows.getChildAt(0), R.id.change_money, first);
            Widgets.type(rows.getChildAt(1), R.id.change_money, second);
            Screens.click(split, R.id.submit_button);
        });
        assertTrue(custom instanceof CustomDeductionActivity);
    }

    /**
     * The newest plan is taken to be the last one in the array; an empty array would make `get`
     * throw.
     */
    private JsonObject lastPlan() {
        JsonArray plans = state().getAsJsonArray("installmentPlans");
        return plans.get(plans.size() - 1).getAsJsonObject();
    }

    /**
     * Returns the backend's live JSON, so each call sees every change made so far.
     */
    private JsonObject state() {
        return server.backend().state();
    }

    /** Goes on from the top-up form to its payment screen, takes the voucher's photo and confirms. */
    private static Activity payWithVoucher(Activity edit) throws Exception {
        // Moves from the form to the payment screen, which shows the pay method picked on the
        // form.
        Screens.click(edit, R.id.next_text);
        Activity pay = Screens.follow(edit);
        assertTrue(pay instanceof SupplementLineDownActivity);
        assertEquals("支付宝", Screens.text(pay, R.id.pay_way));
        Screens.click(pay, R.id.rl_photo);
        // The picture option starts an image pick, and the result fed in below answers that
        // request.
        Widgets.popup().getContentView().findViewById(R.id.select_pic).performClick();
        // Writes a real 40×40 PNG into the cache, so the app has an actual file to read and
        // upload.
        File photo = new File(pay.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the photo as the result of the intent the payment screen started, as a gallery
        // pick would.
        shadowOf(pay).receiveResult(Screens.started(pay), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Confirming sends the top-up; callers wait for the outcome, because the screen may close
        // or stay open.
        Screens.click(pay, R.id.btn_confirm);
        return pay;
    }
}
