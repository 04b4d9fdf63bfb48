/*
 * Extends BaseDTO with one String field, DefaultStartSN, read and written through a plain getter
 * and setter.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class StartSnDTO extends BaseDTO {

    private String DefaultStartSN;

    public String getDefaultStartSN() {
        return DefaultStartSN;
    }

    public void setDefaultStartSN(String DefaultStartSN) {
        this.DefaultStartSN = DefaultStartSN;
    }

}
