/*
 * Stores the NIM account, token and add-friend address as strings in the private SharedPreferences
 * file named Demo. UserPreferences reads the same file through the package-private getter. Only
 * the add-friend address can be read back here, and it is null when never saved.
 */
package com.netease.nim.demo.config.preference;

import android.content.SharedPreferences;

import com.caltarel.youwen.application.MainApplication;

/**
 * The NIM login (account, token) and the add-friend page address, kept in SharedPreferences.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_ADD_FRIEND_URI = "add_friend_uri";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static void saveAddFriendUri(String uri) {
        saveString(KEY_ADD_FRIEND_URI, uri);
    }

    public static String getAddFriendUri() {
        return getSharedPreferences().getString(KEY_ADD_FRIEND_URI, null);
    }

    private static void saveString(String key, String value) {
        // commit writes synchronously, so the caller waits until the value is on disk.
        getSharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * Package-private so that UserPreferences, in the same package, shares this file.
     */
    static SharedPreferences getSharedPreferences() {
        return MainApplication.getInstance().getSharedPreferences("Demo", android.content.Context.MODE_PRIVATE);
    }
}
