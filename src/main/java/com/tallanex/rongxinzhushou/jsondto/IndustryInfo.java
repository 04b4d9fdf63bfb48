package com.tallanex.rongxinzhushou.jsondto;

/**
 * One merchant industry (MCC) a new agent can pick: its type group and description.
 */
public class IndustryInfo {
    private String type;
    private String description;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
