package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * One period of a custom deduction plan: its label ("第1期"), start date and, once filled in, the
 * amount. Serializable because the plan goes back to the caller in a Bundle.
 */
public class CustomDeductionDTO implements Serializable {
    private String number;
    private String date;
    private String money;

    public CustomDeductionDTO(String number, String date) {
        this.number = number;
        this.date = date;
    }

    public CustomDeductionDTO(String number, String date, String money) {
        this.number = number;
        this.date = date;
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
