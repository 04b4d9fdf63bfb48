/*
 * Drives the account screens end to end against the in-process backend that the Backends rule
 * starts before each test. The flows covered are registration with an SMS code, resetting a
 * forgotten password, refused inputs and logging out. Each test types and clicks through Screens,
 * waits for network answers with Backends.await and follows the screen the app starts next. It
 * then checks both the app side (toasts, stored preferences, BuildConfig fields) and the backend's
 * JSON state. Every read of that state is done while holding its lock.
 */
package com.tallanex.rongxinzhushou.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.activity.ForgetPasswordActivity;
import com.tallanex.rongxinzhushou.activity.HomeActivity;
import com.tallanex.rongxinzhushou.activity.LoginActivity;
import com.tallanex.rongxinzhushou.activity.RePassWordActivity;
import com.tallanex.rongxinzhushou.activity.RegisterActivity;
import com.tallanex.rongxinzhushou.utils.BuildConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Registration, the password reset (forgotten and changed) and logging out, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A fresh backend per test, so codes, agents and sessions created by one test never reach
     * another.
     */
    @Rule
    public final Backends server = new Backends();
    /** The SMS code the stand-in issued to the phone for the purpose (mark). */
    private String code(String phone, String mark) {
        // The state object is shared with the backend's request handling, so reads lock it for as
        // long as they walk the JSON.
        synchronized (server.backend().state()) {
            // Codes are kept per phone and then per mark; these tests read mark "0" after a
            // registration request and mark "1" after a reset request.
            return Backend.text(server.backend().state().getAsJsonObject("smsCodes").getAsJsonObject(phone), mark);
        }
    }

    /**
     * The phone goes into a field whose id depends on the screen: the register screen names it
     * R.id.username, the reset screen R.id.usernameEdit.
     */
    private void askCode(Activity screen, int button, String phone) {
        Screens.type(screen, screen instanceof RegisterActivity ? R.id.username : R.id.usernameEdit, phone);
        Screens.click(screen, button);
        // Waits for the success toast, so the code exists in the backend state before code() reads
        // it.
        Backends.await(() -> screen.getString(R.string.verified_success).equals(Screens.toast()));
    }

    /**
     * Backends.await keeps running the main looper, so the toast the network answer posts can
     * appear.
     */
    private void awaitToast(String text) {
        Backends.await(() -> text.equals(Screens.toast()));
    }

    @Test
    public void registerWithTheSmsCodeThenTheNewAgentLogsIn() {
        // Opens the login screen directly and reaches the register screen through the intent the
        // register button starts, as a user would.
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.click(login, R.id.registerBtn);
        Activity register = Screens.follow(login);
        askCode(register, R.id.verified_btn, "13800000009");
        // Once a code has been sent, the send button is expected to be disabled.
        assertFalse(register.findViewById(R.id.verified_btn).isEnabled());
        Screens.type(register, R.id.verified, code("13800000009", "0"));
        Screens.type(register, R.id.password_login_one, "abc12345");
        // K100001 is an existing agent in the backend's initial data, used here as the inviter
        // code.
        Screens.type(register, R.id.register_code, "K100001");
        ((CheckBox) register.findViewById(R.id.agreement)).setChecked(true);
        Screens.click(register, R.id.register_btn);
        // A successful registration returns to the login screen rather than logging in.
        assertTrue(Screens.follow(register) instanceof LoginActivity);

        assertTrue(Screens.login("13800000009", "abc12345") instanceof HomeActivity);
        // Logging in as the new phone stores its agent number, and the backend gave the new agent
        // K290005.
        assertEquals("K290005", BuildConfig.AGENT_NUMBER);
        synchronized (server.backend().state()) {
            // The inviter code typed at registration becomes the new agent's parent in the
            // backend.
            assertEquals("K100001", Backend.parentOf(server.backend().state(), "K290005"));
        }
    }

    @Test
    public void registerRefusesTakenPhoneWrongCodeUnknownInviterAndWeakOrMissingInputAndLinksItsAgreements() {
        Activity register = Screens.open(RegisterActivity.class, new Intent());
        // With every field empty, the phone check comes first and fails locally, so the toast is
        // read at once without awaiting.
        Screens.click(register, R.id.register_btn);
        assertEquals(register.getString(R.string.correct_phone), Screens.toast());
        Screens.type(register, R.id.username, "13800000001");
        // 13800000001 is already an agent, so the backend refuses to send a code and no success
        // toast is awaited.
        Screens.click(register, R.id.verified_btn);
        awaitToast("该手机号已注册");

        askCode(register, R.id.verified_btn, "13800000009");
        String code = code("13800000009", "0");
        Screens.click(register, R.id.register_btn);
        // The checks then run in this order: code present, agreement ticked, password strength,
        // then the backend's inviter and code checks.
        assertEquals(register.getString(R.string.verified_code), Screens.toast());
        Screens.type(register, R.id.verified, code);
        Screens.type(register, R.id.password_login_one, "abcdefg");
        Screens.type(register, R.id.register_code, "K999999");
        Screens.click(register, R.id.register_btn);
        assertEquals(register.getString(R.string.reader), Screens.toast());
        ((CheckBox) register.findViewById(R.id.agreement)).setChecked(true);
        Screens.click(register, R.id.register_btn);
        // "abcdefg" has no digit, so it fails the letters-and-digits rule locally before any
        // request is made.
        assertEquals("密码只能输入6-18位字母和数字的组合", Screens.toast());
        Screens.type(register, R.id.password_login_one, "abc12345");
        Screens.click(register, R.id.register_btn);
        awaitToast("邀请码不存在");
        Screens.type(register, R.id.register_code, "K100001");
        // Builds a wrong code by replacing the sixth character: for example "482910" becomes
        // "482911", and a code ending in "1" would become "…0".
        Screens.type(register, R.id.verified, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        Screens.click(register, R.id.register_btn);
        awaitToast("验证码错误");
        // No refusal above started a screen.
        assertNull(Screens.started(register));
        Screens.click(register, R.id.arguement);
        // Each of the two links starts an intent whose display extra is expected to be 16 for the
        // agreement and 18 for the policy.
        assertEquals(16, Screens.started(register).getIntExtra("display", 0));
        Screens.click(register, R.id.policy);
        assertEquals(18, Screens.started(register).getIntExtra("display", 0));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.click(login, R.id.forgetPassword);
        Activity forget = Screens.follow(login);
        askCode(forget, R.id.verifiedBtn, "13800000001");
        Screens.type(forget, R.id.userIdCardEdit, "110101198805061234");
        // The reset flow uses the code issued under mark "1".
        Screens.type(forget, R.id.verifiedEdit, code("13800000001", "1"));
        Screens.click(forget, R.id.nextBtn);
        // A matching ID number and code lead to the new-password screen, where the two password
        // fields must be equal.
        Activity reset = Screens.follow(forget);
        Screens.type(reset, R.id.user_newpassword, "new12345");
        Screens.type(reset, R.id.user_idcard, "new12345");
        Screens.click(reset, R.id.completeBtn);
        assertTrue(Screens.follow(reset) instanceof LoginActivity);
        assertEquals(reset.getString(R.string.complete), Screens.toast());

        Activity again = Screens.open(LoginActivity.class, new Intent());
        Screens.type(again, R.id.agenetNumEdit, "13800000001");
        // The old password of 13800000001 must be refused after the reset.
        Screens.type(again, R.id.passwordEdit, "rx123456");
        Screens.click(again, R.id.loginBtn);
        awaitToast("密码错误");
        assertTrue(Screens.login("13800000001", "new12345") instanceof HomeActivity);
    }

    @Test
    public void resetGoesOnWithTheCheckedIdWhenTheIdFieldIsEditedWhileItIsChecked() {
        // The reset screen is opened directly with type "1", as the personal page's
        // change-password row starts it.
        Activity forget = Screens.open(ForgetPasswordActivity.class, new Intent().putExtra("type", "1"));
        askCode(forget, R.id.verifiedBtn, "13800000001");
        Screens.type(forget, R.id.userIdCardEdit, "110101198805061234");
        Screens.type(forget, R.id.verifiedEdit, code("13800000001", "1"));
        // Clicked without running the looper, so the field is edited before the answer comes.
        forget.findViewById(R.id.nextBtn).performClick();
        // Drops the last digit after the ID has been sent for checking, so a mismatch would show
        // up if the next step re-read the field.
        Screens.type(forget, R.id.userIdCardEdit, "11010119880506123");
        Activity reset = Screens.follow(forget);
        Screens.type(reset, R.id.user_newpassword, "new12345");
        Screens.type(reset, R.id.user_idcard, "new12345");
        Screens.click(reset, R.id.completeBtn);
        // Waits until some toast other than the code-sent one appears, which is the answer to the
        // completed reset.
        Backends.await(() -> !forget.getString(R.string.verified_success).equals(Screens.toast()));
        assertEquals(reset.getString(R.string.complete), Screens.toast());
        assertTrue(Screens.follow(reset) instanceof LoginActivity);
    }

    @Test
    public void resetRefusesUnknownPhoneWrongIdAndAnUnvalidatedChange() {
        Activity forget = Screens.open(ForgetPasswordActivity.class, new Intent().putExtra("type", "1"));
        Screens.type(forget, R.id.usernameEdit, "13800000077");
        Screens.click(forget, R.id.verifiedBtn);
        awaitToast("该手机号未注册");
        askCode(forget, R.id.verifiedBtn, "13800000001");
        Screens.type(forget, R.id.userIdCardEdit, "110101199001011234");
        Screens.type(forget, R.id.verifiedEdit, code("13800000001", "1"));
        Screens.click(forget, R.id.nextBtn);
        awaitToast("身份证号与账号不符");
        assertNull(Screens.started(forget));

        // Opens the new-password screen with a valid phone and ID but without passing the
        // verification step, so the backend has no validated reset for this phone.
        Intent unvalidated = new Intent().putExtra("phone", "13800000001").putExtra("idNumber", "110101198805061234");
        Activity reset = Screens.open(RePassWordActivity.class, unvalidated);
        Screens.type(reset, R.id.user_newpassword, "new12345");
        Screens.type(reset, R.id.user_idcard, "new54321");
        Screens.click(reset, R.id.completeBtn);
        // The mismatch is caught locally, so no request is made and the toast is read at once.
        assertEquals("两次输入的密码不一致", Screens.toast());
        Screens.type(reset, R.id.user_idcard, "new12345");
        Screens.click(reset, R.id.completeBtn);
        // Equal passwords reach the backend, which refuses the change because the identity check
        // was never completed.
        awaitToast("请先完成身份验证");
        assertNull(Screens.started(reset));
    }

    @Test
    public void logOutClearsTheStoredAgentEndsTheSessionAndStopsAutoLogin() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.type(login, R.id.agenetNumEdit, "13800000001");
        Screens.type(login, R.id.passwordEdit, "rx123456");
        ((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(true);
        Screens.click(login, R.id.loginBtn);
        Activity home = Screens.follow(login);
        Screens.click(home, R.id.layout_personal);
        Screens.click(home, R.id.exitBtn);
        // The exit button opens a pop-up whose quit button confirms the logout.
        Widgets.popup().getContentView().findViewById(R.id.quitBtn).performClick();

        assertTrue(Screens.follow(home) instanceof LoginActivity);
        assertTrue(home.isFinishing());
        // Logging out is expected to empty the stored agent name and set auto-login to false; the
        // default true would show if the key were removed instead.
        assertEquals("", BuildConfig.getSharedPreferences("agent_name"));
        assertFalse(BuildConfig.isBooleanPreferences("is_auto_login", true));
        Backends.await(() -> {
            synchronized (server.backend().state()) {
                // The logout request reaches the backend on a background thread, so the test waits
                // for the cleared session to be recorded.
                return server.backend().state().getAsJsonArray("clearedSessions").size() == 1;
            }
        });
        // Drops the intents the home screen had started, so they cannot be mistaken for ones
        // started by the next screen.
        Screens.forgetStarted(home);
        Activity next = Screens.open(LoginActivity.class, new Intent());
        assertEquals("", Screens.text(next, R.id.passwordEdit));
        // A new login screen shows no saved password and starts nothing, so auto-login no longer
        // takes the user past it.
        assertNull(Screens.started(next));
    }
}
