package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer describing the newest app version: its code (versionId), name, notes, whether the
 * update is forced (updateFlag) and where to download it. retCode is boxed here.
 */
public class PmsVersionUpgradeResponse {
    private Integer retCode;
    private String versionId;
    private String versionNo;
    private String updatInfo;
    private String updateFlag;
    private String downUrl;

    public Integer getRetCode() {
        return retCode;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getUpdatInfo() {
        return updatInfo;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
