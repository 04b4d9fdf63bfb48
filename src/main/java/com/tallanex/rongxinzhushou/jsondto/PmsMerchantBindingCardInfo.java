package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer with the agent's bound settlement card: account number, bank name and holder name.
 */
public class PmsMerchantBindingCardInfo extends BaseDTO {
    private String clrMerc;
    private String bankname;
    private String name;

    public String getClrMerc() {
        return clrMerc;
    }

    public String getBankname() {
        return bankname;
    }

    public String getName() {
        return name;
    }
}
