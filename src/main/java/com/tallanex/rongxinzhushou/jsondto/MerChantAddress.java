/*
 * Holds the four address Strings of an order's delivery address; unlike Address it has no id or
 * status and is not Serializable.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * The delivery address sent back with an order.
 */
public class MerChantAddress {
    private String name;
    private String mobile;
    private String city;
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
