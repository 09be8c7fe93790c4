/*
 * Holds only the registration result code; no data comes with it.
 */
package com.gallevik.model;

/**
 * 注册结果 (registrationApi).
 */
public class RegisterInfo {

    private int code;

    public int getCode() {
        return code;
    }
}
