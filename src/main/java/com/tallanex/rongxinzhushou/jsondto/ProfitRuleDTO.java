/*
 * Holds the rules of one activity type as read by Gson. They sit under the same
 * cloudAgentProfitDetail key that ProfitModelDTO uses, but map to this file's own nested class.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the profit rules of one activity type.
 */
public class ProfitRuleDTO extends BaseDTO {
    private List<CloudAgentProfitDetailBean> cloudAgentProfitDetail;

    public List<CloudAgentProfitDetailBean> getCloudAgentProfitDetail() {
        return cloudAgentProfitDetail;
    }

    /**
     * One rule: its name, rates and texts, and when it applies from.
     */
    public static class CloudAgentProfitDetailBean {
        private String profitName;
        /**
         * Rates stay strings exactly as sent; any arithmetic on them must parse them first, which
         * fails on empty or malformed text.
         */
        private String tariffRate;
        private String tariffSecond;
        /**
         * description and describe are distinct JSON keys, each filled on its own.
         */
        private String description;
        private String describe;
        private String beginTime;

        public String getProfitName() {
            return profitName;
        }

        public String getTariffRate() {
            return tariffRate;
        }

        public String getTariffSecond() {
            return tariffSecond;
        }

        public String getDescription() {
            return description;
        }

        public String getDescribe() {
            return describe;
        }

        public String getBeginTime() {
            return beginTime;
        }
    }
}
