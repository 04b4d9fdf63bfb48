package com.tallanex.rongxinzhushou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.activity.AuthenticationBeforeActivity;
import com.tallanex.rongxinzhushou.activity.OrderEnsureActivity;
import com.tallanex.rongxinzhushou.activity.PaySuccessActivity;
import com.tallanex.rongxinzhushou.activity.QuickPaymentActivity;
import com.tallanex.rongxinzhushou.activity.ScanPayActivity;
import com.tallanex.rongxinzhushou.jsondto.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.OrderActions;

/** Applying for machines: the catalogue, the order screen's rules, and paying by QR code, browser or quick pay. */
@RunWith(RobolectricTestRunner.class)
public class MachineOrderTest {
    @Rule
    public final Backends server = new Backends();

    @Before
    public void start() {
        Shop.newProcess();
    }

    /** Runs what the last click left queued (a bound click re-enables all bound clicks only then). */
    @After
    public void settle() {
        Backends.await(() -> true);
    }

    @Test
    public void catalogueOpensTheOrderOfAMachineOnSaleOrShowsTheNoticeOfOneOffSale() {
        Activity home = Screens.login("13800000001", "rx123456");
        GridView grid = Shop.machinePage(home).getView().findViewById(R.id.grid_pos);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("型号：融信MPOS M1", Shop.text(Shop.row(grid, 0), R.id.tv_pos_name));

        Shop.row(grid, 0).findViewById(R.id.pos_Btn).performClick();
        Intent order = Shop.started(home, i -> i.getComponent() != null);
        assertEquals(OrderEnsureActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("P1001", ((Product) order.getBundleExtra("bundle").getSerializable("pos")).getId());

        Shop.row(grid, 2).findViewById(R.id.pos_Btn).performClick();
        assertEquals("该机型暂停销售，敬请期待", Screens.toast());
    }

    @Test
    public void anAgentNotVerifiedIsSentToAuthentication() {
        Activity home = Screens.login("13800000002", "lina8888");
        GridView grid = Shop.machinePage(home).getView().findViewById(R.id.grid_pos);
        Shop.row(grid, 0).findViewById(R.id.pos_Btn).performClick();
        assertEquals(AuthenticationBeforeActivity.class.getName(), Shop.started(home, i -> i.getComponent() != null).getComponent().getClassName());
    }

    @Test
    public void orderWithTicketPaidByQrCodeEndsOnPaySuccess() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> Screens.text(ensure, R.id.tv_address).equals("北京市北京市朝阳区建国路88号"));
        assertEquals("990.00", Screens.text(ensure, R.id.tvew_total_money_show));
        Screens.click(ensure, R.id.discount_layout);
        Dialog tickets = Shop.dialog();
        tickets.findViewById(R.id.checkBox1).performClick();
        tickets.findViewById(R.id.close_discount).performClick();
        Backends.await(() -> true);
        assertEquals("690.00", Screens.text(ensure, R.id.tvew_total_money_show));
        Screens.type(ensure, R.id.feedbackEdit, "请尽快发货");
        Screens.click(ensure, R.id.tv_pay_show);
        Shop.dialog().findViewById(R.id.btn_next).performClick();

        Activity scan = Shop.follow(ensure);
        assertTrue(scan instanceof ScanPayActivity);
        String orderNum = scan.getIntent().getStringExtra("orderNum");
        JsonObject order = Shop.order(server.backend(), orderNum);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("690.00", order.get("factAmount").getAsString());
        assertEquals("请尽快发货", order.get("message").getAsString());
        assertEquals("0", Shop.ticketBalance(server.backend(), "K100001"));
        assertEquals("¥690.00", Screens.text(scan, R.id.scan_pay_amount));

        OrderActions.pay(server.backend(), orderNum);
        Shop.later(3000);
        Activity success = Shop.follow(scan);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals(orderNum, Screens.text(success, R.id.tv_order_num));
        assertTrue(scan.isFinishing() && ensure.isFinishing());
    }

    @Test
    public void browserPayOpensThePaymentPageAndAsksUntilPaid() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        Screens.click(ensure, R.id.tv_pay_show);
        Dialog pay = Shop.dialog();
        pay.findViewById(R.id.rl_zhifubao).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        Intent page = Shop.started(ensure, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        String orderNum = Shop.lastOrder(server.backend()).get("orderId").getAsString();
        assertEquals("2", Shop.lastOrder(server.backend()).get("payType").getAsString());
        assertTrue(page.getDataString().endsWith("orderNum=" + orderNum));

        OrderActions.pay(server.backend(), orderNum);
        Intent success = Shop.follow(ensure).getIntent();
        assertEquals(orderNum, success.getStringExtra("orderNumber"));
        assertEquals("990.00", success.getStringExtra("payAmount"));
    }

    @Test
    public void quickPayHandsTheOrderToTheQuickPaymentPage() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        Screens.click(ensure, R.id.plus);
        Screens.click(ensure, R.id.tv_pay_show);
        Dialog pay = Shop.dialog();
        pay.findViewById(R.id.rl_yinlian).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        Activity quick = Shop.follow(ensure);
        assertTrue(quick instanceof QuickPaymentActivity);
        assertEquals("1089.00", quick.getIntent().getStringExtra("money"));
        assertEquals("11", quick.getIntent().getStringExtra("summary"));
        assertEquals("P1001", quick.getIntent().getStringExtra("productid"));
        assertTrue(ensure.isFinishing());
    }

    @Test
    public void quantityStaysWithinTheProductsBoundsAndTheStandInRefusesMore() {
        Activity ensure = orderScreen("13800000001", "rx123456", "P1001");
        Backends.await(() -> !Screens.text(ensure, R.id.tv_address).isEmpty());
        Screens.click(ensure, R.id.minus);
        assertEquals("10", Screens.text(ensure, R.id.number));
        Screens.type(ensure, R.id.number, "3");
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("10", Screens.text(ensure, R.id.number));
        Shop.dialog().dismiss();
        Screens.type(ensure, R.id.number, "200");
        Screens.click(ensure, R.id.plus);
        assertEquals("200", Screens.text(ensure, R.id.number));

        Screens.type(ensure, R.id.number, "300");
        assertEquals("19800.00", Screens.text(ensure, R.id.tvew_total_money_show));
        Screens.click(ensure, R.id.tv_pay_show);
        Shop.dialog().findViewById(R.id.btn_next).performClick();
        Backends.await(() -> "订购数量须在10至200台之间".equals(Screens.toast()));
        assertEquals("RX10000004", Shop.lastOrder(server.backend()).get("orderId").getAsString());
    }

    @Test
    public void anOrderWithoutDeliveryAddressIsRefusedOnTheScreen() {
        Activity ensure = orderScreen("13800000002", "lina8888", "P1001");
        Backends.await(() -> Screens.text(ensure, R.id.tv_address_show).equals("请填写收货地址"));
        Screens.click(ensure, R.id.tv_pay_show);
        assertEquals("请完善收货地址！", Screens.toast());
    }

    /** Logs the agent in and opens the order screen of a machine from the stand-in's catalogue, as its page does. */
    private Activity orderScreen(String phone, String password, String productId) {
        Screens.login(phone, password);
        JsonObject machine;
        synchronized (server.backend().state()) {
            machine = Backend.find(server.backend().state().getAsJsonObject("orderProducts").getAsJsonArray("machines"), "id", productId);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos", new Gson().fromJson(machine, Product.class));
        return Screens.open(OrderEnsureActivity.class, new Intent().putExtra("bundle", bundle));
    }
}
