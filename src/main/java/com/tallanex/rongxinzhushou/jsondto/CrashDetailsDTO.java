/*
 * Holds one answer's withdrawal list beside BaseDTO's common code and message; each withdrawal is
 * a nested holder whose values, amounts and fee included, are all Strings read through getters
 * only.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's cash withdrawal records.
 */
public class CrashDetailsDTO extends BaseDTO {
    private List<DrawingBean> drawing;

    /**
     * Returns the held list itself, not a copy; it is null when the list was never set.
     */
    public List<DrawingBean> getDrawing() {
        return drawing;
    }

    /**
     * One withdrawal.
     */
    public static class DrawingBean {
        /**
         * status: "1", "0", "00" or "P" succeeded, "4" is under review, "22" returned to the balance.
         */
        private String status;
        private String type;
        /**
         * amount, fee and factAmount are Strings, so any sum or comparison needs them parsed
         * first, and one never set is null rather than zero.
         */
        private String amount;
        private String time;
        private String bankName;
        private String tail;
        private String paytime;
        private String payType;
        private String orderNum;
        private String fee;
        private String factAmount;

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }

        public String getBankName() {
            return bankName;
        }

        public String getTail() {
            return tail;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getFee() {
            return fee;
        }

        public String getFactAmount() {
            return factAmount;
        }
    }
}
