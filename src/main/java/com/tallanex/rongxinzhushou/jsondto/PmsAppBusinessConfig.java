package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * A home function of the login answer: its business code, name, icon, and status ("1" when it
 * is closed, with its notice in extends1), and its second title in extends2.
 */
public class PmsAppBusinessConfig implements Serializable {
    private String businesscode;
    private String businessname;
    private String imageurl;
    private String status;
    private String extends1;
    private String extends2;

    public String getBusinesscode() {
        return businesscode;
    }

    public String getBusinessname() {
        return businessname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getStatus() {
        return status;
    }

    public String getExtends1() {
        return extends1;
    }

    public String getExtends2() {
        return extends2;
    }
}
