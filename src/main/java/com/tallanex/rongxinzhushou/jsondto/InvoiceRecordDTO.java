/*
 * Holds one answer's invoice record list beside BaseDTO's code and message; the nested record
 * keeps creation time, amount and status as Strings.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's invoice records.
 */
public class InvoiceRecordDTO extends BaseDTO {
    private List<ListBean> list;

    /**
     * Returns the held list itself, null if it was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One invoice record.
     */
    public static class ListBean {
        private String createTime;
        private String billAmount;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getStatus() {
            return status;
        }
    }
}
