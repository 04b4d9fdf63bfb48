/*
 * Holds a summary reply: accumulated earnings and business, a count, autonym, a picture address,
 * an activation count, a Parent object and two lists of AgentProfit rows, agentEarnings and
 * agentProfit. Every scalar is a string, and every field stays null until its setter is called.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class AgentProfitDTO extends BaseDTO {
    /**
     * Getters and setters sit between the field declarations; Java lets a method use a field
     * declared lower in the class, as getCountActivator does.
     */
    public Parent getParent() {
        return parent;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    //请求返回参数
    private String accumulativeEarnings;
    private String accumulativeBusiness;
    private String count;
    private String autonym;
    private String picUrl;
    private Parent parent;

    public String getCountActivator() {
        return countActivator;
    }

    public void setCountActivator(String countActivator) {
        this.countActivator =  countActivator;
    }

    private String countActivator;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAccumulativeBusiness() {
        return accumulativeBusiness;
    }

    public void setAccumulativeBusiness(String accumulativeBusiness) {
        this.accumulativeBusiness = accumulativeBusiness;
    }

    public String getAccumulativeEarnings() {
        return accumulativeEarnings;
    }

    public void setAccumulativeEarnings(String accumulativeEarnings) {
        this.accumulativeEarnings = accumulativeEarnings;
    }

    /**
     * Two lists of the same row type kept apart; a list that was never set is null rather than
     * empty, so check it before iterating.
     */
    private List<AgentProfit> agentEarnings;
    private List<AgentProfit> agentProfit;


    public List<AgentProfit> getAgentEarnings() {
        return agentEarnings;
    }

    public void setAgentEarnings(List<AgentProfit> agentEarnings) {
        this.agentEarnings = agentEarnings;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAutonym() {
        return autonym;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public List<AgentProfit> getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(List<AgentProfit> agentProfit) {
        this.agentProfit = agentProfit;
    }
}
