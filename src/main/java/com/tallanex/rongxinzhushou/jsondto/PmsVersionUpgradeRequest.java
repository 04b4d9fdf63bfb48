package com.tallanex.rongxinzhushou.jsondto;

/**
 * Request for the newest app version of a merchant type and version line.
 */
public class PmsVersionUpgradeRequest {
    private String merchantType;
    private String versionType;

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
