package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The activity types an agent can choose from when setting up or viewing profit rules.
 */
public class ActiveTypeDTO extends BaseDTO {
    private List<CloudGeneralParameterBean> cloudGeneralParameter;

    public List<CloudGeneralParameterBean> getCloudGeneralParameter() {
        return cloudGeneralParameter;
    }

    /**
     * One activity type: its code and its display name, shown joined as code + name.
     */
    public static class CloudGeneralParameterBean {
        private String activityType;
        private String activityName;

        public String getActivityType() {
            return activityType;
        }

        public String getActivityName() {
            return activityName;
        }
    }
}
