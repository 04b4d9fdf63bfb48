package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer with the installments withheld from the agent for the superior: share (present),
 * total, paid and supplemented sums, and the installment orders.
 */
public class WithholdDTO extends BaseDTO {
    private String present;
    private String asum;
    private String apaid;
    private String asupple;
    private List<InstallmentListBean> installmentList;

    public String getPresent() {
        return present;
    }

    public String getAsum() {
        return asum;
    }

    public String getApaid() {
        return apaid;
    }

    public String getAsupple() {
        return asupple;
    }

    public List<InstallmentListBean> getInstallmentList() {
        return installmentList;
    }

    /**
     * One installment order; orderno opens its detail. installment_status uses the period codes
     * of WithholdDetailDTO: "0" waiting, "2" repaying, "4" done.
     */
    public static class InstallmentListBean {
        private String orderno;
        private String sum;
        private String installmentNum;
        private String installment_status;

        public String getOrderno() {
            return orderno;
        }

        public String getSum() {
            return sum;
        }

        public String getInstallmentNum() {
            return installmentNum;
        }

        public String getInstallment_status() {
            return installment_status;
        }
    }
}
