/*
 * Holds the allocation record list of one answer beside BaseDTO's common code and message; the
 * nested record type has getters only, so nothing here changes the data once it is filled.
 */
package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * The agent's terminal allocation records.
 */
public class AllocationRecordDTO extends BaseDTO {
    private List<DistributionRecordBaseModel> distributionRecordList;

    /**
     * Returns the held list itself, not a copy, so a caller that edits it changes this answer; it
     * is null when the list was never set.
     */
    public List<DistributionRecordBaseModel> getDistributionRecordList() {
        return distributionRecordList;
    }

    /**
     * One allocation: who received how many terminals, when, and the SN range.
     */
    public static class DistributionRecordBaseModel {
        private String id;
        private String receiver;
        private String numsTerminalOperation;
        private String timeOperation;
        private String startSN;
        private String endSN;

        public String getId() {
            return id;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getNumsTerminalOperation() {
            return numsTerminalOperation;
        }

        public String getTimeOperation() {
            return timeOperation;
        }

        public String getStartSN() {
            return startSN;
        }

        public String getEndSN() {
            return endSN;
        }
    }
}
