/*
 * Error code strings as constants; B3030101 is named after its own value.
 */
package com.gallevik.app.bean;

public class ErrorCode {

    public static final String TOKEN_EXPIRED_VERIFICATION = "B6010301";
    public static final String B3030101 = "B3030101";
    /* 验证码过期 */
    public static final String EXPIRED_VERIFICATION = "B6040101";
}
