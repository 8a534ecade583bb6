/*
 * Checks the native chat layer: the SDK connection after a login or a network change, the chat
 * list with sessions and call history, a hot-spot banner opening its group chat, and the group
 * settings screens. Connection outcomes are injected by calling SDKCoreHelper.onConnectState
 * directly, and the app's reaction is read back from the "update_connection" broadcasts it sends.
 * Each test starts signed out, and posted work runs only when idle() drains the main looper, so
 * every state change is followed by idle() before it is checked.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.PhoneChatAction;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.fragment.ChatPhoneListFragment;
import com.caltarel.youwen.fragment.EditGroupNameFragment;
import com.caltarel.youwen.help.LoginHelper;
import com.caltarel.youwen.main.view.GrapeGridview;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.chatting.IMChattingHelper;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.List;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;
import net.caltarel.youwen.fragmentmanager.SkipToActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.AppAccount;
import backend.LocalBackendRule;

/** IM on the native side (Yuntongxun stand-in): connect after login, reconnect, chat list, calls, hot-spot group. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    /**
     * Fresh backend per test.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;

    @Before
    public void signedOut() {
        app = RuntimeEnvironment.getApplication();
        // Signing out first lets each test decide whether a user exists; registering signs one in,
        // as the reconnect test relies on.
        LoginHelper.loginOut(app);
    }

    private static void idle() {
        // Broadcast receivers and posted handlers run only when the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "oper" of the last "update_connection" broadcast, or null. */
    private String lastConnectionUpdate() {
        // Every broadcast the app has sent is kept; walking them in order and keeping each match
        // leaves the newest, e.g. "success" then "error" gives "error", and null if none matched.
        String oper = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            oper = "update_connection".equals(intent.getAction()) ? intent.getStringExtra("oper") : oper;
        }
        return oper;
    }

    private void networkChanges() {
        // The app's connectivity receiver decides from this broadcast whether to reconnect.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void loginConnectsTheChatSdk() {
        JSONObject me = AppAccount.register(app, server.backend, "13800000021", "secret");
        // Signs out again so that the login screen has to do the signing in.
        LoginHelper.loginOut(app);

        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText("13800000021");
        ((EditText) login.findViewById(R.id.etUserPwd)).setText("secret");
        login.findViewById(R.id.btnUserLogin).performClick();
        // Login starts the SDK connection, so its state is polled until it reads CONNECTING.
        LocalBackendRule.until(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECTING);

        // Reports a successful connection as the SDK would, with 200 as the code.
        SDKCoreHelper.onConnectState(ECDevice.ECConnectState.CONNECT_SUCCESS, 200);
        idle();
        assertEquals("success", lastConnectionUpdate());
        // After success the SDK's client user carries the account's chat id and display name from
        // the backend.
        assertEquals(me.getString("ytx_voip_account"), CCPAppManager.getClientUser().getUserId());
        assertEquals(me.getString("name"), CCPAppManager.getClientUser().getUserName());
        screen.destroy(); // the login screen has closed itself after signing in

        // A refused connection is reported to the screens.
        SDKCoreHelper.onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, 171139);
        idle();
        assertEquals("error", lastConnectionUpdate());
    }

    @Test
    public void networkChangeReconnectsOnlyASignedInUserWithoutConnection() {
        // Signed out: no connection attempt is made, so the state is still unset.
        networkChanges();
        assertNull(SDKCoreHelper.getConnectState());

        AppAccount.register(app, server.backend, "13800000022", "secret");
        // Now signed in and never connected, so the change starts a connection.
        networkChanges();
        assertEquals(ECDevice.ECConnectState.CONNECTING, SDKCoreHelper.getConnectState());

        SDKCoreHelper.onConnectState(ECDevice.ECConnectState.CONNECT_SUCCESS, 200);
        idle();
        // Already connected: the change leaves the state alone.
        networkChanges();
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, SDKCoreHelper.getConnectState());

        SDKCoreHelper.onConnectState(ECDevice.ECConnectState.CONNECT_FAILED, 171139);
        idle();
        // After a failure the same change reconnects.
        networkChanges();
        assertEquals(ECDevice.ECConnectState.CONNECTING, SDKCoreHelper.getConnectState());
    }

    @Test
    public void chatListShowsConversationsAndCallHistory() {
        JSONObject me = AppAccount.register(app, server.backend, "13800000023", "secret");
        JSONObject caller = AppAccount.register(app, server.backend, "13800000024", "secret");
        PhoneChatAction call = new PhoneChatAction(app);
        // Placed while the caller, registered last, is signed in, so a call from the caller to me
        // is recorded.
        call.doPhone(me.getString("ytx_voip_account"));
        LocalBackendRule.until(() -> call.getData() != null);
        // Signs back in as me so the chat screens show my sessions and calls.
        AppAccount.login(app, "13800000023", "secret");

        // Delivers an incoming message from the caller as the SDK helper would.
        IMChattingHelper.getInstance().onReceivedMessage(caller.getString("ytx_voip_account"), "你好");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        List<Fragment> pages = chat.getSupportFragmentManager().getFragments();
        ListView conversations = (ListView) pages.get(0).getView();
        // Sessions are listed with the newest last.
        int at = conversations.getAdapter().getCount() - 1; // the newest session
        // A row reads as the peer's chat id with its unread count in brackets; one message gives "
        // (1)".
        assertEquals(caller.getString("ytx_voip_account") + " (1)", conversations.getAdapter().getItem(at));
        shadowOf(conversations).performItemClick(at);
        Intent chatting = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chatting.getComponent().getClassName());
        assertEquals(caller.getString("ytx_voip_account"), chatting.getStringExtra("recipients"));
        // Opening the session shows its messages in one text view, the new one on the last line.
        ChattingActivity session = Robolectric.buildActivity(ChattingActivity.class, chatting).setup().get();
        TextView messages = (TextView) ((ViewGroup) session.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(messages.getText().toString().endsWith("\n你好"));

        // Switches to the second page, the call list.
        chat.findViewById(R.id.tvchatphoneId).performClick();
        ChatPhoneListFragment calls = (ChatPhoneListFragment) pages.get(1);
        // The call list loads from the backend, so it is polled until the one call appears, listed
        // under the caller's name.
        LocalBackendRule.until(() -> calls.getBaseListAdapter().getCount() == 1);
        assertEquals(caller.getString("name"), ((com.caltarel.youwen.bean.CallPhoneListChildEntity)
                calls.getBaseListAdapter().getItem(0)).getUser_name());
    }

    @Test
    public void hotSpotBannerOpensItsGroupChat() {
        JSONObject hotspot = new JSONObject(true);
        hotspot.put("id", server.backend.nextId());
        hotspot.put("name", "热点话题");
        server.backend.table("hotspots").add(hotspot);
        JSONObject banner = new JSONObject(true);
        // Type 2 marks a banner that points to a hot spot by id instead of a link.
        banner.put("type", 2);
        banner.put("title", "热点");
        banner.put("image_url", "");
        banner.put("hotspot_id", hotspot.getIntValue("id"));
        server.backend.table("banners").add(banner);
        AppAccount.register(app, server.backend, "13800000025", "secret");

        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        LocalBackendRule.until(() -> home.findViewById(R.id.ibtnClick) != null);
        home.findViewById(R.id.ibtnClick).performClick();
        // The wait holds until the next started activity is the chat screen itself, not just any
        // start.
        LocalBackendRule.until(() -> shadowOf(home).peekNextStartedActivity() != null
                && ChattingActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent chatting = shadowOf(home).getNextStartedActivity();
        // The group recipient is "hotspot" followed by the hot spot's id; the chat title is its
        // name.
        assertEquals("hotspot" + hotspot.getString("id"), chatting.getStringExtra("recipients"));
        assertEquals("热点话题", chatting.getStringExtra("contact_user"));
    }

    @Test
    public void groupSettingsListMembersAndOpenRename() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Launches by fragment type from a bare activity; the intent it starts is the settings
        // screen built next.
        SkipToActivity.skipToByType("群聊设置", 60021, from);
        FrameShowActivity settings = Robolectric.buildActivity(FrameShowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        GrapeGridview members = settings.findViewById(R.id.gvjoinpersonlist);
        // Four members are listed although no backend rows were added for this group.
        assertEquals(4, members.getAdapter().getCount());

        settings.findViewById(R.id.rleditgroupname).performClick();
        Intent rename = shadowOf(settings).getNextStartedActivity();
        // The rename row starts another FrameShowActivity whose entity carries type 60022, which
        // builds EditGroupNameFragment.
        assertEquals(60022, ((FragmentParamEntity) rename.getSerializableExtra("entity")).getType());
        FrameShowActivity editName = Robolectric.buildActivity(FrameShowActivity.class, rename).setup().get();
        assertTrue(editName.getSupportFragmentManager().getFragments().get(0) instanceof EditGroupNameFragment);
        // Confirming closes the rename screen.
        editName.findViewById(R.id.btnRight2).performClick();
        assertTrue(editName.isFinishing());
    }
}
