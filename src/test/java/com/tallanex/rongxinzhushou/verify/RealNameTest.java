/*
 * Runs the real-name verification screens against the Backends rule's server. openForm logs in as
 * the unverified agent, waits for the agreement dialog, checks its text against the server state
 * and agrees. tab finds the view of the person or company fragment, and photo fills a slot through
 * the chooser dialog and the camera. Each test submits a form (the person tab, the company tab, or
 * the two screens of the older form) and checks the screen started next, what that screen shows,
 * and the record the server stores under the agent's number. One test holds the server's state
 * lock to show that an agreement arriving after the form is gone opens no dialog.
 */
package com.tallanex.rongxinzhushou.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.AssistActivity;
import com.tallanex.rongxinzhushou.activity.AuthenticationAfterActivity;
import com.tallanex.rongxinzhushou.activity.AuthenticationBeforeActivity;
import com.tallanex.rongxinzhushou.activity.BindingCardActivity;
import com.tallanex.rongxinzhushou.activity.CompanyAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingActivity;
import com.tallanex.rongxinzhushou.activity.NewAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.activity.OCRResultActivity;
import com.tallanex.rongxinzhushou.activity.PublicAuthenticatingResultActivity;
import com.tallanex.rongxinzhushou.fragment.AliyunCompanyInfoFragment;
import com.tallanex.rongxinzhushou.fragment.AliyunPersonInfoFragment;
import com.tallanex.rongxinzhushou.utils.BuildConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

/** Real-name verification: the person and company tabs, the result screens and the older form. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * Every form accepts this ID; the same digits ending in 1 instead of X fail the ID check in
     * the person test.
     */
    private static final String ID = "11010519491231002X";

    @Rule
    public final Backends server = new Backends();

    /** Opens the form as the unverified agent and agrees to the text the stand-in serves. */
    private Activity openForm() {
        Screens.login("13800000002", "lina8888");
        Activity form = Screens.open(NewAuthenticatingActivity.class, new Intent());
        // The agreement comes from the server, so the test waits until the latest dialog has an
        // agree button instead of reading the dialog at once.
        Backends.await(() -> Widgets.dialog().findViewById(R.id.agree) != null);
        Dialog agreement = Widgets.dialog();
        assertEquals(server.backend().state().get("verifyAgreementText").getAsString(),
                ((TextView) agreement.findViewById(R.id.content)).getText().toString());
        agreement.findViewById(R.id.agree).performClick();
        // The intents started so far are dropped, so a later Screens.follow returns the screen
        // that the submission starts.
        Screens.forgetStarted(form);
        return form;
    }

    private static View tab(Activity form, Class<? extends Fragment> type) {
        // Both tabs are fragments of the same activity; the view of the first fragment of the
        // requested class is returned, and if none matches the test fails.
        for (Fragment f : form.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /** Taps a photo slot, chooses the camera and takes the photo. */
    private static void photo(Activity form, View slot) {
        slot.performClick();
        // Item 0 of the chooser opens the camera, and Steps.photo then answers the camera screen
        // that the slot opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Steps.photo(form);
    }

    @Test
    public void personHandsInNameIdAndPhotosAndSeesTheStoredState() {
        Activity form = openForm();
        View person = tab(form, AliyunPersonInfoFragment.class);
        Widgets.type(person, R.id.et_name, "李娜");
        Widgets.type(person, R.id.et_id_number, "110105194912310021");
        // The ID check runs before the photo check, so an ID that fails gives its own error even
        // though no photo has been taken.
        person.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.check_id_card), Screens.toast());
        Widgets.type(person, R.id.et_id_number, ID);
        person.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.info_complete_photo), Screens.toast());

        photo(form, person.findViewById(R.id.iv_id_front));
        photo(form, person.findViewById(R.id.iv_id_back));
        person.findViewById(R.id.btn_submit).performClick();
        // The submission starts the person result screen and finishes the form.
        Activity result = Screens.follow(form);
        assertTrue(result instanceof NewAuthenticatingResultActivity);
        assertTrue(form.isFinishing());
        Backends.await(() -> "认证成功".equals(Screens.text(result, R.id.state)));
        assertEquals("李娜", Screens.text(result, R.id.name));
        assertEquals(ID, Screens.text(result, R.id.id_number));
        // The register time is the day of submission, in the ISO form that LocalDate prints.
        assertEquals(LocalDate.now().toString(), Screens.text(result, R.id.register_time));
        JsonObject stored = Steps.record(server.backend(), "verifications", "K100002");
        assertEquals("1", stored.get("type").getAsString());
        // Uploaded photos are stored as URLs under the server's files path, and each file is named
        // after its slot.
        assertTrue(stored.get("positiveUrl").getAsString().startsWith(server.backend().url() + "files/"));
        assertTrue(stored.get("backUrl").getAsString().endsWith("/back.jpg"));
    }

    @Test
    public void anAgreementThatComesAfterTheFormWasLeftOpensNoDialog() {
        Screens.login("13800000002", "lina8888");
        // The stand-in answers only once it has its state back, after the user has left.
        Activity form;
        // Record in Steps takes this same lock, so the server's state stays untouched until the
        // back click has finished the form.
        synchronized (server.backend().state()) {
            form = Screens.open(NewAuthenticatingActivity.class, new Intent());
            Screens.click(form, R.id.top_back_tv);
        }
        assertTrue(form.isFinishing());
        // The latest dialog is the progress dialog of the agreement request; the test waits until
        // it is dismissed.
        Dialog progress = Widgets.dialog();
        Backends.await(() -> !progress.isShowing());
        // When the late answer arrives, no agreement dialog takes the progress dialog's place as
        // the latest dialog.
        assertSame(progress, Widgets.dialog());
    }

    @Test
    public void companyHandsInLicenceAndWaitsForTheReview() {
        Activity form = openForm();
        // The company tab is selected by its label before its fragment is looked up.
        Screens.click(form, R.id.company_text);
        View company = tab(form, AliyunCompanyInfoFragment.class);
        company.findViewById(R.id.btn_submit).performClick();
        // An empty company name is reported before any photo is checked.
        assertEquals("请填写企业名称", Screens.toast());
        Widgets.type(company, R.id.et_company_name, "北京融信科技有限公司");
        photo(form, company.findViewById(R.id.iv_license));
        photo(form, company.findViewById(R.id.iv_id_front));
        company.findViewById(R.id.btn_submit).performClick();
        // The licence and the front of the ID are not enough; the back of the ID is also required.
        assertEquals(form.getString(R.string.info_complete_photo), Screens.toast());
        photo(form, company.findViewById(R.id.iv_id_back));
        company.findViewById(R.id.btn_submit).performClick();

        Activity result = Screens.follow(form);
        // A company submission leads to the public result screen, not to the person result screen.
        assertTrue(result instanceof PublicAuthenticatingResultActivity);
        Backends.await(() -> "审核中".equals(Screens.text(result, R.id.state)));
        assertEquals("北京融信科技有限公司", Screens.text(result, R.id.company_name));
        JsonObject stored = Steps.record(server.backend(), "verifications", "K100002");
        assertEquals("2", stored.get("type").getAsString());
        assertTrue(stored.get("licenseUrl").getAsString().endsWith("/license.jpg"));
        // No card while the licence is being reviewed.
        Screens.click(result, R.id.add_card);
        assertEquals("实名认证审核中，无法进行结算卡认证", Screens.toast());

        // The person's result screen hands a company's state on to the company's screen.
        Screens.forgetStarted(result);
        // Opened with no extras, the person result screen reads the company type from the server
        // and starts the company screen, which shows the state as its raw code.
        Activity personal = Screens.open(NewAuthenticatingResultActivity.class, new Intent());
        Activity companyResult = Screens.follow(personal);
        assertTrue(companyResult instanceof CompanyAuthenticatingResultActivity);
        Backends.await(() -> "北京融信科技有限公司".equals(Screens.text(companyResult, R.id.name)));
        assertEquals("2", Screens.text(companyResult, R.id.state));
    }

    @Test
    public void verifiedAgentSeesItsStateAgreementsAndCard() {
        // This agent is already verified, and the server holds its bound card and two agreements.
        Screens.login("13800000001", "rx123456");
        Activity result = Screens.open(NewAuthenticatingResultActivity.class, new Intent());
        Backends.await(() -> "认证成功".equals(Screens.text(result, R.id.state)));
        // The register time comes from the server's record, not from the current date.
        assertEquals("2023-03-15", Screens.text(result, R.id.register_time));
        assertEquals("张伟", Screens.text(result, R.id.name));
        assertEquals("6222021001112345678", Screens.text(result, R.id.card));
        assertEquals("变更结算卡", Screens.text(result, R.id.add_card));

        ListView agreements = (ListView) result.findViewById(R.id.agreement);
        assertEquals(2, agreements.getAdapter().getCount());
        // Clicking row 1 opens the second agreement in AssistActivity, at an address built from
        // the server URL.
        agreements.performItemClick(null, 1, 1);
        Intent page = Screens.started(result);
        assertEquals(AssistActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.backend().url() + "agreement/realname.html", page.getStringExtra("targetUrl"));

        // A bound card is changed on the card screen.
        Screens.click(result, R.id.add_card);
        // Once a card is bound, add_card starts BindingCardActivity instead of the card form.
        assertEquals(BindingCardActivity.class.getName(), Screens.started(result).getComponent().getClassName());
    }

    @Test
    public void olderFormChecksIdAndCardThenConfirmsWhatWasStored() {
        Screens.login("13800000002", "lina8888");
        Activity form = Screens.open(AuthenticationBeforeActivity.class, new Intent());
        Screens.forgetStarted(form);
        Screens.type(form, R.id.tv_scanname, "李娜");
        Screens.type(form, R.id.tv_scannumber, ID);
        Screens.type(form, R.id.tv_cardnum, "6222020200112233447");
        Screens.click(form, R.id.bt_complete);
        // The older form checks the card number first, then the bank; the city and the photo come
        // after.
        assertEquals(form.getString(R.string.error_cardnum), Screens.toast());
        Screens.type(form, R.id.tv_cardnum, "6222020200112233446");
        Screens.click(form, R.id.bt_complete);
        assertEquals("请选择发卡银行", Screens.toast());

        Screens.click(form, R.id.rl_bank_select);
        Steps.bank(form, 0);
        Screens.click(form, R.id.rl_bank_city);
        // The area dialog lists provinces and then cities; province row 2 followed by city row 1
        // fills in the city field.
        Dialog area = Widgets.dialog();
        ((ListView) area.findViewById(R.id.area_province_list)).performItemClick(null, 2, 2);
        ((ListView) area.findViewById(R.id.area_city_list)).performItemClick(null, 1, 1);
        assertEquals("深圳市", Screens.text(form, R.id.tv_area_city));
        ImageView front = (ImageView) form.findViewById(R.id.takePhotoOne);
        // The placeholder drawable is kept so the test can check that the photo replaces it.
        Drawable placeholder = front.getDrawable();
        Screens.click(form, R.id.takePhotoOne);
        Steps.photo(form);
        assertNotSame(placeholder, front.getDrawable());

        Screens.click(form, R.id.bt_complete);
        Activity after = Screens.follow(form);
        assertTrue(after instanceof AuthenticationAfterActivity);
        assertEquals("李娜", Screens.text(after, R.id.tv_name));
        // The card number is shown masked, with only its first four and last four digits visible.
        assertEquals("6222***********3446", Screens.text(after, R.id.tv_card));
        // The older form also writes the state code, the short name and the ID into shared
        // preferences.
        assertEquals("2", BuildConfig.getSharedPreferences("authcode"));
        assertEquals("李娜", BuildConfig.getSharedPreferences("short_name"));
        assertEquals(ID, BuildConfig.getSharedPreferences("rcr_id"));
        // One submission makes the server store both a verification holding the ID and a card
        // holding the bank and the number.
        assertEquals(ID, Steps.record(server.backend(), "verifications", "K100002").get("corporationIdenNumber").getAsString());
        JsonObject card = Steps.record(server.backend(), "cards", "K100002");
        assertEquals("中国工商银行", card.get("bankname").getAsString());
        assertEquals("6222020200112233446", card.get("clrMerc").getAsString());
    }

    @Test
    public void nextStepHandsTheIdToThePhotoForm() {
        Screens.login("13800000002", "lina8888");
        Activity form = Screens.open(AuthenticationBeforeActivity.class, new Intent());
        Screens.forgetStarted(form);
        Screens.type(form, R.id.tv_scanname, "李娜");
        Screens.type(form, R.id.tv_scannumber, ID);
        // Next step skips the card fields and passes the name and the ID on to the photo form.
        Screens.click(form, R.id.nextstep);
        Activity photoForm = Screens.follow(form);
        assertTrue(photoForm instanceof OCRResultActivity);
        assertEquals(ID, Screens.text(photoForm, R.id.userIdNumber));
        Screens.click(photoForm, R.id.submit_button);
        assertEquals(photoForm.getString(R.string.info_complete_photo), Screens.toast());
        // Nothing is stored on the server while the photo is missing.
        assertNull(Steps.record(server.backend(), "verifications", "K100002"));

        Screens.click(photoForm, R.id.photo_image);
        Steps.photo(photoForm);
        Screens.click(photoForm, R.id.submit_button);
        // After the photo form is submitted, it starts the person result screen, and the stored
        // record holds the agent name and the photo URL.
        assertTrue(Screens.follow(photoForm) instanceof NewAuthenticatingResultActivity);
        JsonObject stored = Steps.record(server.backend(), "verifications", "K100002");
        assertEquals("李娜", stored.get("agentName").getAsString());
        assertTrue(stored.get("idcardUrl").getAsString().endsWith("/idcardUrl.jpg"));
    }
}
