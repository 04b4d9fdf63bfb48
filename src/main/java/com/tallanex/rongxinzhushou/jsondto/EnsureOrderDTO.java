package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The answer of the ordering steps: the products and delivery address when an order is prepared,
 * the payment link and order number once it is placed, and the agent's purchase ticket figures.
 */
public class EnsureOrderDTO extends BaseDTO {
    private List<MerChantAddress> merchantAddress;
    private List<Product> product;
    private String freight;
    private String freightFull;
    private String ticketBalance;
    private String ticketPrice;
    private String ticket;
    private String codeUrl;
    private String orderNum;

    public List<MerChantAddress> getMerchantAddress() {
        return merchantAddress;
    }

    public List<Product> getProduct() {
        return product;
    }

    public String getFreight() {
        return freight;
    }

    public String getFreightFull() {
        return freightFull;
    }

    public String getTicketBalance() {
        return ticketBalance;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getTicket() {
        return ticket;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
