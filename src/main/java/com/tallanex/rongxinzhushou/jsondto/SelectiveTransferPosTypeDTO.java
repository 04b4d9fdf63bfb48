package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the terminal types the agent can transfer.
 */
public class SelectiveTransferPosTypeDTO extends BaseDTO {
    private List<PosTypeListBean> posTypeList;

    public List<PosTypeListBean> getPosTypeList() {
        return posTypeList;
    }

    /**
     * One terminal type: the code sent back as posType and the name shown.
     */
    public static class PosTypeListBean {
        private String code;
        private String type;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }
    }
}
