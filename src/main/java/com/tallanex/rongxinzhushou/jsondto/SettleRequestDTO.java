/*
 * Extends BaseDTO with String fields plus one list of MaterialDTO items, each exposed through a
 * getter and setter that stores and returns the value as given. No setter validates or converts
 * its input. No field has a default, so every field declared here, materiel included, reads null
 * until set. Field declarations are spread between the accessors, which does not affect behavior
 * because Java resolves members regardless of their order.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.ArrayList;

public class SettleRequestDTO extends BaseDTO {
    private String id;
    private String url;
    private String payment;
    private String ticket;
    private String freight;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * getFreight and setFreight are split by the url accessors but read and write the same field.
     */
    public String getFreight() {
        return freight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared here, between accessor groups. Its placement has no effect on the class.
     */
    private String agentNo;
    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    /**
     * tgName through commodityType follow the same pattern: private fields, each with a plain
     * getter and setter below, and all Strings except materiel.
     */
    private String tgName;
    private String tgMobile;
    private String tgAddress;
    private String factAmount;
    private String num;
    private String deliveryMethod;
    private String type;
    /**
     * Typed as ArrayList rather than List, so setMateriel accepts only an ArrayList or a subclass
     * of it. The list is kept by reference, not copied, so later changes to it show through
     * getMateriel.
     */
    private ArrayList<MaterialDTO> materiel;
    private String paymentMobile;
    private String message;
    private String commodityType;

    public String getTgName() {
        return tgName;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public String getTgMobile() {
        return tgMobile;
    }

    public void setTgMobile(String tgMobile) {
        this.tgMobile = tgMobile;
    }

    public String getTgAddress() {
        return tgAddress;
    }

    public void setTgAddress(String tgAddress) {
        this.tgAddress = tgAddress;
    }

    public String getFactAmount() {
        return factAmount;
    }

    public void setFactAmount(String factAmount) {
        this.factAmount = factAmount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentMobile() {
        return paymentMobile;
    }

    public void setPaymentMobile(String paymentMobile) {
        this.paymentMobile = paymentMobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public ArrayList<MaterialDTO> getMateriel() {
        return materiel;
    }

    public void setMateriel(ArrayList<MaterialDTO> materiel) {
        this.materiel = materiel;
    }
}
