/*
 * Runs the live hotspot chat room against the local backend and its WebSocket server. seedRoom
 * writes one hotspot, an expert host, a reporter member and one opening question; openRoom signs a
 * user in, hands the session cookie to the React Native bridge and starts the room activity from
 * the intent the bridge fires. joinAs then connects the other user as a plain WebSocket client
 * whose received messages collect in heard, and heardWith searches them. Each test seeds, opens
 * the room, waits for its details to load, joins the second client, and then checks what that
 * client hears, what the backend stored and what the page shows.
 */
package com.caltarel.youwen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltarel.bridge.PushBridge;
import com.caltarel.bridge.RnToClientBridge;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.R;
import com.caltarel.youwen.application.MainApplication;
import com.caltarel.youwen.livepushstream.VideoSettingActivity;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The live hotspot room, opened the way React Native opens it (RnToClientBridge.startVideoLiveChat) after the
 * session cookie was handed over (RnToClientBridge.saveCookie), against the backend replacement and its WebSocket.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoChatJobTest {

    /**
     * HOTSPOT is the room's id; EXPERT and REPORTER are user ids, used both in the seeded rows
     * and, as strings, as login names.
     */
    private static final int HOTSPOT = 5, EXPERT = 11, REPORTER = 12;

    @Rule
    public LocalBackendRule rule = new LocalBackendRule();

    /**
     * onMessage runs on the WebSocket client's thread while the test thread iterates in heardWith;
     * a copy-on-write list lets both proceed without a ConcurrentModificationException.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * The one extra client of the current test; each test calls joinAs once, so a single field is
     * enough.
     */
    private WebSocketClient other;

    @After
    public void closeOther() {
        // Null when a test fails before joinAs ran; closing otherwise stops the client from
        // outliving the test.
        if (other != null) {
            other.close();
        }
    }

    /** An expert opens the room: its questions load, a reply reaches the others, a picture is posted and opens. */
    @Test
    public void expertRepliesAndPostsAPicture() throws Exception {
        LocalBackend backend = rule.backend;
        seedRoom(backend);
        LiveVideoChatActivity live = openRoom(backend, EXPERT);

        // The chat fragment is added once the room's details have come back.
        LocalBackendRule.until(() -> live.findViewById(R.id.recyclerView) != null);
        RecyclerView list = live.findViewById(R.id.recyclerView);
        // One item: the seeded question with id 900.
        LocalBackendRule.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("新品发布会", ((TextView) live.findViewById(R.id.tvhotspotName)).getText().toString());
        // Joining only after the room's details loaded means the second client hears the messages
        // the page sends from here on.
        joinAs(backend, REPORTER);

        // Answering the question prefills the input with "@" plus the asker's name and a colon, as
        // the next assertion checks.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAnswer).performClick();
        EditText input = live.findViewById(R.id.etInputContent);
        assertEquals("@李记者:", input.getText().toString());
        // append, not setText, keeps the prefix in front of the reply text.
        input.append("下月发布");
        live.findViewById(R.id.tvSend).performClick();
        LocalBackendRule.until(() -> heardWith("下月发布") != null);
        JSONObject reply = heardWith("下月发布").getJSONObject("data");
        assertEquals("下月发布", reply.getString("message"));
        // The reply is sent as the expert and carries the text of the question it answers, not
        // just its id.
        assertEquals(EXPERT, reply.getIntValue("user_id"));
        assertEquals("新品何时发布？", reply.getString("question"));

        Thread.sleep(500); // the room takes one tap per 500 ms
        // The add button opens the extra panel; the picture button in it then starts a content
        // picker for a result.
        live.findViewById(R.id.ivAddMsg).performClick();
        Thread.sleep(500);
        live.findViewById(R.id.ivPic).performClick();
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a real 40 by 30 PNG into the cache directory, so the room has an actual file to
        // read and upload when its file Uri is returned as the picker's result.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(live).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // The search text includes the quotes and colon, so it only matches the compact JSON
        // serialization the messages use.
        LocalBackendRule.until(() -> heardWith("\"message_type\":2") != null);
        String img = heardWith("\"message_type\":2").getJSONObject("data").getString("img_url");
        // The posted URL must name a non-empty file stored by the backend.
        assertTrue(backend.file(img).length > 0);
        LocalBackendRule.until(() -> list.getAdapter().getItemCount() == 3); // the room's own pushes are listed too
        // Position 2 is the picture, listed after the question and the reply; tapping it opens the
        // photo viewer with just that URL.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivOpinions).performClick();
        Intent photo = shadowOf(live).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(Arrays.asList(img), photo.getStringArrayListExtra("imgList"));
    }

    /** A journalist asks a question: stored, then pushed to the room; empty input is refused. */
    @Test
    public void journalistAsksAQuestion() throws Exception {
        LocalBackend backend = rule.backend;
        seedRoom(backend);
        LiveVideoChatActivity live = openRoom(backend, REPORTER);
        LocalBackendRule.until(() -> ((TextView) live.findViewById(R.id.tvhotspotName)).getText().length() > 0);
        // The reporter's member role is 0, not the expert's 3, and the page hides the add button
        // for it.
        assertEquals(android.view.View.GONE, live.findViewById(R.id.ivAddMsg).getVisibility());
        joinAs(backend, EXPERT);

        EditText input = live.findViewById(R.id.etInputContent);
        // Whitespace only counts as empty: nothing is sent and the refusal toast is shown.
        input.setText("   ");
        live.findViewById(R.id.tvSend).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Waits out the room's one-tap-per-500-ms limit so the next send is not ignored.
        Thread.sleep(500);
        input.setText("何时上市？");
        live.findViewById(R.id.tvSend).performClick();
        LocalBackendRule.until(() -> heardWith("何时上市？") != null);
        // The new question is the last row; it must have been stored before the room heard it.
        JSONObject log = backend.table("hotspot_chatlogs").get(backend.table("hotspot_chatlogs").size() - 1);
        assertEquals("何时上市？", log.getString("message"));
        // A question's question_id is its own id, as in the seeded row 900.
        assertEquals(log.getIntValue("id"), log.getIntValue("question_id"));
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());
        RecyclerView list = live.findViewById(R.id.recyclerView);
        // Two items: the seeded question and the new one.
        LocalBackendRule.until(() -> list.getAdapter().getItemCount() == 2);

        // Back closes the room and tells React Native (which handed its context over at its first call).
        ReactContext react = MainApplication.mainApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        react.getNativeModule(PushBridge.class).pushOnLoad();
        // Same tap limit as above, before the back button.
        Thread.sleep(500);
        live.findViewById(R.id.ivBackInfo).performClick();
        assertTrue(live.isFinishing());
        // getEmittedEvents lists the events sent to JavaScript in order; the last must be the
        // room's close notice.
        Pair<String, Object> last = react.getEmittedEvents().get(react.getEmittedEvents().size() - 1);
        assertEquals("androidLivePage", last.first);
        assertEquals(1, ((WritableMap) last.second).getInt("isFinish"));
    }

    /** An expert starts a video push from the room: the push screen gets the room's push URL, the room hears of it. */
    @Test
    public void expertGoesLiveFromTheRoom() throws Exception {
        LocalBackend backend = rule.backend;
        seedRoom(backend);
        // Row 0 is the only hotspot; the push URL set here is what the push screen must receive.
        backend.table("hotspots").get(0).put("push_url", "rtmp://127.0.0.1/live/5");
        // Granting the push permission first lets the video button start the push screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LiveVideoChatActivity.PERMISSION_PUSH_LIVE);
        LiveVideoChatActivity live = openRoom(backend, EXPERT);
        LocalBackendRule.until(() -> ((TextView) live.findViewById(R.id.tvhotspotName)).getText().length() > 0);
        joinAs(backend, REPORTER);

        live.findViewById(R.id.ivVideo).performClick();
        Intent push = shadowOf(live).getNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/5", push.getStringExtra("pushUrl"));
        ActivityController<VideoSettingActivity> screen = Robolectric.buildActivity(VideoSettingActivity.class, push).setup();
        // Starting the push tells the room; user_id in that message is a string, hence the
        // String.valueOf comparison.
        screen.get().findViewById(R.id.tvLive).performClick();
        LocalBackendRule.until(() -> heardWith("__thinker_live") != null);
        assertEquals(String.valueOf(EXPERT), heardWith("__thinker_live").getJSONObject("data").getString("user_id"));
        // Destroying the push screen sends the matching not-live message.
        screen.destroy();
        LocalBackendRule.until(() -> heardWith("__thinker_notlive") != null);
    }

    /** The room's socket is closed from the backend's side: typing afterwards (an expert reports it) does not crash the page. */
    @Test
    public void typingAfterTheRoomClosedDoesNotCrash() throws Exception {
        LocalBackend backend = rule.backend;
        seedRoom(backend);
        LiveVideoChatActivity live = openRoom(backend, EXPERT);
        LocalBackendRule.until(() -> ((TextView) live.findViewById(R.id.tvhotspotName)).getText().length() > 0);
        joinAs(backend, REPORTER);
        EditText input = live.findViewById(R.id.etInputContent);
        input.setText("稍等");
        // Typing alone makes the room send an input notice over the socket, which shows the socket
        // was open before the backend stops.
        LocalBackendRule.until(() -> heardWith("__thinker_input") != null);

        backend.stop(); // its WebSocket server stops with it
        // The page reports the lost connection with a toast once the socket closes.
        LocalBackendRule.until(() -> "网络连接失败,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(""); // back to idle: nothing to send it on
        assertEquals("", input.getText().toString());
    }

    /**
     * Seeds the expert as the hotspot's host with role 3 and the reporter with role 0, plus one
     * text question (message_type 0, empty img_url) whose question_id equals its id.
     */
    private static void seedRoom(LocalBackend backend) {
        user(backend, EXPERT, "王教授", "大学");
        user(backend, REPORTER, "李记者", "日报");
        JSONObject hotspot = new JSONObject();
        hotspot.put("id", HOTSPOT);
        hotspot.put("name", "新品发布会");
        hotspot.put("description", "发布会介绍");
        hotspot.put("host_user", EXPERT);
        backend.table("hotspots").add(hotspot);
        member(backend, EXPERT, 3);
        member(backend, REPORTER, 0);
        JSONObject question = new JSONObject();
        question.put("id", 900);
        question.put("hotspot_id", HOTSPOT);
        question.put("user_id", REPORTER);
        question.put("message_type", 0);
        question.put("message", "新品何时发布？");
        question.put("img_url", "");
        question.put("question_id", 900);
        question.put("create_time", "2024-01-01 10:00");
        backend.table("hotspot_chatlogs").add(question);
    }

    /**
     * Empty strings fill the profile fields so every user row has the same keys.
     */
    private static void user(LocalBackend backend, int id, String name, String company) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("name", name);
        user.put("company", company);
        user.put("identity", "");
        user.put("head_photo", "");
        user.put("personal_desc", "");
        backend.table("users").add(user);
    }

    /**
     * Binds the user to HOTSPOT with the given role; the page's controls depend on this role.
     */
    private static void member(LocalBackend backend, int userId, int role) {
        JSONObject member = new JSONObject();
        member.put("hotspot_id", HOTSPOT);
        member.put("user_id", userId);
        member.put("role", role);
        backend.table("hotspot_members").add(member);
    }

    /** Signs the user in, hands the cookie over as React Native does and opens the room from the bridge. */
    private static LiveVideoChatActivity openRoom(LocalBackend backend, int userId) {
        // Setting up MainActivity makes the React context and its native modules exist; it also
        // becomes the activity the bridge starts the room from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RnToClientBridge bridge = MainApplication.mainApplication.getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(RnToClientBridge.class);
        // The cookie arrives as a JSON object string keyed by the session cookie's name, holding
        // the session the backend issued for this user.
        bridge.saveCookie("{\"USESSIONID\":\"" + backend.login(String.valueOf(userId)) + "\"}");
        bridge.startVideoLiveChat(HOTSPOT, userId);
        // The room's intent, with whatever extras the bridge put in, builds the activity under
        // test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LiveVideoChatActivity.class, intent).setup().get();
    }

    /** A second client of the room: another user's own session asks for the room and joins its WebSocket. */
    private void joinAs(LocalBackend backend, int userId) throws Exception {
        // The same session cookie, but as a plain Cookie header value name=value.
        String cookie = "USESSIONID=" + backend.login(String.valueOf(userId));
        // onlineLive's JSON reply carries the room's WebSocket URL in rtc_ws_url.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "rest90/hotspot/v1/onlineLive?hotspot_id=" + HOTSPOT + "&user_id=" + userId)
                .header("Cookie", cookie).build()).execute().body().string();
        other = new WebSocketClient(new URI(JSON.parseObject(body).getString("rtc_ws_url"))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Joins the room as soon as the socket opens; user_id goes as a quoted string in
                // this message.
                send("{\"eventName\":\"__join\",\"data\":{\"hotspot_id\":" + HOTSPOT + ",\"user_id\":\"" + userId + "\"}}");
            }

            @Override
            public void onMessage(String message) {
                // Keeps every message as raw text; heardWith parses only the one it finds.
                heard.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the handshake and is true only if it succeeded.
        assertTrue(other.connectBlocking());
        LocalBackendRule.until(() -> !heard.isEmpty()); // _peers: joined
    }

    /**
     * Returns the first message containing the text, parsed as JSON, or null when none does. The
     * match is on the raw text, so the caller polls until a match appears.
     */
    private JSONObject heardWith(String text) {
        for (String message : heard) {
            if (message.contains(text)) {
                return JSON.parseObject(message);
            }
        }
        return null;
    }
}
