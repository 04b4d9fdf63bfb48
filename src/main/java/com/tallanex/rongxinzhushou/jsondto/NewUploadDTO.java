package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer to an image upload: the stored addresses of the uploaded pictures (identity card
 * back, front and the card holding picture, the business licence, or the signature image).
 */
public class NewUploadDTO extends BaseDTO {
    private String back;
    private String positive;
    private String idcardUrl;
    private String autograph;
    private String license;

    public String getBack() {
        return back;
    }

    public String getPositive() {
        return positive;
    }

    public String getIdcardUrl() {
        return idcardUrl;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getLicense() {
        return license;
    }
}
