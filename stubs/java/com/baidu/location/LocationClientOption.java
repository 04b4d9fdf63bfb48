package com.baidu.location;

/**
 * Stand-in for Baidu location's request options: whether GPS may be used (the fix then counts as
 * a GPS fix, else as a network fix) and whether the fix carries the address.
 */
public class LocationClientOption {
    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
