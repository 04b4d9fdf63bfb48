/*
 * Carries the fields of one bank card request as plain strings, filled through setters and read
 * back through getters. No setter checks, trims or converts its value, and nothing has a default,
 * so every field that is not assigned stays null. There is no value constructor and no equals or
 * hashCode, so two requests holding the same values are still distinct objects.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class AddBankCardRequestDTO {
    /**
     * Identity and contact fields: name, agentNumber and two separate phone fields, phone and
     * mobilePhone, each stored independently of the other.
     */
    private String name;
    private String agentNumber;
    private String phone;
    /**
     * Bank, account and location fields; provinceId and cityId are strings, so any leading zeros
     * in an id are kept as given.
     */
    private String bankCode;
    private String accounturl;
    private String accountname;
    private String headquartersName;
    private String provinceId;
    private String cityId;
    private String county;
    /**
     * Two card number fields stored separately; nothing in this class compares them.
     */
    private String bankCardNumber;
    private String bankCardNumberTwo;
    private String mobilePhone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccounturl() {
        return accounturl;
    }

    public void setAccounturl(String accounturl) {
        this.accounturl = accounturl;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getBankCardNumberTwo() {
        return bankCardNumberTwo;
    }

    public void setBankCardNumberTwo(String bankCardNumberTwo) {
        this.bankCardNumberTwo = bankCardNumberTwo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getHeadquartersName() {
        return headquartersName;
    }

    public void setHeadquartersName(String headquartersName) {
        this.headquartersName = headquartersName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
