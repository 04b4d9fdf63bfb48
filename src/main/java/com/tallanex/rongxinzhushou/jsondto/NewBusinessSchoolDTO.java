package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the business-school entries: each has a title (content) and a link
 * (picUrl), an image or a page.
 */
public class NewBusinessSchoolDTO extends BaseDTO {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry: the title shown and the address it opens.
     */
    public static class ListBean {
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
