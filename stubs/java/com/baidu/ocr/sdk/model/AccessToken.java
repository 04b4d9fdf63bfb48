package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's access token: the token later requests are signed with.
 */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
