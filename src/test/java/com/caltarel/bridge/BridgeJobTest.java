/*
 * Calls each bridge module as JavaScript would, directly on the module that the React context of a
 * started MainActivity returns. Then it checks the effect on the application, the activity,
 * started services and activities, or toasts. Every test first builds MainActivity through
 * start(), because the React context does not exist before that. reactContext() then reads it from
 * the application's React Native host.
 */
package com.caltarel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.getui.GeTuiIntentService;
import com.caltarel.youwen.getui.GeTuiPushService;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The bridge modules, reached as JavaScript reaches them: through the React context of the started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobTest {

    /**
     * Robolectric's application is the manifest's MainApplication, so the cast holds and its
     * getters can be checked directly.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void pushOnLoadHandsTheContextAndStartsGetui() {
        start(new Intent(app, MainActivity.class));
        ReactApplicationContext context = reactContext();
        // Before pushOnLoad the application holds no React context, so the next assertion shows
        // that pushOnLoad made the hand-off.
        assertNull(app.getReactApplicationContext());

        context.getNativeModule(PushBridge.class).pushOnLoad();
        assertSame(context, app.getReactApplicationContext());
        // getNextStartedService takes services in start order, so this first one must be the push
        // service.
        assertEquals(GeTuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Delivers a client id from the push SDK, which should cause a second start:
        // GeTuiIntentService with the id in "clientid".
        PushManager.getInstance().deliverClientId("cid-1");
        Intent toIntentService = shadowOf(app).getNextStartedService();
        assertEquals(GeTuiIntentService.class.getName(), toIntentService.getComponent().getClassName());
        assertEquals("cid-1", toIntentService.getStringExtra("clientid"));
    }

    @Test
    public void toastMsgShowsToast() {
        start(new Intent(app, MainActivity.class));
        reactContext().getNativeModule(ToastBridge.class).toastMsg("已保存");
        // The toast is shown through the main looper, so the looper is run before the latest toast
        // is read.
        idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destoryMainActivityFinishesIt() {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        reactContext().getNativeModule(ActivityBridge.class).destoryMainActivity();
        // The activity is already finishing when the call returns, with no looper run in between.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setAppOpenStatusReachesApplication() {
        start(new Intent(app, MainActivity.class));
        // Starting MainActivity alone marks the app as open, and the bridge call clears it.
        assertTrue(app.isHasOpenApp());
        reactContext().getNativeModule(AppOperBridge.class).setAppOpenStatus(false);
        assertFalse(app.isHasOpenApp());
    }

    @Test
    public void galleryIntentDatasAnswersFromTheCurrentActivity() {
        // The first MainActivity carries "imageUrls", and the module is looked up by its
        // registered name.
        ActivityController<MainActivity> gallery = start(new Intent(app, MainActivity.class).putExtra("imageUrls", "a.jpg,b.jpg"));
        AndroidCallRnModule module = (AndroidCallRnModule) reactContext().getNativeModule("androidCallRnModule");
        List<Object> ok = new ArrayList<>();
        List<Object> err = new ArrayList<>();
        module.getGalleryIntentDatas(record(ok), record(err));
        // Destroys the first activity so the second one becomes the current activity that the
        // module reads from.
        gallery.pause().stop().destroy();
        start(new Intent(app, MainActivity.class));
        // The second activity has no "imageUrls", so the success callback gets "" here, after
        // "a.jpg,b.jpg" from the first.
        module.getGalleryIntentDatas(record(ok), record(err));
        assertEquals(Arrays.asList("a.jpg,b.jpg", ""), ok);
        assertTrue(err.isEmpty());
    }

    @Test
    public void toMsgCenterOpensImMainScreen() {
        start(new Intent(app, MainActivity.class));
        reactContext().getNativeModule(MsgCenterBoardBridge.class).toMsgCenter();
        // The IM screen is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(com.netease.nim.demo.main.activity.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * getCurrentReactContext is typed as ReactContext, and the cast gives access to
     * ReactApplicationContext.
     */
    private ReactApplicationContext reactContext() {
        return (ReactApplicationContext) app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Keeps only the first argument of each call, which is enough for callbacks that answer with
     * one value.
     */
    private static Callback record(final List<Object> into) {
        return new Callback() {
            @Override
            public void invoke(Object... args) {
                into.add(args[0]);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
