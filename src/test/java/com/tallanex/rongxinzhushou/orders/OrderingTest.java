/*
 * Drives the agent app's ordering screens under Robolectric and checks both what the screens show
 * and what the backend state records. Each test logs in through Screens, moves between screens
 * with clicks and Screens.follow, and waits for asynchronous replies with Backends.await. It then
 * reads orders, ticket balances and voucher URLs out of the backend state through the Shop
 * helpers. JUnit builds a new instance per test, so each test gets a new backend rule, and the
 * order numbers and totals asserted here rest on its starting data. Payment is completed on the
 * server side by OrderActions.pay, after which the screens must notice it on their own.
 */
package com.tallanex.rongxinzhushou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AuthenticationBeforeActivity;
import com.tallanex.rongxinzhushou.activity.NewMyBillActivity;
import com.tallanex.rongxinzhushou.activity.OrderEnsureActivity;
import com.tallanex.rongxinzhushou.activity.PaySuccessActivity;
import com.tallanex.rongxinzhushou.activity.QuickPaymentActivity;
import com.tallanex.rongxinzhushou.activity.ScanPayActivity;
import com.tallanex.rongxinzhushou.jsondto.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import server.OrderActions;

/**
 * Ordering: the machine catalogue and the order screen's rules, the material cart and its
 * settlement, paying by QR code, browser or quick pay, and paying by offline transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * A new backend comes with each test instance, so orders and balances changed by one test do
     * not carry into the next.
     */
    @Rule
    public final Backends server = new Backends();
    /** A picture of one pixel, as a photo of a transfer voucher. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * The grid holds three models. Buying the first opens the order screen with that product
     * serialized under the bundle's pos key, while buying the third only raises a toast.
     */
    @Test
    public void catalogueOpensTheOrderOfAMachineOnSaleOrShowsTheNoticeOfOneOffSale() {
        // This agent passes the verification check, so the buy button leads to ordering rather
        // than authentication.
        Activity home = Screens.login("13800000001", "rx123456");
        GridView grid = Shop.machinePage(home).getView().findViewById(R.id.grid_pos);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("型号：融信MPOS M1", Widgets.text(Widgets.row(grid, 0), R.id.tv_pos_name));

        Widgets.row(grid, 0).findViewById(R.id.pos_Btn).performClick();
        // Looks for a started intent that names a component, which passes over intents without an
        // explicit target.
        Intent order = Widgets.started(home, i -> i.getComponent() != null);
        assertEquals(OrderEnsureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P1001", ((Product) order.getBundleExtra("bundle").getSerializable("pos")).getId());

        Widgets.row(grid, 2).findViewById(R.id.pos_Btn).performClick();
        assertEquals("该机型暂停销售，敬请期待", Screens.toast());
    }

    /**
     * The second agent is sent to the authentication screen by the same buy button that opens the
     * order screen for the first agent.
     */
    @Test
    public void anAgentNotVerifiedIsSentToAuthentication() {
        Activity home = Screens.login("13800000002", "lina8888");
        GridView grid = Shop.machinePage(home).getView().findViewById(R.id.grid_pos);
        Widgets.row(grid, 0).findViewById(R.id.pos_Btn).performClick();
        assertEquals(AuthenticationBeforeActivity.class.getName(), Widgets.started(home, i -> i.getComponent() != null).getComponent().getClassName());
    }

    @Test
    public void orderWithTicketPaidByQrCodeEndsOnPaySuccess() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        // The delivery address appearing marks that the order screen's startup requests have
        // answered.
        Backends.await(() -> Screens.text(ensure, R.id.tv_address).equals("北京市北京市朝阳区建国路88号"));
        // Ten units at 99.00 each: the default count of 10 gives 990.00.
        assertEquals("990.00", Screens.text(ensure, R.id.tvew_total_money_show));
        // Ticking the first ticket and closing the dialog takes 300.00 off, so 990.00 becomes
        // 690.00.
        Screens.click(ensure, R.id.discount_layout);
        Dialog tickets = Widgets.dialog();
        tickets.findViewById(R.id.checkBox1).performClick();
        tickets.findViewById(R.id.close_discount).performClick();
        // The condition is always true, so this wait only lets queued work run once, and the new
        // total gets drawn.
        Backends.await(() -> true);
        assertEquals("690.00", Screens.text(ensure, R.id.tvew_total_money_show));
        // The message typed here must reach the stored order's message field.
        Screens.type(ensure, R.id.feedbackEdit, "请尽快发货");
        // Pay opens the payment-type dialog; its next button submits with the preselected type,
        // which leads to the QR code screen.
        Screens.click(ensure, R.id.tv_pay_show);
        Widgets.dialog().findViewById(R.id.btn_next).performClick();

        Activity scan = Screens.follow(ensure);
        assertTrue(scan instanceof ScanPayActivity);
        String orderNum = scan.getIntent().getStringExtra("orderNum");
        // The stored order has status 1 before payment, the discounted amount and the message, and
        // the ticket balance drops to 0 because the ticket was spent.
        JsonObject order = Shop.order(server.backend(), orderNum);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("690.00", order.get("factAmount").getAsString());
        assertEquals("请尽快发货", order.get("message").getAsString());
        assertEquals("0", Shop.ticketBalance(server.backend(), "K100001"));
        assertEquals("¥690.00", Screens.text(scan, R.id.scan_pay_amount));

        // Marks the order paid on the server side; the scan screen only learns of it when its
        // delayed check runs.
        OrderActions.pay(server.backend(), orderNum);
        // Moves the main looper's clock 3000 ms ahead so that delayed check comes due.
        Shop.later(3000);
        Activity success = Screens.follow(scan);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals(orderNum, Screens.text(success, R.id.tv_order_num));
        // The success screen shows the paid amount with a 元 suffix and hides its other amount
        // field.
        assertTrue(success.findViewById(R.id.pay_money).isShown());
        assertEquals("690.00元", Screens.text(success, R.id.pay_money));
        assertFalse(success.findViewById(R.id.tv_amount).isShown());
        // Paying closes both the scan screen and the order screen behind it.
        assertTrue(scan.isFinishing() && ensure.isFinishing());
    }

    @Test
    public void browserPayOpensThePaymentPageAndAsksUntilPaid() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        Screens.click(ensure, R.id.tv_pay_show);
        Dialog pay = Widgets.dialog();
        // This row makes the order go out with payType 2. It opens the payment page through an
        // ACTION_VIEW intent whose URL ends with the order number.
        pay.findViewById(R.id.rl_zhifubao).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        Intent page = Widgets.started(ensure, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        String orderNum = Shop.lastOrder(server.backend()).get("orderId").getAsString();
        assertEquals("2", Shop.lastOrder(server.backend()).get("payType").getAsString());
        assertTrue(page.getDataString().endsWith("orderNum=" + orderNum));

        // Once the server marks the order paid, the order screen moves on by itself and passes the
        // order number and the undiscounted 990.00.
        OrderActions.pay(server.backend(), orderNum);
        Intent success = Screens.follow(ensure).getIntent();
        assertEquals(orderNum, success.getStringExtra("orderNumber"));
        assertEquals("990.00", success.getStringExtra("payAmount"));
    }

    @Test
    public void quickPayHandsTheOrderToTheQuickPaymentPage() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        // One tap on plus lifts the count from 10 to 11, so the money is 11 × 99.00 = 1089.00 and
        // the summary carries the count 11.
        Screens.click(ensure, R.id.plus);
        Screens.click(ensure, R.id.tv_pay_show);
        Dialog pay = Widgets.dialog();
        pay.findViewById(R.id.rl_yinlian).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        // Quick pay hands over the amount, count and product id as string extras and closes the
        // order screen.
        Activity quick = Screens.follow(ensure);
        assertTrue(quick instanceof QuickPaymentActivity);
        assertEquals("1089.00", quick.getIntent().getStringExtra("money"));
        assertEquals("11", quick.getIntent().getStringExtra("summary"));
        assertEquals("P1001", quick.getIntent().getStringExtra("productid"));
        assertTrue(ensure.isFinishing());
    }

    @Test
    public void quantityStaysWithinTheProductsBoundsOnTheScreenAndInTheOrder() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        // Minus at the least count of 10 leaves 10.
        Screens.click(ensure, R.id.minus);
        assertEquals("10", Screens.text(ensure, R.id.number));
        // A typed count below the least, here 3, is set back to 10 when pay is tapped.
        Screens.type(ensure, R.id.number, "3");
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("10", Screens.text(ensure, R.id.number));
        // Pay still opened its dialog after the reset; it is dismissed so the next steps act on
        // the order screen.
        Widgets.dialog().dismiss();
        // Plus at the top count of 200 leaves 200.
        Screens.type(ensure, R.id.number, "200");
        Screens.click(ensure, R.id.plus);
        assertEquals("200", Screens.text(ensure, R.id.number));

        // Typing 300 leaves the field at 300 for now, but the total is already capped at 200 ×
        // 99.00 = 19800.00. Tapping pay then writes 200 back into the field.
        Screens.type(ensure, R.id.number, "300");
        assertEquals("19800.00", Screens.text(ensure, R.id.tvew_total_money_show));
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("200", Screens.text(ensure, R.id.number));
        Widgets.dialog().findViewById(R.id.btn_next).performClick();
        // Waits until the newest order has the expected number, which shows the submit arrived,
        // then checks that the capped count and amount were sent.
        Backends.await(() -> "RX10000005".equals(Shop.lastOrder(server.backend()).get("orderId").getAsString()));
        assertEquals("200", Shop.lastOrder(server.backend()).get("num").getAsString());
        assertEquals("19800.00", Shop.lastOrder(server.backend()).get("factAmount").getAsString());
    }

    @Test
    public void anEmptiedQuantityCountsAsTheLeastOrder() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        // An emptied field counts as 10, so plus gives 11 and a total of 1089.00.
        Screens.type(ensure, R.id.number, "");
        Screens.click(ensure, R.id.plus);
        assertEquals("11", Screens.text(ensure, R.id.number));
        assertEquals("1089.00", Screens.text(ensure, R.id.tvew_total_money_show));

        // Emptied again and paid at once, the field is refilled with 10, and the order goes out
        // for 10 units at 990.00.
        Screens.type(ensure, R.id.number, "");
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("10", Screens.text(ensure, R.id.number));
        Widgets.dialog().findViewById(R.id.btn_next).performClick();
        Activity scan = Screens.follow(ensure);
        JsonObject order = Shop.order(server.backend(), scan.getIntent().getStringExtra("orderNum"));
        assertEquals("10", order.get("num").getAsString());
        assertEquals("990.00", order.get("factAmount").getAsString());
    }

    @Test
    public void anOrderWithoutDeliveryAddressIsRefusedOnTheScreen() {
        // The second agent has no delivery address, so the prompt to fill one in is shown and pay
        // is refused with a toast.
        Activity ensure = orderScreen("13800000002", "lina8888", "P1001");
        Backends.await(() -> Screens.text(ensure, R.id.tv_address_show).equals("请填写收货地址"));
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("请完善收货地址！", Screens.toast());
    }

    @Test
    public void materialCartSettlesTheTickedRowsWithTheirCountsAndSizes() {
        Activity home = Screens.login("13800000001", "rx123456");
        View page = Shop.machinePage(home).getView();
        ListView cart = page.findViewById(R.id.lv_metrail);
        // The material cart fills its three rows asynchronously.
        Backends.await(() -> Widgets.count(cart) == 3);
        // Ticks rows 0 and 2 and adds one to row 0, which gives a total of 105.0 while the footer
        // shows the free-delivery notice.
        Widgets.row(cart, 0).findViewById(R.id.check_box).performClick();
        Widgets.row(cart, 2).findViewById(R.id.check_box).performClick();
        Widgets.row(cart, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("¥ 105.0", Screens.text(home, R.id.tv_total_price));
        assertEquals("满100元，享包邮", Screens.text(home, R.id.tv_free_delver));
        // Opens row 2's kind dialog. Its second attribute row is the size flow layout, and the
        // chip tapped there becomes that line's size.
        Widgets.row(cart, 2).findViewById(R.id.rl_good_detail).performClick();
        Dialog kinds = Widgets.dialog();
        ListView attributes = kinds.findViewById(R.id.dialog_listView);
        ViewGroup sizes = Widgets.row(attributes, 1).findViewById(R.id.news_top_title_base_flowlayout);
        sizes.getChildAt(1).performClick();
        kinds.findViewById(R.id.dialog_confirm_ll).performClick();
        Screens.click(home, R.id.tv_go_to_pay);

        Activity settle = Screens.follow(home);
        Backends.await(() -> Screens.text(settle, R.id.tv_address).equals("北京市北京市朝阳区建国路88号"));
        // The settlement screen shows the cart total without decimals.
        assertEquals("105", Screens.text(settle, R.id.tvew_total_money_show));
        ListView lines = settle.findViewById(R.id.lv_settlement);
        // One minus on the first line takes 20 off, from 105 to 85. With the total now under 100,
        // a freight of 10 is shown.
        Widgets.row(lines, 0).findViewById(R.id.minus).performClick();
        Backends.await(() -> Screens.text(settle, R.id.tvew_total_money_show).equals("85"));
        assertEquals("10元", Screens.text(settle, R.id.tv_transport));
        Screens.click(settle, R.id.tv_pay_show);
        Widgets.dialog().findViewById(R.id.btn_next).performClick();

        Activity scan = Screens.follow(settle);
        // The order stores 85.00 and a separate freight of 10, and each detail line keeps its
        // name, count and chosen size.
        JsonObject order = Shop.order(server.backend(), scan.getIntent().getStringExtra("orderNum"));
        assertEquals("85.00", order.get("factAmount").getAsString());
        assertEquals("10", order.get("freight").getAsString());
        JsonArray detail = order.getAsJsonArray("detail");
        assertEquals("门店展架 1 60x160", line(detail, 0));
        assertEquals("文化衫 1 L", line(detail, 1));
        // The scan screen shows this amount without decimals, unlike the machine order's ¥690.00.
        assertEquals("¥85", Screens.text(scan, R.id.scan_pay_amount));
    }

    @Test
    public void selectAllTicksEveryRowThenClearsThemAndAnEmptyCartIsNotSettled() {
        Activity home = Screens.login("13800000001", "rx123456");
        ListView cart = Shop.machinePage(home).getView().findViewById(R.id.lv_metrail);
        Backends.await(() -> Widgets.count(cart) == 3);
        // With one row already ticked, select-all ticks all three; a second tap clears them all,
        // and settling with nothing ticked is refused by a toast.
        Widgets.row(cart, 1).findViewById(R.id.check_box).performClick();
        Screens.click(home, R.id.all_chekbox);
        assertEquals("结算(3)", Screens.text(home, R.id.tv_go_to_pay));
        Screens.click(home, R.id.all_chekbox);
        assertEquals("结算(0)", Screens.text(home, R.id.tv_go_to_pay));
        Screens.click(home, R.id.tv_go_to_pay);
        assertEquals("请选择您要购买的物料！", Screens.toast());
    }

    @Test
    public void offlineTransferUploadsTheVoucherAndSubmitsTheOrderForReview() throws Exception {
        Activity home = Screens.login("13800000001", "rx123456");
        ListView cart = Shop.machinePage(home).getView().findViewById(R.id.lv_metrail);
        Backends.await(() -> Widgets.count(cart) == 3);
        // All three cart rows are settled, for 87.00 in all.
        Screens.click(home, R.id.all_chekbox);
        Screens.click(home, R.id.tv_go_to_pay);
        Activity settle = Screens.follow(home);
        Backends.await(() -> !Screens.text(settle, R.id.tv_address).isEmpty());
        Screens.click(settle, R.id.tv_pay_show);
        Dialog pay = Widgets.dialog();
        // The offline-transfer row leads to the transfer screen instead of a payment page.
        pay.findViewById(R.id.rl_linedown).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        // Clears the static instance field of OrderEnsureActivity before the transfer screen is
        // followed.
        OrderEnsureActivity.instance = null;

        Activity transfer = Screens.follow(settle);
        assertEquals("87.00元", Screens.text(transfer, R.id.tv_money_amount));
        // The bank account is shown first, and the second payee tab switches the shown account.
        Backends.await(() -> Screens.text(transfer, R.id.tv_bank_txt).equals("110912345610601"));
        Screens.click(transfer, R.id.rl_zfb);
        Backends.await(() -> Screens.text(transfer, R.id.tv_bank_txt).equals("pay@rongxin.example"));
        // Confirming without a voucher photo is refused with the prompt from the string resource.
        Screens.click(transfer, R.id.btn_confirm);
        assertEquals(transfer.getString(R.string.info_complete_photo1), Screens.toast());
        pickVoucher(transfer);
        Screens.click(transfer, R.id.btn_confirm);
        // With a voucher, confirm uploads it and submits. The order is stored with status 6, all
        // three detail lines and a voucher URL under the backend's files path, and the screen
        // closes.
        Backends.await(() -> "订单已提交，请等待审核".equals(Screens.toast()));

        JsonObject order = Shop.lastOrder(server.backend());
        assertEquals("6", order.get("status").getAsString());
        assertEquals("87.00", order.get("factAmount").getAsString());
        assertEquals(3, order.getAsJsonArray("detail").size());
        assertTrue(order.get("url").getAsString().startsWith(server.backend().url() + "files/"));
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void aRejectedVoucherIsUploadedAgainFromTheOrderList() throws Exception {
        Screens.login("13800000001", "rx123456");
        Activity bills = Screens.open(NewMyBillActivity.class, new Intent());
        ListView list = bills.findViewById(R.id.common_listview_show);
        // Four orders are listed; the second has a rejected voucher, and its action button reopens
        // the transfer screen.
        Backends.await(() -> list.getAdapter().getCount() == 4);
        View rejected = Widgets.row(list, 1);
        assertEquals("凭证已驳回", Widgets.text(rejected, R.id.tv_order_type));
        rejected.findViewById(R.id.tv_see_transport).performClick();

        Activity transfer = Screens.follow(bills);
        // Confirm is refused until a new voucher is picked. Afterwards the order list is opened
        // again, and the order is back at status 6 with a new file URL.
        Screens.click(transfer, R.id.btn_confirm);
        assertEquals("请重新上传转账凭证！", Screens.toast());
        pickVoucher(transfer);
        Screens.click(transfer, R.id.btn_confirm);
        assertTrue(Screens.follow(transfer) instanceof NewMyBillActivity);
        JsonObject order = Shop.order(server.backend(), "RX10000003");
        assertEquals("6", order.get("status").getAsString());
        assertTrue(order.get("url").getAsString().startsWith(server.backend().url() + "files/"));
    }

    /** Logs the agent in and opens the order screen of a machine, as its page does. */
    /** The order screen of a machine, once the stand-in's answer (tickets, address) is shown. */
    private Activity orderScreen(String phone, String password, String productId) {
        Screens.login(phone, password);
        Activity ensure = Screens.open(Shop.orderOf(server.backend(), productId));
        // Waits until the discount label's text changes from its initial value, so callers start
        // from a screen whose ticket list has loaded.
        Backends.await(() -> !"不使用".equals(Screens.text(ensure, R.id.discount_money)));
        return ensure;
    }

    /** Picks a photo file from the gallery on the transfer screen and waits for its preview. */
    private static void pickVoucher(Activity transfer) throws Exception {
        // Writes the image into the activity's cache directory so that a file Uri can be handed
        // back as the picked photo.
        File photo = new File(transfer.getCacheDir(), "voucher.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        Screens.click(transfer, R.id.rl_photo);
        // The photo row opens a popup whose select button starts an ACTION_GET_CONTENT intent.
        PopupWindow from = Widgets.popup();
        from.getContentView().findViewById(R.id.select_pic).performClick();
        Intent gallery = Widgets.started(transfer, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // Delivers the file Uri as an OK result for that intent. A drawable in the preview shows
        // that the screen loaded the photo.
        shadowOf(transfer).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) transfer.findViewById(R.id.iv_photo_brief)).getDrawable());
    }

    /**
     * Joins a detail line's product name, unit field (which holds the count here) and size with
     * single spaces, for example name, 1, size.
     */
    private static String line(JsonArray detail, int i) {
        JsonObject line = detail.get(i).getAsJsonObject();
        return line.get("productName").getAsString() + " " + line.get("unit").getAsString() + " " + line.get("size").getAsString();
    }
}
