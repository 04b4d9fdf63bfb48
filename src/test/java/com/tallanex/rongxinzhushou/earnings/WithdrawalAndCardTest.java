/*
 * Drives the earnings screens of a logged-in agent against the fake backend held by the Backends
 * rule. It covers the withdrawal form, the withdrawal history and its detail, the settlement card
 * form and the bank picker. Each test opens a screen through Screens and waits with Backends.await
 * until the asynchronous load has filled the views. It then acts through taps and typing, and
 * checks both what the screen shows and what the backend stored in its JSON state. Reads of that
 * state take the state object's lock.
 */
package com.tallanex.rongxinzhushou.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.BindingCardActivity;
import com.tallanex.rongxinzhushou.activity.CardNameListActivity;
import com.tallanex.rongxinzhushou.activity.ChoiceBankCardActivity;
import com.tallanex.rongxinzhushou.activity.CrashDetailActivity;
import com.tallanex.rongxinzhushou.activity.InvoiceManageActivity;
import com.tallanex.rongxinzhushou.activity.ProfitDetailsActivity;
import com.tallanex.rongxinzhushou.activity.RewardCashActivity;
import com.tallanex.rongxinzhushou.activity.RewardCrashSuccessfulActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Withdrawal, its history and the settlement card, for K100001: 1280.50 drawable (3280.50 earned,
 * 2000.00 withdrawn, 300.00 returned), 11 withdrawals, a card of 中国工商银行 ending 5678.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalAndCardTest {
    @Rule
    public final Backends server = new Backends();

    @Before
    public void login() {
        // Runs before each test, so the balance, card and withdrawal list checked below belong to
        // the account signed in here.
        Screens.login("13800000001", "rx123456");
    }

    /**
     * Opens the withdrawal screen with the given type extra and waits until both the balance line
     * and the bank name are filled, since both arrive asynchronously; type "1" hides the invoice
     * button and type "0" leads to invoice management.
     */
    private RewardCashActivity openCash(String type) {
        RewardCashActivity cash = Screens.open(RewardCashActivity.class, new Intent().putExtra("type", type).putExtra("name", "张伟"));
        Backends.await(() -> Screens.text(cash, R.id.available_money).startsWith("可提现金额")
                && !Screens.text(cash, R.id.tv_bank_name).isEmpty());
        return cash;
    }

    /**
     * Returns a deep copy of the backend's withdrawal array taken under the state's lock, so later
     * assertions read a snapshot that further requests can't change.
     */
    private JsonArray drawings() {
        synchronized (server.backend().state()) {
            return server.backend().state().getAsJsonArray("drawings").deepCopy();
        }
    }

    @Test
    public void withdrawingRecordsTheAmountAndLowersTheBalance() {
        RewardCashActivity cash = openCash("1");
        assertEquals("可提现金额1280.50元", Screens.text(cash, R.id.available_money));
        assertEquals("中国工商银行(尾号5678)", Screens.text(cash, R.id.tv_bank_name));
        // The notice list under the form holds two entries for this account.
        assertEquals(2, Widgets.count(cash.findViewById(R.id.notice_list)));
        assertEquals(View.GONE, cash.findViewById(R.id.invoice).getVisibility());
        // The detail and card rows only start their activities here; the intents are checked
        // without opening them.
        Screens.click(cash, R.id.detail);
        assertEquals(ProfitDetailsActivity.class.getName(), Screens.started(cash).getComponent().getClassName());
        Screens.click(cash, R.id.ll_cash_bank);
        Intent change = Screens.started(cash);
        assertEquals(ChoiceBankCardActivity.class.getName(), change.getComponent().getClassName());
        // The name passed in the opening intent is handed on to the card change screen as
        // realName.
        assertEquals("张伟", change.getStringExtra("realName"));

        RadioGroup kinds = cash.findViewById(R.id.radio_group_type);
        // The second radio button selects same-day payout, stored as D0: 100.00 requested gives a
        // factAmount of 97.00, so a fee of 3.00 is taken.
        kinds.getChildAt(1).performClick();
        Screens.type(cash, R.id.cashout, "100");
        Screens.click(cash, R.id.btn_cash);
        Activity done = Screens.follow(cash);
        assertEquals(RewardCrashSuccessfulActivity.class, done.getClass());
        assertEquals("¥100", Screens.text(done, R.id.money));
        // There were 11 withdrawals at indices 0 to 10, so the new one is appended at index 11.
        JsonObject made = drawings().get(11).getAsJsonObject();
        assertEquals(Arrays.asList("K100001", "100.00", "D0", "97.00"), Arrays.asList(made.get("agentNumber").getAsString(),
                made.get("amount").getAsString(), made.get("payType").getAsString(), made.get("factAmount").getAsString()));
        // Reopening the screen reloads the balance: 1280.50 − 100.00 = 1180.50.
        assertEquals("可提现金额1180.50元", Screens.text(openCash("1"), R.id.available_money));

        // With type "0" the invoice button is present and starts invoice management.
        RewardCashActivity company = openCash("0");
        Screens.click(company, R.id.invoice);
        assertEquals(InvoiceManageActivity.class.getName(), Screens.started(company).getComponent().getClassName());
    }

    @Test
    public void emptyZeroTooLargeOrFeeSizedAmountsAreRefused() {
        RewardCashActivity cash = openCash("1");
        // The cases run in turn on the same form: empty, zero, one cent above the 1280.50 balance,
        // and an amount equal to the 2.00 fee of the default next-day type, which must be strictly
        // exceeded.
        String[][] cases = {{"", "请输入提现金额"}, {"0", "提现金额必须大于0"}, {"1280.51", "提现金额不能大于可提现金额"},
                {"2", "提现金额须大于手续费2.00元"}};
        for (String[] c : cases) {
            Screens.type(cash, R.id.cashout, c[0]);
            Screens.click(cash, R.id.btn_cash);
            // Each refusal appears as a toast; waiting for its exact text keeps one case from
            // passing on the previous case's toast.
            Backends.await(() -> c[1].equals(Screens.toast()));
        }
        // None of the four refused amounts reached the backend, so the count stays at 11.
        assertEquals(11, drawings().size());
    }

    @Test
    public void historyShowsTheNewWithdrawalFirstPagesAndOpensItsDetail() {
        // Without touching the radio group the default next-day type applies, shown in the detail
        // as T1 with a 2.00 fee.
        RewardCashActivity cash = openCash("1");
        Screens.type(cash, R.id.cashout, "100");
        Screens.click(cash, R.id.btn_cash);
        Screens.follow(cash);
        RewardCashActivity again = openCash("1");
        Screens.click(again, R.id.detail);
        Activity history = Screens.follow(again);
        ListView list = history.findViewById(R.id.list_details);
        int[] row = {R.id.name, R.id.money, R.id.state};
        // The first page holds ten rows, newest first, so the new withdrawal is on top.
        Backends.await(() -> Widgets.count(list) == 10);
        assertEquals("T+1提现 100.00元 订单成功", Widgets.rows(list, row).get(0));
        // Pulling up on the list's parent loads the next page: the 11 older withdrawals plus the
        // new one make 12 rows.
        Widgets.pull((ViewGroup) list.getParent(), true);
        Backends.await(() -> list.getAdapter().getCount() == 12);
        assertEquals("T+1提现 300.00元 已回退余额", Widgets.rows(list, row).get(8));
        assertEquals("T+1提现 100.00元 订单成功", Widgets.rows(list, row).get(11));

        // Row 0 is the new withdrawal; its detail shows 100.00 − 2.00 = 98.00 received.
        list.performItemClick(null, 0, 0);
        Activity detail = Screens.follow(history);
        assertEquals(CrashDetailActivity.class, detail.getClass());
        assertEquals(Arrays.asList("100.00元", "中国工商银行(尾号5678)", "T1", "2.00", "98.00"), Arrays.asList(
                Screens.text(detail, R.id.crash_money), Screens.text(detail, R.id.bank_number),
                Screens.text(detail, R.id.trade_type), Screens.text(detail, R.id.service_money), Screens.text(detail, R.id.get_money)));
    }

    /**
     * Clicks the change-card row and opens the intent that click started, returning the card form.
     */
    private ChoiceBankCardActivity openCardChange(Activity cards) {
        Screens.click(cards, R.id.rl_change_card);
        return (ChoiceBankCardActivity) Screens.open(Screens.started(cards));
    }

    @Test
    public void aNewCardIsStoredAndShownOnTheCardScreen() {
        // Waits for the currently bound card to load before reading the holder's name.
        BindingCardActivity cards = Screens.open(BindingCardActivity.class, new Intent().putExtra("type", "1"));
        Backends.await(() -> "中国工商银行(尾号5678)".equals(Screens.text(cards, R.id.card_name)));
        assertEquals("张伟", Screens.text(cards, R.id.user_name));
        Screens.click(cards, R.id.rl_change_card);
        Intent change = Screens.started(cards);
        ChoiceBankCardActivity form = (ChoiceBankCardActivity) Screens.open(change);
        assertEquals("张伟", Screens.text(form, R.id.tv_receiver_name));

        Screens.click(form, R.id.rl_which_bank);
        // Row 11 of the bank picker is answered back to the form, which shows the chosen bank; the
        // backend later stores that bank's code 308.
        Widgets.answer(form, banks -> ((ListView) banks.findViewById(R.id.card_lv)).performItemClick(null, 11, 11));
        assertEquals("招商银行", Screens.text(form, R.id.tv_card_bank));
        // The city picker opens once the province asset is read.
        Backends.await(() -> {
            // Clicking again on each poll keeps trying until a showing dialog appears.
            Screens.click(form, R.id.rl_bank_city);
            return Widgets.dialog() != null && Widgets.dialog().isShowing();
        });
        // Picks province, city and district by index; the backend keeps the city name as cityId.
        Widgets.pick(2, 0, 1);
        assertEquals("广东省广州市海珠区", Screens.text(form, R.id.tv_bank_city));
        Screens.type(form, R.id.phone_number, "13900000009");
        // The first entry has spaces and the confirmation has none, yet they match, so spaces are
        // dropped before the two are compared.
        Screens.type(form, R.id.et_card_number, "6225 8801 2345 6785 122");
        Screens.type(form, R.id.et_card_number_again, "6225880123456785122");
        Screens.click(form, R.id.btn_submit);
        // The form finishes only after the backend answers, with RESULT_OK.
        Backends.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Hands the form's result back to the card screen, which reloads and shows the new bank
        // and the last four digits.
        Widgets.handBack(cards, change, form);
        Backends.await(() -> "招商银行(尾号5122)".equals(Screens.text(cards, R.id.card_name)));
        JsonObject card;
        synchronized (server.backend().state()) {
            card = server.backend().state().getAsJsonObject("cards").getAsJsonObject("K100001");
        }
        assertEquals(Arrays.asList("6225880123456785122", "308", "张伟", "13900000009", "广州市"), Arrays.asList(card.get("clrMerc").getAsString(),
                card.get("bankCode").getAsString(), card.get("name").getAsString(), card.get("phone").getAsString(), card.get("cityId").getAsString()));
    }

    @Test
    public void badOrMismatchedCardNumbersAreRefusedOnTheScreen() {
        BindingCardActivity cards = Screens.open(BindingCardActivity.class, new Intent().putExtra("type", "1"));
        ChoiceBankCardActivity form = openCardChange(cards);
        Screens.type(form, R.id.phone_number, "13900000009");
        // This number differs from the one accepted later only in its last digit, and the form
        // refuses it before anything is sent.
        Screens.type(form, R.id.et_card_number, "6225880123456785123");
        Screens.click(form, R.id.btn_submit);
        assertEquals(form.getString(R.string.error_cardnum), Screens.toast());
        Screens.type(form, R.id.et_card_number, "6225880123456785122");
        // Now the first entry passes, but the confirmation differs from it.
        Screens.type(form, R.id.et_card_number_again, "6225880123456784125");
        Screens.click(form, R.id.btn_submit);
        assertEquals("两次输入的银行卡号不一致", Screens.toast());
        // An always-true wait lets any pending request finish before the stored card is checked,
        // which must still hold its earlier number.
        Backends.await(() -> true);
        synchronized (server.backend().state()) {
            assertEquals("6222021001112345678", server.backend().state().getAsJsonObject("cards")
                    .getAsJsonObject("K100001").get("clrMerc").getAsString());
        }
    }

    @Test
    public void theBankSearchNarrowsTheListAndThePickGoesBackWithCode200() {
        // The bank picker needs no extras and lists 15 banks.
        Activity banks = Screens.open(CardNameListActivity.class, new Intent());
        ListView list = banks.findViewById(R.id.card_lv);
        assertEquals(15, list.getAdapter().getCount());
        Screens.type(banks, R.id.title_bar_common_et_search, "建设");
        // Searching for part of a bank name leaves one match.
        Screens.click(banks, R.id.title_bar_common_tv_search);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The pick returns code 200, not RESULT_OK, with the bank name and code as extras, and
        // finishes the picker.
        assertEquals(200, shadowOf(banks).getResultCode());
        assertEquals(Arrays.asList("中国建设银行", "105"), Arrays.asList(shadowOf(banks).getResultIntent().getStringExtra("cardName"),
                shadowOf(banks).getResultIntent().getStringExtra("bankCode")));
        assertTrue(banks.isFinishing());
    }
}
