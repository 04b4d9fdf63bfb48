/*
 * Holds one summary object together with a list of rows, each row a ListBean. The outer object
 * carries retCode, retMessage, several String values and timeScope, and the rows sit in list.
 * Every field, in both classes, is read and written only through its matching getter and setter,
 * with no checks or conversion. The list is never created here and is stored by reference, so
 * getList returns null until setList runs, and later changes to the caller's list show through
 * getList.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class ServiceCustomerManageDTO {

    /**
     * Reads 0 until set. As a primitive it can't be null, so an absent value and a real zero look
     * the same.
     */
    private int retCode;
    private String retMessage;
    private String sumProvider;
    private String allProvider;
    private String newProvider;
    private String realName;
    private String notRealName;
    /**
     * Left null by default, not an empty list, so callers looping over getList must check for null
     * first.
     */
    private List<ListBean> list;
    private String timeScope;


    public String getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }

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

    public String getSumProvider() {
        return sumProvider;
    }

    public void setSumProvider(String sumProvider) {
        this.sumProvider = sumProvider;
    }

    public String getAllProvider() {
        return allProvider;
    }

    public void setAllProvider(String allProvider) {
        this.allProvider = allProvider;
    }

    public String getNewProvider() {
        return newProvider;
    }

    public void setNewProvider(String newProvider) {
        this.newProvider = newProvider;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNotRealName() {
        return notRealName;
    }

    public void setNotRealName(String notRealName) {
        this.notRealName = notRealName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows can be created without an outer ServiceCustomerManageDTO
     * instance. Each row's fields are independent of the outer object's fields of the same name,
     * such as corporationPhone in other DTOs.
     */
    public static class ListBean {

        /**
         * agentId is the row's only primitive and reads 0 when unset. The other row fields are
         * Strings and read null.
         */
        private int agentId;
        private String agentCreateDate;
        private String agentLevel;
        private String corporationName;
        private String corporationPhone;
        private String modelName;
        private String isName;
        private String agentNumber;

        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }

        public String getIsName() {
            return isName;
        }

        public void setIsName(String isName) {
            this.isName = isName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public String getAgentCreateDate() {
            return agentCreateDate;
        }

        public void setAgentCreateDate(String agentCreateDate) {
            this.agentCreateDate = agentCreateDate;
        }

        public String getAgentLevel() {
            return agentLevel;
        }

        public void setAgentLevel(String agentLevel) {
            this.agentLevel = agentLevel;
        }

        public String getCorporationName() {
            return corporationName;
        }

        public void setCorporationName(String corporationName) {
            this.corporationName = corporationName;
        }

        public String getCorporationPhone() {
            return corporationPhone;
        }

        public void setCorporationPhone(String corporationPhone) {
            this.corporationPhone = corporationPhone;
        }

    }
}
