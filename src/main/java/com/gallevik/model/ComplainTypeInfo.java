/*
 * Holds a parsed complaint-type tree with two levels. Each top-level DataEntity has a name and a
 * list of sub-types, and each sub-type carries its own id and name.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 投诉类型 (complaintypeApi): each type with its sub-types.
 */
public class ComplainTypeInfo {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A complaint type.
     */
    public static class DataEntity {

        private String name;
        /**
         * Only the sub-types carry an id here; a top-level type has just a name.
         */
        private List<ComplaintypeEntity> complaintype;

        public String getName() {
            return name;
        }

        public List<ComplaintypeEntity> getComplaintype() {
            return complaintype;
        }

        /**
         * A sub-type of a complaint type.
         */
        public static class ComplaintypeEntity {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
