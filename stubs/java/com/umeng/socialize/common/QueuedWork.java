package com.umeng.socialize.common;

/**
 * Stand-in for Umeng share's work queue switch.
 */
public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
