/*
 * Robolectric tests that drive the application object and the launcher MainActivity through their
 * lifecycle and check what reaches the outside: location fixes stored on the application, the
 * runtime permission request, page-hit records, events emitted to the React context, the
 * speakerphone, and the screens started from notifications. Callbacks, broadcasts and location
 * deliveries are posted to the main looper, so tests call idle() to drain it before asserting.
 * Events to JavaScript are checked after PushBridge.pushOnLoad has been called on the current
 * React context; the unread-count test shows nothing is emitted before that call. After each test
 * the NIM account is logged out, so one test's login does not carry into the next.
 */
package com.caltarel.youwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.caltarel.bridge.PushBridge;
import com.caltarel.youwen.application.MainApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/** The program's start (MainApplication, the launcher MainActivity) and MainActivity's own paths. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    /**
     * Extra key under which notification payloads reach MainActivity; the intent MainActivity
     * starts for the IM screen is read back under the same key.
     */
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    /**
     * The application Robolectric created for this test; its startup has already run, so the
     * singletons and location request it sets up exist when a test begins.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @After
    public void logOutOfNim() {
        // Without this, the login from logInToNim would stay active and change unread counts and
        // notification handling in later tests.
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void applicationStartsWithItsServicesAndTakesTheFirstLocationFix() {
        // The application publishes itself through three separate accessors, and each must return
        // this same instance.
        assertSame(app, MainApplication.mainApplication);
        assertSame(app, MainApplication.getInstance());
        assertSame(app, CCPAppManager.getContext());
        assertNotNull(app.getaCache());
        assertTrue(ImageLoader.getInstance().isInited());

        // Draining first lets the application register its location listener; a fix simulated
        // before that would have no listener to reach.
        idle();
        deviceLocation().simulateLocation(fix(39.9, 116.4));
        idle();
        // Coordinates are stored as doubles, so they are compared with a tiny tolerance rather
        // than exactly.
        assertEquals(39.9, app.getLatitude(), 1e-9);
        assertEquals(116.4, app.getLongitude(), 1e-9);
    }

    @Test
    public void laterFixReachesApplicationThroughMainActivity() {
        idle();
        deviceLocation().simulateLocation(fix(39.9, 116.4)); // the application's own request ends at its first fix
        idle();
        // With no cached network location, MainActivity cannot read a last-known fix, so
        // 31.2/121.5 can only arrive through the listener it registers.
        deviceLocation().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        // Granting everything up front lets MainActivity request location at once instead of
        // waiting on a permission result.
        grantAll();

        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        deviceLocation().simulateLocation(fix(31.2, 121.5));
        idle();

        assertEquals(31.2, app.getLatitude(), 1e-9);
        assertEquals(121.5, app.getLongitude(), 1e-9);
        assertTrue(deviceLocation().getLocationUpdateListeners().isEmpty()); // one fix, then MainActivity stops
    }

    @Test
    public void permissionsAskedAndLocationRequestedEvenWhenDenied() {
        idle();
        // Counting before MainActivity exists separates the listener it adds from the one the
        // application registered.
        int before = deviceLocation().getLocationUpdateListeners().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Robolectric records a runtime permission request as an activity started for result, with
        // the requested names in an extra.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        List<String> asked = Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // While the request is pending, MainActivity adds no location listener yet.
        assertEquals(before, deviceLocation().getLocationUpdateListeners().size());

        // One denial per requested name, in the same order, so the names and results arrays line
        // up as the platform would send them.
        int[] denied = new int[asked.size()];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(ask, 0, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.toArray(new String[0]))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        idle();
        // Even with every permission denied, exactly one listener is added once the result
        // arrives.
        assertEquals(before + 1, deviceLocation().getLocationUpdateListeners().size());
    }

    @Test
    public void pageHitsOnResumeAndPause() {
        // The list of page hits is read directly from the service and kept; start skips entries
        // recorded before this test.
        List<String> hits = MANServiceProvider.getService().getMANPageHitHelper().getPageHits();
        int start = hits.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        // setup() resumes the activity, giving the appear hit, and pause() gives the disappear
        // hit, in that order.
        assertEquals(Arrays.asList("appear:" + MainActivity.class.getName(), "disappear:" + MainActivity.class.getName()),
                hits.subList(start, hits.size()));
    }

    @Test
    public void unreadCountEmittedOnResumeOnceTheContextIsHanded() {
        // Logged in as u1, two messages from two different accounts arrive, so the expected unread
        // count is 2.
        logInToNim("u1");
        NIMClient.deliverIncomingMessage("u2", "hello");
        NIMClient.deliverIncomingMessage("u3", "hi");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = reactContext();
        assertTrue(context.getEmittedEvents().isEmpty()); // JavaScript has not handed the context yet

        context.getNativeModule(PushBridge.class).pushOnLoad();
        // A second onResume after the context was handed emits the count exactly once:
        // [("notifyChatCount", 2)].
        controller.pause().resume();
        assertEquals(Arrays.asList(Pair.create("notifyChatCount", (Object) 2)), context.getEmittedEvents());
    }

    @Test
    public void headsetPlugSwitchesSpeaker() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Right after setup, the speakerphone is on.
        assertTrue(audio.isSpeakerphoneOn());

        // state 1 turns the speaker off; a broadcast with no state extra leaves it off; state 0
        // turns it back on.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idle();
        assertFalse(audio.isSpeakerphoneOn());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertTrue(audio.isSpeakerphoneOn());
    }

    @Test
    public void docloseClientReplaysTheLaunchIntentOnce() {
        // The launch intent carries both payloads: json becomes getuiContent and jsonStr becomes
        // clientpro.
        Intent launch = new Intent(app, MainActivity.class).putExtra("json", "{\"type\":2,\"id\":7}").putExtra("jsonStr", "{\"p\":1}");
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        ReactApplicationContext context = reactContext();
        context.getNativeModule(PushBridge.class).pushOnLoad();

        app.sendBroadcast(new Intent("doclose_client"));
        idle();
        // Two broadcasts, yet the list holds a single getuiContent and clientpro pair, so the
        // launch intent is replayed once.
        app.sendBroadcast(new Intent("doclose_client"));
        idle();
        assertEquals(Arrays.asList(Pair.create("getuiContent", (Object) "{\"type\":2,\"id\":7}"),
                Pair.create("clientpro", (Object) "{\"p\":1}")), context.getEmittedEvents());
    }

    @Test
    public void newIntentPushReachesJavaScript() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = reactContext();
        context.getNativeModule(PushBridge.class).pushOnLoad();

        // The json extra is passed to JavaScript unchanged as the getuiContent event.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("json", "{\"type\":3,\"id\":9}"));
        assertEquals(Arrays.asList(Pair.create("getuiContent", (Object) "{\"type\":3,\"id\":9}")), context.getEmittedEvents());
    }

    @Test
    public void newIntentClientProReachesJavaScript() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = reactContext();
        context.getNativeModule(PushBridge.class).pushOnLoad();

        // An empty jsonStr emits nothing; only the non-empty value produces a clientpro event.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("jsonStr", ""));
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("jsonStr", "{\"to\":\"answer\"}"));
        assertEquals(Arrays.asList(Pair.create("clientpro", (Object) "{\"to\":\"answer\"}")), context.getEmittedEvents());
    }

    @Test
    public void notificationOpensImMainScreen() {
        logInToNim("u1");
        // The notification extra holds an ArrayList of messages; one holds a single message, two
        // holds messages from two senders.
        ArrayList<IMMessage> one = new ArrayList<>(Arrays.asList(NIMClient.deliverIncomingMessage("u2", "hello")));
        ArrayList<IMMessage> two = new ArrayList<>(Arrays.asList(NIMClient.deliverIncomingMessage("u2", "a"),
                NIMClient.deliverIncomingMessage("u3", "b")));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.newIntent(new Intent(app, MainActivity.class).putExtra(NOTIFY_CONTENT, one));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.netease.nim.demo.main.activity.MainActivity.class.getName(), opened.getComponent().getClassName());
        // With one message, the IM screen receives that message itself under the same key.
        assertEquals("u2", ((IMMessage) opened.getSerializableExtra(NOTIFY_CONTENT)).getFromAccount());

        controller.newIntent(new Intent(app, MainActivity.class).putExtra(NOTIFY_CONTENT, two));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(com.netease.nim.demo.main.activity.MainActivity.class.getName(), opened.getComponent().getClassName());
        // With messages from more than one sender, the IM screen is opened with no extras at all.
        assertNull(opened.getExtras());
    }

    private ReactApplicationContext reactContext() {
        // The tests use this after MainActivity is set up and call getNativeModule on the result
        // without a null check.
        return (ReactApplicationContext) app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    private void logInToNim(String account) {
        // The account and token that the login below must match; the token is "t-" plus the
        // account, so "t-u1" for u1.
        NIMClient.acceptAccount(account, "t-" + account);
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t-" + account)).setCallback(new RequestCallback<LoginInfo>() {
            public void onSuccess(LoginInfo info) {
            }

            public void onFailed(int code) {
                // Throwing from the callback makes a failed login fail the test while idle() runs
                // it.
                throw new AssertionError("NIM login failed: " + code);
            }

            public void onException(Throwable exception) {
                throw new AssertionError(exception);
            }
        });
        // The login callback is posted to the main looper; draining it here finishes the login
        // before the test continues.
        idle();
    }

    private ShadowLocationManager deviceLocation() {
        // The shadow lets tests push fixes, set the last-known location and inspect registered
        // listeners.
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix gets the current time rather than a zero timestamp.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void grantAll() {
        // Grants all six permissions at once, so MainActivity has nothing left to request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void idle() {
        // Runs every task currently due on the main looper; tasks delayed into the future stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
