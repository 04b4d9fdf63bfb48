package com.baidu.mapapi;

/**
 * Stand-in for Baidu map's coordinate systems.
 */
public enum CoordType {
    BD09LL, GCJ02
}
