/*
 * Holds the counselor's name, mobile and landline as Strings beside BaseDTO's code and message;
 * getters only, so values never set stay null.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * The contact details of the agent's counselor.
 */
public class GetAgentInfoResponseDTO extends BaseDTO {
    private String agentName;
    private String phoneNum;
    private String landlineNum;

    public String getAgentName() {
        return agentName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getLandlineNum() {
        return landlineNum;
    }
}
