/*
 * Carries one installment order as read by Gson: the order's sums and dates at the top, and its
 * periods in installmentList. Every value is a string named after its JSON key, so codes and
 * amounts are compared or parsed as text, and a missing key leaves null.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer detailing one installment order: its sums, start date, number of periods, source
 * and the periods.
 */
public class WithholdDetailDTO extends BaseDTO {
    private String sum;
    private String paid;
    private String supply;
    private String effectiveDate;
    private String installmentNum;
    private String source;
    /**
     * This nested InstallmentListBean is its own class, not WithholdDTO's class of the same name,
     * and holds per-period fields.
     */
    private List<InstallmentListBean> installmentList;

    public String getSum() {
        return sum;
    }

    public String getPaid() {
        return paid;
    }

    public String getSupply() {
        return supply;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getInstallmentNum() {
        return installmentNum;
    }

    public String getSource() {
        return source;
    }

    public List<InstallmentListBean> getInstallmentList() {
        return installmentList;
    }

    /**
     * One period: its number, start, sums, installment_status (0, 2, 4) and
     * supply_status (0, 2); id asks for a supplement.
     */
    public static class InstallmentListBean {
        private String id;
        /**
         * The L suffix is part of each JSON key; dropping it from a field name would leave that
         * field null after parsing.
         */
        private String numL;
        private String effectiveDateL;
        private String sumL;
        private String paidL;
        private String supplyL;
        private String installment_status;
        /**
         * supply_status keeps the underscore of its key, as installment_status does.
         */
        private String supply_status;

        public String getId() {
            return id;
        }

        public String getNumL() {
            return numL;
        }

        public String getEffectiveDateL() {
            return effectiveDateL;
        }

        public String getSumL() {
            return sumL;
        }

        public String getPaidL() {
            return paidL;
        }

        public String getSupplyL() {
            return supplyL;
        }

        public String getInstallment_status() {
            return installment_status;
        }

        public String getSupply_status() {
            return supply_status;
        }
    }
}
