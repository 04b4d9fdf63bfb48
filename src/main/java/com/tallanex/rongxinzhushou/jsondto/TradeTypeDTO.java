package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the trade types to filter by.
 */
public class TradeTypeDTO extends BaseDTO {
    private List<TransTypeBean> transType;

    public List<TransTypeBean> getTransType() {
        return transType;
    }

    /**
     * One trade type: the name shown and the value sent.
     */
    public static class TransTypeBean {
        private String description;
        private String value;

        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }
    }
}
