package com.tallanex.rongxinzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.net.ActionOfUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

/**
 * The start example (README: mvn -q test -Dtest=StartApp). It does the host's part: it starts the
 * backend stand-in, Robolectric creates the application from the manifest, and the launcher
 * activity is started as a phone starts it, once on first use and once more later (with the
 * install permission granted, as on a phone where the user allowed it). Every screen the app then
 * starts is followed; it prints the screens reached and the visible texts of the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty(ActionOfUrl.SERVER_PROPERTY, backend.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName() + ", backend at " + backend.url());
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            System.out.println("First start:");
            launch(app);
            System.out.println("Later start:");
            launch(app);
        } finally {
            backend.stop();
        }
    }

    private static void launch(Application app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity screen = null;
        while (next != null) {
            screen = Screens.open(next);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  Screen: " + screen.getClass().getSimpleName());
            next = Screens.started(screen);
        }
        List<String> texts = new ArrayList<String>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("  Visible texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
