/*
 * Describes one image upload: its local Uri, a String uri, an optional caller tag and its
 * UploadImageScope. The two-argument constructor sets only the local path and scope, so uri and
 * tag start as null.
 */
package com.gallevik.app.bean;

import android.net.Uri;

public class UploadImageInfoBean {
    private Uri localPath;
    private String uri;
    private Object tag;
    private UploadImageScope biz;

    public UploadImageScope getBiz() {
        return biz;
    }

    public void setBiz(UploadImageScope biz) {
        this.biz = biz;
    }

    public UploadImageInfoBean() {
    }

    public UploadImageInfoBean(Uri localPath, UploadImageScope biz) {
        this.localPath = localPath;
        this.biz=biz;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns this, so a call can be chained after setting the uri. The other setters return void.
     */
    public UploadImageInfoBean setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
