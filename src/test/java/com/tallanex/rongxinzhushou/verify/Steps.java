package com.tallanex.rongxinzhushou.verify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.function.Consumer;

import server.Backend;

/**
 * What the verification screens ask of other screens and of the phone, done as a user does: a
 * photo taken on CameraActivity (Robolectric's camera stands in for the device's), a bank picked
 * from the bank list, a place from the picker; each answer goes back to the screen that asked.
 */
final class Steps {
    private Steps() {
    }

    /** On the camera screen: the preview's surface appears and the shutter is tapped. */
    static void shoot(Activity camera) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.camera_surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Screens.click(camera, R.id.take_pictureIv);
    }

    /** The screen has just opened the camera: a photo is taken and handed back. */
    static void photo(Activity screen) {
        answer(screen, camera -> shoot(camera));
    }

    /** The screen has just opened the bank list: the bank of that row is picked. */
    static void bank(Activity screen, int row) {
        answer(screen, list -> ((ListView) list.findViewById(R.id.card_lv)).performItemClick(null, row, row));
    }

    /** Opens the three-level place picker by its row (once the places are loaded) and confirms the first place. */
    static void firstPlace(Activity screen, int row) {
        Backends.await(() -> {
            Screens.click(screen, row);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && byText(latest.getWindow().getDecorView(), "确定") != null;
        });
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** The state object under a top-level key and agent number (null when none). */
    static JsonObject record(Backend backend, String key, String agent) {
        synchronized (backend.state()) {
            return backend.state().getAsJsonObject(key).getAsJsonObject(agent);
        }
    }

    private static void answer(Activity screen, Consumer<Activity> user) {
        Intent request = Screens.started(screen);
        Activity asked = Screens.open(request);
        user.accept(asked);
        shadowOf(screen).receiveResult(request, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }

    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
