/**
 * Stand-in for the Umeng share SDK's RequestType (4.x), the second argument of
 * UMServiceFactory.getUMSocialService.
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
