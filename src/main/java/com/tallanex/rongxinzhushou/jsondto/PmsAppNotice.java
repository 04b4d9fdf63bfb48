package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * A home-page picture notice of the login answer.
 */
public class PmsAppNotice implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
