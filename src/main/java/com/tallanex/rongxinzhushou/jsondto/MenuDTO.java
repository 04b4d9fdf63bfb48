package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The POS type menu shown above several lists, and the banner picture of the business school.
 */
public class MenuDTO extends BaseDTO {
    private String picUrl;
    private List<PosListBean> posList;

    public String getPicUrl() {
        return picUrl;
    }

    public List<PosListBean> getPosList() {
        return posList;
    }

    /**
     * One menu entry: key is the name shown, value the code sent back when it is chosen.
     */
    public static class PosListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
