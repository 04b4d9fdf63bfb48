/*
 * Wraps a list of summary rows and a list of plain text lines, added to whatever BaseDTO holds.
 * Each row keeps its four figures as strings, so callers must parse them before doing arithmetic.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class HomeFragmentDTO extends BaseDTO {

    private List<DataBean> data;
    private List<String> profitInfo;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<String> getProfitInfo() {
        return profitInfo;
    }

    public void setProfitInfo(List<String> profitInfo) {
        this.profitInfo = profitInfo;
    }

    /**
     * One summary row; a field that was never set reads as null.
     */
    public static class DataBean {

        private String profitSum;
        private String posActiveNew;
        private String transAmount;
        private String agentNew;

        public String getProfitSum() {
            return profitSum;
        }

        public void setProfitSum(String profitSum) {
            this.profitSum = profitSum;
        }

        public String getPosActiveNew() {
            return posActiveNew;
        }

        public void setPosActiveNew(String posActiveNew) {
            this.posActiveNew = posActiveNew;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public String getAgentNew() {
            return agentNew;
        }

        public void setAgentNew(String agentNew) {
            this.agentNew = agentNew;
        }
    }
}
