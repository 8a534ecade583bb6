package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;

/**
 * Clears the NIM login kept by the app (the caller logs out of the AuthService itself).
 */
public class LogoutHelper {

    public static void logout() {
        DemoCache.setAccount(null);
    }
}
