/*
 * Drives the start-up and login screens end to end through the Screens, Widgets and Backends
 * helpers, checking what each screen starts next and what it leaves in preferences and in
 * BuildConfig. The first test depends on order: its first GuideActivity start shows the three
 * guide pages and clears "is_first", and only then does a second start forward to LoadingActivity.
 * The login tests cover a wrong and a right password, empty fields and auto-login. The last test
 * logs in and checks which pager page each home tab selects.
 */
package com.tallanex.rongxinzhushou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;
import com.tallanex.rongxinzhushou.utils.BuildConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public final Backends server = new Backends();

    @Test
    public void firstStartShowsTheGuideThenLaterStartsReachLogin() {
        Activity guide = Screens.open(GuideActivity.class, new Intent());
        // The ViewPager is the first child of the first child of guide_rootlayout, so a change to
        // that nesting breaks the casts here.
        ViewPager pages = (ViewPager) ((ViewGroup) ((ViewGroup) guide.findViewById(R.id.guide_rootlayout)).getChildAt(0)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // The fallback passed is true, so false can only come from a stored value: opening the
        // guide has already recorded that the first start is over.
        assertFalse(BuildConfig.isBooleanPreferences("is_first", true));
        // On the first start the guide stays put and starts nothing.
        assertNull(Screens.started(guide));

        // This second start sees "is_first" false and forwards to LoadingActivity instead of
        // showing the pages.
        Activity again = Screens.open(GuideActivity.class, new Intent());
        Activity loading = Screens.follow(again);
        assertTrue(loading instanceof LoadingActivity);
        // The host has not granted installs yet: the screen asks first, then goes on to login.
        Dialog ask = Widgets.dialog();
        ask.findViewById(R.id.common_alert_submit).performClick();
        Intent settings = Screens.started(loading);
        // Returning RESULT_OK for the settings intent that the dialog's submit button started lets
        // the loading screen continue to login.
        shadowOf(loading).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(Screens.follow(loading) instanceof LoginActivity);
    }

    @Test
    public void rightPasswordOpensHomeWrongOneShowsTheMessage() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.type(login, R.id.agenetNumEdit, "13800000001");
        Screens.type(login, R.id.passwordEdit, "wrong");
        Screens.click(login, R.id.loginBtn);
        // The helper waits until the wrong-password toast shows, and the next assert checks that
        // the failed login started no screen.
        Backends.await(() -> "密码错误".equals(Screens.toast()));
        assertNull(Screens.started(login));

        // Only the password is retyped; the number typed earlier is still in its field.
        Screens.type(login, R.id.passwordEdit, "rx123456");
        Screens.click(login, R.id.loginBtn);
        Activity home = Screens.follow(login);
        assertTrue(home instanceof HomeActivity);
        // A successful login stores the agent number in a static BuildConfig field, and here it
        // differs from the login number typed.
        assertEquals("K100001", BuildConfig.AGENT_NUMBER);
        assertEquals(7, BuildConfig.homeMiddleFunction.size());
    }

    @Test
    public void emptyNumberOrPasswordSendsNothing() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        // With both fields empty the username prompt comes first, so the number is checked before
        // the password.
        Screens.click(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.username_prompt), Screens.toast());
        Screens.type(login, R.id.agenetNumEdit, "13800000001");
        Screens.click(login, R.id.loginBtn);
        assertEquals(login.getString(R.string.password_prompt), Screens.toast());
        assertNull(Screens.started(login));
    }

    @Test
    public void autoLoginStoresTheAgentAndLogsInAtTheNextStart() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        Screens.type(login, R.id.agenetNumEdit, "13800000001");
        Screens.type(login, R.id.passwordEdit, "rx123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(true);
        Screens.click(login, R.id.loginBtn);
        // Following the started screen lets the login finish before the stored preferences are
        // read.
        Screens.follow(login);
        assertTrue(BuildConfig.isBooleanPreferences("is_auto_login", false));
        assertEquals("13800000001", BuildConfig.getSharedPreferences("login_agentnum"));

        // A fresh LoginActivity reads the stored auto-login flag and number and goes straight on
        // to HomeActivity.
        Activity next = Screens.open(LoginActivity.class, new Intent());
        assertTrue(Screens.follow(next) instanceof HomeActivity);
    }

    @Test
    public void homeTabsSwitchPages() {
        Activity home = Screens.login("13800000001", "rx123456");
        ViewPager pager = home.findViewById(R.id.myViewPager);
        int[] tabs = {R.id.layout_materiel, R.id.layout_machine, R.id.layout_personal, R.id.layout_today};
        // Each entry is the page expected for the tab at the same index; today is clicked last, so
        // the pager has to move back from page 3 to page 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(home, tabs[i]);
            Backends.await(() -> true);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }
}
