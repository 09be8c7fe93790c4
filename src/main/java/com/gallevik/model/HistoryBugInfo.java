package com.gallevik.model;

import java.util.List;

/**
 * 故障码记录 (hisfaultcodeAPI, lasfaultcodeAPI).
 */
public class HistoryBugInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The fault codes of the response.
     */
    public static class DataEntity {

        private List<ErrorcodesEntity> errorcodes;

        public List<ErrorcodesEntity> getErrorcodes() {
            return errorcodes;
        }

        /**
         * One fault code and the time the device sent it.
         */
        public static class ErrorcodesEntity {

            private String failureid;
            private String posSendingTime;

            public String getFailureid() {
                return failureid;
            }

            public String getPosSendingTime() {
                return posSendingTime;
            }
        }
    }
}
