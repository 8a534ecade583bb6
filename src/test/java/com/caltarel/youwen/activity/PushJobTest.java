/*
 * Checks where Getui push payloads, deep links and links inside a web page lead, using a local
 * backend. Helpers build each activity an intent names and collect what it starts, so a route is
 * followed hop by hop. A notification opens FirstActivity, which starts DoHandelLaunchActivity,
 * which starts the target screen. Cold deep links pass through the native splash first. Further
 * tests cover reloading a web page after recreation, and payloads delivered while the React Native
 * host runs: these reach JavaScript, or the host activity when JavaScript reports the app closed.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.bridge.AppOperBridge;
import com.caltarel.bridge.PushBridge;
import com.caltarel.youwen.DoHandelActivity;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.gexin.push.TempleNotificationManagerUnits;
import com.caltarel.youwen.getui.GeTuiIntentService;
import com.facebook.react.bridge.ReactApplicationContext;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import backend.AppAccount;
import backend.LocalBackendRule;

/** Getui push (old receiver and intent service) and deep links, each to the screen it routes to. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private MainApplication app;

    @Before
    public void guideSeen() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesDao.saveNewHandLead(app, true); // the guide was seen on an earlier start
    }

    /** Runs the native splash until it forwards. */
    private void startNative(Intent intent) {
        // Steps the main looper 200 ms at a time so the splash's delayed forward can run, stopping
        // once the splash finishes.
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class, intent).setup().get();
        LocalBackendRule.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return start.isFinishing();
        });
    }

    /** The activities started so far, oldest first (and forgets them). */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // Each call pops the newest remaining start, so every intent is inserted at the front to
        // build the list oldest first.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(0, next);
        }
        return intents;
    }

    /** Creates the activity an intent names (as Android would) and gives the intent it started, or null. */
    private Intent open(Intent intent) {
        // Clears earlier starts so the returned intent can only be one this activity started.
        started();
        Robolectric.buildActivity(activityClass(intent), intent).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so the test fails with the cause instead
            // of declaring a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the newest notification opens when tapped. */
    private Intent tapNewestNotification(NotificationManager manager) {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Takes the last posted notification and reads the intent saved in its pending intent,
        // which is what a tap would send.
        Notification newest = all.get(all.size() - 1);
        return shadowOf(newest.contentIntent).getSavedIntent();
    }

    private static String push(int type, String more) {
        // The extra text is inserted inside the braces as it is, so it must begin with a comma or
        // be empty.
        return "{\"type\":" + type + ",\"title\":\"有问\",\"content\":\"有新消息\",\"create_user_name\":\"张三\"" + more + "}";
    }

    /**
     * Gives null for no intent. For FrameShowActivity it gives the fragment type and id, or the
     * entity when the id is empty. Otherwise it gives the simple class name. For example, the
     * question page for id 12 gives "60000 12".
     */
    private static String target(Intent intent) {
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent().getShortClassName();
        if (intent.getComponent().getClassName().equals(FrameShowActivity.class.getName())) {
            FragmentParamEntity entity = (FragmentParamEntity) intent.getSerializableExtra("entity");
            return entity.getType() + " " + (entity.getId().isEmpty() ? entity.getEntity() : entity.getId());
        }
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void pushOfEachTypeOpensItsScreenThroughFirstActivity() {
        JSONObject me = AppAccount.register(app, server.backend, "13800000051", "secret");
        startNative(new Intent(app, StartPageActivity.class));

        // Delivering a client id should register the device for the signed-in user, so the wait is
        // on that row in the devices table.
        PushManager.getInstance().deliverClientId("cid-51");
        LocalBackendRule.until(() -> server.backend.find("devices", "gt_client_id", "cid-51") != null);
        assertEquals(me.getString("id"), server.backend.find("devices", "gt_client_id", "cid-51").getString("user_id"));

        NotificationManager manager = TempleNotificationManagerUnits.getNotificationManager(app);
        // Each row pairs a payload with the route expected after both hops; null means the second
        // hop starts nothing. Type 9 routes only when user_id is the signed-in user's id.
        String[][] routes = {
                {push(2, ",\"question_id\":12"), "60000 12"},
                {push(4, ",\"question_id\":13"), "60000 13"},
                {push(3, ",\"answer_id\":21"), "60005 21"},
                {push(1, ""), "60028 null"},
                {push(8, ""), "60029 7"},
                {push(6, ""), "60029 0"},
                {push(7, ""), "60029 0"},
                {push(100, ""), "ChatActivity"},
                {push(9, ",\"user_id\":" + me.getString("id")), "OtherBuildActivity"},
                {push(9, ",\"user_id\":1"), null},
                {push(42, ""), null},
        };
        for (String[] route : routes) {
            PushManager.getInstance().deliverPayload(route[0].getBytes(StandardCharsets.UTF_8));
            // Idling the main looper lets the payload handler post its notification before the
            // newest one is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent first = tapNewestNotification(manager);
            assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
            Intent launch = open(first);
            assertEquals(DoHandelLaunchActivity.class.getName(), launch.getComponent().getClassName());
            // The payload serves as the assertion message, so a failing row names its push.
            assertEquals(route[0], route[1], target(open(launch)));
        }
        assertEquals(1, app.getUserModel().getVerified_type()); // type 6: verified

        // Type 5: signed out elsewhere; its notice opens nothing.
        PushManager.getInstance().deliverPayload(push(5, "").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getUserModel());
        assertNull(target(open(open(tapNewestNotification(manager)))));
    }

    @Test
    public void deepLinkOpensItsScreenFromColdAndWarm() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youask://open?type=answer&id=31&userName=李四"));
        link.setClass(app, DoHandelLaunchActivity.class);
        // From cold, the link activity starts the splash rather than the target. The splash
        // forwards to the home screen and FirstActivity, whose two hops reach the answer page for
        // id 31.
        Intent toStart = open(link);
        assertEquals(StartPageActivity.class.getName(), toStart.getComponent().getClassName());
        startNative(toStart);
        List<Intent> forwarded = started();
        assertEquals(MainHomeActivity.class.getName(), forwarded.get(0).getComponent().getClassName());
        Intent first = forwarded.get(1);
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("60005 31", target(open(open(first))));

        // Now the app is open: links route at once; a user page asks a signed-out user to sign in first.
        Intent question = new Intent(Intent.ACTION_VIEW, Uri.parse("youask://open?type=question&id=32&userName=李四"))
                .setClass(app, DoHandelLaunchActivity.class);
        assertEquals("60000 32", target(open(question)));
        Intent user = new Intent(Intent.ACTION_VIEW, Uri.parse("youask://open?type=user&id=33"))
                .setClass(app, DoHandelLaunchActivity.class);
        // The same intent is reused: signed out it reaches LoginActivity, and after registering it
        // opens the user page for id 33.
        assertEquals("LoginActivity", target(open(user)));
        AppAccount.register(app, server.backend, "13800000052", "secret");
        assertEquals("60014 33", target(open(user)));
        Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("youask://open?type=topic&id=34"))
                .setClass(app, DoHandelLaunchActivity.class);
        // A topic link starts nothing, so target gives null.
        assertNull(target(open(unknown)));
    }

    @Test
    public void linkInAWebPageRoutesThroughProtectedUtils() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.wapLauncher(from, "活动", server.backend.baseUrl() + "pages/about", 0);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.localWebView);
        // Drains the starts made while opening the page, so the next checks see only what the link
        // handler starts.
        started();

        // Each handled URL returns true. The index link opens the home screen, the news link
        // starts nothing, and the https URL loads in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xhpfm://index/"));
        assertEquals("MainHomeActivity", target(shadowOf(app).getNextStartedActivity()));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xhpfm://news/9"));
        assertNull(shadowOf(app).getNextStartedActivity());
        String secure = server.backend.baseUrl().replace("http:", "https:") + "pages/about";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, secure));
        assertEquals(secure, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageSurvivesRecreation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.wapLauncher(from, "活动", server.backend.baseUrl() + "pages/about", 0);
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // After recreation the page loads again, with a userId query appended to the given URL.
        controller.recreate();
        WebView web = controller.get().findViewById(R.id.localWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.backend.baseUrl() + "pages/about?userId="));
    }

    @Test
    public void payloadWhileReactNativeRunsReachesJavaScript() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = (ReactApplicationContext) app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Push is set up only once JavaScript calls pushOnLoad. The first started service is
        // drained so that the next one is the intent service carrying the payload.
        context.getNativeModule(PushBridge.class).pushOnLoad();
        shadowOf(app).getNextStartedService(); // Getui's own push service

        String json = push(2, ",\"question_id\":12");
        PushManager.getInstance().deliverPayload(json.getBytes(StandardCharsets.UTF_8));
        Intent toService = shadowOf(app).getNextStartedService();
        // The service is created and given one start command by hand. It posts its notification
        // asynchronously, hence the wait.
        ServiceController<GeTuiIntentService> service = Robolectric.buildService(GeTuiIntentService.class, toService).create();
        service.startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        LocalBackendRule.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Intent tap = tapNewestNotification(manager);
        assertEquals(DoHandelActivity.class.getName(), tap.getComponent().getClassName());
        // While the app counts as open, the tap starts no activity and the payload is emitted to
        // JavaScript as a getuiContent event.
        assertNull(open(tap));
        assertEquals(Pair.create("getuiContent", (Object) json), context.getEmittedEvents().get(context.getEmittedEvents().size() - 1));

        // While JavaScript reports the app closed, the tap opens the React Native host with the payload.
        context.getNativeModule(AppOperBridge.class).setAppOpenStatus(false);
        Intent host = open(tap);
        assertEquals(MainActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(json, host.getStringExtra("json"));
    }
}
