/*
 * Holds the subordinate agents read by Gson from the answer. The list is null when its key is
 * absent, and each entry's fields are null when theirs are.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the agent's subordinate agents.
 */
public class SubordinateServiceProviderDTO extends BaseDTO {
    private List<SubAgentListBean> subAgentList;

    public List<SubAgentListBean> getSubAgentList() {
        return subAgentList;
    }

    /**
     * One subordinate agent: number, name and mobile.
     */
    public static class SubAgentListBean {
        /**
         * These are the same three keys as ServiceProviderDTO's agent entries, but in a separate
         * class.
         */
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
