/*
 * Holds only the status code of a delete-goods response.
 */
package com.gallevik.model;

/**
 * Status-only response (deleteordergoodAPI).
 */
public class Resonse {

    private int code;

    public int getCode() {
        return code;
    }
}
