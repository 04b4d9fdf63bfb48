package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * One merchant's details and its rates per POS type.
 */
public class MyCustomerDetailDTO extends BaseDTO {
    private List<DtoBean> dto;
    private List<DtoRateBean> dtoRate;

    public List<DtoBean> getDto() {
        return dto;
    }

    public List<DtoRateBean> getDtoRate() {
        return dtoRate;
    }

    /**
     * One detail line: a label and its value.
     */
    public static class DtoBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The rates of one POS type: the rate shown, and the choices offered when it is changed.
     */
    public static class DtoRateBean {
        private String type;
        private String key;
        private String value;
        private List<String> listRate;
        private List<String> listAdd;
        private String description;

        public String getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public List<String> getListRate() {
            return listRate;
        }

        public List<String> getListAdd() {
            return listAdd;
        }

        public String getDescription() {
            return description;
        }
    }
}
