package com.lidroid.xutils.bitmap.callback;

/**
 * Stand-in for xUtils' bitmap source: the memory cache, or a load of the URI.
 */
public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
