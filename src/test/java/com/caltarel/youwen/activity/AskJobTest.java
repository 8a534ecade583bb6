/*
 * Drives the ask flow end to end against the local backend and checks both the screens and the
 * stored rows. Each test reaches the ask screen through the start page and home. The @Before
 * method registers two verified experts, each given one skill, and then the asking account;
 * lawyers keeps the experts in that order, which fixes the expected invitation order. Screens are
 * chained by reading the intent one activity started and building the next with open(). Results go
 * back through startedForResult() and then handBack() for each child, and every wait on backend
 * work goes through LocalBackendRule.until with a condition on the views.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WUserChildEntity;
import com.caltarel.youwen.fragment.NoQuestionHasInvitedFragment;
import com.caltarel.youwen.widget.WordChooseWrapView;
import com.caltarel.youwen.widget.WordWrapView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.caltarel.youwen.fragmentmanager.FrameShowActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.AppAccount;
import backend.LocalBackendRule;

/** Asking a question (text, description, labels, reward, picture) and inviting experts found by search. */
@RunWith(RobolectricTestRunner.class)
public class AskJobTest {

    /**
     * Gives each test its own backend, whose tables the assertions read directly.
     */
    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    private JSONObject me;
    /**
     * Filled in skill order, so index 0 holds the "知识产权" expert and index 1 the "税务" one; the
     * result-page test expects "专家1" for a "税务" label because of this.
     */
    private final List<JSONObject> lawyers = new ArrayList<>();

    @Before
    public void users() {
        app = RuntimeEnvironment.getApplication();
        String[] skills = {"知识产权", "税务"};
        for (int i = 0; i < skills.length; i++) {
            JSONObject expert = AppAccount.register(app, server.backend, "1390000000" + i, "secret");
            AppAccount.verify(server.backend, expert, "专家" + i, "律师");
            // This skill is what a question's label is matched against when experts are invited.
            expert.put("skill_fields", skills[i]);
            lawyers.add(expert);
        }
        // Registered last and verified, so it is the asking account; its score is checked after
        // the reward is spent.
        me = AppAccount.register(app, server.backend, "13800000009", "secret9");
        AppAccount.verify(server.backend, me, "李华", "工程师"); // verified: may ask (the start's access call hands it to the app)
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails fast when the app launched a different screen than the test expects, instead of
        // building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's loading calls are already under
        // way when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // An activity started for result is recorded both on the result queue and on the plain
        // started queue.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Taking the same intent off the plain queue keeps a later getNextStartedActivity() from
        // returning this old request instead of the next screen.
        assertEquals(request.intent, shadowOf(activity).getNextStartedActivity());
        return request;
    }

    /** Hands the finished child's result back to the activity that started it. */
    private static void handBack(Activity parent, ShadowActivity.IntentForResult request, Activity child) {
        // The child must have finished itself; only then are its result code and intent final.
        assertTrue(child.isFinishing());
        // receiveResult calls the parent's onActivityResult with the original request, as a real
        // return would.
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Positions are adapter positions: when the list has headers, getAdapter() is the header
        // wrapper, so the first data row sits after them (position 1 in the search list, 2 in the
        // home feed).
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    private static WGoRequestActivity askScreen() {
        // Passes through the start page on every call, so each call opens a new home and a new ask
        // screen.
        MainHomeActivity home = HomeJobTest.startToHome(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.ivAsk).performClick();
        return open(WGoRequestActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void asksWithLabelsRewardPictureAndInvitedExperts() throws Exception {
        WGoRequestActivity ask = askScreen();
        TextView reward = ask.findViewById(R.id.tvupjifen);
        // The reward label is filled in asynchronously; 5 is the value shown before any choice.
        LocalBackendRule.until(() -> "提高积分:5".equals(reward.getText().toString()));
        String content = "劳动合同到期不续签有补偿吗";
        ((EditText) ask.findViewById(R.id.etrequestionContent)).setText(content);
        ((EditText) ask.findViewById(R.id.etSuggess)).setText("公司通知不再续签");

        // A picture picked from the gallery.
        File picture = new File(app.getCacheDir(), "contract.jpg");
        // A real 8x6 JPEG is written so its bytes can be compared with what the backend stores.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ask.findViewById(R.id.ivbtnaddimg).performClick();
        ShadowActivity.IntentForResult pick = startedForResult(ask);
        assertEquals(SelectPicActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result code is the picker's own constant and the path travels in the "filePath"
        // extra, as the ask screen expects from the picker.
        shadowOf(ask).receiveResult(pick.intent, SelectPicActivity.REQULT_CODE,
                new Intent().putExtra("filePath", picture.getAbsolutePath()));

        // Reward: 10 of my 15 points (10 to start, 5 for signing in today).
        reward.performClick();
        Dialog scores = HomeJobTest.shownDialog();
        assertEquals("选择积分(当前积分:15)", ((TextView) scores.findViewById(R.id.tvTitle)).getText().toString());
        // Item 1 is the second grid entry; the label reading 10 afterwards confirms it is the
        // 10-point choice.
        clickItem(scores.findViewById(R.id.gvview), 1);
        scores.findViewById(R.id.tvsure).performClick();
        assertEquals("提高积分:10", reward.getText().toString());

        // Experts: searched by "律师" from the invite screen, both picked.
        ask.findViewById(R.id.tvyaoqing).performClick();
        // Invite and search are both opened for result, so each must be handed back, innermost
        // first, for the picks to reach the ask screen.
        ShadowActivity.IntentForResult inviteRequest = startedForResult(ask);
        RequestFriendsActivity friends = open(RequestFriendsActivity.class, inviteRequest.intent);
        friends.findViewById(R.id.filter_edit).performClick();
        ShadowActivity.IntentForResult searchRequest = startedForResult(friends);
        WSearchSpecialistActivity search = open(WSearchSpecialistActivity.class, searchRequest.intent);
        ((EditText) search.findViewById(R.id.etcontent)).setText("律师");
        ListView found = search.findViewById(R.id.listView);
        // Both experts were verified with the searched title, so two rows are expected; the count
        // is read from the wrapped adapter to leave out the header.
        LocalBackendRule.until(() -> ((HeaderViewListAdapter) found.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Position 0 is the header, so 1 and 2 pick the first and second expert, which sets the
        // invitation order checked below.
        clickItem(found, 1);
        clickItem(found, 2);
        search.findViewById(R.id.btnRight2).performClick();
        // Search returns to the invite screen first; only after that does the invite screen return
        // to the ask screen.
        handBack(friends, searchRequest, search);
        friends.findViewById(R.id.btnRight2).performClick();
        handBack(ask, inviteRequest, friends);

        // Labels: the recommended "合同" and "劳动法" found by search.
        ask.findViewById(R.id.btnRight2).performClick();
        // The label screen is not started for result, so its intent is read from the plain queue;
        // sending happens from this screen.
        WAddLabelActivity labels = open(WAddLabelActivity.class, shadowOf(ask).getNextStartedActivity());
        WordChooseWrapView recommended = labels.findViewById(R.id.wordchooseview);
        // One recommended label is expected for this content; clicking it adds it ahead of the
        // searched one.
        LocalBackendRule.until(() -> recommended.getChildCount() == 1);
        recommended.getChildAt(0).performClick();
        WordWrapView chosen = labels.findViewById(R.id.wordInput);
        chosen.getEditText().setText("劳动");
        ListView fieldList = labels.findViewById(R.id.lvsearchlablist);
        // Typing into the label input starts a search; one matching field is expected and picked.
        LocalBackendRule.until(() -> fieldList.getAdapter().getCount() == 1);
        clickItem(fieldList, 0);
        labels.findViewById(R.id.btnRight2).performClick();

        WRequestSuccessActivity sent = open(WRequestSuccessActivity.class, shadowOf(labels).getNextStartedActivity());
        // The success screen starts the next screen on its own; the test waits for that start
        // rather than clicking.
        LocalBackendRule.until(() -> shadowOf(sent).peekNextStartedActivity() != null);
        WRequestResultActivity result = open(WRequestResultActivity.class, shadowOf(sent).getNextStartedActivity());
        // Both invited experts are counted in the title.
        assertEquals("2位思考者已收到提问", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("/2", ((TextView) result.findViewById(R.id.tvallpage)).getText().toString()); // a page per expert

        JSONObject q = server.backend.table("questions").get(0);
        assertEquals(content, q.getString("content"));
        assertEquals("公司通知不再续签", q.getString("description"));
        assertEquals(10, q.getIntValue("reward_score"));
        // Recommended label first, then the searched one, in click order.
        assertEquals("[合同, 劳动法]", backendNames(q));
        // The stored image is fetched by the name kept in "images" and compared byte for byte with
        // the picked file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.backend.file(q.getString("images")));
        // 15 points before asking minus the 10-point reward leaves 5.
        assertEquals(5, me.getIntValue("score"));
        List<Integer> invited = new ArrayList<>();
        for (JSONObject invitation : server.backend.table("invitations")) {
            invited.add(invitation.getIntValue("to_user"));
        }
        // Invitations are expected in the order the experts were clicked.
        assertEquals(List.of(lawyers.get(0).getIntValue("id"), lawyers.get(1).getIntValue("id")), invited);

        // A fresh home, built without the start page, must list the new question as its only feed
        // item.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ListView feed = home.findViewById(R.id.listView);
        LocalBackendRule.until(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(content, ((WQuestionEntity) ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getItem(0)).getContent());
    }

    private static String backendNames(JSONObject q) {
        List<String> names = new ArrayList<>();
        // Reads each stored field's "name" in stored order; List.toString joins them as "[a, b]"
        // for one comparison.
        for (Object field : q.getJSONArray("fields")) {
            names.add(((JSONObject) field).getString("name"));
        }
        return names.toString();
    }

    @Test
    public void invitesAFollowedExpertFromTheQuestionPage() {
        // The question exists before the app starts, so the feed shows it on its first load.
        JSONObject q = HomeJobTest.question(server.backend, me, "试用期可以随时辞职吗");
        for (JSONObject lawyer : lawyers) {
            // Follow rows put both experts on the invite screen's followed list.
            JSONObject follow = new JSONObject(true);
            follow.put("id", server.backend.nextId());
            follow.put("user_id", me.getIntValue("id"));
            follow.put("focus_user", lawyer.getIntValue("id"));
            server.backend.table("follows").add(follow);
        }

        MainHomeActivity home = HomeJobTest.startToHome(app);
        ListView feed = home.findViewById(R.id.listView);
        LocalBackendRule.until(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() == 1);
        clickItem(feed, 2); // below the list's two headers
        FrameShowActivity detail = open(FrameShowActivity.class, shadowOf(home).getNextStartedActivity());
        // The detail screen fills in after opening, so the invite control is used only once it
        // exists.
        LocalBackendRule.until(() -> detail.findViewById(R.id.tvyaoqing) != null);
        detail.findViewById(R.id.tvyaoqing).performClick();
        RequestFriendsActivity friends = open(RequestFriendsActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView followed = friends.findViewById(R.id.country_lvcountry);
        LocalBackendRule.until(() -> followed.getAdapter().getCount() == 2);
        // The id is read before clicking, so the assertion holds whichever expert is listed
        // second.
        int picked = ((WUserChildEntity) followed.getAdapter().getItem(1)).getId();
        clickItem(followed, 1);
        friends.findViewById(R.id.btnRight2).performClick();
        // Opened from the question page rather than for result, the invite screen sends the
        // invitation itself and finishes; the test waits for that.
        LocalBackendRule.until(friends::isFinishing);

        assertEquals(1, server.backend.table("invitations").size());
        JSONObject invitation = server.backend.table("invitations").get(0);
        assertEquals(q.getIntValue("id"), invitation.getIntValue("question_id"));
        assertEquals(me.getIntValue("id"), invitation.getIntValue("from_user"));
        assertEquals(picked, invitation.getIntValue("to_user"));
    }

    @Test
    public void questionNoExpertFitsEndsOnTheNoExpertPage() {
        // "美食" matches neither expert's skill, so the screen after sending is the no-expert page.
        FrameShowActivity page = open(FrameShowActivity.class, send(askScreen(), "周末去哪里吃饭比较好", "美食"));
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof NoQuestionHasInvitedFragment);
        assertEquals(1, server.backend.table("questions").size());
        // The question is stored even though nobody is invited.
        assertTrue(server.backend.table("invitations").isEmpty());
    }

    /** Sends the question with one label found by search; gives the intent of the screen after the sending one. */
    private static Intent send(WGoRequestActivity ask, String content, String label) {
        ((EditText) ask.findViewById(R.id.etrequestionContent)).setText(content);
        // With content present the right button opens the label screen; emptyQuestionIsRefused
        // covers the empty case.
        ask.findViewById(R.id.btnRight2).performClick();
        WAddLabelActivity labels = open(WAddLabelActivity.class, shadowOf(ask).getNextStartedActivity());
        ((WordWrapView) labels.findViewById(R.id.wordInput)).getEditText().setText(label);
        ListView fieldList = labels.findViewById(R.id.lvsearchlablist);
        LocalBackendRule.until(() -> fieldList.getAdapter().getCount() == 1);
        clickItem(fieldList, 0);
        labels.findViewById(R.id.btnRight2).performClick();
        WRequestSuccessActivity sent = open(WRequestSuccessActivity.class, shadowOf(labels).getNextStartedActivity());
        LocalBackendRule.until(() -> shadowOf(sent).peekNextStartedActivity() != null);
        // Returned unopened so the caller chooses how to build it, for example with a controller
        // that can recreate it.
        return shadowOf(sent).getNextStartedActivity();
    }

    @Test
    public void secondQuestionSoonAfterTheFirstIsSentToo() {
        // Each send starts again from the start page; the second follows right after the first.
        send(askScreen(), "周末去哪里吃饭比较好", "美食");
        send(askScreen(), "附近有什么好吃的川菜", "美食");
        List<String> asked = new ArrayList<>();
        for (JSONObject q : server.backend.table("questions")) {
            asked.add(q.getString("content"));
        }
        // Both are stored, in the order sent.
        assertEquals(List.of("周末去哪里吃饭比较好", "附近有什么好吃的川菜"), asked);
    }

    @Test
    public void resultPageSurvivesRecreation() {
        // "税务" is the skill of lawyers.get(1), so exactly one expert is invited.
        Intent page = send(askScreen(), "个体户怎么报税", "税务");
        ActivityController<WRequestResultActivity> controller = Robolectric.buildActivity(WRequestResultActivity.class, page).setup();
        // Destroys and rebuilds the activity with the same intent; the checks below read the
        // rebuilt instance.
        controller.recreate();
        WRequestResultActivity result = controller.get();
        assertEquals("1位思考者已收到提问", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("/1", ((TextView) result.findViewById(R.id.tvallpage)).getText().toString());
        // The name shown is the one given to that expert at verification in users().
        assertEquals("专家1", ((TextView) result.findViewById(R.id.tvrequestcontent)).getText().toString());
    }

    @Test
    public void expertDeselectedOnTheInviteScreenIsNotInvited() {
        JSONObject follow = new JSONObject(true);
        follow.put("id", server.backend.nextId());
        follow.put("user_id", me.getIntValue("id"));
        // Only the first expert is followed, so the invite list has one row.
        follow.put("focus_user", lawyers.get(0).getIntValue("id"));
        server.backend.table("follows").add(follow);
        WGoRequestActivity ask = askScreen();
        for (boolean pick : new boolean[] {true, false}) { // picked, then unpicked on a second visit
            ask.findViewById(R.id.tvyaoqing).performClick();
            ShadowActivity.IntentForResult inviteRequest = startedForResult(ask);
            RequestFriendsActivity friends = open(RequestFriendsActivity.class, inviteRequest.intent);
            ListView followed = friends.findViewById(R.id.country_lvcountry);
            LocalBackendRule.until(() -> followed.getAdapter().getCount() == 1);
            // The same row is clicked on both visits: the first click selects it, the second
            // clears the selection kept from the first visit.
            clickItem(followed, 0);
            if (pick) {
                friends.findViewById(R.id.btnRight2).performClick();
            } else {
                // Leaving with Back must still finish the screen, as handBack asserts; whatever it
                // returns reaches the ask screen the same way.
                friends.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            handBack(ask, inviteRequest, friends);
        }
        send(ask, "周末去哪里吃饭比较好", "美食");
        assertEquals(1, server.backend.table("questions").size());
        // With the label matching no skill and the pick cleared, no invitation is made.
        assertTrue(server.backend.table("invitations").isEmpty());
    }

    @Test
    public void unverifiedUserIsSentToVerification() {
        // Registered after the verified account and never verified; as the newest account it is
        // the one reaching the ask screen.
        AppAccount.register(app, server.backend, "13800000008", "secret8"); // a new user, not verified
        WGoRequestActivity ask = askScreen();
        Dialog warning = HomeJobTest.shownDialog();
        // The warning's go button closes the ask screen and opens the verification page in the
        // in-app web view.
        warning.findViewById(R.id.tvgoRe).performClick();
        assertTrue(ask.isFinishing());
        Intent verify = shadowOf(ask).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), verify.getComponent().getClassName());
        // The page address is built from the backend's base URL.
        assertEquals(server.backend.baseUrl() + "pages/verify", verify.getStringExtra("url"));
    }

    @Test
    public void emptyQuestionIsRefused() {
        WGoRequestActivity ask = askScreen();
        // Sends with the content left empty.
        ask.findViewById(R.id.btnRight2).performClick();
        ViewGroup alert = ask.findViewById(R.id.alertView);
        assertEquals(View.VISIBLE, alert.getVisibility());
        // The message is the third child of the alert layout.
        assertEquals("请写下您的问题", ((TextView) alert.getChildAt(2)).getText().toString());
        // On refusal nothing is started and no question is stored.
        assertNull(shadowOf(ask).getNextStartedActivity());
        assertTrue(server.backend.table("questions").isEmpty());
    }
}
