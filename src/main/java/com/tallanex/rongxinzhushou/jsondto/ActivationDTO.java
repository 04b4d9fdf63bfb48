/*
 * Holds a reply made of a result code, a message, a count and a list of activation records, each
 * record holding five string fields such as posSn and activeDate. All values are kept exactly as
 * set, with no conversion, and the numeric fields are boxed, so they stay null until set.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * desc    机具激活的Model
 */

public class ActivationDTO {
    /**
     * Integer rather than int: reading count or retCode into an int while it is still null throws
     * NullPointerException.
     */
    private Integer count;
    private Integer retCode;
    private String retMessage;
    private List<machineActivationDTO> activationMessage;


    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<machineActivationDTO> getActivationMessage() {
        return activationMessage;
    }

    public void setActivationMessage(List<machineActivationDTO> activationMessage) {
        this.activationMessage = activationMessage;
    }

    /**
     * A non-static inner class, so each record belongs to an enclosing ActivationDTO and can only
     * be created through an instance of it.
     */
    public class machineActivationDTO {
        private String creationdate;
        private String posSn;
        private String activeDate;
        private String usePersion;
        private String shortName;

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getCreationdate() {
            return creationdate;
        }

        public void setCreationdate(String creationdate) {
            this.creationdate = creationdate;
        }

        public String getActiveDate() {
            return activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }

        public String getUsePersion() {
            return usePersion;
        }

        public void setUsePersion(String usePersion) {
            this.usePersion = usePersion;
        }

        public String getPosSn() {
            return posSn;
        }

        public void setPosSn(String posSn) {
            this.posSn = posSn;
        }
    }
}
