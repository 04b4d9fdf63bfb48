package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the agent's orders; also the answer to cancelling, deleting and confirming one.
 */
public class OrderDTO extends BaseDTO {
    private List<Order> orderMain;

    public List<Order> getOrderMain() {
        return orderMain;
    }
}
