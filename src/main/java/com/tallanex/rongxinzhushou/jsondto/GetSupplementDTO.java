package com.tallanex.rongxinzhushou.jsondto;

/**
 * The amount still to be paid for a withholding.
 */
public class GetSupplementDTO extends BaseDTO {
    private String supplyMoney;

    public String getSupplyMoney() {
        return supplyMoney;
    }
}
