/*
 * Holds retCode, retMessage, terminalNums, a list of PosActivedDetailsListBean rows and four lists
 * of Strings, each field set and read through a plain getter and setter. None of the lists is
 * created here, so each getter returns null until its setter runs. Each setter stores the caller's
 * list by reference rather than a copy. The nested bean holds one row of String fields with the
 * same getter and setter pattern and no checks.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class TerminalActiveDetailDTO {
    /**
     * retCode is the only primitive here and reads 0 when never set.
     */
    private int retCode;
    private String retMessage;
    /**
     * terminalNums is a String, not a number type, so a caller that needs a number must parse it
     * and handle null.
     */
    private String terminalNums;
    /**
     * Capitalized field name; its accessors still follow the usual get and set pattern around it.
     */
    private List<PosActivedDetailsListBean> PosActivedDetailsList;
    /**
     * The four query lists are independent. Nothing ties their sizes or order to each other or to
     * PosActivedDetailsList.
     */
    private List<String> queryTerminalTypeList;

    private List<String> queryTerminalModeList;
    private List<String> queryAgentScopeList;
    private List<String> queryTerminalActiveStatusList;

    /**
     * These accessors come first in the class, ahead of those for fields declared earlier; the
     * order has no effect.
     */
    public List<String> getQueryTerminalActiveStatusList() {
        return queryTerminalActiveStatusList;
    }

    public void setQueryTerminalActiveStatusList(List<String> queryTerminalActiveStatusList) {
        this.queryTerminalActiveStatusList = queryTerminalActiveStatusList;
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

    public String getTerminalNums() {
        return terminalNums;
    }

    public void setTerminalNums(String terminalNums) {
        this.terminalNums = terminalNums;
    }

    public List<PosActivedDetailsListBean> getPosActivedDetailsList() {
        return PosActivedDetailsList;
    }

    public void setPosActivedDetailsList(List<PosActivedDetailsListBean> PosActivedDetailsList) {
        this.PosActivedDetailsList = PosActivedDetailsList;
    }

    public List<String> getQueryTerminalTypeList() {
        return queryTerminalTypeList;
    }

    public void setQueryTerminalTypeList(List<String> queryTerminalTypeList) {
        this.queryTerminalTypeList = queryTerminalTypeList;
    }

    public List<String> getQueryTerminalModeList() {
        return queryTerminalModeList;
    }

    public void setQueryTerminalModeList(List<String> queryTerminalModeList) {
        this.queryTerminalModeList = queryTerminalModeList;
    }

    public List<String> getQueryAgentScopeList() {
        return queryAgentScopeList;
    }

    public void setQueryAgentScopeList(List<String> queryAgentScopeList) {
        this.queryAgentScopeList = queryAgentScopeList;
    }

    /**
     * Static nested class, so rows can be built without an outer instance.
     */
    public static class PosActivedDetailsListBean {
        /**
         * agentNumber : 机构编号
         * agentName : 代理商名称
         * mercName : 商户名称
         * posSN : SN
         * activeStatus : 激活状态
         */

        private String agentNumber;
        private String agentName;
        private String mercName;
        private String posSN;
        private String activeStatus;
        /**
         * terminalmode and mercmodel are lowercase throughout. Like every row field, they are
         * Strings that read null until set.
         */
        private String terminalmode;
        private String mercmodel;

        public String getMercmodel() {
            return mercmodel;
        }

        public void setMercmodel(String mercmodel) {
            this.mercmodel = mercmodel;
        }

        public String getTerminalmode() {
            return terminalmode;
        }

        public void setTerminalmode(String terminalmode) {
            this.terminalmode = terminalmode;
        }

        public String getMercName() {
            return mercName;
        }

        public void setMercName(String mercName) {
            this.mercName = mercName;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getPosSN() {
            return posSN;
        }

        public void setPosSN(String posSN) {
            this.posSN = posSN;
        }

        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }
    }
}
