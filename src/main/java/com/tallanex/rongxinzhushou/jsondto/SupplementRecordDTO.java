/*
 * Holds a retCode, a retMessage and a list of DatalistBean rows, each field reached only through
 * its getter and setter. DatalistBean uses upper-case field names with matching get and set
 * methods. It mixes primitive and String types, so unset numeric fields read 0 and unset String
 * fields read null. datalist itself is null until setDatalist is called; nothing here creates or
 * copies it.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class SupplementRecordDTO {

    private int retCode;
    private String retMessage;
    private List<DatalistBean> datalist;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * Static nested class, so rows exist independently of any SupplementRecordDTO instance.
     */
    public static class DatalistBean {

        /**
         * The only long field in the row. ID and INSTALLMENT_TE_ID are int, so they hold at most
         * 2,147,483,647, and a larger incoming value would not fit.
         */
        private long INSTALLMENT_DETAIL_ID;
        /**
         * CREATE_TIME and VERIFY_TIME are plain Strings; no parsing or validation happens in this
         * class.
         */
        private String CREATE_TIME;
        private String PAY_TYPE;
        private String VERIFY_TIME;
        private int ID;
        private String SUPPLY_STATUS;
        private String IMAGE_URL;
        private int INSTALLMENT_TE_ID;
        /**
         * An int, so it holds whole numbers only. A fractional value cannot be stored here, and an
         * unset value reads 0.
         */
        private int DEDUCTION_MONEY;
        private String PROFIT_TYPE;
        private String DATA_STATUS;

        /**
         * DATA_STATUS's accessors come first but behave like the rest: the value is stored and
         * returned as given.
         */
        public String getDATA_STATUS() {
            return DATA_STATUS;
        }

        public void setDATA_STATUS(String DATA_STATUS) {
            this.DATA_STATUS = DATA_STATUS;
        }

        public long getINSTALLMENT_DETAIL_ID() {
            return INSTALLMENT_DETAIL_ID;
        }

        public void setINSTALLMENT_DETAIL_ID(long INSTALLMENT_DETAIL_ID) {
            this.INSTALLMENT_DETAIL_ID = INSTALLMENT_DETAIL_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getPAY_TYPE() {
            return PAY_TYPE;
        }

        public void setPAY_TYPE(String PAY_TYPE) {
            this.PAY_TYPE = PAY_TYPE;
        }

        public String getVERIFY_TIME() {
            return VERIFY_TIME;
        }

        public void setVERIFY_TIME(String VERIFY_TIME) {
            this.VERIFY_TIME = VERIFY_TIME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSUPPLY_STATUS() {
            return SUPPLY_STATUS;
        }

        public void setSUPPLY_STATUS(String SUPPLY_STATUS) {
            this.SUPPLY_STATUS = SUPPLY_STATUS;
        }

        public String getIMAGE_URL() {
            return IMAGE_URL;
        }

        public void setIMAGE_URL(String IMAGE_URL) {
            this.IMAGE_URL = IMAGE_URL;
        }

        public int getINSTALLMENT_TE_ID() {
            return INSTALLMENT_TE_ID;
        }

        public void setINSTALLMENT_TE_ID(int INSTALLMENT_TE_ID) {
            this.INSTALLMENT_TE_ID = INSTALLMENT_TE_ID;
        }

        public int getDEDUCTION_MONEY() {
            return DEDUCTION_MONEY;
        }

        public void setDEDUCTION_MONEY(int DEDUCTION_MONEY) {
            this.DEDUCTION_MONEY = DEDUCTION_MONEY;
        }

        public String getPROFIT_TYPE() {
            return PROFIT_TYPE;
        }

        public void setPROFIT_TYPE(String PROFIT_TYPE) {
            this.PROFIT_TYPE = PROFIT_TYPE;
        }
    }
}
