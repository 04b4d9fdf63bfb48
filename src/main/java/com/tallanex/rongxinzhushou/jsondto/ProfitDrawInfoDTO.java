package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with the agent's profit balance that can be drawn, and the withdrawal notices the
 * withdrawal screen lists (none when absent).
 */
public class ProfitDrawInfoDTO extends BaseDTO {
    private String profitBalance;
    private List<String> notices;

    public String getProfitBalance() {
        return profitBalance;
    }

    public List<String> getNotices() {
        return notices;
    }
}
