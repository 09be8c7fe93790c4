/*
 * Pairs a Base64 string with the UploadImageScope it belongs to. Both values come from the
 * constructor and can be replaced later through the setters.
 */
package com.gallevik.app.bean;

public class UploadFileInfo {
    private String base64;
    private UploadImageScope scope;

    /**
     * Stores both arguments as given, with no null or format checks.
     */
    public UploadFileInfo(String base64,UploadImageScope scope){
        this.base64=base64;
        this.scope=scope;

    }
    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public UploadImageScope getScope() {
        return scope;
    }

    public void setScope(UploadImageScope scope) {
        this.scope = scope;
    }
}
