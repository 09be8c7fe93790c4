// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.constants.Build (the old package is not
// served here): the lowest WeChat API level that can pay, taken from the served opensdk's Build.
package com.tencent.mm.sdk.constants;

public final class Build {

    public static final int PAY_SUPPORTED_SDK_INT = com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

    private Build() {
    }
}
