package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * The common part of every answer: retCode 0 is success, anything else comes with retMessage.
 */
public class BaseDTO implements Serializable {
    private int retCode;
    private String retMessage;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }
}
