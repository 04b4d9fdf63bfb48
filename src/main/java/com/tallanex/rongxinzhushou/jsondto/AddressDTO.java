package com.tallanex.rongxinzhushou.jsondto;

import java.util.ArrayList;

/**
 * The answer listing the agent's delivery addresses (also the answer to adding or deleting one).
 */
public class AddressDTO extends BaseDTO {
    private ArrayList<Address> merchantAddress;

    public ArrayList<Address> getMerchantAddress() {
        return merchantAddress;
    }
}
