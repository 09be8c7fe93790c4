/*
 * Holds a fault-code lookup result as plain nested objects: a code, then a DataEntity that wraps a
 * list of entries, each carrying the failureid, detailintro and intro strings. Unlike the
 * Parcelable models, it has no serialization code of its own, only getters and setters.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 类说明——故障码详情
 */
public class BugDetailsInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Stays null until setErrorcodemessages is called, so code that iterates it has to allow
         * for null.
         */
        private List<ErrorcodemessagesEntity> errorcodemessages;

        public List<ErrorcodemessagesEntity> getErrorcodemessages() {
            return errorcodemessages;
        }

        public void setErrorcodemessages(List<ErrorcodemessagesEntity> errorcodemessages) {
            this.errorcodemessages = errorcodemessages;
        }

        /**
         * Leaf record of three strings with no validation; any of them may be null.
         */
        public static class ErrorcodemessagesEntity {
            private String failureid;
            private String detailintro;
            private String intro;

            public String getFailureid() {
                return failureid;
            }

            public void setFailureid(String failureid) {
                this.failureid = failureid;
            }

            public String getDetailintro() {
                return detailintro;
            }

            public void setDetailintro(String detailintro) {
                this.detailintro = detailintro;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }
        }
    }
}
