package com.gallevik.app.bean;

/**
 * Access-token answer of the OCR service's OAuth endpoint; only the token is read.
 */
public class BDTokenResult {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
