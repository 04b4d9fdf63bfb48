package com.tallanex.rongxinzhushou.jsondto;

/**
 * Asks for an SMS code to the given phone; mark 0 is for registering, 1 for resetting a password.
 */
public class CaptchaValidationRequestDTO {
    private String mobilePhone;
    private int mark;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
