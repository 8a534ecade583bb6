/**
 * Stand-in for the NetEase NIM SDK's AuthService (served by NIMClient's in-memory stand-in).
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
