/**
 * Stand-in for the Umeng share SDK's UMSocialService (4.x); no platform can be reached here. The outcome
 * of the next doOauthVerify is what a caller (a test) hands in with nextAuthSucceeds;
 * without one it answers onError, so nobody is signed in by the stand-in itself. An outcome is used once.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {

    private static Bundle nextValue;

    private final SocializeConfig config = new SocializeConfig();

    /** The next sign-in completes with this user data (e.g. "uid", "access_token"). */
    public static void nextAuthSucceeds(Bundle value) {
        nextValue = value;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        Bundle value = nextValue;
        nextValue = null;
        listener.onStart(platform);
        if (value != null) {
            listener.onComplete(value, platform);
        } else {
            listener.onError(new SocializeException("no " + platform + " client to sign in with"), platform);
        }
    }
}
