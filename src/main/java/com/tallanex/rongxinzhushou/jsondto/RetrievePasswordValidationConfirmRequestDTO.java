package com.tallanex.rongxinzhushou.jsondto;

/**
 * Request checking a password-reset: phone, the SMS code and the identity card number.
 */
public class RetrievePasswordValidationConfirmRequestDTO {
    private String mobilePhone;
    private String messageAuthenticationCode;
    private String crpIdNo;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMessageAuthenticationCode(String messageAuthenticationCode) {
        this.messageAuthenticationCode = messageAuthenticationCode;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }
}
