package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer detailing one trade: its trade records (dto) and cash-out records (dto1), shown as
 * one list.
 */
public class TradeSearchDetailDTO extends BaseDTO {
    private List<DtoBean> dto;
    private List<DtoBean> dto1;

    public List<DtoBean> getDto() {
        return dto;
    }

    public List<DtoBean> getDto1() {
        return dto1;
    }

    /**
     * One trade or withdrawal record: what it is, its amount, time and status, all as text.
     */
    public static class DtoBean {
        private String transType;
        private String transAmount;
        private String transTime;
        private String status;

        public String getTransType() {
            return transType;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransTime() {
            return transTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
