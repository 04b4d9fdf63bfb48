package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The marketing materials an agent can download.
 */
public class MaterielDTO extends BaseDTO {
    private List<ContentListBean> contentList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    /**
     * One material: its text, which the agent can copy, and its picture.
     */
    public static class ContentListBean {
        private String content;
        private String picUrl;

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
