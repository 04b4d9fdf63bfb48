/*
 * Holds one address record: an id, contact and payment phone strings, a name, an address, two
 * Short flags, a creation time and two spare strings. Every String setter trims its argument and
 * passes null through, while the id and Short setters store what they get unchanged.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.math.BigDecimal;

/**DpTakeGoodsAddress
 * 提货地址实体类
 */
public  class DpTakeGoodsAddress  {

    private BigDecimal id;              //地址id

    private String mobile;              //联系方式

    private String name;                //姓名

    private String address;             //地址

    private String paymentMobile;         //支付联系方式

    /**
     * Boxed Short, so it can be null; unboxing a null value into a short throws
     * NullPointerException.
     */
    private Short whetherRecently;      //是否最近


    private Short status;               //状态

    /**
     * Kept as the text it arrives in; nothing here parses it or checks its format.
     */
    private String createTime;          //创建时间

    private String extends1;            //扩展字段1

    private String extends2;            //扩展字段2

    public BigDecimal getId() {
        return id;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // Trimming means setMobile(" 123 ") stores "123"; a blank string becomes empty rather than
        // null, and code that writes the field directly skips the trim.
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }


    public String getPaymentMobile() {
        return paymentMobile;
    }

    public void setPaymentMobile(String paymentMobile) {
        this.paymentMobile = paymentMobile == null ? null : paymentMobile.trim();
    }

    public Short getWhetherRecently() {
        return whetherRecently;
    }

    public void setWhetherRecently(Short whetherRecently) {
        this.whetherRecently = whetherRecently;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? null : createTime.trim();
    }

    public String getExtends1() {
        return extends1;
    }

    public void setExtends1(String extends1) {
        this.extends1 = extends1 == null ? null : extends1.trim();
    }

    public String getExtends2() {
        return extends2;
    }

    public void setExtends2(String extends2) {
        this.extends2 = extends2 == null ? null : extends2.trim();
    }
}
