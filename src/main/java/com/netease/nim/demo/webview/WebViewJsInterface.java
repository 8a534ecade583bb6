/*
 * Host-side actions that page scripts can trigger through the JavaScript bridge.
 */
package com.netease.nim.demo.webview;

public interface WebViewJsInterface {
    void addFriend(String account);

    void closeMe();
}
