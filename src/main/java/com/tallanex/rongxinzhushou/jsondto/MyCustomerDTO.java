/*
 * Holds one answer about the agent's merchants beside BaseDTO's code and message: a time scope,
 * four counts, six lists of filter choices and the merchant rows; every value is a String or a
 * list, read through getters only.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's merchants for a time range: counts, filter choices and the merchant rows.
 */
public class MyCustomerDTO extends BaseDTO {
    private String timeScope;
    /**
     * The four counts are Strings, so they must be parsed before any arithmetic, and a count never
     * set reads as null, not zero.
     */
    private String recommendCount;
    private String nowMercCount;
    private String activateCount;
    private String nonactivateCount;
    /**
     * Each of the six choice lists from here to addfeeList is returned as held, not copied, and is
     * null when it was never set.
     */
    private List<String> mercTypeList;
    private List<String> activeTypeList;
    private List<String> mercModelList;
    private List<String> mercRateList;
    private List<String> standardTypeList;
    private List<String> addfeeList;
    private List<MercDataListBean> mercDataList;

    public String getTimeScope() {
        return timeScope;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public String getNowMercCount() {
        return nowMercCount;
    }

    public String getActivateCount() {
        return activateCount;
    }

    public String getNonactivateCount() {
        return nonactivateCount;
    }

    public List<String> getMercTypeList() {
        return mercTypeList;
    }

    public List<String> getActiveTypeList() {
        return activeTypeList;
    }

    public List<String> getMercModelList() {
        return mercModelList;
    }

    public List<String> getMercRateList() {
        return mercRateList;
    }

    public List<String> getStandardTypeList() {
        return standardTypeList;
    }

    public List<String> getAddfeeList() {
        return addfeeList;
    }

    /**
     * Returns the held rows; each row's id is kept apart from its four shown texts.
     */
    public List<MercDataListBean> getMercDataList() {
        return mercDataList;
    }

    /**
     * One merchant: its id and the four texts of its row, in the order shown.
     */
    public static class MercDataListBean {
        private String id;
        private String field0;
        private String field1;
        private String field2;
        private String field3;

        public String getId() {
            return id;
        }

        public String getField0() {
            return field0;
        }

        public String getField1() {
            return field1;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }
    }
}
