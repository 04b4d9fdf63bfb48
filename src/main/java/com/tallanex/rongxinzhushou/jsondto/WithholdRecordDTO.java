package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the deductions made from the agent's profit.
 */
public class WithholdRecordDTO extends BaseDTO {
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One deduction: amount, time and profit type; the JSON keys are upper case.
     */
    public static class DatalistBean {
        private String DEDUCTION_MONEY;
        private String CREATE_TIME;
        private String PROFIT_TYPE;

        public String getDEDUCTION_MONEY() {
            return DEDUCTION_MONEY;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getPROFIT_TYPE() {
            return PROFIT_TYPE;
        }
    }
}
