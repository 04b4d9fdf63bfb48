/*
 * Drives the invoice screens of a company agent against the fake backend of the Backends rule. It
 * covers the profile path to the withdrawal screen, invoice management with its balances and list,
 * and creating, replacing and viewing invoices. It also covers the billing records. Tests open
 * screens directly or by following started intents, wait for asynchronous loads with
 * Backends.await, fill forms, and check the backend's stored invoice array. A temporary folder
 * supplies the photo file an upload needs and is removed after each test.
 */
package com.tallanex.rongxinzhushou.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;


import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AssistActivity;
import com.tallanex.rongxinzhushou.activity.BindingCardActivity;
import com.tallanex.rongxinzhushou.activity.CreateInvoiceActivity;
import com.tallanex.rongxinzhushou.activity.InvoiceDetailActivity;
import com.tallanex.rongxinzhushou.activity.InvoiceManageActivity;
import com.tallanex.rongxinzhushou.activity.InvoiceRecordActivity;
import com.tallanex.rongxinzhushou.activity.PublicAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.widget.TopBarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import server.Backend;

/** The invoice jobs of the company agent K100003, from the invoice overview. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    @Rule
    public final Backends server = new Backends();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Signs K100003 in, as its login does. */
    @Before
    public void signIn() {
        // Tests that open screens directly rely on this; the overview test still logs in through
        // the login screen.
        InitApplication.userNumber = "K100003";
    }

    @Test
    public void overviewShowsBalancesAndInvoicesNewestFirst() {
        // Logging in returns the home screen, whose personal tab shows the masked phone number
        // once loaded.
        Activity home = Screens.login("13800000003", "hx666888");
        Screens.click(home, R.id.layout_personal);
        Backends.await(() -> "138****0003".equals(Screens.text(home, R.id.tv_zhanghao)));
        // The profile answers the company's verification and its bound card.
        Screens.forgetStarted(home);
        Screens.click(home, R.id.ll_real_auth);
        assertEquals(PublicAuthenticatingResultActivity.class.getName(), Screens.started(home).getComponent().getClassName());
        Screens.click(home, R.id.ll_change_bank);
        assertEquals(BindingCardActivity.class.getName(), Screens.started(home).getComponent().getClassName());
        // For this agent the withdrawal screen shows the invoice button.
        Screens.click(home, R.id.crash_layout);
        Activity cash = Screens.follow(home);
        assertEquals(View.VISIBLE, cash.findViewById(R.id.invoice).getVisibility());
        Screens.click(cash, R.id.invoice);
        InvoiceManageActivity manage = (InvoiceManageActivity) Screens.follow(cash);
        Backends.await(() -> ((ListView) manage.findViewById(R.id.listView)).getAdapter() != null);
        // Four totals are shown: 4000.00 is the amount still open to invoicing, and 5500.00 =
        // 2500.00 + 3000.00, the sum of the two figures below it.
        assertEquals("4000.00", Screens.text(manage, R.id.number));
        assertEquals("5500.00", Screens.text(manage, R.id.add_number));
        assertEquals("2500.00", Screens.text(manage, R.id.real_name_text));
        assertEquals("3000.00", Screens.text(manage, R.id.no_name_text));
        // Rows read amount, status and time, newest first: rejected, then waiting, then approved.
        assertEquals("发票金额800.00 已驳回 2024-03-20 15:30:00", row(manage, 0));
        assertEquals("发票金额2500.00 待审核 2024-03-12 09:00:00", row(manage, 1));
        assertEquals("发票金额3000.00 已审核 2024-02-10 10:20:00", row(manage, 2));
    }

    @Test
    public void newInvoiceIsUploadedStoredAsWaitingAndLowersTheBalance() throws Exception {
        InvoiceManageActivity manage = manage();
        ((TopBarView) manage.findViewById(R.id.topBarView)).getmTvRight().performClick();
        // The top bar's right-hand text started the create screen, which then loads the company
        // name and tax number.
        Activity create = Screens.follow(manage);
        Backends.await(() -> "北京融鑫信息技术有限公司".equals(Screens.text(create, R.id.company_name)));
        assertEquals("91110108MA01A2B3C4", Screens.text(create, R.id.number));
        Screens.type(create, R.id.money, "1500");
        Screens.type(create, R.id.send_name, "张伟");
        Screens.type(create, R.id.send_phone, "13800000001");
        Screens.type(create, R.id.send_company, "顺丰速运");

        Screens.click(create, R.id.scan_number);
        Intent scan = Screens.started(create);
        // The scan intent is answered by opening its target with a QR image carrying the tracking
        // number, and that result goes back to the form.
        Widgets.handBack(create, scan, Screens.open(new Intent(scan).setData(Widgets.qr("SF9988776655"))));
        assertEquals("SF9988776655", Screens.text(create, R.id.send_id));

        Screens.click(create, R.id.take_photo_image);
        // The camera screen is not run; its result is supplied directly, with a path extra
        // pointing to a generated photo.
        shadowOf(create).receiveResult(Screens.started(create), Activity.RESULT_OK,
                new Intent().putExtra("path", photo().getPath()));
        // Submitting uploads the photo and stores the invoice; the form finishes after a success
        // toast.
        Screens.click(create, R.id.sure);
        Backends.await(create::isFinishing);
        assertEquals("提交成功", Screens.toast());

        // The three seeded invoices occupy indices 0 to 2, so the new one is at index 3.
        JsonObject stored = invoices().get(3).getAsJsonObject();
        assertEquals("待审核", stored.get("status").getAsString());
        assertEquals("1500.00", stored.get("billAmount").getAsString());
        assertEquals("SF9988776655", stored.get("trackingNumber").getAsString());
        // The stored image URL points into the backend's own files path, showing the photo was
        // uploaded there.
        assertTrue(stored.get("imageUrl").getAsString().startsWith(server.backend().url() + "files/"));
        InvoiceManageActivity again = manage();
        // The balance drops by the new amount, 4000.00 − 1500.00 = 2500.00, and the new waiting
        // invoice heads the list.
        assertEquals("2500.00", Screens.text(again, R.id.number));
        assertEquals("待审核", row(again, 0).split(" ")[1]);
    }

    @Test
    public void amountAboveTheBalanceOrAnEmptyFieldIsRefused() {
        // Opened directly with type "0" rather than from a waiting invoice.
        CreateInvoiceActivity create = Screens.open(CreateInvoiceActivity.class, new Intent().putExtra("type", "0"));
        Backends.await(() -> !Screens.text(create, R.id.company_name).isEmpty());
        // One cent above the 4000.00 balance is refused first.
        Screens.type(create, R.id.money, "4000.01");
        Screens.click(create, R.id.sure);
        assertEquals("发票金额不能大于可开票金额", Screens.toast());
        // The full balance passes the amount check, so the next missing field is reported: first
        // the courier company, then the photo.
        Screens.type(create, R.id.money, "4000");
        Screens.type(create, R.id.send_name, "张伟");
        Screens.type(create, R.id.send_phone, "13800000001");
        Screens.type(create, R.id.send_id, "SF1");
        Screens.click(create, R.id.sure);
        assertEquals("请输入快递公司", Screens.toast());
        Screens.type(create, R.id.send_company, "顺丰速运");
        Screens.click(create, R.id.sure);
        assertEquals("请拍摄发票照片", Screens.toast());
        // No refused form reached the backend, so the three seeded invoices remain.
        assertEquals(3, invoices().size());
    }

    @Test
    public void waitingInvoiceOpensFilledAndIsReplacedUpToItsAmountPlusTheBalance() {
        InvoiceManageActivity manage = manage();
        // Row 1 is the waiting invoice, and the form opens prefilled with its amount and tracking
        // number.
        Widgets.tap(manage.findViewById(R.id.listView), 1);
        Activity create = Screens.follow(manage);
        Backends.await(() -> "YT8877665544".equals(Screens.text(create, R.id.send_id)));
        assertEquals("2500.00", Screens.text(create, R.id.money));
        // A waiting invoice can be replaced up to its own amount plus the balance: 2500.00 +
        // 4000.00 = 6500.00.
        Screens.type(create, R.id.money, "6500");
        Screens.click(create, R.id.sure);
        Backends.await(create::isFinishing);

        // Replacing keeps the count at three and changes the matching invoice in place, found by
        // its creation time.
        assertEquals(3, invoices().size());
        JsonObject replaced = Backend.find(invoices(), "createTime", "2024-03-12 09:00:00");
        assertEquals("6500.00", replaced.get("billAmount").getAsString());
        // 6500.00 uses the invoice's old 2500.00 and the whole 4000.00 balance, leaving 0.00.
        assertEquals("0.00", Screens.text(manage(), R.id.number));
    }

    @Test
    public void rejectedInvoiceShowsItsReasonAndBigPhotoOthersNoReason() {
        InvoiceManageActivity manage = manage();
        // Row 0 is the rejected invoice.
        Widgets.tap(manage.findViewById(R.id.listView), 0);
        Activity rejected = Screens.follow(manage);
        Backends.await(() -> "800.00".equals(Screens.text(rejected, R.id.money)));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.reason).getVisibility());
        assertEquals("驳回原因：发票抬头与开票信息不符", Screens.text(rejected, R.id.reason));
        assertEquals("中通快递", Screens.text(rejected, R.id.send_company));
        assertEquals("北京市海淀区中关村大街18号8层", Screens.text(rejected, R.id.company_address));
        // Waits until Glide has set the photo before tapping it to open the enlarged dialog.
        Backends.await(() -> ((ImageView) rejected.findViewById(R.id.take_photo)).getDrawable() instanceof GlideDrawable);
        Screens.click(rejected, R.id.take_photo);
        Dialog big = Widgets.dialog();
        assertNotNull(((ImageView) big.findViewById(R.id.big_image)).getDrawable());

        // Row 2, the approved invoice, opens the detail screen with no reason shown.
        Widgets.tap(manage.findViewById(R.id.listView), 2);
        Activity approved = Screens.follow(manage);
        assertTrue(approved instanceof InvoiceDetailActivity);
        Backends.await(() -> "3000.00".equals(Screens.text(approved, R.id.money)));
        assertEquals(View.GONE, approved.findViewById(R.id.reason).getVisibility());
    }

    @Test
    public void recordsListTheBillsWithWhatCoversThemAndLinkTheGuide() {
        InvoiceManageActivity manage = manage();
        // The layout row leads to the records screen.
        manage.findViewById(R.id.layout).performClick();
        Activity records = Screens.follow(manage);
        assertTrue(records instanceof InvoiceRecordActivity);
        ListView list = records.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        // Rows read time, amount and status, newest first.
        List<String> rows = Widgets.rows(list, R.id.time, R.id.money, R.id.state);
        assertEquals("2024-03-31 4000.00 未开票", rows.get(0));
        assertEquals("2024-02-29 2500.00 审核中", rows.get(1));
        assertEquals("2024-01-31 3000.00 已开票", rows.get(2));
        Screens.click(records, R.id.invoice_manager);
        Intent guide = Screens.started(records);
        assertEquals(AssistActivity.class.getName(), guide.getComponent().getClassName());
        // The guide link starts the help screen with a display extra of 26.
        assertEquals(26, guide.getIntExtra("display", 0));
    }

    /**
     * Opens invoice management and waits until its list adapter is set, which happens once the
     * backend has answered.
     */
    private InvoiceManageActivity manage() {
        InvoiceManageActivity manage = Screens.open(InvoiceManageActivity.class, new Intent());
        ListView list = manage.findViewById(R.id.listView);
        Backends.await(() -> list.getAdapter() != null);
        return manage;
    }

    /**
     * Joins the amount, status and time of one list row, in that order, with spaces between them.
     */
    private static String row(Activity manage, int position) {
        return Widgets.rows(manage.findViewById(R.id.listView), R.id.money, R.id.state, R.id.time).get(position);
    }

    /**
     * Returns the company's stored invoice array, read under the state's lock.
     */
    private JsonArray invoices() {
        synchronized (server.backend().state()) {
            return server.backend().state().getAsJsonObject("invoiceAgents").getAsJsonObject("K100003").getAsJsonArray("invoices");
        }
    }

    /** The camera's photo of the invoice. */
    private File photo() throws Exception {
        // Writes a blank 64 by 40 RGB JPEG into the temporary folder, which the rule deletes after
        // the test.
        File file = folder.newFile("invoice.jpg");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
