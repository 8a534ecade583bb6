/*
 * Exercises the home screen against the local backend: the feed with banners and a load-more
 * footer, the once-a-day sign-in reward, the unread badge and the update dialog. It also holds
 * helpers the other screen tests reuse: question() seeds a question row, startToHome() reaches
 * home through the start page, and shownDialog() reads the dialog on screen. Rows are added
 * straight to backend tables before a screen is built, and every check that depends on a network
 * reply waits through LocalBackendRule.until.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.fragment.MessageCenterJobTest;
import com.caltarel.youwen.inter.comm.RequestCode;
import com.caltarel.youwen.widget.FocusHeadPageLayout;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.AppAccount;
import backend.LocalBackend;
import backend.LocalBackendRule;

/** The native home: feed with banners and paging, daily sign-in, unread badge, version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Fresh backend per test.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    private JSONObject asker;
    private JSONObject me;

    @Before
    public void users() {
        app = RuntimeEnvironment.getApplication();
        asker = AppAccount.register(app, server.backend, "13800000001", "secret1");
        // Registered after the asker, so the home screens act as this account; its score and
        // notifications are the ones checked.
        me = AppAccount.register(app, server.backend, "13800000002", "secret2");
    }

    /** A question as the backend stores one that the asker submitted. */
    static JSONObject question(LocalBackend backend, JSONObject asker, String content) {
        // The true argument makes the object keep its columns in insertion order.
        JSONObject q = new JSONObject(true);
        // Ids come from the backend so invitations and follows can refer to them.
        q.put("id", backend.nextId());
        q.put("create_user", asker.getIntValue("id"));
        q.put("content", content);
        q.put("description", "");
        q.put("images", "");
        // No reward, no fields and no images: a plain unresolved question.
        q.put("reward_score", 0);
        q.put("fields", new JSONArray());
        q.put("resolved", 0);
        q.put("create_time", "2024-01-01 10:00");
        q.put("update_time", "2024-01-01 10:00");
        // Added before any screen loads, so the feed shows it on its first request.
        backend.table("questions").add(q);
        return q;
    }

    private static String itemContent(ListView list, int at) {
        // The home list wraps its adapter for headers and the footer; reading the wrapped one
        // gives data positions, so 0 is the first question, not a header.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        return ((WQuestionEntity) adapter.getWrappedAdapter().getItem(at)).getContent();
    }

    private static int items(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private MainHomeActivity home() {
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    /** The native start as on a later launch (guide seen): the splash fetches its config, then opens home. */
    static MainHomeActivity startToHome(Application app) {
        // Marks the first-run guide as seen so the start page goes to home instead of the guide.
        SharedPreferencesDao.saveNewHandLead(app, true);
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        LocalBackendRule.until(() -> {
            // Each poll advances the main looper by 200 ms, so the start page's delayed steps run
            // while its config request completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(start).getNextStartedActivity();
        // Fails if the start page opened anything other than home.
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the start page's own intent, so any extras it passed are kept.
        return Robolectric.buildActivity(MainHomeActivity.class, next).setup().get();
    }

    /** A newer app version the server offers (optional update). */
    private JSONObject release(String version) {
        JSONObject release = new JSONObject(true);
        release.put("id", server.backend.nextId());
        release.put("kind", "app");
        release.put("version", version);
        // The download URL points at the backend; the update button opens it.
        release.put("url", server.backend.baseUrl() + "files/youask.apk");
        release.put("modification", "修复问题");
        release.put("update_mode", "1");
        server.backend.table("releases").add(release);
        return release;
    }

    static Dialog shownDialog() {
        // The latest dialog may already be dismissed; returning null then lets waits poll for a
        // newly shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void startOpensHomeWithFeedBannersAndNextPage() {
        // Twelve questions: more than one feed page.
        for (int i = 1; i <= 12; i++) {
            question(server.backend, asker, "问题" + i);
        }
        JSONObject banner = new JSONObject(true);
        // A type 0 banner carries a link, opened in the web view.
        banner.put("type", 0);
        banner.put("title", "活动");
        banner.put("image_url", "");
        banner.put("link_url", server.backend.baseUrl() + "pages/about");
        server.backend.table("banners").add(banner);
        MainHomeActivity home = startToHome(app);
        ListView list = home.findViewById(R.id.listView);
        LocalBackendRule.until(() -> list.getAdapter() != null && items(list) > 0);
        // The first page holds 10, newest first, so item 0 is "问题12".
        assertEquals(10, items(list));
        assertEquals("问题12", itemContent(list, 0));
        FocusHeadPageLayout banners = home.findViewById(R.id.fbpview);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // Tapping the banner opens its link_url in WebViewActivity.
        banners.findViewById(R.id.ibtnClick).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(banner.getString("link_url"), page.getStringExtra("url"));

        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the wrapper adapter's last position; its view is built and clicked to
        // request the next page.
        adapter.getView(adapter.getCount() - 1, null, list).performClick(); // the footer: load more
        // The second page adds the remaining 2, so the oldest, "问题1", ends up at 11.
        LocalBackendRule.until(() -> items(list) == 12);
        assertEquals("问题1", itemContent(list, 11));
    }

    @Test
    public void signsInOnceADay() {
        MainHomeActivity home = home();
        // The reward dialog appears once the sign-in has gone through.
        LocalBackendRule.until(() -> shownDialog() != null);
        Dialog reward = shownDialog();
        assertEquals("5分", ((TextView) reward.findViewById(R.id.tvTitle)).getText().toString());
        // 10 points at registration plus 5 for signing in.
        assertEquals(15, server.backend.find("users", "id", me.getString("id")).getIntValue("score"));
        // Taking the reward closes the dialog.
        reward.findViewById(R.id.btnget).performClick();
        assertFalse(reward.isShowing());

        // The second start of the day: the server refuses, so no reward; the version check follows at once.
        home.finish();
        // A release is added so the second start shows a dialog the test can wait for.
        release("99.0");
        home();
        LocalBackendRule.until(() -> shownDialog() != null);
        assertNotNull(shownDialog().findViewById(R.id.tvUpdateTitle));
        // Still one sign row and 15 points: the second sign-in added nothing.
        assertEquals(1, server.backend.table("signs").size());
        assertEquals(15, server.backend.find("users", "id", me.getString("id")).getIntValue("score"));
    }

    @Test
    public void badgeShowsUnreadCount() {
        question(server.backend, asker, "我的问题");
        // Two unread notifications, of types 1 and 7.
        for (int type : new int[]{1, 7}) {
            JSONObject n = new JSONObject(true);
            n.put("id", server.backend.nextId());
            n.put("to_user", me.getIntValue("id"));
            n.put("type", type);
            n.put("read_flag", 0);
            server.backend.table("notifications").add(n);
        }
        MainHomeActivity home = home();
        TextView badge = home.findViewById(R.id.tvnewmesgcount);
        // Read before waiting so the expected text can add device-side unread chats to the 2
        // server-side ones.
        int chats = home.msgUnreadCounts(); // unread IM messages kept on the device are added in
        LocalBackendRule.until(() -> badge.getVisibility() == View.VISIBLE);
        // With no unread chats this reads "2".
        assertEquals(String.valueOf(2 + chats), badge.getText().toString());

        // An invitation arrives; the message icon opens the message center (60013), whose invitation tab lists it.
        JSONObject invitation = new JSONObject(true);
        invitation.put("id", server.backend.nextId());
        invitation.put("to_user", me.getIntValue("id"));
        invitation.put("from_user", asker.getIntValue("id"));
        invitation.put("question_id", server.backend.table("questions").get(0).getIntValue("id"));
        invitation.put("read_flag", 0);
        server.backend.table("invitations").add(invitation);
        home.findViewById(R.id.ivmessagecenter).performClick();
        // Opened for result under MSG_COUNT so home can recount on return.
        ShadowActivity.IntentForResult center = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RequestCode.MSG_COUNT, center.requestCode);
        assertEquals(60013, ((FragmentParamEntity) center.intent.getSerializableExtra("entity")).getType());
        FrameShowActivity screen = Robolectric.buildActivity(FrameShowActivity.class, center.intent).setup().get();
        // Switches the message center to its invitation tab.
        screen.findViewById(R.id.tvgaofen).performClick();
        LocalBackendRule.until(() -> MessageCenterJobTest.shows(screen, "我的问题"));
        // The notification tab has listed (and so read) the type-1 notice; back home the count is asked again.
        LocalBackendRule.until(() -> server.backend.find("notifications", "type", "1").getIntValue("read_flag") == 1);
        // A result under this request code makes home ask for the count again; a cancel with no
        // data is enough.
        shadowOf(home).receiveResult(center.intent, Activity.RESULT_CANCELED, null);
        // Only the type-7 notice is still unread, so the count drops by one.
        LocalBackendRule.until(() -> String.valueOf(1 + chats).equals(badge.getText().toString()));
    }

    @Test
    public void offersNewerVersionAfterSignIn() {
        JSONObject release = release("99.0");
        // The reward dialog comes first; the update dialog follows only after it is dismissed.
        home();
        LocalBackendRule.until(() -> shownDialog() != null);
        Dialog reward = shownDialog();
        reward.findViewById(R.id.btnget).performClick();
        // Waits for a showing dialog other than the reward one.
        LocalBackendRule.until(() -> shownDialog() != null && shownDialog() != reward);
        Dialog update = shownDialog();
        assertEquals("99.0", ((TextView) update.findViewById(R.id.tvUpdateTitle)).getText().toString());
        assertEquals("修复问题", ((TextView) update.findViewById(R.id.tvUpdateContent)).getText().toString());
        update.findViewById(R.id.btnUpdate).performClick();
        // The download is started through the application context, so it is read from the
        // application's queue.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertNotNull(download);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The view intent's data is the release URL, left for the system to open.
        assertEquals(release.getString("url"), download.getDataString());
        assertFalse(update.isShowing());
    }
}
