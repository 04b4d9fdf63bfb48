package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

/**
 * Stand-in for TinkerPatch's patch-result callback.
 */
public interface ResultCallBack {
    void onPatchResult(PatchResult result);
}
