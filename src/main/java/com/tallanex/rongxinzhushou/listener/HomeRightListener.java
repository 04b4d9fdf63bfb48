package com.tallanex.rongxinzhushou.listener;

/**
 * Told when the home page's right-hand button is tapped (the home screen then opens its machine tab).
 */
public interface HomeRightListener {
    void onRightCLick();
}
