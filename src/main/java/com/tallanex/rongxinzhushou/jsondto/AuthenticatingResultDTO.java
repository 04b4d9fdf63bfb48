/*
 * Holds an authentication reply: agent name and type, contract type, a list of agreements each
 * with a name and an address, a result code and message, and the crpIdNo, regDate, bankNumber and
 * checkStatus fields. It implements Serializable, as does its nested AgreementDTO, so an instance
 * can travel in an Android Intent or Bundle as one object.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;
import java.util.List;

public class AuthenticatingResultDTO implements Serializable {
    private String agentname;
    private String agenttype;
    private String contracttype;
    /**
     * Null until set, so an absent agreement list and an empty one are distinct states.
     */
    private List<AgreementDTO> agreement;
    /**
     * retCode is a primitive int, so an unset code reads as 0 rather than null, and callers can't
     * tell a missing code from a real 0.
     */
    private int retCode;
    private String retMessage;
    private String shortName;
    /**
     * 新增时（交易时间和注册时间）
     */
    private String crpIdNo;// 商户号
    private String regDate;// 注册时间
    /**
     * 银行卡申请状态
     */
    private String bankNumber;
    private String checkStatus;

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public String getAgenttype() {
        return agenttype;
    }

    public void setAgenttype(String agenttype) {
        this.agenttype = agenttype;
    }

    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    public List<AgreementDTO> getAgreement() {
        return agreement;
    }

    public void setAgreement(List<AgreementDTO> agreement) {
        this.agreement = agreement;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCrpIdNo() {
        return crpIdNo;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * A non-static inner class, so each agreement holds a hidden reference to its enclosing
     * AuthenticatingResultDTO; serializing an agreement writes that outer object too, which works
     * only because the outer class is Serializable.
     */
    public class AgreementDTO implements Serializable {
        private String agreementName;
        private String agreementUrl;

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }
    }
}
