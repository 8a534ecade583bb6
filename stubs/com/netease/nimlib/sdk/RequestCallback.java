/**
 * Stand-in for the NetEase NIM SDK's RequestCallback (the SDK needs NetEase's cloud and native
 * code): the answer to a request, delivered on the main thread.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
