package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer carrying the address of a page or picture to show.
 */
public class SearchTgAddressListResponseDTO extends BaseDTO {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
