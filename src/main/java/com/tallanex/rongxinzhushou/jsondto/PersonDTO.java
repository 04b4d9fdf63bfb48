/*
 * Holds the agent's own profile as Gson reads it from the answer. Every field is text named after
 * its JSON key, and there are no setters, so values come from parsing and a missing key leaves
 * null.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer with the agent's own details for the personal page: real-name and card states,
 * phone, referrer, level, team and creation date.
 */
public class PersonDTO extends BaseDTO {
    /**
     * type and contracttype are kept as raw strings, so any state they carry is compared as text,
     * not as numbers.
     */
    private String type;
    private String shortName;
    private String contracttype;
    private String corporationPhone;
    private String agentNumber;
    private String agentLevel;
    private String teamName;
    private String refereeAgentPhone;
    /**
     * The date arrives as text in the server's format and is not parsed here.
     */
    private String agentCreateDate;

    public String getType() {
        return type;
    }

    public String getShortName() {
        return shortName;
    }

    public String getContracttype() {
        return contracttype;
    }

    public String getCorporationPhone() {
        return corporationPhone;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public String getAgentLevel() {
        return agentLevel;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getRefereeAgentPhone() {
        return refereeAgentPhone;
    }

    public String getAgentCreateDate() {
        return agentCreateDate;
    }
}
