/*
 * Holds invoice-related data: two BigDecimal amounts, a reject reason, an image URL, shipping
 * fields for the sender and tracking, and the billing company's tax, address, phone and bank
 * fields. It extends nothing, so it carries its own retCode and retMessage for the call's result.
 * All setters store values as given, with no trimming or checks.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.math.BigDecimal;

public class InvoiceDetailDTO {
    private String rejectReason;
    private BigDecimal billAmount;                         //金额
    /**
     * Compare the two amounts with compareTo, not equals: BigDecimal equals also checks scale, so
     * 100.0 and 100.00 are unequal under equals while compareTo returns 0.
     */
    private BigDecimal billCheckAmount;
    private String imageUrl;
    private String sender;
    private String sendMobile;
    private String trackingNumber;
    /**
     * Spelled as it stands; getTrackingConpany and setTrackingConpany use the same spelling, so
     * renaming only one side splits the property.
     */
    private String trackingConpany;
    private String deliveryAddress;
    private String billCompany;
    private String billDutyNo;
    private String billAddress;
    private String billTelephone;
    private String billBankName;
    private String billBankAccount;

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    /**
     * Keeps the same BigDecimal instance; BigDecimal is immutable, so sharing it cannot change
     * this field later.
     */
    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public BigDecimal getBillCheckAmount() {
        return billCheckAmount;
    }

    public void setBillCheckAmount(BigDecimal billCheckAmount) {
        this.billCheckAmount = billCheckAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getTrackingConpany() {
        return trackingConpany;
    }

    public void setTrackingConpany(String trackingConpany) {
        this.trackingConpany = trackingConpany;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getBillCompany() {
        return billCompany;
    }

    public void setBillCompany(String billCompany) {
        this.billCompany = billCompany;
    }

    public String getBillDutyNo() {
        return billDutyNo;
    }

    public void setBillDutyNo(String billDutyNo) {
        this.billDutyNo = billDutyNo;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public String getBillTelephone() {
        return billTelephone;
    }

    public void setBillTelephone(String billTelephone) {
        this.billTelephone = billTelephone;
    }

    public String getBillBankName() {
        return billBankName;
    }

    public void setBillBankName(String billBankName) {
        this.billBankName = billBankName;
    }

    public String getBillBankAccount() {
        return billBankAccount;
    }

    public void setBillBankAccount(String billBankAccount) {
        this.billBankAccount = billBankAccount;
    }


    /**
     * Integer rather than int, so an unset code reads as null; comparing it with an int literal
     * unboxes it and throws NullPointerException when null.
     */
    private Integer retCode;

    /**
     * Stays null until set; nothing here fills in a default message.
     */
    private String retMessage;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }
}
