/*
 * Covers the agent's order, ticket and address screens running against the Backends rule's server,
 * checking what the screens show and, through Shop's lookups, what the backend stores. Orders are
 * reached either from the home screen's personal page or by opening MyOrderListActivity, whose tab
 * buttons switch between fragments that orders and count read. Row buttons act by order state, and
 * most of them ask a question that confirm accepts. Several tests pause and stop a screen, then
 * restart and resume it, to check that a choice or typed text survives the trip.
 */
package com.tallanex.rongxinzhushou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.EditMyAddressActivity;
import com.tallanex.rongxinzhushou.activity.MyAddressActivity;
import com.tallanex.rongxinzhushou.activity.MyDiscountActivity;
import com.tallanex.rongxinzhushou.activity.MyOrderListActivity;
import com.tallanex.rongxinzhushou.activity.NewMyBillActivity;
import com.tallanex.rongxinzhushou.activity.OrderEnsureActivity;
import com.tallanex.rongxinzhushou.activity.QuickPaymentActivity;
import com.tallanex.rongxinzhushou.fragment.OrderAllFragment;
import com.tallanex.rongxinzhushou.fragment.WaitDeliverFragment;
import com.tallanex.rongxinzhushou.fragment.WaitPayFragment;
import com.tallanex.rongxinzhushou.fragment.WaitReceiveFragment;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.OrderActions;

/** The agent's orders by state and what each state allows, the purchase tickets, and the delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    @Rule
    public final Backends server = new Backends();

    @Test
    public void myOrdersAreCancelledDeletedAndConfirmedReceivedByState() {
        // The personal page's order row opens a list of four orders, and id_order_message_ll
        // narrows it to the one unpaid order, RX10000004.
        Activity bills = Screens.follow(personalRow(R.id.ll_check_order));
        ListView list = bills.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 4);
        Screens.click(bills, R.id.id_order_message_ll);
        Backends.await(() -> list.getAdapter().getCount() == 1);
        // Cancelling the unpaid order keeps it in the list marked 已关闭 and sets its stored status
        // to "5"; on that closed row, a confirmed tap on tv_see_transport deletes the order from
        // the backend and the list.
        confirm(Widgets.row(list, 0).findViewById(R.id.tv_delete_order));
        Backends.await(() -> "已关闭".equals(Widgets.text(Widgets.row(list, 0), R.id.tv_order_type)));
        assertEquals("5", status("RX10000004"));
        View closed = Widgets.row(list, 0);
        confirm(closed.findViewById(R.id.tv_see_transport));
        Backends.await(() -> list.getAdapter().getCount() == 0);
        assertNull(Shop.order(server.backend(), "RX10000004"));

        // id_os_notice_ll shows the shipped order, whose product line carries the tracking number;
        // its tv_see_transport confirms receipt without a dialog and sets status "4".
        Screens.click(bills, R.id.id_os_notice_ll);
        Backends.await(() -> list.getAdapter().getCount() == 1);
        View shipped = Widgets.row(list, 0);
        View line = Widgets.row((ListView) shipped.findViewById(R.id.lv_detail), 0);
        assertEquals("物流单号：SF1234567890", Widgets.text(line, R.id.tv_trans_num));
        shipped.findViewById(R.id.tv_see_transport).performClick();
        Backends.await(() -> list.getAdapter().getCount() == 0);
        assertEquals("4", status("RX10000001"));
    }

    @Test
    public void orderTabsListByStateAndAnUnpaidOrderIsPaidByQrCode() {
        Screens.login("13800000001", "rx123456");
        FragmentActivity orders = (FragmentActivity) Screens.open(MyOrderListActivity.class, new Intent());
        // count stays -1 until the tab's list has an adapter, so the wait holds until the four
        // orders are listed.
        Backends.await(() -> count(orders, OrderAllFragment.class) == 4);
        Screens.click(orders, R.id.id_order_message_ll);
        Backends.await(() -> count(orders, WaitPayFragment.class) == 1);
        ListView unpaid = orders(orders, WaitPayFragment.class);
        // Paying the unpaid order opens a screen that gets the order number and the amount 1495.00
        // as extras.
        Widgets.row(unpaid, 0).findViewById(R.id.tv_see_transport).performClick();
        Widgets.dialog().findViewById(R.id.btn_next).performClick();
        Activity scan = Screens.follow(orders);
        assertEquals("RX10000004", scan.getIntent().getStringExtra("orderNum"));
        assertEquals("1495.00", scan.getIntent().getStringExtra("mPayMoney"));
        // The backend marks the order paid outside the app; after Shop.later(3000), following on
        // from the scan screen finds the stored status at "2".
        OrderActions.pay(server.backend(), "RX10000004");
        Shop.later(3000);
        Screens.follow(scan);
        assertEquals("2", status("RX10000004"));

        // The to-deliver and to-receive tabs each list one order, the latter RX10000001, the order
        // whose receipt the first test confirms.
        Screens.click(orders, R.id.id_super_notice_ll);
        Backends.await(() -> count(orders, WaitDeliverFragment.class) == 1);
        Screens.click(orders, R.id.id_os_notice_ll);
        Backends.await(() -> count(orders, WaitReceiveFragment.class) == 1);
        assertEquals("RX10000001", Widgets.text(Widgets.row(orders(orders, WaitReceiveFragment.class), 0), R.id.tv_order_num));
    }

    @Test
    public void aNewPaySheetOnEitherTabPaysByTheWeChatItShowsTickedAfterAlipayWasPickedOnAClosedOne() {
        Screens.login("13800000001", "rx123456");
        FragmentActivity orders = (FragmentActivity) Screens.open(MyOrderListActivity.class, new Intent());
        Backends.await(() -> count(orders, OrderAllFragment.class) == 4);
        // The same check runs on the all-orders tab and on the unpaid tab, so a new sheet on
        // either starts from WeChat again.
        assertEquals("微信收款", payAfterAClosedAlipaySheet(orders, orders(orders, OrderAllFragment.class)));

        Screens.click(orders, R.id.id_order_message_ll);
        Backends.await(() -> count(orders, WaitPayFragment.class) == 1);
        assertEquals("微信收款", payAfterAClosedAlipaySheet(orders, orders(orders, WaitPayFragment.class)));
    }

    @Test
    public void eachOrderRowListsItsOwnProducts() {
        Activity bills = Screens.follow(personalRow(R.id.ll_check_order));
        ListView list = bills.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 4);
        // Rows are collected first and then read in order, so the expected list runs row by row,
        // each entry taken from tv_pos_name and tv_pos_num of the row's nested lv_detail.
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < 4; i++) {
            rows.add(Widgets.row(list, i));
        }
        List<String> products = new ArrayList<String>();
        for (View row : rows) {
            products.addAll(Widgets.rows((ListView) row.findViewById(R.id.lv_detail), R.id.tv_pos_name, R.id.tv_pos_num));
        }
        assertEquals(Arrays.asList("融信智能POS S2 5", "融信MPOS M1 20", "门店展架 4", "融信MPOS M1 10"), products);
    }

    @Test
    public void unionPayChosenInThePaySheetStaysChosenAfterComingBack() {
        Screens.login("13800000001", "rx123456");
        ActivityController<NewMyBillActivity> controller = Robolectric.buildActivity(NewMyBillActivity.class, new Intent()).setup();
        NewMyBillActivity bills = controller.get();
        ListView list = bills.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 4);
        // Row 0 of the full list is the unpaid RX10000004, as the order number checked after the
        // return shows.
        Widgets.row(list, 0).findViewById(R.id.tv_see_transport).performClick();
        Dialog pay = Widgets.dialog();
        // Choosing UnionPay sends the next step to QuickPaymentActivity; Widgets.started is given
        // a filter that skips intents without a component.
        pay.findViewById(R.id.rl_yinlian).performClick();
        pay.findViewById(R.id.btn_next).performClick();
        assertEquals(QuickPaymentActivity.class.getName(), Widgets.started(bills, i -> i.getComponent() != null).getComponent().getClassName());

        // Stopping and restarting the bill screen leaves the pay sheet open with UnionPay still
        // chosen, so the second tap starts QuickPaymentActivity again for the same order.
        controller.pause().stop();
        controller.restart().resume();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.btn_next).performClick();
        Intent again = Widgets.started(bills, i -> i.getComponent() != null);
        assertEquals(QuickPaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("RX10000004", again.getStringExtra("orderNum"));
    }

    @Test
    public void ticketsShowTheBalanceAndTheFaceValue() {
        Activity tickets = Screens.follow(personalRow(R.id.ll_my_discount));
        assertTrue(tickets instanceof MyDiscountActivity);
        // image_text shows the 300元 balance, and text_money names the 100元 face value.
        Backends.await(() -> Screens.text(tickets, R.id.image_text).equals("300元"));
        assertTrue(Screens.text(tickets, R.id.text_money).contains("面额100元"));
    }

    @Test
    public void anAddressIsAddedAsTheOnlyDefaultAndKeepsItWhenEdited() {
        Activity addresses = Screens.follow(personalRow(R.id.ll_rece_addr));
        ListView list = addresses.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 2);
        ((TopBarView) addresses.findViewById(R.id.topbar)).getmIvRight().performClick();
        Activity edit = Screens.follow(addresses);
        Screens.type(edit, R.id.tv_receiver_name, "刘洋");
        Screens.type(edit, R.id.tv_receiver_phone, "13722223333");
        edit.findViewById(R.id.rl_province_city).performClick();
        Dialog area = Widgets.dialog();
        ListView provinces = area.findViewById(R.id.area_province_list);
        // Province position 2 and city position 0 come out as 广东省 and 广州市 in the shown address,
        // and the stored provinceId is "2".
        provinces.performItemClick(null, 2, 2);
        ListView cities = area.findViewById(R.id.area_city_list);
        cities.performItemClick(null, 0, 0);
        Screens.type(edit, R.id.tv_area_detail, "天河区体育西路1号");
        // tv_set_moren asks for the new address to become the default before the top bar's right
        // text saves it.
        edit.findViewById(R.id.tv_set_moren).performClick();
        ((TopBarView) edit.findViewById(R.id.topbar)).getmTvRight().performClick();
        Backends.await(edit::isFinishing);
        // Once the edit screen finishes, its result is handed back to the address list, which then
        // reloads three rows.
        Widgets.handBack(addresses, new Intent(addresses, EditMyAddressActivity.class), edit);
        Backends.await(() -> list.getAdapter().getCount() == 3);

        // The new address, stored as id "3", is listed first with status "1"; Shop.defaults
        // counting one default for the agent shows that the former default was cleared.
        View added = Widgets.row(list, 0);
        assertEquals("收货地址：广东省广州市天河区体育西路1号", Widgets.text(added, R.id.tvew_address_show));
        JsonObject stored = Shop.address(server.backend(), "3");
        assertEquals("1", stored.get("status").getAsString());
        assertEquals("2", stored.get("provinceId").getAsString());
        assertEquals(1, Shop.defaults(server.backend(), "K100001"));

        added.findViewById(R.id.tv_edit).performClick();
        Activity change = Screens.follow(addresses);
        Screens.type(change, R.id.tv_area_detail, "天河区体育西路2号");
        ((TopBarView) change.findViewById(R.id.topbar)).getmTvRight().performClick();
        // Editing only the street keeps the default status, and the stored city field holds
        // province and city together.
        Backends.await(() -> Shop.address(server.backend(), "3").get("address").getAsString().endsWith("2号"));
        assertEquals("1", Shop.address(server.backend(), "3").get("status").getAsString());
        assertEquals("广东省广州市", Shop.address(server.backend(), "3").get("city").getAsString());
    }

    @Test
    public void anotherAddressIsMadeDefaultAndOneIsDeleted() {
        Screens.login("13800000001", "rx123456");
        Activity addresses = Screens.open(MyAddressActivity.class, new Intent());
        ListView list = addresses.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 2);
        // Making row 1 default sets address 2's status to "1" and leaves one default for the
        // agent. It also moves that address up: row 0 then shows 张伟, and row 1, deleted next, is
        // address 1.
        Widgets.row(list, 1).findViewById(R.id.tv_moren).performClick();
        Backends.await(() -> "1".equals(Shop.address(server.backend(), "2").get("status").getAsString()));
        assertEquals(1, Shop.defaults(server.backend(), "K100001"));
        Backends.await(() -> Widgets.text(Widgets.row(list, 0), R.id.tvew_personal_show).equals("收货人：张伟"));

        confirm(Widgets.row(list, 1).findViewById(R.id.tv_delete));
        Backends.await(() -> list.getAdapter().getCount() == 1);
        assertNull(Shop.address(server.backend(), "1"));
    }

    @Test
    public void textTypedIntoAnEditedAddressIsKeptWhenTheScreenComesBack() {
        Screens.login("13800000001", "rx123456");
        Activity addresses = Screens.open(MyAddressActivity.class, new Intent());
        ListView list = addresses.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 2);
        Widgets.row(list, 0).findViewById(R.id.tv_edit).performClick();
        // The edit screen is built from the intent the list started, under a controller so its
        // lifecycle can be stepped.
        ActivityController<EditMyAddressActivity> controller = Robolectric.buildActivity(EditMyAddressActivity.class,
                Widgets.started(addresses, i -> i.getComponent() != null)).setup();
        EditMyAddressActivity edit = controller.get();
        Screens.type(edit, R.id.tv_receiver_name, "王芳芳");
        Screens.type(edit, R.id.tv_area_detail, "朝阳区建国路99号");

        // The typed name and street outlive the stop and restart, and saving writes both to
        // address 1, the row that was opened.
        controller.pause().stop();
        controller.restart().resume();
        assertEquals("王芳芳", Screens.text(edit, R.id.tv_receiver_name));
        ((TopBarView) edit.findViewById(R.id.topbar)).getmTvRight().performClick();
        Backends.await(edit::isFinishing);
        assertEquals("王芳芳", Shop.address(server.backend(), "1").get("name").getAsString());
        assertEquals("朝阳区建国路99号", Shop.address(server.backend(), "1").get("address").getAsString());
    }

    @Test
    public void anEmptyNameOrABadPhoneIsRefusedOnTheScreen() {
        Screens.login("13800000001", "rx123456");
        Activity edit = Screens.open(EditMyAddressActivity.class, new Intent().putExtra("type", "add"));
        TopBarView bar = edit.findViewById(R.id.topbar);
        // An empty name is refused first, then a seven-digit phone with the correct_phone message,
        // and no address is added.
        bar.getmTvRight().performClick();
        assertEquals("发货人姓名不能为空", Screens.toast());
        Screens.type(edit, R.id.tv_receiver_name, "刘洋");
        Screens.type(edit, R.id.tv_receiver_phone, "1372222");
        bar.getmTvRight().performClick();
        assertEquals(edit.getString(R.string.correct_phone), Screens.toast());
        assertEquals(2, Shop.addresses(server.backend()));
    }

    @Test
    public void anAddressPickedForAnOrderStaysOnTheOrderScreen() {
        Screens.login("13800000001", "rx123456");
        // The order screen starts from the intent Shop.orderOf builds for P1001 and shows the
        // default Beijing address.
        ActivityController<OrderEnsureActivity> controller = Robolectric.buildActivity(OrderEnsureActivity.class,
                Shop.orderOf(server.backend(), "P1001")).setup();
        OrderEnsureActivity ensure = controller.get();
        Backends.await(() -> Screens.text(ensure, R.id.tv_address).equals("北京市北京市朝阳区建国路88号"));
        Screens.click(ensure, R.id.rl_address_info);
        Activity addresses = Screens.follow(ensure);
        ListView list = addresses.findViewById(R.id.common_listview_show);
        Backends.await(() -> list.getAdapter().getCount() == 2);
        Widgets.tap(list, 1);
        assertTrue(addresses.isFinishing());

        controller.pause().stop();
        // Clearing discount_money while the screen is stopped gives the test a field to wait on.
        // It is filled again after the picked address comes back and the screen resumes, and only
        // then are the address fields read.
        Screens.type(ensure, R.id.discount_money, "");
        Widgets.handBack(ensure, new Intent(ensure, MyAddressActivity.class), addresses);
        controller.restart().resume();
        Backends.await(() -> !Screens.text(ensure, R.id.discount_money).isEmpty());
        assertEquals("上海市上海市浦东新区世纪大道100号", Screens.text(ensure, R.id.tv_address));
        assertEquals("张伟", Screens.text(ensure, R.id.tv_receiver_name_text));
    }

    /** Logs the agent in and taps a row of the personal page; the home screen it was tapped on. */
    private static Activity personalRow(int row) {
        // Logs in and keeps the home screen it landed on; the tap on layout_personal opens the
        // personal page whose row is then tapped.
        Activity home = Screens.login("13800000001", "rx123456");
        Screens.click(home, R.id.layout_personal);
        Screens.click(home, row);
        return home;
    }

    /** Taps a row's button and confirms the question it asks. */
    private static void confirm(View button) {
        button.performClick();
        // Widgets.dialog is read right after the click, so the button must open its question
        // dialog straight away.
        Widgets.dialog().findViewById(R.id.ok).performClick();
    }

    private String status(String orderNum) {
        JsonObject order = Shop.order(server.backend(), orderNum);
        // Null once the order has been deleted from the backend.
        return order == null ? null : order.get("status").getAsString();
    }

    /** The order list of a tab of the order screen; null while the tab has no view. */
    /** Picks 支付宝 on the unpaid order's pay sheet and closes it, then pays from a new sheet; the scan screen's title. */
    private static String payAfterAClosedAlipaySheet(FragmentActivity screen, ListView list) {
        View pay = null;
        // Scans rows from the top for the first whose tv_see_transport reads 付款, the pay button.
        for (int i = 0; pay == null; i++) {
            View button = Widgets.row(list, i).findViewById(R.id.tv_see_transport);
            pay = "付款".equals(((TextView) button).getText().toString()) ? button : null;
        }
        pay.performClick();
        Dialog sheet = Widgets.dialog();
        // Ticks Alipay and closes the sheet with tv_delete, then taps pay again and goes on with
        // the new sheet's own choice; business_name is read from the screen that starts.
        sheet.findViewById(R.id.rl_zhifubao).performClick();
        sheet.findViewById(R.id.tv_delete).performClick();
        pay.performClick();
        Widgets.dialog().findViewById(R.id.btn_next).performClick();
        return Screens.follow(screen).getIntent().getStringExtra("business_name");
    }

    /**
     * Null when the tab's fragment isn't found or its view isn't created yet.
     */
    private static ListView orders(FragmentActivity screen, Class<? extends Fragment> tab) {
        Fragment f = Widgets.fragment(screen, tab);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.common_listview_show);
    }

    /** How many orders a tab lists; -1 while it lists none yet. */
    private static int count(FragmentActivity screen, Class<? extends Fragment> tab) {
        ListView list = orders(screen, tab);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
