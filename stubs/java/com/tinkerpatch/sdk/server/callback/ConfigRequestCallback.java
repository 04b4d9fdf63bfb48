package com.tinkerpatch.sdk.server.callback;

import java.util.HashMap;

/**
 * Stand-in for TinkerPatch's dynamic-config callback.
 */
public interface ConfigRequestCallback {
    void onSuccess(HashMap<String, String> configs);

    void onFail(Exception e);
}
