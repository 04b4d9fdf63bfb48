package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The profit items a new profit model is made of, each with the range the agent may set.
 */
public class CreateProfitModelDTO extends BaseDTO {
    private List<CloudGeneralParameterBean> cloudGeneralParameter;

    public List<CloudGeneralParameterBean> getCloudGeneralParameter() {
        return cloudGeneralParameter;
    }

    /**
     * One profit item. value and maxValue bound the first rate (maxValue is the lower end shown first),
     * valueSecond and maxvalueSecond the optional second one; company and companySecond are their units.
     */
    public static class CloudGeneralParameterBean {
        private String modelName;
        private String name;
        private String value;
        private String maxValue;
        private String company;
        private String valueSecond;
        private String maxvalueSecond;
        private String companySecond;
        private String description;
        private String describe;
        private String sort;

        public String getModelName() {
            return modelName;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public String getCompany() {
            return company;
        }

        public String getValueSecond() {
            return valueSecond;
        }

        public String getMaxvalueSecond() {
            return maxvalueSecond;
        }

        public String getCompanySecond() {
            return companySecond;
        }

        public String getDescription() {
            return description;
        }

        public String getDescribe() {
            return describe;
        }

        public String getSort() {
            return sort;
        }
    }
}
