/*
 * Holds a large response: account and agent figures, notice and share URLs, status fields, and
 * several lists of nested records for permissions, college entries, notices, profits and business
 * configs. It adds these to whatever BaseDTO carries and implements Serializable, so a whole
 * instance can be written out with Java serialization. Every accessor simply reads or replaces one
 * field; no method computes, checks or copies anything, and lists are kept by reference. Counts
 * and amounts are strings and must be parsed by callers.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and bytes written before the change fail to read back
 * with InvalidClassException.
 */
public class MerchantLoginResponseDTO extends BaseDTO implements Serializable {
    private String imageUrl;
    /**
     * Starts with two capitals; under the JavaBeans naming rules the property behind
     * getRXshareAddress keeps that spelling, RXshareAddress, instead of being lower-cased.
     */
    private String RXshareAddress;
    /**
     * For Java serialization to succeed, every object in each list field must itself be
     * Serializable; HomePermissions declares it, and the element types of the other lists must as
     * well.
     */
    private List<HomePermissions> homePermissions;
    private String custphone;
    /**
     * Kept as a string, so a value such as "12.50" has to be parsed, for example with new
     * BigDecimal, before any sum; an empty or non-numeric string then throws
     * NumberFormatException.
     */
    private String accountBalance;
    /**
     * commercialCollege and commercialCollegeTitle are independent lists; nothing here keeps their
     * sizes or order matched.
     */
    private List<CommercialCollege> commercialCollege;

    private List<CommercialCollegeTitle> commercialCollegeTitle;

    private String noticeUrl;

    private String college;

    private String card;

    private String noteOnTheCard;

    private String telePhone;

    /**
     * These daily and monthly figures are also strings; none is validated or defaulted, so an
     * unset one reads as null, not zero.
     */
    private String newPartnersToday;

    private String todayActivation;

    private String activationOfMonth;

    private String tradeVolumeMonth;


    /**
     * crpId, bankNo and the agent values after them are strings kept exactly as supplied.
     */
    private String crpId;
    private String bankNo;
    private String agentProfit;
    private String activeCountSum;
    /**
     * The element type is AgentRoll while the field and its accessors use the name
     * agentRollNotices.
     */
    private List<AgentRoll> agentRollNotices;
    private List<AgentProfit> agentProfitList;
    /**
     * Holds AgentImageNotice items under the name agentImagentNotices, spelled the same way in
     * both accessors.
     */
    private List<AgentImageNotice> agentImagentNotices;
    private String agentPhone;

    /**
     * A separate notice list typed PmsAppNotice, kept apart from the agent lists above; cpmNotice
     * and backReason below are single strings.
     */
    private List<PmsAppNotice> homePageNotice;

    private String cpmNotice;

    private String backReason;

    /**
     * Both status and mercSts are plain strings; no set of allowed values is checked here.
     */
    private String status;

    /**
     * Three separate lists share the element type PmsAppBusinessConfig: list, pmsList1 and
     * pmsList2; each has its own accessors, and setting one never touches the others.
     */
    private List<PmsAppBusinessConfig> list;

    private String shortName;

    private String mercSts;

    private String creationName;

    private String mercLevel;

    private String mercId;

    private String agentNumber;

    private String url;

    /**
     * duration and countDown are strings too; turning them into numbers or times is left to
     * whoever reads them.
     */
    private String duration;

    private String countDown;

    private String vipStatus;

    private String vipNumber;

    private String agentName;

    private String agentAmt;

    /**
     * merchantActiveCount and activeCountSum are separate fields; neither is computed from the
     * other or from the lists.
     */
    private String merchantActiveCount;

    private String agentType;

    private List<PmsAppBusinessConfig> pmsList1;

    private List<PmsAppBusinessConfig> pmsList2;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRXshareAddress() {
        return RXshareAddress;
    }

    /**
     * Replaces the field directly, with no trim or null check, the same as every setter in this
     * class.
     */
    public void setRXshareAddress(String RXshareAddress) {
        this.RXshareAddress = RXshareAddress;
    }

    public List<HomePermissions> getHomePermissions() {
        return homePermissions;
    }

    public void setHomePermissions(List<HomePermissions> homePermissions) {
        // Keeps the caller's list itself, so adding to it afterwards also changes what
        // getHomePermissions returns and what gets serialized.
        this.homePermissions = homePermissions;
    }

    /**
     * Static, so it holds no link to an enclosing instance, and it implements Serializable itself
     * so a serialized response can include its list.
     */
    public static class HomePermissions implements Serializable {
        private String code;
        private String message;
        private String name;
        /**
         * A string flag, not a boolean; nothing here converts it, so callers decide how to read
         * its text.
         */
        private String switchFlag;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSwitchFlag() {
            return switchFlag;
        }

        public void setSwitchFlag(String switchFlag) {
            this.switchFlag = switchFlag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getCustphone() {
        return custphone;
    }

    public void setCustphone(String custphone) {
        this.custphone = custphone;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public List<CommercialCollege> getCommercialCollege() {
        return commercialCollege;
    }

    public void setCommercialCollege(List<CommercialCollege> commercialCollege) {
        this.commercialCollege = commercialCollege;
    }

    public List<CommercialCollegeTitle> getCommercialCollegeTitle() {
        return commercialCollegeTitle;
    }

    public void setCommercialCollegeTitle(List<CommercialCollegeTitle> commercialCollegeTitle) {
        this.commercialCollegeTitle = commercialCollegeTitle;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getNoteOnTheCard() {
        return noteOnTheCard;
    }

    public void setNoteOnTheCard(String noteOnTheCard) {
        this.noteOnTheCard = noteOnTheCard;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public String getNewPartnersToday() {
        return newPartnersToday;
    }

    public void setNewPartnersToday(String newPartnersToday) {
        this.newPartnersToday = newPartnersToday;
    }

    public String getTodayActivation() {
        return todayActivation;
    }

    public void setTodayActivation(String todayActivation) {
        this.todayActivation = todayActivation;
    }

    public String getActivationOfMonth() {
        return activationOfMonth;
    }

    public void setActivationOfMonth(String activationOfMonth) {
        this.activationOfMonth = activationOfMonth;
    }

    public String getTradeVolumeMonth() {
        return tradeVolumeMonth;
    }

    public void setTradeVolumeMonth(String tradeVolumeMonth) {
        this.tradeVolumeMonth = tradeVolumeMonth;
    }

    public String getCrpId() {
        return crpId;
    }

    public void setCrpId(String crpId) {
        this.crpId = crpId;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(String agentProfit) {
        this.agentProfit = agentProfit;
    }

    public String getActiveCountSum() {
        return activeCountSum;
    }

    public void setActiveCountSum(String activeCountSum) {
        this.activeCountSum = activeCountSum;
    }

    public List<AgentRoll> getAgentRollNotices() {
        return agentRollNotices;
    }

    public void setAgentRollNotices(List<AgentRoll> agentRollNotices) {
        this.agentRollNotices = agentRollNotices;
    }

    public List<AgentProfit> getAgentProfitList() {
        return agentProfitList;
    }

    public void setAgentProfitList(List<AgentProfit> agentProfitList) {
        this.agentProfitList = agentProfitList;
    }

    public List<AgentImageNotice> getAgentImagentNotices() {
        return agentImagentNotices;
    }

    public void setAgentImagentNotices(List<AgentImageNotice> agentImagentNotices) {
        this.agentImagentNotices = agentImagentNotices;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public List<PmsAppNotice> getHomePageNotice() {
        return homePageNotice;
    }

    public void setHomePageNotice(List<PmsAppNotice> homePageNotice) {
        this.homePageNotice = homePageNotice;
    }

    public String getCpmNotice() {
        return cpmNotice;
    }

    public void setCpmNotice(String cpmNotice) {
        this.cpmNotice = cpmNotice;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PmsAppBusinessConfig> getList() {
        return list;
    }

    public void setList(List<PmsAppBusinessConfig> list) {
        this.list = list;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getMercSts() {
        return mercSts;
    }

    public void setMercSts(String mercSts) {
        this.mercSts = mercSts;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public String getMercLevel() {
        return mercLevel;
    }

    public void setMercLevel(String mercLevel) {
        this.mercLevel = mercLevel;
    }

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentAmt() {
        return agentAmt;
    }

    public void setAgentAmt(String agentAmt) {
        this.agentAmt = agentAmt;
    }

    public String getMerchantActiveCount() {
        return merchantActiveCount;
    }

    public void setMerchantActiveCount(String merchantActiveCount) {
        this.merchantActiveCount = merchantActiveCount;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    /**
     * pmsList1 and pmsList2 are read independently; a null from one says nothing about the other.
     */
    public List<PmsAppBusinessConfig> getPmsList1() {
        return pmsList1;
    }

    public void setPmsList1(List<PmsAppBusinessConfig> pmsList1) {
        this.pmsList1 = pmsList1;
    }

    public List<PmsAppBusinessConfig> getPmsList2() {
        return pmsList2;
    }

    public void setPmsList2(List<PmsAppBusinessConfig> pmsList2) {
        this.pmsList2 = pmsList2;
    }
}
