/*
 * Runs the settlement-card forms against the Backends rule's server. The company form checks the
 * repeated card number, then the bank and city, then the licence photo, and only then submits. The
 * person form is opened with the intent that the real-name result screen starts, and it checks the
 * card number and the reserved phone number. A success is confirmed by the result code, the toast
 * and the card record the server keeps under the agent's number. The camera test checks that
 * CameraActivity returns a file path inside the image cache directory.
 */
package com.tallanex.rongxinzhushou.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.activity.CameraActivity;
import com.tallanex.rongxinzhushou.activity.CardAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.PublicBankCardAuthenticatingActivity;
import com.tallanex.rongxinzhushou.utils.FileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Settlement-card authentication of a company and of a person, and the camera. */
@RunWith(RobolectricTestRunner.class)
public class CardAndCameraTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own Backends rule.
     */
    @Rule
    public final Backends server = new Backends();

    @Test
    public void companyCardNeedsMatchingNumbersAndTheLicencePhoto() {
        Screens.login("13800000002", "lina8888");
        // The type extra and the name extra set up the form, and the receiver name it shows is the
        // name passed in.
        Activity form = Screens.open(PublicBankCardAuthenticatingActivity.class,
                new Intent().putExtra("type", "1").putExtra("name", "北京融信科技有限公司"));
        assertEquals("北京融信科技有限公司", Screens.text(form, R.id.tv_receiver_name));
        Screens.type(form, R.id.et_card_number, "6217000000000006");
        Screens.type(form, R.id.et_card_number_again, "6217000000000007");
        Screens.click(form, R.id.btn_submit);
        // A mismatch between the two card-number entries is reported before the bank or the city
        // is checked.
        assertEquals("两次输入的银行卡号不一致", Screens.toast());
        Screens.type(form, R.id.et_card_number_again, "6217000000000006");
        Screens.click(form, R.id.rl_which_bank);
        // The bank in row 3 of the list is the bank name that the stored card must show below.
        Steps.bank(form, 3);
        Steps.firstPlace(form, R.id.rl_bank_city);
        // The first place in the picker fills in province, city and district, joined with no
        // separator.
        assertEquals("北京市北京市东城区", Screens.text(form, R.id.tv_bank_city));
        Screens.click(form, R.id.btn_submit);
        // Numbers, bank and city are now filled in, so the licence photo is the only field still
        // missing.
        assertEquals("请拍摄开户许可证", Screens.toast());

        Screens.click(form, R.id.permission_image);
        Steps.photo(form);
        Screens.click(form, R.id.btn_submit);
        // The submission finishes asynchronously, so the test waits for the form to finish before
        // it reads the result code.
        Backends.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("认证成功", Screens.toast());
        JsonObject card = Steps.record(server.backend(), "cards", "K100002");
        assertEquals("中国建设银行", card.get("bankname").getAsString());
        assertEquals("6217000000000006", card.get("clrMerc").getAsString());
        assertEquals("1", card.get("contracttype").getAsString());
        // The licence photo is stored as a URL, and only its file-name ending is checked.
        assertTrue(card.get("accounturl").getAsString().endsWith("/autograph.jpg"));
    }

    @Test
    public void personAddsACardFromTheResultScreenWhichThenShowsItBound() {
        Activity home = Screens.login("13800000002", "lina8888");
        Activity result = Screens.open(NewAuthenticatingResultActivity.class, new Intent());
        // The result screen loads its state from the server, so the test waits until the state
        // reads as failed before it checks the button label.
        Backends.await(() -> "认证失败".equals(Screens.text(result, R.id.state)));
        assertEquals("添加结算卡", Screens.text(result, R.id.add_card));
        Screens.click(result, R.id.add_card);
        // The click only records the intent it started; Screens.open then runs the card form with
        // that same intent, whose type extra is "1".
        Intent asked = Screens.started(result);
        assertEquals("1", asked.getStringExtra("type"));
        Activity form = Screens.open(CardAuthenticatingActivity.class, asked);
        assertEquals("李娜", Screens.text(form, R.id.tv_receiver_name));

        Screens.click(form, R.id.rl_which_bank);
        Steps.bank(form, 0);
        Steps.firstPlace(form, R.id.rl_bank_city);
        Screens.type(form, R.id.et_card_number, "6222020200112233447");
        Screens.click(form, R.id.btn_submit);
        // This number differs from the accepted one only in its last digit, and it fails the
        // form's card-number check.
        assertEquals(form.getString(R.string.error_cardnum), Screens.toast());
        Screens.type(form, R.id.et_card_number, "6222020200112233446");
        Screens.type(form, R.id.et_card_number_again, "6222020200112233446");
        Screens.type(form, R.id.phone_number, "1391234");
        Screens.click(form, R.id.btn_submit);
        // A seven-digit phone number is refused, and the eleven-digit number entered next is
        // accepted.
        assertEquals("请输入正确的银行预留手机号", Screens.toast());
        Screens.type(form, R.id.phone_number, "13912345678");
        Screens.click(form, R.id.btn_submit);
        Backends.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // A newly opened result screen loads again from the server and now shows the bound card
        // and the change-card label.
        Activity again = Screens.open(NewAuthenticatingResultActivity.class, new Intent());
        Backends.await(() -> "6222020200112233446".equals(Screens.text(again, R.id.card)));
        assertEquals("变更结算卡", Screens.text(again, R.id.add_card));
        assertEquals("13912345678", Steps.record(server.backend(), "cards", "K100002").get("phone").getAsString());
        // The home screen's personal tab also reads the card state from the server, so the test
        // waits for it to update.
        Screens.click(home, R.id.layout_personal);
        Backends.await(() -> "已认证".equals(Screens.text(home, R.id.card_state)));
    }

    @Test
    public void cameraSavesThePictureInTheCacheAndAnswersItsPath() {
        Activity camera = Screens.open(CameraActivity.class, new Intent());
        Steps.shoot(camera);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("path"));
        assertTrue(photo.isFile());
        // The photo's parent directory is the same directory that FileManager gives as the image
        // cache.
        assertEquals(new File(FileManager.getImageCacheDirPath(camera)), photo.getParentFile());
    }
}
