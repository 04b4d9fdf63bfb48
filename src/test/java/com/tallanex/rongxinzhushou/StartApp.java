package com.tallanex.rongxinzhushou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The start example (README: mvn -q test -Dtest=StartApp). It does the host's part: Robolectric
 * creates the application from the manifest, the launcher activity is started as a phone would
 * start it, and each screen the app itself starts is followed. It prints the screens reached and
 * the visible texts of the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        Activity screen = null;
        for (int step = 0; next != null && step < 5; step++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Screen not yet in the build: " + next.getComponent().getClassName());
                break;
            }
            screen = Robolectric.buildActivity(type, next).setup().get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("Screen: " + type.getSimpleName());
            next = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        if (screen != null) {
            List<String> texts = new ArrayList<String>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Visible texts: " + texts);
        }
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
