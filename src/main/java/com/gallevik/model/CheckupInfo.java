/*
 * Holds a parsed remote check-up result: a code and a list of measured items. Each item carries
 * its name, its value and the min and max of its normal range.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 远程检测结果 (remotecheckAPI): one entry per measured item.
 */
public class CheckupInfo {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A measured item with its normal range.
     */
    public static class DataEntity {

        private String name;
        /**
         * min, max and value are all Strings, so any comparison of a value with its range has to
         * parse them as numbers first.
         */
        private String min;
        private String max;
        private String value;

        public String getName() {
            return name;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getValue() {
            return value;
        }
    }
}
