/**
 * Stand-in for the Umeng share SDK's ShareAction (6.x); no platform can be reached here. The outcome of
 * the next share()/open() is what a caller (a test) hands in: nextShareSucceeds(platform picked on the
 * share board; share() keeps its own platform) or nextShareCancels. Without one it answers onError, so
 * nothing is shared by the stand-in itself. An outcome is used once; getLast() is the last action sent.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final int ERROR = 0, RESULT = 1, CANCEL = 2;

    private static int nextOutcome = ERROR;
    private static SHARE_MEDIA nextPick;
    private static ShareAction last;

    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public static void nextShareSucceeds(SHARE_MEDIA pick) {
        nextOutcome = RESULT;
        nextPick = pick;
    }

    public static void nextShareCancels() {
        nextOutcome = CANCEL;
        nextPick = null;
    }

    public static ShareAction getLast() {
        return last;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** Shares to the platform set with setPlatform. */
    public void share() {
        deliver(platform);
    }

    /** Shows the share board of the display list; the platform is the one the caller picked. */
    public void open() {
        platform = nextPick != null ? nextPick : displayList[0];
        deliver(platform);
    }

    private void deliver(SHARE_MEDIA target) {
        int outcome = nextOutcome;
        nextOutcome = ERROR;
        nextPick = null;
        last = this;
        if (callback == null) {
            return;
        }
        if (outcome == RESULT) {
            callback.onResult(target);
        } else if (outcome == CANCEL) {
            callback.onCancel(target);
        } else {
            callback.onError(target, new Throwable("no " + target + " client to share with"));
        }
    }
}
