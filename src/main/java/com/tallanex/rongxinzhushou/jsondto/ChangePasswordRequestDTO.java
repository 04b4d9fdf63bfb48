package com.tallanex.rongxinzhushou.jsondto;

/**
 * Sets a new login password for the agent identified by phone and ID card number.
 */
public class ChangePasswordRequestDTO {
    private String newPassword;
    private String crpIdNo;
    private String mobilePhone;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
