package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with one page of a merchant's trades and their total amount.
 */
public class TradeSearchRecordDTO extends BaseDTO {
    private String sumAmount;
    private List<SelectMerchantBean> selectMerchant;

    public String getSumAmount() {
        return sumAmount;
    }

    public List<SelectMerchantBean> getSelectMerchant() {
        return selectMerchant;
    }

    /**
     * One trade; orderid opens its detail. transType is the trade type's description.
     */
    public static class SelectMerchantBean {
        private String orderid;
        private String mercName;
        private String posSn;
        private String transAmount;
        private String transType;
        private String transTime;

        public String getOrderid() {
            return orderid;
        }

        public String getMercName() {
            return mercName;
        }

        public String getPosSn() {
            return posSn;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransType() {
            return transType;
        }

        public String getTransTime() {
            return transTime;
        }
    }
}
