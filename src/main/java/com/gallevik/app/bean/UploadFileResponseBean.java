package com.gallevik.app.bean;

/**
 * Answer to a file upload: the server path of the stored file.
 */
public class UploadFileResponseBean {

    private String path;

    public String getPath() {
        return path;
    }
}
