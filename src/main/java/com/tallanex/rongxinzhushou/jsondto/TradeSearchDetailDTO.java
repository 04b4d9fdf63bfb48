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
     * One trade or withdrawal record.
     */
    public static class DtoBean {
    }
}
