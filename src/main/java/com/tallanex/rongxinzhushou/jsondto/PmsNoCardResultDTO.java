package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer to a payment inquiry. Its retCode is text: "0" means the order is paid.
 */
public class PmsNoCardResultDTO {
    private String retCode;

    public String getRetCode() {
        return retCode;
    }
}
