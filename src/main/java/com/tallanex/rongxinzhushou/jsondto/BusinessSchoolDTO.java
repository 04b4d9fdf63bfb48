package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The business school's articles for one menu entry.
 */
public class BusinessSchoolDTO extends BaseDTO {
    private List<ContentListBean> contentList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    /**
     * One article.
     */
    public static class ContentListBean {
        /**
         * groupId null or "1" marks a picture article, any other value a video; dataList holds the
         * picture or video addresses the article's screen shows.
         */
        private String groupId;
        private String content;
        private String extends1;
        private String createTime;
        private String picUrl;
        private List<String> dataList;

        public String getGroupId() {
            return groupId;
        }

        public String getContent() {
            return content;
        }

        public String getExtends1() {
            return extends1;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<String> getDataList() {
            return dataList;
        }
    }
}
