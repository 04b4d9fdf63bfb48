package com.gs.keyboard;

/**
 * Stand-in for the security keyboard's configuration: the layout the keypad opens with.
 */
public class SecurityConfigure {
    private KeyboardType defaultKeyboardType;

    public void setDefaultKeyboardType(KeyboardType type) {
        defaultKeyboardType = type;
    }
}
