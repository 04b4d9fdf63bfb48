package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the agents the current agent may choose.
 */
public class ServiceProviderDTO extends BaseDTO {
    private List<AgentBaseInfoModel> selectableAgentList;

    public List<AgentBaseInfoModel> getSelectableAgentList() {
        return selectableAgentList;
    }

    /**
     * One agent: number, name and mobile.
     */
    public static class AgentBaseInfoModel {
        private String agentNumber;
        private String agentName;
        private String agentMobile;

        public String getAgentNumber() {
            return agentNumber;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAgentMobile() {
            return agentMobile;
        }
    }
}
