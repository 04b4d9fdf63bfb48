package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer with the agent's profit balance that can be drawn.
 */
public class ProfitDrawInfoDTO extends BaseDTO {
    private String profitBalance;

    public String getProfitBalance() {
        return profitBalance;
    }
}
