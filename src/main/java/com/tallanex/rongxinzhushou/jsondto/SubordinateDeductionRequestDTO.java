/*
 * Collects request values through setters only. There are no getters and the fields are
 * package-private, so only code in this package or reflection can read the values back.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class SubordinateDeductionRequestDTO {
    String agentNumber;
    String subAgentNumber;
    /**
     * Capitalized field name. setAmount assigns it without this because the lowercase parameter
     * amount does not shadow Amount.
     */
    String Amount;
    String number;
    String effectDate;
    String installmentType;
    String remark;
    String installFrom;
    /**
     * Stored by reference and null until setList runs.
     */
    List<CustomDeductionDTO> list;

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setSubAgentNumber(String subAgentNumber) {
        this.subAgentNumber = subAgentNumber;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public void setInstallmentType(String installmentType) {
        this.installmentType = installmentType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInstallFrom(String installFrom) {
        this.installFrom = installFrom;
    }

    public void setList(List<CustomDeductionDTO> list) {
        this.list = list;
    }
}
