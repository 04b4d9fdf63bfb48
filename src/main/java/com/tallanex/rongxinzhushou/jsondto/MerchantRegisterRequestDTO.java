/*
 * Gathers the new agent's values through setters only, with no getters or checks, so each field
 * not set stays null and any value passes through as given.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * The request registering a new agent.
 */
public class MerchantRegisterRequestDTO {
    /**
     * mobilePhone and password are kept as plain Strings; nothing here trims or validates them.
     */
    private String mobilePhone;
    private String password;
    private String mccCd;
    private String messageAuthenticationCode;
    private String refereeAgentNo;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMccCd(String mccCd) {
        this.mccCd = mccCd;
    }

    public void setMessageAuthenticationCode(String messageAuthenticationCode) {
        this.messageAuthenticationCode = messageAuthenticationCode;
    }

    public void setRefereeAgentNo(String refereeAgentNo) {
        this.refereeAgentNo = refereeAgentNo;
    }
}
