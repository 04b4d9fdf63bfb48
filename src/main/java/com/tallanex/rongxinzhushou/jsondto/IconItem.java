/*
 * Pairs two int ids with a type string for one icon entry; the public fields and the accessors
 * reach the same values.
 */
package com.tallanex.rongxinzhushou.jsondto;

public class IconItem extends BaseDTO {
    public int iamgeId;
    public int nameId;

    /**
     * The only constructor, so Java supplies no no-argument one and every instance needs all three
     * values.
     */
    public IconItem(int iamgeId, int nameId,String itemType) {
        this.iamgeId = iamgeId;
        this.nameId = nameId;
        this.itemType = itemType;
    }

    public String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getIamgeId() {
        return iamgeId;
    }

    public void setIamgeId(int iamgeId) {
        this.iamgeId = iamgeId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }
}
