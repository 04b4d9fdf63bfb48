package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The attribute choices of one product (e.g. size, colour), each with its values.
 */
public class DateModel {
    private List<GoodsTypesBean> goods_types;

    public List<GoodsTypesBean> getGoods_types() {
        return goods_types;
    }

    /**
     * One attribute and its values.
     */
    public static class GoodsTypesBean {
        private String attr_name;
        private List<AttrListBean> attr_list;

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        /**
         * One value of an attribute and the picture shown for it.
         */
        public static class AttrListBean {
            private String attr_value;
            private String img_url;

            public String getAttr_value() {
                return attr_value;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
