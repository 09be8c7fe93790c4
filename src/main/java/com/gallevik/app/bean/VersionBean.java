package com.gallevik.app.bean;

/**
 * The newest client version. remark holds literal "\n" pairs as line breaks; md5 is the digest of
 * the package found at url.
 */
public class VersionBean {

    private int versionCode;
    private String versionName;
    private String titile;
    private String remark;
    private String md5;
    private boolean mustUpdate;
    /**
     * Download address of the package.
     */
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getTitile() {
        return titile;
    }

    public String getRemark() {
        return remark;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public String getUrl() {
        return url;
    }
}
