package com.baidu.location;

/**
 * Stand-in for Baidu location's listener: told each fix the client makes.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
