/*
 * Holds one page of vehicle messages read from JSON, each message carrying a title, body text and
 * an epoch-millisecond time.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of vehicle messages.
 */
public class CarNoticeBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String title;
        /**
         * Milliseconds since the epoch.
         */
        private long time;
        /**
         * The message body text, not a list, though it shares its name with the outer page member.
         */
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
