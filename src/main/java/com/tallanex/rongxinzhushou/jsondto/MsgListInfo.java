/*
 * Holds one message's id, text and time, all Strings with getters only, so values never set read
 * as null.
 */
package com.tallanex.rongxinzhushou.jsondto;

/**
 * One message: its id, text and time.
 */
public class MsgListInfo {
    private String id;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
