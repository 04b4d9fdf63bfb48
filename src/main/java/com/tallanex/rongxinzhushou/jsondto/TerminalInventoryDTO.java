/*
 * Holds retCode, retMessage, several String values, timeScope, two separate lists of
 * AgentActiveDetailsBean rows and three lists of Strings, each reached through a plain getter and
 * setter. agentActiveDetails and agentActiveDetails2 share the same row type but are separate
 * fields, so setting one never changes the other. No list is created here: every list getter
 * returns null until its setter runs, and setters keep the caller's list by reference. Fields and
 * accessors are interleaved in no fixed order, which has no effect on behavior.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class TerminalInventoryDTO {
//    agentNumber 代理商编号
//    agentName 代理商名称
//    ActivedNums 激活数量
//    Activing 激活中
//    terminalType 终端类型
//    terminalMode 终端型号

    public List<AgentActiveDetailsBean> getAgentActiveDetails2() {
        // Returns the second list, not agentActiveDetails; the two are stored and replaced
        // independently.
        return agentActiveDetails2;
    }

    public String getTermNum() {
        return termNum;
    }

    public void setTermNum(String termNum) {
        this.termNum = termNum;
    }

    /**
     * termNum is separate from terminalNums. The class keeps both, and neither setter touches the
     * other.
     */
    private String termNum;
    public void setAgentActiveDetails2(List<AgentActiveDetailsBean> agentActiveDetails2) {
        this.agentActiveDetails2 = agentActiveDetails2;
    }

    /**
     * Second list of the same row type as agentActiveDetails, null until setAgentActiveDetails2
     * runs.
     */
    private List<AgentActiveDetailsBean> agentActiveDetails2;


    /**
     * ActivedNums : 激活数量
     * Activing : 激活中数量
     * terminalNums : 终端总量
     * timeScope : 时间范围
     */

    private int retCode;
    private String retMessage;

    private String terminalNums;

    /**
     * Mixed-case field name. setCurrentACTIVEDNUMS takes a parameter starting in lowercase, so it
     * assigns without this and no shadowing occurs.
     */
    private String CurrentACTIVEDNUMS;

    /**
     * ActivedNums and Activing start with capitals. Their setters take parameters with the same
     * names, so this is required to reach the fields.
     */
    private String ActivedNums;
    private String Activing;
    /**
     * standardNums and timeScope, like the other String values here, read null until set and need
     * parsing before any arithmetic.
     */
    private String standardNums;
    private String timeScope;

    /**
     * retCode is an int and reads 0 when never set, unlike retCode in TerminalDetailsResponseDTO,
     * which is a String.
     */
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

    public String getCurrentACTIVEDNUMS() {
        return CurrentACTIVEDNUMS;
    }

    public void setCurrentACTIVEDNUMS(String currentACTIVEDNUMS) {
        CurrentACTIVEDNUMS = currentACTIVEDNUMS;
    }

    public String getActivedNums() {
        return ActivedNums;
    }

    public void setActivedNums(String ActivedNums) {
        this.ActivedNums = ActivedNums;
    }

    public String getActiving() {
        return Activing;
    }

    public void setActiving(String Activing) {
        this.Activing = Activing;
    }

    public String getStandardNums() {
        return standardNums;
    }

    public void setStandardNums(String standardNums) {
        this.standardNums = standardNums;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }

    public List<AgentActiveDetailsBean> getAgentActiveDetails() {
        return agentActiveDetails;
    }

    public void setAgentActiveDetails(List<AgentActiveDetailsBean> agentActiveDetails) {
        this.agentActiveDetails = agentActiveDetails;
    }

    /**
     * First list of rows, separate from agentActiveDetails2 above.
     */
    private List<AgentActiveDetailsBean> agentActiveDetails;

    private List<String> queryTerminalTypeList;
    private List<String> queryTerminalModeList;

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
     * Declared after its accessors, which is legal because Java resolves fields anywhere in the
     * class body.
     */
    private List<String> queryAgentScopeList;

    /**
     * Static nested row type used by both detail lists. All its fields are Strings that read null
     * until set.
     */
    public static class AgentActiveDetailsBean {
        public String getTerminalNums() {
            return terminalNums;
        }

        public void setTerminalNums(String terminalNums) {
            this.terminalNums = terminalNums;
        }

        public String getSmallSums() {
            return smallSums;
        }

        public void setSmallSums(String smallSums) {
            this.smallSums = smallSums;
        }

        /**
         * smallSums and terminalNums are Strings like the other row fields, so a caller summing
         * rows must parse each one and handle null.
         */
        private String smallSums;
        private String terminalNums;
        private String agentNumber;
        private String agentName;
        /**
         * Capitalized field names mirror the outer class. The setters take parameters with the
         * same names, so this is required to assign the fields.
         */
        private String ActivedNums;
        private String Activing;
        private String standardNums;
        private String terminalType;
        private String terminalMode;

        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getActivedNums() {
            return ActivedNums;
        }

        public void setActivedNums(String ActivedNums) {
            this.ActivedNums = ActivedNums;
        }

        public String getActiving() {
            return Activing;
        }

        public void setActiving(String Activing) {
            this.Activing = Activing;
        }

        public String getStandardNums() {
            return standardNums;
        }

        public void setStandardNums(String standardNums) {
            this.standardNums = standardNums;
        }

        public String getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(String terminalType) {
            this.terminalType = terminalType;
        }

        public String getTerminalMode() {
            return terminalMode;
        }

        public void setTerminalMode(String terminalMode) {
            this.terminalMode = terminalMode;
        }
    }
}
