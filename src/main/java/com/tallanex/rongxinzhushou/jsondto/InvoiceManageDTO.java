package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's invoice balances and counts, with the invoices asked for, and the billing company's
 * details a new invoice is made out to and sent to (named as in InvoiceDetailDTO).
 */
public class InvoiceManageDTO extends BaseDTO {
    private String invoiceBalance;
    private String invoicedBalance;
    private String waitAudit;
    private String alreadyAudit;
    private List<SonOfInvoicesDTO> list;
    private String billCompany;
    private String billDutyNo;
    private String billAddress;
    private String billTelephone;
    private String billBankName;
    private String billBankAccount;
    private String deliveryAddress;

    public String getInvoiceBalance() {
        return invoiceBalance;
    }

    public String getInvoicedBalance() {
        return invoicedBalance;
    }

    public String getWaitAudit() {
        return waitAudit;
    }

    public String getAlreadyAudit() {
        return alreadyAudit;
    }

    public List<SonOfInvoicesDTO> getList() {
        return list;
    }

    public String getBillCompany() {
        return billCompany;
    }

    public String getBillDutyNo() {
        return billDutyNo;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public String getBillTelephone() {
        return billTelephone;
    }

    public String getBillBankName() {
        return billBankName;
    }

    public String getBillBankAccount() {
        return billBankAccount;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * One invoice.
     */
    public static class SonOfInvoicesDTO {
        /**
         * status is the text shown, e.g. 待审核 (waiting) or 已驳回 (rejected).
         */
        private String creationDate;
        private String invoicesBalance;
        private String status;

        public String getCreationDate() {
            return creationDate;
        }

        public String getInvoicesBalance() {
            return invoicesBalance;
        }

        public String getStatus() {
            return status;
        }
    }
}
