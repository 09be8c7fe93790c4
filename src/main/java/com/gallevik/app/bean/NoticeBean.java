/*
 * Holds a notice's title and content. Unlike most beans here, both fields have setters, so a
 * notice can be built on the client.
 */
package com.gallevik.app.bean;

/**
 * A notice shown in the notice list dialog.
 */
public class NoticeBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
