package com.gs.keyboard;

import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the security keyboard (a popup keypad guarding the EditTexts inside a layout).
 * The keypad itself is not rebuilt: the EditTexts in the layout keep using the system keyboard,
 * and the popup is never shown, so its dismiss listener is only kept with the layout and the
 * configuration.
 */
public class SecurityKeyboard extends PopupWindow {
    private final ViewGroup layout;
    private final SecurityConfigure configure;

    public SecurityKeyboard(ViewGroup layout, SecurityConfigure configure) {
        super(layout.getContext());
        this.layout = layout;
        this.configure = configure;
    }
}
