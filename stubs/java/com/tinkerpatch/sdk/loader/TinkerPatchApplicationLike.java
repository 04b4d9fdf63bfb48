package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Stand-in for TinkerPatch's loader (its patch server is not served by any registry). No patch
 * loader starts this app, so there is no ApplicationLike to hand out.
 */
public class TinkerPatchApplicationLike {
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
