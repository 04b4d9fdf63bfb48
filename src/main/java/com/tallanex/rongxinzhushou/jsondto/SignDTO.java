package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer about the agent's contract: signStatus (0 to 5), a tip, the contract id and the
 * address of the signing page.
 */
public class SignDTO extends BaseDTO {
    private String signStatus;
    private String tip;
    private String contractId;
    private String url;

    public String getSignStatus() {
        return signStatus;
    }

    public String getTip() {
        return tip;
    }

    public String getContractId() {
        return contractId;
    }

    public String getUrl() {
        return url;
    }
}
