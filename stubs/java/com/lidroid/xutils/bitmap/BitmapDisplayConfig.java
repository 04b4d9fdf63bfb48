package com.lidroid.xutils.bitmap;

/**
 * Stand-in for xUtils' bitmap display settings; the app sets none, so each load uses a plain one.
 */
public class BitmapDisplayConfig {
}
