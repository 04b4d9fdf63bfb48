/*
 * Holds a result code, a message and a list of detail rows, with no base class. Each row gathers a
 * model name, description, company, profit type and name, rate and limit values, a paired set of
 * Second values, an activity type and two time strings. Accessors only read and replace fields,
 * with no checks or conversion.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class ModelDetailDTO {

    /**
     * Primitive int, so when never set it reads as 0 and cannot be told apart from an explicit
     * code of 0, unlike the nullable Integer code in InvoiceDetailDTO.
     */
    private int retCode;
    private String retMessage;
    /**
     * Stored by reference with no copy; left unset it is null, so iterate only after a null check.
     */
    private List<CloudAgentProfitDetailBean> cloudAgentProfitDetail;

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

    public List<CloudAgentProfitDetailBean> getCloudAgentProfitDetail() {
        return cloudAgentProfitDetail;
    }

    public void setCloudAgentProfitDetail(List<CloudAgentProfitDetailBean> cloudAgentProfitDetail) {
        this.cloudAgentProfitDetail = cloudAgentProfitDetail;
    }

    /**
     * Static nested row type, so instances exist without a ModelDetailDTO; its getters come in a
     * different order from the fields, which has no effect.
     */
    public static class CloudAgentProfitDetailBean {

        /**
         * createTime and beginTime are kept as text; nothing here parses them or checks that one
         * comes before the other.
         */
        private String createTime;
        private String beginTime;
        /**
         * Primitive int id, so an unset id reads as 0.
         */
        private int id;
        private String agentNo;
        private String modelName;
        private String describe;
        private String company;
        private String profitType;
        private String profitName;
        /**
         * Rates and limits are strings; to compare or add them, parse them first, for example new
         * BigDecimal("0.60"), which throws NumberFormatException on an empty or non-numeric value.
         */
        private String standardRate;
        private String tariffRate;
        private String activityType;
        /**
         * Each Second field has its own accessors and is stored apart from its first counterpart:
         * standardRate with standardSecond, tariffRate with tariffSecond, maxValue with
         * maxValueSecond, company with companySecond.
         */
        private String standardSecond;
        private String tariffSecond;
        private String maxValueSecond;
        private String companySecond;
        private String maxValue;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getStandardSecond() {
            return standardSecond;
        }

        public void setStandardSecond(String standardSecond) {
            this.standardSecond = standardSecond;
        }

        public String getTariffSecond() {
            return tariffSecond;
        }

        public void setTariffSecond(String tariffSecond) {
            this.tariffSecond = tariffSecond;
        }

        public String getMaxValueSecond() {
            return maxValueSecond;
        }

        public void setMaxValueSecond(String maxValueSecond) {
            this.maxValueSecond = maxValueSecond;
        }

        public String getCompanySecond() {
            return companySecond;
        }

        public void setCompanySecond(String companySecond) {
            this.companySecond = companySecond;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getAgentNo() {
            return agentNo;
        }

        public void setAgentNo(String agentNo) {
            this.agentNo = agentNo;
        }

        public String getProfitType() {
            return profitType;
        }

        public void setProfitType(String profitType) {
            this.profitType = profitType;
        }

        public String getStandardRate() {
            return standardRate;
        }

        public void setStandardRate(String standardRate) {
            this.standardRate = standardRate;
        }

        public String getTariffRate() {
            return tariffRate;
        }

        public void setTariffRate(String tariffRate) {
            this.tariffRate = tariffRate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getProfitName() {
            return profitName;
        }

        public void setProfitName(String profitName) {
            this.profitName = profitName;
        }
    }
}
