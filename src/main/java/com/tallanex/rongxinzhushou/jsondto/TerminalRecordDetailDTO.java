package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer detailing one terminal transfer: how many, which type, how, when, and the serial
 * numbers moved.
 */
public class TerminalRecordDetailDTO extends BaseDTO {
    private String factNum;
    private String terminalType;
    private String operationType;
    private String time;
    private List<String> searchPosList;

    public String getFactNum() {
        return factNum;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getTime() {
        return time;
    }

    public List<String> getSearchPosList() {
        return searchPosList;
    }
}
