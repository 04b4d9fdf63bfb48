/*
 * Holds a flat set of String values, one private field each, with a getter and setter pair that
 * stores and returns the value unchanged. Unlike ServiceCustomerDetailDTO and the other classes
 * that hold an int retCode, this class keeps retCode as a String. Code reading it must therefore
 * compare text rather than an int and handle null. Fields are declared in three groups interleaved
 * with their accessors, which has no effect on behavior.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class TerminalDetailsResponseDTO {
    /**
     * mercmodel and terminalmode use lowercase names, matching the same fields in
     * TerminalActiveDetailDTO's row bean.
     */
    private String mercmodel;
    private String indate;
    private String terminalmode;


    public String getMercmodel() {
        return mercmodel;
    }

    public void setMercmodel(String mercmodel) {
        this.mercmodel = mercmodel;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getTerminalmode() {
        return terminalmode;
    }

    public void setTerminalmode(String terminalmode) {
        this.terminalmode = terminalmode;
    }


    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Declared after its accessors above. Java resolves fields anywhere in the class body, so this
     * still compiles and behaves the same.
     */
    private String terminalType;
    private String standardDate;

    public String getStandardDate() {
        return standardDate;
    }

    public void setStandardDate(String standardDate) {
        this.standardDate = standardDate;
    }

    /**
     * A String here, so an unset code reads null rather than 0. A check against a given code must
     * use equals on the text, not ==.
     */
    private String retCode;
    private String retMessage;
    private String sn;
    private String rate;
    /**
     * activeDate, indate and standardDate are all plain Strings; this class does no date parsing
     * or checking.
     */
    private String activeDate;
    private String warehousingAgent;
    private String affiliatedAgent;
    private String standardStatus;
    private String terminalStatus;

    public String getWarehousingAgent() {
        return warehousingAgent;
    }

    public void setWarehousingAgent(String warehousingAgent) {
        this.warehousingAgent = warehousingAgent;
    }

    public String getAffiliatedAgent() {
        return affiliatedAgent;
    }

    public void setAffiliatedAgent(String affiliatedAgent) {
        this.affiliatedAgent = affiliatedAgent;
    }

    public String getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(String terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public String getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(String standardStatus) {
        this.standardStatus = standardStatus;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }
}
