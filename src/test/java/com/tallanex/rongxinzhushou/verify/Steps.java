package com.tallanex.rongxinzhushou.verify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tallanex.rongxinzhushou.Backends;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.Screens;
import com.tallanex.rongxinzhushou.Widgets;

import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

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
        Widgets.answer(screen, Steps::shoot);
    }

    /** The screen has just opened the bank list: the bank of that row is picked. */
    static void bank(Activity screen, int row) {
        Widgets.answer(screen, list -> ((ListView) list.findViewById(R.id.card_lv)).performItemClick(null, row, row));
    }

    /** Opens the three-level place picker by its row (once the places are loaded) and confirms the first place. */
    static void firstPlace(Activity screen, int row) {
        Backends.await(() -> {
            Screens.click(screen, row);
            Dialog latest = Widgets.dialog();
            return latest != null && latest.isShowing() && Widgets.find(latest.getWindow().getDecorView(), "确定") != null;
        });
        Widgets.pick();
    }

    /** The state object under a top-level key and agent number (null when none). */
    static JsonObject record(Backend backend, String key, String agent) {
        synchronized (backend.state()) {
            return backend.state().getAsJsonObject(key).getAsJsonObject(agent);
        }
    }
}
