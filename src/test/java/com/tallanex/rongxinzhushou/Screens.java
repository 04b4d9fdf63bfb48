package com.tallanex.rongxinzhushou;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.activity.LoginActivity;
import com.tallanex.rongxinzhushou.app.InitApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives screens the way a user and the app do: a screen is created from the Intent the app
 * started, views are typed into and clicked, and network answers are awaited through
 * {@link Backends#await}.
 */
public final class Screens {
    private Screens() {
    }

    /** Creates and resumes the screen an Intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return type.cast(open(intent.setClass(RuntimeEnvironment.getApplication(), type)));
    }

    /** The Intent the screen started last (null when none), without opening it. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Forgets what the screen has started so far (e.g. the permission requests it opened with). */
    public static void forgetStarted(Activity screen) {
        while (started(screen) != null) {
            continue;
        }
    }

    /**
     * Opens the app's screen that {@code from} started, waiting for it to be started; what it
     * started without naming a screen of the app (permission requests, dialling) is passed over.
     */
    public static Activity follow(final Activity from) {
        final Intent[] next = new Intent[1];
        Backends.await(() -> {
            for (Intent i = started(from); i != null; i = started(from)) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return open(next[0]);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        // Bound clicks are debounced until the main looper runs again, so it runs before and after.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the agent in from the login screen and returns the home screen it reaches. */
    public static Activity login(String phone, String password) {
        Activity login = open(LoginActivity.class, new Intent());
        type(login, R.id.agenetNumEdit, phone);
        type(login, R.id.passwordEdit, password);
        click(login, R.id.loginBtn);
        return follow(login);
    }

    /** The application as the manifest created it. */
    public static InitApplication app() {
        return (InitApplication) RuntimeEnvironment.getApplication();
    }
}
