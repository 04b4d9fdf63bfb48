package com.tallanex.rongxinzhushou.jsondto;

/**
 * The answer carrying the real-name authentication agreement text.
 */
public class AuthenticRuleDTO extends BaseDTO {
    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
