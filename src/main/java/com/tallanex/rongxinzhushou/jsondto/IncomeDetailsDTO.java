package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's income for a date range: totals, the filter choices and one row per day.
 */
public class IncomeDetailsDTO extends BaseDTO {
    private String profitCount;
    private String transProfitCount;
    private String activaAwardCount;
    private String dateRange;
    private List<String> incomeRangeList;
    private List<AgentDataListBean> agentDataList;

    public String getProfitCount() {
        return profitCount;
    }

    public String getTransProfitCount() {
        return transProfitCount;
    }

    public String getActivaAwardCount() {
        return activaAwardCount;
    }

    public String getDateRange() {
        return dateRange;
    }

    public List<String> getIncomeRangeList() {
        return incomeRangeList;
    }

    public List<AgentDataListBean> getAgentDataList() {
        return agentDataList;
    }

    /**
     * One row of income: field0 is the row's name, field1 its income.
     */
    public static class AgentDataListBean {
        private String field0;
        private String field1;

        public String getField0() {
            return field0;
        }

        public String getField1() {
            return field1;
        }
    }
}
