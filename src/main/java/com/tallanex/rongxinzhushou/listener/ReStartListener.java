package com.tallanex.rongxinzhushou.listener;

/**
 * Told when the message screen comes back to the front, so the shown tab can refresh its list.
 */
public interface ReStartListener {
    void reStart();
}
