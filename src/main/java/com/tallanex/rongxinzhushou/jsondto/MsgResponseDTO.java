/*
 * Adds one list of MsgListInfo notices to whatever BaseDTO carries; the setter keeps the given
 * list itself.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

public class MsgResponseDTO extends BaseDTO{
    private List<MsgListInfo> listnotice;

    public List<MsgListInfo> getListnotice() {
        return listnotice;
    }

    public void setListnotice(List<MsgListInfo> listnotice) {
        this.listnotice = listnotice;
    }

}
