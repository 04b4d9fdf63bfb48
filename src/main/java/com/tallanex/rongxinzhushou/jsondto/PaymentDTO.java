package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer with the account to pay an offline order into: holder name, account number and bank.
 */
public class PaymentDTO extends BaseDTO {
    private String settlementname;
    private String clrMerc;
    private String bankName;

    public String getSettlementname() {
        return settlementname;
    }

    public String getClrMerc() {
        return clrMerc;
    }

    public String getBankName() {
        return bankName;
    }
}
