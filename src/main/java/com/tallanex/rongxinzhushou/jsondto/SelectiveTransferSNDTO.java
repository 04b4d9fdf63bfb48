package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with one page of the agent's terminal serial numbers.
 */
public class SelectiveTransferSNDTO extends BaseDTO {
    private List<String> searchPosList;

    public List<String> getSearchPosList() {
        return searchPosList;
    }
}
