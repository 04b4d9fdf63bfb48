package com.tallanex.rongxinzhushou.jsondto;

import java.io.Serializable;

/**
 * A product (machine or material) offered for ordering, with the quantity and the size and
 * colour the agent picked. Passed between screens, so Serializable.
 */
public class Product implements Serializable {
    private String id;
    private String name;
    private String price;
    private String picUrl;
    /** Quantity in the cart. */
    private int count;
    /** The size picked, one of materielSizeSize. */
    private String materielSize;
    private String[] materielSizeSize;
    /** The colour picked, one of colour. */
    private String color;
    private String[] colour;
    private String productMax;
    private String productMin;
    /** "0" means it can be ordered; otherwise extends1 says why not. */
    private String status;
    private String extends1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMaterielSize() {
        return materielSize;
    }

    public void setMaterielSize(String materielSize) {
        this.materielSize = materielSize;
    }

    public String[] getMaterielSizeSize() {
        return materielSizeSize;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String[] getColour() {
        return colour;
    }

    public String getProductMax() {
        return productMax;
    }

    public String getProductMin() {
        return productMin;
    }

    public String getStatus() {
        return status;
    }

    public String getExtends1() {
        return extends1;
    }
}
