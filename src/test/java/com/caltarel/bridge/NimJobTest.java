/*
 * A single test walks through IM use from the JavaScript side, using the LoginChatBridge and
 * RnToClientBridge modules of MainActivity's React context. It covers IM login, unread counts,
 * opening private chats, adding a friend from the message center's web page, and logout. NIMClient
 * calls such as acceptAccount, deliverIncomingMessage and getFriendRequests set up accounts and
 * messages and expose the requests that were sent. Events sent to JavaScript are read back from
 * the context's emitted-event list with count and last. Each step relies on the state left by the
 * step before it, so the steps must stay in this order.
 */
package com.caltarel.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.webkit.WebView;

import com.caltarel.util.DataHelper;
import com.caltarel.youwen.MainActivity;
import com.caltarel.youwen.application.MainApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.netease.nim.demo.webview.WebViewActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** IM on the React Native side (NetEase NIM stand-in), reached through the bridges of the React context. */
@RunWith(RobolectricTestRunner.class)
public class NimJobTest {

    /** A JavaScript callback that keeps what it was called with. */
    static class JsCallback implements Callback {
        /**
         * One entry per invocation, holding only the first argument.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            calls.add(args[0]);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the emitted events with this exact name across the whole list, in emission order.
     */
    private static int count(ReactApplicationContext context, String event) {
        int n = 0;
        for (Pair<String, Object> e : context.getEmittedEvents()) {
            n += e.first.equals(event) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the payload of the latest event with this name, or null if none was emitted.
     */
    private static Object last(ReactApplicationContext context, String event) {
        Object data = null;
        for (Pair<String, Object> e : context.getEmittedEvents()) {
            data = e.first.equals(event) ? e.second : data;
        }
        return data;
    }

    @Test
    public void logInChatCountAddFriendAndLogOut() {
        // The controller is kept so that the host can later be paused, resumed and given a new
        // intent.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        ReactApplicationContext context = (ReactApplicationContext) MainApplication.getInstance()
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Modules are looked up by the names JavaScript uses and cast to their bridge classes.
        LoginChatBridge login = (LoginChatBridge) context.getNativeModule("LoginChatBridge");
        RnToClientBridge client = (RnToClientBridge) context.getNativeModule("RnToClientBridge");

        // A wrong token is refused; the pair the test lets in logs in.
        NIMClient.acceptAccount("alice", "token-a");
        JsCallback loginResult = new JsCallback();
        login.toLoginChat("alice", "wrong", loginResult);
        idle();
        login.toLoginChat("alice", "token-a", loginResult);
        idle();
        // The callback answers -1 for the refused token and 0 for the accepted one, in call order.
        assertEquals(List.of(-1, 0), loginResult.calls);
        assertEquals("alice", DemoCache.getAccount());
        login.saveLoginedUser("alice", 2);
        // saveLoginedUser stores the role in DataHelper, where the later logout step also clears
        // the saved account.
        assertEquals(2, DataHelper.instance(context).getInt("role"));

        // Two messages arrive: the bridge and the host's "notifyChatCount" tell the same count.
        NIMClient.deliverIncomingMessage("bob", "hello");
        // The second message is kept so that it can be sent back in a notification intent below.
        IMMessage second = NIMClient.deliverIncomingMessage("bob", "are you there?");
        JsCallback unread = new JsCallback();
        client.getUnreadMsgCount(unread);
        // Pausing and resuming makes the host emit "notifyChatCount", which must show the same 2
        // as the bridge callback.
        host.pause().resume();
        assertEquals(List.of(2), unread.calls);
        assertEquals(2, last(context, "notifyChatCount"));

        // A private chat from JavaScript, and one from the notification of a message.
        client.startP2PSession("carol");
        idle();
        ArrayList<IMMessage> notified = new ArrayList<>();
        notified.add(second);
        // A new intent carrying notified messages makes the host start the IM main screen, which
        // opens the chat with the message's sender.
        host.newIntent(new Intent(host.get(), MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified));
        Intent center = shadowOf(host.get()).getNextStartedActivity();
        com.netease.nim.demo.main.activity.MainActivity msgCenter = Robolectric
                .buildActivity(com.netease.nim.demo.main.activity.MainActivity.class, center).setup().get();
        List<String> sessions = NimUIKit.getStartedSessions();
        // Only the last two started sessions are checked: "carol" from JavaScript, then "bob" from
        // the notification.
        assertEquals(List.of("carol", "bob"), sessions.subList(sessions.size() - 2, sessions.size()));

        // The add-friend page saved from JavaScript opens from the message center; its page adds a friend.
        client.saveAddFriend("https://m.youask.example/addfriend");
        // The add-friend entry opens the URL saved from JavaScript in WebViewActivity.
        msgCenter.findViewById(R.id.tvAddFriend).performClick();
        Intent page = shadowOf(msgCenter).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.localWebView);
        assertEquals("https://m.youask.example/addfriend", shadowOf(webView).getLastLoadedUrl());
        // The page's JavaScript object is registered under "control", and its calls are made
        // directly here.
        com.netease.nim.demo.webview.JavaScriptInterface control =
                (com.netease.nim.demo.webview.JavaScriptInterface) shadowOf(webView).getJavascriptInterface("control");
        // "alice" is the signed-in account, so this is refused with a toast, and "dave" then goes
        // through as the newest friend request.
        control.addfriend("alice");
        idle();
        assertEquals("不能加自己为好友", ShadowToast.getTextOfLatestToast());
        control.addfriend("dave");
        idle();
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        List<AddFriendData> requests = NIMClient.getFriendRequests();
        assertEquals("dave", requests.get(requests.size() - 1).getAccount());

        // Logging out clears the IM login and the saved user; loginOut closes the pages and tells JavaScript.
        login.toLoginOut();
        idle();
        // After logout the saved account is the empty string and the unread count is 0.
        assertEquals("", DataHelper.instance(context).getString("account"));
        JsCallback afterLogout = new JsCallback();
        client.getUnreadMsgCount(afterLogout);
        assertEquals(List.of(0), afterLogout.calls);
        // loginOut finishes the open pages, including the web page, and emits "goFristPage"
        // exactly once.
        client.loginOut();
        assertTrue(web.isFinishing());
        assertEquals(1, count(context, "goFristPage"));
    }
}
