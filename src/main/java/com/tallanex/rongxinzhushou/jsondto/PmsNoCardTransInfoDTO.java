package com.tallanex.rongxinzhushou.jsondto;

/**
 * Request asking whether an order has been paid.
 */
public class PmsNoCardTransInfoDTO {
    private String orderNum;
    private String agentNo;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }
}
