/*
 * String codes for login kinds, plus the map keys for a profile image URL and a screen name.
 */
package com.caltarel.youwen.inter.comm;

public interface LoginType {
    String LOGINDEFAULT = "3001";
    String QQLOGINDEFAULT = "3002";
    String WEIBOLOGINDEFAULT = "3003";
    /**
     * 头像的key
     */
    String IMAGE_URL = "profile_image_url";
    /**
     * 名称的key
     */
    String SCREEN_NAME = "screen_name";
}
