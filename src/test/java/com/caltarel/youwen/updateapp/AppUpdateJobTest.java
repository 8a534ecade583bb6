/*
 * Checks how the app answers React Native's update calls against the backend's "releases" rows.
 * updateAppNative checks the running 1.0.0 against the "app" releases and either offers, downloads
 * and hands a newer file to the installer, or reports that nothing is newer; updateApp shows the
 * dialog for an update that JavaScript found itself; startLivePush checks the "live_plug" release
 * before opening the push screen. Each test seeds releases with release(), starts MainActivity
 * with startMain so the React context exists, and reaches the module through bridge().
 */
package com.caltarel.youwen.updateapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.bridge.RnToClientBridge;
import com.caltarel.youwen.IntoLivePushActivity;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.livepushstream.VideoSettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * React Native's update calls (RnToClientBridge.updateAppNative, startLivePush) against the releases the backend
 * replacement offers (table "releases"; the app is version 1.0.0 by its manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {

    @Rule
    public LocalBackendRule rule = new LocalBackendRule();

    /** A newer app release is offered; "升级" downloads its file and hands it to the installer. */
    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        // Arbitrary bytes; what matters is that the saved file equals them byte for byte.
        byte[] apk = "new build of the app".getBytes(StandardCharsets.UTF_8);
        // store keeps the bytes under the file name and returns the URL the release row points to.
        release(rule.backend, "app", "1.2.0", rule.backend.store("youask-1.2.0.apk", apk));
        MainActivity main = startMain();

        bridge().updateAppNative("", true);
        // The check runs asynchronously, so the test polls until the offer dialog exists.
        LocalBackendRule.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title carries the newer version, 1.2.0.
        assertEquals("升级到1.2.0版本？", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The download runs in the background; peek waits for the install intent without consuming
        // it.
        LocalBackendRule.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over through the app's FileProvider authority, not as a raw file
        // path.
        assertEquals("com.caltarel.youwen.fileProvider", install.getData().getAuthority());
        // Where the download is saved: the external cache directory, or the internal one when no
        // external cache exists, in its "download" folder under the Uri's last path segment.
        File cache = main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir();
        File saved = new File(cache, "download/" + install.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    /** Nothing newer than the running app: a manual check says so, and no dialog comes up. */
    @Test
    public void noNewerReleaseSaysSo() {
        // A release equal to the running version counts as nothing newer.
        release(rule.backend, "app", "1.0.0", rule.backend.store("youask-1.0.0.apk", new byte[]{1}));
        startMain();

        bridge().updateAppNative("", false);
        LocalBackendRule.until(() -> "当前已经最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        // only the progress dialog of the check came up, and it is gone
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        // The check's progress dialog has been dismissed, and no offer replaced it as the latest
        // dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The update React Native found itself: the dialog's "确定" opens the download; when up to date it only says so. */
    @Test
    public void updateFoundByJavaScriptOpensTheDownload() {
        MainActivity main = startMain();
        String url = rule.backend.store("youask-1.3.0.apk", new byte[]{1});

        // With 0 the dialog only states the current version; its button starts nothing.
        bridge().updateApp(0, url, "1.0.0", "");
        AlertDialog upToDate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前已经是最新版本 版本号:1.0.0", shadowOf(upToDate).getMessage().toString());
        upToDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work, so an activity started by the button would already be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // With 1 the dialog shows the given change text and its button opens the download.
        bridge().updateApp(1, url, "1.3.0", "修正若干问题");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修正若干问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is opened as a view of exactly the URL handed in.
        assertEquals(url, download.getDataString());
    }

    /** With the live-push plugin up to date, startLivePush opens the push screen for the live URL. */
    @Test
    public void upToDatePluginOpensLivePush() {
        MainActivity main = startMain();

        // No "live_plug" release is seeded, so the plugin counts as up to date and the push path
        // is taken.
        bridge().startLivePush("", true, "rtmp://127.0.0.1/live/5");
        LocalBackendRule.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent into = shadowOf(main).getNextStartedActivity();
        assertEquals(IntoLivePushActivity.class.getName(), into.getComponent().getClassName());

        // On setup IntoLivePushActivity at once starts the push screen, forwarding the URL it
        // received.
        IntoLivePushActivity plugin = Robolectric.buildActivity(IntoLivePushActivity.class, into).setup().get();
        Intent push = shadowOf(plugin).getNextStartedActivity();
        assertEquals(VideoSettingActivity.class.getName(), push.getComponent().getClassName());
        VideoSettingActivity screen = Robolectric.buildActivity(VideoSettingActivity.class, push).setup().get();
        assertEquals("rtmp://127.0.0.1/live/5", ((TextView) screen.findViewById(R.id.tvPushUrl)).getText().toString());
    }

    /** A newer plugin is offered for install instead of opening the push screen. */
    @Test
    public void newerPluginIsOfferedFirst() {
        // Version 2.0.0 is newer than the plugin, so an install offer comes first.
        release(rule.backend, "live_plug", "2.0.0", rule.backend.store("live-plug.apk", new byte[]{1}));
        MainActivity main = startMain();

        bridge().startLivePush("", true, "rtmp://127.0.0.1/live/5");
        LocalBackendRule.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("有问直播插件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // peek, so the check consumes nothing: no activity may have been started at all.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** The launcher, with its permission prompt answered. */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started while MainActivity was set up, so later reads see only
        // those the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static RnToClientBridge bridge() {
        return MainApplication.mainApplication.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(RnToClientBridge.class);
    }

    /**
     * Every row gets the same change text, update mode 1 and size "1M"; the text is what
     * updateApp's offer shows in the test above.
     */
    private static void release(LocalBackend backend, String kind, String version, String url) {
        JSONObject release = new JSONObject();
        release.put("kind", kind);
        release.put("version", version);
        release.put("url", url);
        release.put("modification", "修正若干问题");
        release.put("update_mode", 1);
        release.put("target_size", "1M");
        backend.table("releases").add(release);
    }
}
