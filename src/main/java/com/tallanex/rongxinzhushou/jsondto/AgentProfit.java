/*
 * Holds one row of agent figures: identity, earnings, business volume, transaction counts and
 * amounts, partner counts and real-name counts, all kept as strings exactly as set. It extends
 * BaseDTO and adds only private fields with one getter and one setter each. Any numeric work
 * therefore means parsing the text first, and every field that was never set is null.
 * AgentProfitDTO holds lists of these rows.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class AgentProfit extends BaseDTO {
    //代理码
    private String agentNo;
    //代理名称
    private String name;
    //手机号
    private String phone;
    //本月收益
    private String earnings;
    //累计业务量
    private String business;
    //本月交易笔数
    private String transDate;
    //本月交易量
    private String transAmount;
    //创建时间
    private String createTime;
    //代理类型
    private String agentType;
    //分润类型
    private String transMonth;
    //固定收益
    private String fixedAmount;
    //交易分润
    private String transProfit;
    //下级激活数量
    private String activator;
    //合伙人
    private String partnerSize;
    //已实名用户
    private String alreadyRealName;
    //未实名用户
    private String noRealName;
    //极致合并新合伙人增加标记:1 ：普通合伙人 2：三级合伙人  3：特约合伙人 4：经理合伙人 5：省代理 6：市代理
    private String newPartner;


    /**
     * Returns the partner level code as the raw string, for example "3", so callers compare it
     * against the codes in the field comment as text rather than as numbers.
     */
    public String getNewPartner() {
        return newPartner;
    }

    public void setNewPartner(String newPartner) {
        this.newPartner = newPartner;
    }

    /**
     * activator is a count held as text; when unset it is null, not "0", so parse it only after a
     * null check.
     */
    public String getActivator() {
        return activator;
    }

    public void setActivator(String activator) {
        this.activator = activator;
    }

    public String getPartnerSize() {
        return partnerSize;
    }

    public void setPartnerSize(String partnerSize) {
        this.partnerSize = partnerSize;
    }

    public String getAlreadyRealName() {
        return alreadyRealName;
    }

    public void setAlreadyRealName(String alreadyRealName) {
        this.alreadyRealName = alreadyRealName;
    }

    public String getNoRealName() {
        return noRealName;
    }

    public void setNoRealName(String noRealNanme) {
        this.noRealName = noRealNanme;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The getter returns transMonth as stored; the profit type it describes is not decoded here.
     */
    public String getTransMonth() {
        return transMonth;
    }

    public void setTransMonth(String transMonth) {
        this.transMonth = transMonth;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * earnings, transAmount, fixedAmount and transProfit are amounts kept as strings, so no
     * rounding or formatting happens here; "12.50" comes back as "12.50".
     */
    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(String fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public String getTransProfit() {
        return transProfit;
    }

    public void setTransProfit(String transProfit) {
        this.transProfit = transProfit;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
