package com.gallevik.model;

import java.util.List;

/**
 * 服务记录的处理进度 (the *DetailApi calls of History_Details).
 */
public class HistoryDetailInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One step of the handling.
     */
    public static class DataBean {

        private String remark;
        private String createdatetime;

        public String getRemark() {
            return remark;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }
    }
}
