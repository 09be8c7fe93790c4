/*
 * Holds one page of comments on a store as read from JSON; each entry carries the commenter's
 * avatar and mobile, the creation date as text, the comment text, its star level and sid.
 */
package com.gallevik.app.bean;

import java.util.List;

/**
 * One page of a store's comments.
 */
public class CommentBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String avatar;
        private String mobile;
        private String createDate;
        private String content;
        /**
         * Star rating given with the comment.
         */
        private int level;
        private long sid;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public int getLevel() {
            return level;
        }

        public long getSid() {
            return sid;
        }

        /**
         * The only setter in the class, so client code can assign sid after the entry is built.
         */
        public void setSid(long sid) {
            this.sid = sid;
        }
    }
}
