/**
 * Stand-in for the Yuntongxun IM SDK's ECInitParams: only the login enums the code names.
 */
package com.yuntongxun.ecsdk;

public class ECInitParams {

    public enum LoginAuthType {
        PASSWORD_AUTH
    }

    public enum LoginMode {
        AUTO, FORCE_LOGIN
    }
}
