package com.tallanex.rongxinzhushou.jsondto;

/**
 * One product line of an order: product id, size, quantity and line amount.
 */
public class MaterialDTO {
    private String id;
    private String amount;
    private String singleNum;
    private String size;

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
