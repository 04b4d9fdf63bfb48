package com.tallanex.rongxinzhushou.widget.wheelview;

/**
 * Hears a WheelDataView being turned by hand: when the turning starts and when it stops (the
 * current item is then final).
 */
public interface OnWheelDateScrollListener {
    void onScrollingStarted(WheelDataView wheel);

    void onScrollingFinished(WheelDataView wheel);
}
