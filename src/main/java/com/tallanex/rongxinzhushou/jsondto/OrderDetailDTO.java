package com.tallanex.rongxinzhushou.jsondto;

/**
 * One product line of an order, with its quantity (unit) and the shipment's tracking number
 * (extends1) and carrier (extends2).
 */
public class OrderDetailDTO {
    private String productName;
    private String productPic;
    private String unit;
    private String extends1;
    private String extends2;

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getUnit() {
        return unit;
    }

    public String getExtends1() {
        return extends1;
    }

    public String getExtends2() {
        return extends2;
    }
}
