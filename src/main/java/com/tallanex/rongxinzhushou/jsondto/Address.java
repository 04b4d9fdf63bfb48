package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * One delivery address of the agent. Serializable because the address list hands it to the edit
 * screen in a Bundle. status "1" marks the default address, "0" the others.
 */
public class Address implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String city;
    private String address;
    private String status;

    public String getId() {
        return id;
    }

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

    public String getStatus() {
        return status;
    }
}
