package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * One order of machines: its number, status code (1 to pay, 2 to ship, 3 to receive, 4 done,
 * 5 closed, 6 in review, 7 voucher rejected), amounts and its product lines.
 */
public class Order {
    private String id;
    private String orderId;
    private String status;
    private String factAmount;
    private String freight;
    private String num;
    private String url;
    private List<OrderDetailDTO> detail;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFactAmount() {
        return factAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }

    public List<OrderDetailDTO> getDetail() {
        return detail;
    }
}
