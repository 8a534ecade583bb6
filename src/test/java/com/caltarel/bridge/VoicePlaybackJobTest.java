package com.caltarel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.LocalBackendRule;

import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.application.MainApplication;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** React Native's voice calls: playVoice / playVoiceRtmp on a recording the backend replacement serves, and on a bad URL. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlaybackJobTest {

    @Rule
    public LocalBackendRule rule = new LocalBackendRule();

    /** The live-stream player reports the end of a served recording, and a failure for a URL that isn't there. */
    @Test
    public void rtmpVoicePlaysToTheEndOrReportsAFailure() {
        String voice = rule.backend.store("voice.aac", new byte[]{1, 2, 3, 4});
        RnToClientBridge bridge = start();

        bridge.playVoiceRtmp(voice, 0, args -> { });
        LocalBackendRule.until(() -> "播放!".equals(ShadowToast.getTextOfLatestToast()));

        bridge.playVoiceRtmp(rule.backend.baseUrl() + "files/none.aac", 1, args -> { });
        LocalBackendRule.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取直播源失败，请重试!"));
        bridge.destroyVoiceRtmp();
    }

    /** The device player answers 400 when a voice has played to its end, -1 when it can't be opened. */
    @Test
    public void voiceCallbackTellsEndAndError() {
        String voice = rule.backend.store("voice.amr", new byte[]{1, 2, 3, 4});
        String bad = rule.backend.baseUrl() + "files/none.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(800, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("404"));
        RnToClientBridge bridge = start();
        List<Object> answers = new CopyOnWriteArrayList<>();

        bridge.playVoice(voice, 3, args -> answers.add(args[0]));
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(400, answers.get(0));

        // A device's player throws on calls its state does not allow (Robolectric's ignores them by default).
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        bridge.playVoice(bad, 4, args -> answers.add(args[0]));
        ShadowMediaPlayer.setCreateListener(null);
        assertEquals(-1, answers.get(1));
        assertEquals(2, answers.size());
    }

    private static RnToClientBridge start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return MainApplication.mainApplication.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(RnToClientBridge.class);
    }
}
