/*
 * Holds one page of parsed system messages. Unlike order messages, a SysNotice carries no business
 * value, only a title, a time and content.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of system messages.
 */
public class SysNoticeBean {

    private List<SysNotice> content;

    public List<SysNotice> getContent() {
        return content;
    }

    public static class SysNotice {

        private String title;
        /**
         * Milliseconds since the epoch.
         */
        private long time;
        private String content;

        public String getTitle() {
            return title;
        }

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
