package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * Answer listing the agent's terminals that are not activated yet, with their count.
 */
public class NoActivationDTO extends BaseDTO {
    private String count;
    private List<machineInactivationDTO> machineInactivation;

    public String getCount() {
        return count;
    }

    public List<machineInactivationDTO> getMachineInactivation() {
        return machineInactivation;
    }

    /**
     * One terminal: serial number, user, and useStatus 0 usable, 1 used, 2 not usable.
     */
    public static class machineInactivationDTO {
        private String serialno;
        private String usepersion;
        private int useStatus;

        public String getSerialno() {
            return serialno;
        }

        public String getUsepersion() {
            return usepersion;
        }

        public int getUseStatus() {
            return useStatus;
        }
    }
}
