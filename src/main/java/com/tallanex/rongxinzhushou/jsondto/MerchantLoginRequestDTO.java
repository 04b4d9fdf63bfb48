/*
 * Collects the login values through setters only; nothing in the class reads them back, so the
 * object is filled field by field before it is used, and any field not set stays null.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * The login request: agent number, password and ID card number, plus the phone's model and system.
 */
public class MerchantLoginRequestDTO {
    private String creationName;
    private String password;
    private String crpIdNo;
    /**
     * The seven fields from here down are separate from the three credential fields above; each
     * has its own setter and none is checked here, so empty or null values pass through unchanged.
     */
    private String phoneModel;
    private String sysVersionNumber;
    private String appName;
    private String appVersion;
    private String appBuild;
    private String province;
    private String cityCode;

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSysVersionNumber(String sysVersionNumber) {
        this.sysVersionNumber = sysVersionNumber;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
