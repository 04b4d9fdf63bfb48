/*
 * Carries the two values a bank card list request is built from, agentNumber and mobilePhone, as
 * strings that stay null until set.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class BindingBankCardListRequestDTO {
    private String agentNumber;
    private String mobilePhone;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
