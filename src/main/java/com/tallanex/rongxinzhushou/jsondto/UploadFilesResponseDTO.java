package com.tallanex.rongxinzhushou.jsondto;

/**
 * Answer to a voucher upload: the stored picture's address (picUrl, or url for a supplement).
 */
public class UploadFilesResponseDTO extends BaseDTO {
    private String picUrl;
    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }
}
