/*
 * Holds a flat set of values, one private field per value, each read and written through a
 * matching getter and setter with no logic between them. retCode is the only primitive field and
 * reads 0 until set. Every other field is a String that stays null until its setter runs, so a
 * reader must handle null. Nothing is checked or converted on the way in or out: a getter returns
 * exactly the reference its setter stored.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class ServiceCustomerDetailDTO {
    /**
     * retCode is an int, unlike the rest, so an unset value reads 0 rather than null and cannot be
     * told apart from a real 0.
     */
    private int retCode;
    private String retMessage;
    private String profit;
    private String corporationPhone;
    private String agentCreateDate;
    private String isName;
    private String notActivation;
    private String activation;
    private String directProvider;
    private String totalAmount;


    /**
     * isStandard and isNotStandard are stored independently, and nothing here keeps them
     * consistent with each other or with currentModel.
     */
    private String currentModel;
    private String isStandard;

    public String getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(String isStandard) {
        this.isStandard = isStandard;
    }

    public String getIsNotStandard() {
        return isNotStandard;
    }

    public void setIsNotStandard(String isNotStandard) {
        this.isNotStandard = isNotStandard;
    }

    /**
     * Declared after the accessors that use it. Java resolves fields anywhere in the class body,
     * so this order has no effect.
     */
    private String isNotStandard;

    public String getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(String currentModel) {
        this.currentModel = currentModel;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getCorporationPhone() {
        return corporationPhone;
    }

    public void setCorporationPhone(String corporationPhone) {
        this.corporationPhone = corporationPhone;
    }

    public String getAgentCreateDate() {
        return agentCreateDate;
    }

    public void setAgentCreateDate(String agentCreateDate) {
        this.agentCreateDate = agentCreateDate;
    }

    public String getIsName() {
        return isName;
    }

    public void setIsName(String isName) {
        this.isName = isName;
    }

    public String getNotActivation() {
        return notActivation;
    }

    public void setNotActivation(String notActivation) {
        this.notActivation = notActivation;
    }

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getDirectProvider() {
        return directProvider;
    }

    public void setDirectProvider(String directProvider) {
        this.directProvider = directProvider;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
