/**
 * Stand-in for the Umeng share SDK's SocializeConfig (4.x). No platform client is here to sign in through,
 * so no SSO handler claims a request code: getSsoHandler answers null.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
