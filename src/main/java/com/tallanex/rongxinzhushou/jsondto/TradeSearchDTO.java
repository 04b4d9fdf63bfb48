package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer to a trade query: the month and all-time totals, card and QR-code amounts, the date
 * range, the agent scopes to filter by and one page of trade rows.
 */
public class TradeSearchDTO extends BaseDTO {
    private String monthSum;
    private String histSum;
    private String payByCardAmount;
    private String sweepCodeAmount;
    private String startTime;
    private String endTime;
    private List<String> rangeType;
    private List<TransDetailListBean> transDetailList;

    public String getMonthSum() {
        return monthSum;
    }

    public String getHistSum() {
        return histSum;
    }

    public String getPayByCardAmount() {
        return payByCardAmount;
    }

    public String getSweepCodeAmount() {
        return sweepCodeAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getRangeType() {
        return rangeType;
    }

    public List<TransDetailListBean> getTransDetailList() {
        return transDetailList;
    }

    /**
     * One row of the trade list: the merchant, the amount, how it was paid (card or QR code, as
     * text) and when.
     */
    public static class TransDetailListBean {
        private String mercName;
        private String transAmount;
        private String payType;
        private String transTime;

        public String getMercName() {
            return mercName;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getPayType() {
            return payType;
        }

        public String getTransTime() {
            return transTime;
        }
    }
}
