/*
 * Carries the list of profit models read by Gson from the answer. The list and each field are null
 * when their key is absent, so readers check before use.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the agent's profit models.
 */
public class ProfitModelDTO extends BaseDTO {
    /**
     * This is the same JSON key and nested class name as in ProfitRuleDTO, but a separate type
     * with other fields, so keep the two apart.
     */
    private List<CloudAgentProfitDetailBean> cloudAgentProfitDetail;

    public List<CloudAgentProfitDetailBean> getCloudAgentProfitDetail() {
        return cloudAgentProfitDetail;
    }

    /**
     * One profit model: name, activity type, start and last change.
     */
    public static class CloudAgentProfitDetailBean {
        private String modelName;
        private String activityType;
        private String beginTime;
        private String createTime;

        public String getModelName() {
            return modelName;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
