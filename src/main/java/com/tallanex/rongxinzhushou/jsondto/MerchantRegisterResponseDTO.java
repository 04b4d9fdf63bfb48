package com.tallanex.rongxinzhushou.jsondto;

/**
 * The answer to registering, resetting or changing a password. retCode is boxed here because one
 * caller reads it through intValue().
 */
public class MerchantRegisterResponseDTO {
    private Integer retCode;
    private String retMessage;

    public Integer getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
