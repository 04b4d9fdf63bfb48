/*
 * Exercises the home screen after login against the backend: the dashboard cards and trade ticker,
 * the business grid, the personal centre and its rows, update offers, feedback, the about screen,
 * the message lists and the announcement and ad dialogs. Most tests seed the backend's JSON state
 * through change() before logging in, because the home screen loads its data at login. Helpers
 * find shown dialogs by their content, wait for the next started screen, pick a dashboard card by
 * its title and check that a loaded page's address answers over HTTP. Each test gets a fresh
 * backend from the Backends rule.
 */
package com.tallanex.rongxinzhushou.account;

import static com.tallanex.rongxinzhushou.Widgets.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AboutOursActivity;
import com.tallanex.rongxinzhushou.activity.AssistActivity;
import com.tallanex.rongxinzhushou.activity.GiveAdviceActivity;
import com.tallanex.rongxinzhushou.activity.HomeActivity;
import com.tallanex.rongxinzhushou.activity.HomePicActivity;
import com.tallanex.rongxinzhushou.activity.IncomeDetailsActivity;
import com.tallanex.rongxinzhushou.activity.LoginActivity;
import com.tallanex.rongxinzhushou.activity.MessageDetailActivity;
import com.tallanex.rongxinzhushou.activity.MessageListActivity;
import com.tallanex.rongxinzhushou.activity.MessageTypeActivity;
import com.tallanex.rongxinzhushou.activity.MyAddressActivity;
import com.tallanex.rongxinzhushou.activity.MyCustomerActivity;
import com.tallanex.rongxinzhushou.activity.MyDiscountActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.NewMessageListActivity;
import com.tallanex.rongxinzhushou.activity.NewMyBillActivity;
import com.tallanex.rongxinzhushou.activity.ShareCenterActivity;
import com.tallanex.rongxinzhushou.activity.TerminalInventoryActivity;
import com.tallanex.rongxinzhushou.activity.TradeSearchActivity;
import com.tallanex.rongxinzhushou.activity.WithholdActivity;
import com.tallanex.rongxinzhushou.fragment.ActiveMerchantFragment;
import com.tallanex.rongxinzhushou.fragment.NewHomeFragment;
import com.tallanex.rongxinzhushou.fragment.OrderMessageFragment;
import com.tallanex.rongxinzhushou.utils.BuildConfig;
import com.tallanex.rongxinzhushou.utils.FileManager;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Consumer;
import server.Backend;

/** The home dashboard, its grid and pop-ups, the personal centre, feedback, about and the messages. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Each test starts with the backend's initial data, so the seeds added through change() never
     * leak between tests.
     */
    @Rule
    public final Backends server = new Backends();

    /** The shown update offer, or null. */
    private static AlertDialog updateOffer() {
        // Goes through every dialog shown so far, not just the latest, because the update offer
        // can appear under or after the other dialogs shown at login.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog that has been dismissed stays in the shown list, so isShowing() is what
            // keeps an answered offer from being found again; String.valueOf copes with a null
            // message.
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static Dialog shown(int view) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Identifies a dialog by a view id its layout contains, since several custom dialogs
            // are shown at once after login.
            if (d.isShowing() && d.findViewById(view) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + view);
    }

    private void change(Consumer<JsonObject> edit) {
        // The lock is held while editing, because the backend reads the same state object from its
        // request threads.
        synchronized (server.backend().state()) {
            edit.accept(server.backend().state());
        }
    }

    private int count(String list) {
        synchronized (server.backend().state()) {
            // Counts the rows in a top-level array of the backend state, for example 0 for
            // merchantFeedback before any submission.
            return server.backend().state().getAsJsonArray(list).size();
        }
    }

    private static JsonObject row(String... fields) {
        JsonObject o = new JsonObject();
        // Takes alternating names and values: row("sn", "RX1", "activeTime", "t") gives
        // {"sn":"RX1","activeTime":"t"}. An odd count fails on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        return o;
    }

    /** The screen the app starts next (its class), after waiting for it. */
    private static Class<?> next(Activity from) throws ClassNotFoundException {
        // Accepts the first intent started, so callers first drop older intents with
        // Screens.forgetStarted; an intent with no component would fail here.
        return Class.forName(Widgets.started(from, i -> true).getComponent().getClassName());
    }

    private static View page(ViewPager cards, String title) {
        // Only looks at the pages the pager has attached as children, which here covers the cards
        // the assertions use.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (title.equals(text(cards.getChildAt(i), R.id.title))) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** The HTTP status a page's address answers, its non-ASCII characters escaped as a browser does. */
    private static int status(String url) throws Exception {
        // Converts the URL to ASCII first, because URL does not percent-encode the Chinese
        // characters a page address may contain; for example a space or 中 becomes %20 or
        // %E4%B8%AD.
        return ((HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection()).getResponseCode();
    }

    private static String title(ListView list, int row) {
        // A message row shows its title in R.id.msg_content.
        return text(Widgets.row(list, row), R.id.msg_content);
    }

    @Test
    public void dashboardSumsTheAgentsTradesActivationsAndSubAgentsPerPeriod() {
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Seeds trades for two agents: only K100001 is logged in, so the 900.00 trade of K100002
        // must be left out of every sum.
        change(s -> {
            JsonArray trades = s.getAsJsonArray("homeTrades");
            trades.add(row("agentNumber", "K100001", "tradeTime", today + " 10:00:00", "amount", "2000.00", "profit", "10.00"));
            trades.add(row("agentNumber", "K100001", "tradeTime", today + " 11:00:00", "amount", "500.00", "profit", "2.50"));
            trades.add(row("agentNumber", "K100001", "tradeTime", yesterday + " 09:00:00", "amount", "100.00", "profit", "0.50"));
            trades.add(row("agentNumber", "K100002", "tradeTime", today + " 09:00:00", "amount", "900.00", "profit", "4.50"));
            s.getAsJsonArray("homeActivations").add(row("agentNumber", "K100001", "sn", "RX1", "activeTime", today + " 08:00:00"));
            s.getAsJsonArray("agents").add(row("agentNumber", "K290009", "parent", "K100001", "createDate", today));
        });
        Activity home = Screens.login("13800000001", "rx123456");
        NewHomeFragment dashboard = Widgets.fragment(home, NewHomeFragment.class);
        ViewPager cards = dashboard.getView().findViewById(R.id.myViewPager);
        Backends.await(() -> cards.getAdapter() != null);
        View day = page(cards, "今日收益(元)");
        // Today's profit is 10.00 + 2.50 = 12.50 and the traded amount is 2000.00 + 500.00 =
        // 2500.00; yesterday's 0.50 belongs to its own card.
        assertEquals("12.50", text(day, R.id.profit));
        assertEquals("2500.00", text(day, R.id.trade_number));
        // One activation and one sub-agent (K290009) were added today under K100001.
        assertEquals("1", text(day, R.id.active_number));
        assertEquals("1", text(day, R.id.add_customer));
        assertEquals("0.50", text(page(cards, "昨日收益(元)"), R.id.profit));
        boolean sameMonth = yesterday.startsWith(today.substring(0, 7));
        // On the first day of a month, yesterday falls in the previous month, so the month card
        // then sums only today's 2500.00 instead of 2600.00.
        assertEquals(sameMonth ? "2600.00" : "2500.00", text(page(cards, "本月收益(元)"), R.id.trade_number));

        // The eye button masks the amounts as "***" and a second tap restores them.
        day.findViewById(R.id.eye).performClick();
        assertEquals("***", text(day, R.id.profit));
        assertEquals("***", text(day, R.id.trade_number));
        day.findViewById(R.id.eye).performClick();
        assertEquals("12.50", text(day, R.id.profit));

        TextSwitcher ticker = dashboard.getView().findViewById(R.id.text_switcher);
        String first = ((TextView) ticker.getCurrentView()).getText().toString();
        // The ticker starts with the newest trade. substring(5) cuts the year off the ISO date, so
        // 2024-05-17 becomes "05-17", followed by the time without seconds.
        assertEquals(today.substring(5) + " 11:00 交易500.00元，分润2.50元", first);
        // After three seconds of looper time the switcher has moved on, and the earlier 10:00
        // trade is in one of its two child views, whichever is current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String shown = ((TextView) ticker.getChildAt(0)).getText() + "|" + ((TextView) ticker.getChildAt(1)).getText();
        assertTrue(shown, shown.contains(today.substring(5) + " 10:00 交易2000.00元，分润10.00元"));
        // The stand-in's release is the app's own version: no update is offered.
        assertNull(updateOffer());
    }

    @Test
    public void gridOpensEachBusinessAndAClosedOneShowsItsNotice() throws Exception {
        // Marks the sixth entry of pmsList2 with status "1"; after this change the grid cell at
        // position 5 shows the closed notice instead of opening a screen.
        change(s -> s.getAsJsonObject("homeMenus").getAsJsonArray("pmsList2").get(5).getAsJsonObject().addProperty("status", "1"));
        Activity home = Screens.login("13800000001", "rx123456");
        AdapterView<?> grid = Widgets.fragment(home, NewHomeFragment.class).getView().findViewById(R.id.gridView);
        Class<?>[] screens = {MyCustomerActivity.class, TerminalInventoryActivity.class, IncomeDetailsActivity.class,
                TradeSearchActivity.class, ShareCenterActivity.class};
        // Drops the intents started during login, so that next() sees only the screens the grid
        // starts.
        Screens.forgetStarted(home);
        for (int i = 0; i < screens.length; i++) {
            // A null view is enough, because the grid's listener acts on the position alone.
            grid.performItemClick(null, i, i);
            assertEquals(screens[i], next(home));
        }
        grid.performItemClick(null, 5, 5);
        assertEquals("功能升级中，敬请期待", Screens.toast());
        // The closed cell starts nothing.
        assertNull(Screens.started(home));
        grid.performItemClick(null, 6, 6);
        assertEquals(WithholdActivity.class, next(home));
    }

    @Test
    public void anUnverifiedAgentIsSentToRealNameAuthenticationByTheGridAndThePersonalPage() throws Exception {
        // 13800000002 is an agent that is not real-name verified in the initial data.
        Activity home = Screens.login("13800000002", "lina8888");
        AdapterView<?> grid = Widgets.fragment(home, NewHomeFragment.class).getView().findViewById(R.id.gridView);
        Screens.forgetStarted(home);
        // For this agent the cell at position 5 leads to real-name authentication instead of its
        // business screen.
        grid.performItemClick(null, 5, 5);
        assertEquals(NewAuthenticatingActivity.class, next(home));
        Screens.click(home, R.id.layout_personal);
        // The personal page loads its data over the network, so the test waits for the masked
        // phone before reading the card state.
        Backends.await(() -> "138****0002".equals(Screens.text(home, R.id.tv_zhanghao)));
        assertEquals("未认证", Screens.text(home, R.id.card_state));
        Screens.click(home, R.id.ll_agreement);
        assertEquals(NewAuthenticatingActivity.class, next(home));
    }

    @Test
    public void theRealNameLabelOfThePersonalPageFollowsAVerificationApprovedSinceLogin() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.type(login, R.id.agenetNumEdit, "13800000002");
        Screens.type(login, R.id.passwordEdit, "lina8888");
        Screens.click(login, R.id.loginBtn);
        // Builds the home screen through a controller it keeps, so that it can later pause and
        // resume that same instance.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                Widgets.started(login, i -> i.getComponent() != null)).setup();
        HomeActivity home = controller.get();
        Backends.await(() -> "138****0002".equals(Screens.text(home, R.id.tv_zhanghao)));
        assertEquals("未认证", Screens.text(home, R.id.tv_real_auth));
        // The verification is approved afterwards, and the app comes back to the front.
        change(s -> Backend.find(s.getAsJsonArray("agents"), "agentNumber", "K100002").addProperty("status", "1"));
        // Coming back to the front reloads the personal data, so the label changes without another
        // login.
        controller.pause().resume();
        Backends.await(() -> "已认证".equals(Screens.text(home, R.id.tv_real_auth)));
    }

    @Test
    public void newerReleaseOffersTheUpdateWhichIsDownloadedAndHandedToTheInstaller() throws Exception {
        change(s -> {
            // Raising the first release above the app's own version 1.0 makes the login check
            // offer an update.
            JsonObject release = s.getAsJsonArray("appReleases").get(0).getAsJsonObject();
            release.addProperty("versionId", "2");
            release.addProperty("versionNo", "1.1");
        });
        Activity home = Screens.login("13800000001", "rx123456");
        Backends.await(() -> updateOffer() != null);
        AlertDialog offer = updateOffer();
        // The message is built as "版本" followed by the old and the new version number, then the
        // release notes on a new line.
        assertEquals("版本1.0升级为1.1\n首个版本", shadowOf(offer).getMessage().toString());
        Screens.forgetStarted(home);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The download runs in the background and only then starts the installer intent, so the
        // test polls for it.
        Backends.await(() -> (install[0] = Screens.started(home)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is written to the external cache folder when one exists, otherwise to the
        // internal cache folder; the test looks in the same place.
        File apk = new File(home.getExternalCacheDir() != null ? home.getExternalCacheDir() : home.getCacheDir(), "update.apk");
        // The backend serves the text "rongxinzhushou 1.1" as the APK body, so the file content
        // proves the download of the new release.
        assertEquals("rongxinzhushou 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void personalCentreShowsTheProfileAndBalanceAndItsRowsOpenTheirScreens() throws Exception {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.layout_personal);
        // The balance and the profile come from separate requests, so each one is awaited on its
        // own.
        Backends.await(() -> "1280.50元".equals(Screens.text(home, R.id.crash_money)));
        Backends.await(() -> "138****0001".equals(Screens.text(home, R.id.tv_zhanghao)));
        assertEquals("K100001", Screens.text(home, R.id.tv_tuijian));
        assertEquals("融鑫华北团队", Screens.text(home, R.id.tv_team_name));
        assertEquals("推荐人 13800000000", Screens.text(home, R.id.tv_rec_name) + " " + Screens.text(home, R.id.tv_rec_phone));
        assertEquals("已认证", Screens.text(home, R.id.tv_real_auth));
        assertEquals("已认证", Screens.text(home, R.id.card_state));
        // Clears the intents started so far, so each row's screen is the next one started.
        Screens.forgetStarted(home);
        int[] rows = {R.id.ll_my_discount, R.id.ll_check_order, R.id.ll_rece_addr, R.id.give_advice, R.id.ll_about_us};
        Class<?>[] screens = {MyDiscountActivity.class, NewMyBillActivity.class, MyAddressActivity.class,
                GiveAdviceActivity.class, AboutOursActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Screens.click(home, rows[i]);
            assertEquals(screens[i], next(home));
        }
        Screens.click(home, R.id.ll_change_password);
        // The change-password row starts the reset flow with type "1".
        assertEquals("1", Screens.started(home).getStringExtra("type"));
        Screens.click(home, R.id.ll_agreement);
        Intent agreement = Screens.started(home);
        assertEquals(AssistActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("2019-03-01", agreement.getStringExtra("date"));
        WebView authorisation = Screens.open(agreement).findViewById(R.id.home_web);
        // The authorisation page loaded in the web view must be one the backend actually serves.
        assertEquals(200, status(shadowOf(authorisation).getLastLoadedUrl()));
        Screens.click(home, R.id.ll_referee);
        // The referee row dials the referee's phone and the service row dials the service number,
        // each through a tel: intent.
        assertEquals("tel:13800000000", Screens.started(home).getDataString());
        Screens.click(home, R.id.ll_serv_adv);
        assertEquals("tel:400-800-6688", Screens.started(home).getDataString());
    }

    @Test
    public void feedbackIsStoredAndEmptyTextIsRefused() {
        Screens.login("13800000001", "rx123456");
        Activity advice = Screens.open(GiveAdviceActivity.class, new Intent());
        // Empty feedback is refused locally, and the count below proves that nothing was sent.
        Screens.click(advice, R.id.submit_button);
        assertEquals("反馈意见不能为空", Screens.toast());
        assertEquals(0, count("merchantFeedback"));

        Screens.type(advice, R.id.advice_text, "希望增加夜间模式");
        Screens.click(advice, R.id.submit_button);
        Backends.await(() -> "提交成功".equals(Screens.toast()));
        // A successful submission closes the feedback screen.
        assertTrue(advice.isFinishing());
        synchronized (server.backend().state()) {
            JsonObject stored = server.backend().state().getAsJsonArray("merchantFeedback").get(0).getAsJsonObject();
            assertEquals("K100001", stored.get("agentNumber").getAsString());
            // The backend stores the text under the field name "opinon", spelled exactly as
            // written here.
            assertEquals("希望增加夜间模式", stored.get("opinon").getAsString());
        }
    }

    @Test
    public void aboutShowsServiceAndVersionDialsAfterAskingAndClearsTheCache() throws Exception {
        Screens.login("13800000001", "rx123456");
        Activity about = Screens.open(AboutOursActivity.class, new Intent());
        // The version text shows the app's version 1.0 in parentheses.
        assertTrue(Screens.text(about, R.id.tv_info).contains("(1.0)"));
        assertEquals("400-800-6688", Screens.text(about, R.id.phone));
        Screens.forgetStarted(about);
        Screens.click(about, R.id.company_phone);
        // Tapping the phone number only asks for confirmation first; nothing is dialled until the
        // dialog's confirm button is pressed.
        assertNull(Screens.started(about));
        Widgets.dialog().findViewById(R.id.sure_text).performClick();
        assertEquals("tel:400-800-6688", Screens.started(about).getDataString());

        // Puts a file inside a subfolder of the image cache, so that clearing the cache has
        // something nested to remove.
        File picture = new File(FileManager.getImageCacheDirPathInPhone(about), "a/1.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{1});
        assertTrue(about.findViewById(R.id.clear_cache).isShown());
        Screens.click(about, R.id.clear_cache);
        Backends.await(() -> "删除成功，请退出应用后，清理内存，重启应用".equals(Screens.toast()));
        // The cache folder itself remains but is empty, so the subfolder was removed together with
        // its file.
        assertEquals(0, new File(FileManager.getImageCacheDirPathInPhone(about)).list().length);
    }

    @Test
    public void messagesListTheAgentsNoticesNewestFirstAndReadingOneLowersTheBadge() throws Exception {
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.forgetStarted(home);
        Screens.click(home, R.id.message);
        Activity types = Screens.follow(home);
        Screens.click(types, R.id.message_layout);
        Activity messages = Screens.follow(types);
        ListView list = messages.findViewById(R.id.common_listview_show);
        // Both of the agent's notices are expected, with the newest first.
        Backends.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("国庆放假通知", title(list, 0));
        assertEquals("分润到账", title(list, 1));

        // Presets the stored badge count, so the decrement on reading can be seen.
        BuildConfig.setSharedPreferences("badgecount", "2");
        list.performItemClick(null, 0, 0);
        assertEquals("1", BuildConfig.getSharedPreferences("badgecount"));
        // Reading a message broadcasts the new count together with the action name; the first
        // broadcast here is that one.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.tallanex.klyshhr.myAction", badge.getAction());
        assertEquals("1", badge.getStringExtra("count"));
        Activity detail = Screens.follow(messages);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("国庆放假通知", Screens.text(detail, R.id.detail_title));
        assertEquals("2019-09-25 09:00:00", Screens.text(detail, R.id.detail_date));
        // The detail screen shows the content with a leading indent.
        assertEquals("     10月1日至7日客服暂停服务，提现顺延处理。", Screens.text(detail, R.id.detail_content));
        // Opening the same message again, now already read, leaves the badge count unchanged.
        list.performItemClick(null, 0, 0);
        assertEquals("1", BuildConfig.getSharedPreferences("badgecount"));

        // The system tab reloads the same list with the system notices, newest first.
        Screens.click(messages, R.id.system);
        Backends.await(() -> "系统升级".equals(title(list, 0)));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void messageTypesAndTheMessageCentreLoadTheirNoticeTypes() {
        Screens.login("13800000001", "rx123456");
        Activity types = Screens.open(MessageTypeActivity.class, new Intent());
        Screens.click(types, R.id.order_layout);
        Activity orders = Screens.follow(types);
        assertTrue(orders instanceof NewMessageListActivity);
        ListView list = orders.findViewById(R.id.common_listview_show);
        // The order notices screen lists the one seeded order notice.
        Backends.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("订单已发货", title(list, 0));

        ((TopBarView) types.findViewById(R.id.topBarView)).getmTvRight().performClick();
        Activity centre = Screens.follow(types);
        assertTrue(centre instanceof MessageListActivity);
        ListView active = Widgets.fragment(centre, ActiveMerchantFragment.class).getView().findViewById(R.id.common_listview_show);
        ListView order = Widgets.fragment(centre, OrderMessageFragment.class).getView().findViewById(R.id.common_listview_show);
        // The message centre's two fragments load their lists separately, so the test waits until
        // both have their one row.
        Backends.await(() -> active.getAdapter().getCount() == 1 && order.getAdapter().getCount() == 1);
    }

    @Test
    public void afterLoginTheAnnouncementAndTheAdShowAndTheAdOpensTheNoticePage() throws Exception {
        // The notice picture URL points to a file path on the backend, and the test checks that
        // this same string is passed on when the picture is opened.
        String pictures = server.backend().url() + "files/pic.png";
        change(s -> {
            // Setting an ad image makes the ad dialog appear after login, alongside the
            // announcement.
            s.getAsJsonObject("homeSettings").addProperty("url", "ad.png");
            JsonArray notices = s.getAsJsonArray("homePageNotice");
            notices.add(row("picUrl", pictures));
        });
        Activity home = Screens.login("13800000001", "rx123456");
        // The announcement and the ad are separate dialogs that are both showing, so each one is
        // found by a view id its layout contains.
        Dialog announcement = shown(R.id.comment_tip_content);
        assertEquals("系统将于本周日凌晨2点至4点升级维护，期间暂停服务。",
                ((TextView) announcement.findViewById(R.id.comment_tip_content)).getText().toString());
        Dialog ad = shown(R.id.ad_image);
        Screens.forgetStarted(home);
        ad.findViewById(R.id.ad_image).performClick();
        Activity notice = Screens.follow(home);
        assertTrue(notice instanceof AssistActivity);
        WebView page = notice.findViewById(R.id.home_web);
        // The ad opens the backend's notice page in the web view, and the next check confirms that
        // the backend answers it.
        assertEquals(server.backend().url() + "notice.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(200, status(shadowOf(page).getLastLoadedUrl()));

        Screens.click(home, R.id.home_pic);
        Intent picture = Screens.started(home);
        assertEquals(HomePicActivity.class.getName(), picture.getComponent().getClassName());
        // The home picture passes the seeded notice picture URL on to the picture screen.
        assertEquals(pictures, picture.getStringExtra("pic"));
    }
}
