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
     * One trade; orderid opens its detail.
     */
    public static class SelectMerchantBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
