/*
 * Carries the income answer as read by Gson: a running total, the records and the type names
 * offered as filters, each null when its key is missing.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with the agent's income records, their total and the income types to filter by.
 */
public class SomeDayALLIncomeDTO extends BaseDTO {
    private String accumulatedIncome;
    private List<CtdBean> ctd;
    /**
     * incomType keeps the JSON key's spelling; renaming the field would stop Gson filling it.
     */
    private List<String> incomType;

    public String getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public List<CtdBean> getCtd() {
        return ctd;
    }

    public List<String> getIncomType() {
        return incomType;
    }

    /**
     * One income record.
     */
    public static class CtdBean {
        private String incomeName;
        private String sn;
        private String date;
        /**
         * money is text; the total comes ready in accumulatedIncome, not summed here.
         */
        private String money;

        public String getIncomeName() {
            return incomeName;
        }

        public String getSn() {
            return sn;
        }

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }
    }
}
