/*
 * Keeps one cookie string in SharedPreferencesBase under the fixed key app_cookie; saveCookie
 * writes it and readCookie reads it back.
 */
package com.caltarel.youwen.units;

import android.content.Context;

import com.caltarel.youwen.file.SharedPreferencesBase;

/**
 * 登录会话 cookie（如 "USESSIONID=..."）：RN 登录后保存，原生请求读出放进 Cookie 头。
 */
public class AppWebViewCookieUtils {

    private static final String KEY_COOKIE = "app_cookie";

    public static void saveCookie(Context context, String cookie) {
        SharedPreferencesBase.getInstance(context).saveParams(KEY_COOKIE, cookie);
    }

    /**
     * 没保存过时为空串
     */
    public static String readCookie(Context context) {
        return SharedPreferencesBase.getInstance(context).getStrParams(KEY_COOKIE);
    }
}
