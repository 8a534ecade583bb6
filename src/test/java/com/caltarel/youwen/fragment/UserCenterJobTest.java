/*
 * Runs the user center and the screens reached from it against the local backend. Each test first
 * runs the start-up action and awaits it, then registers the main user. That user's row object is
 * polled directly after saves, so it must reflect the backend's writes. Tests open screens with
 * open and next, and pass child results back with answer and closeEdit. They find text by walking
 * the decor view with shows, texts, find and tap. Actions are awaited through run, and
 * AppAccount.login switches the session whenever a test acts as someone else.
 */
package com.caltarel.youwen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.alibaba.fastjson.JSONObject;
import com.caltarel.youwen.R;
import com.caltarel.youwen.action.FocusUserAction;
import com.caltarel.youwen.action.SendContentAction;
import com.caltarel.youwen.action.StartAppAction;
import com.caltarel.youwen.action.SubmitAnswerAction;
import com.caltarel.youwen.action.SubmitQuestionAction;
import com.caltarel.youwen.activity.AttentionActivity;
import com.caltarel.youwen.activity.SelectCityActivity;
import com.caltarel.youwen.activity.SelectPicActivity;
import com.caltarel.youwen.activity.StartPageActivity;
import com.caltarel.youwen.activity.WEditPersonalDescActivity;
import com.caltarel.youwen.activity.WPersonAddLableActivity;
import com.caltarel.youwen.activity.WebViewActivity;
import com.caltarel.youwen.bean.FragmentParamEntity;
import com.caltarel.youwen.bean.GoRequestContentEntity;
import com.caltarel.youwen.bean.WSelectCityEntity;
import com.caltarel.youwen.file.SharedPreferencesDao;
import com.caltarel.youwen.inter.comm.JavaScriptInterface;
import com.chinainternetthings.action.BaseAction;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** The user center (60007), profile editing (60008 and the screens it opens), my lists, follows, another user's page. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobTest {

    /**
     * Login names for the main and the second user, who share one password.
     */
    private static final String ME = "13900000001", OTHER = "13900000002", PASSWORD = "secret";

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    private Application app;
    /**
     * The main user's stored row; assertions read it after saves and poll it, so they rely on it
     * tracking backend changes.
     */
    private JSONObject me;

    /** Starts as the splash screen does (the start-up config carries the limits), then signs up. */
    @Before
    public void startAndSignUp() {
        app = RuntimeEnvironment.getApplication();
        StartAppAction start = new StartAppAction(app);
        // run waits for the start-up action to finish before anyone registers.
        run(start, start::startApp);
        me = AppAccount.register(app, server.backend, ME, PASSWORD);
    }

    /** My center shows my profile and counts; 邀请微信好友 shares the invitation the server made for me to WeChat. */
    @Test
    public void myCenterShowsMeAndInvitesWeChatFriends() {
        // One question is asked so the question counter has a known value of 1.
        GoRequestContentEntity ask = new GoRequestContentEntity();
        ask.setQuestionContent("面包怎么发酵");
        SubmitQuestionAction submit = new SubmitQuestionAction(app);
        run(submit, () -> submit.submitQuestion(ask));
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        assertEquals("1", ((TextView) center.findViewById(R.id.tvWenguoNumber)).getText().toString());
        // The points field must show the score stored for the user at registration.
        assertEquals("" + me.getIntValue("score"), ((TextView) center.findViewById(R.id.tvJiFen)).getText().toString());

        // nextShareSucceeds primes ShareAction for WeChat before the click; getLast then returns
        // the share the click built.
        ShareAction.nextShareSucceeds(SHARE_MEDIA.WEIXIN);
        center.findViewById(R.id.tvinsWeixin).performClick();
        ShareAction shared = ShareAction.getLast();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // Only checks that the user's invite code appears somewhere in the shared text.
        assertTrue(shared.getText().contains(me.getString("invite_code")));
    }

    /** 认证身份 opens the verification page; its form, posted as the page posts it, verifies me, and my center shows it. */
    @Test
    public void newUserGetsVerifiedThroughTheVerificationPage() {
        Robolectric.buildActivity(StartPageActivity.class).setup(); // the start saves the page's address
        // Polls until the verification address is saved, because the center's link uses it.
        LocalBackendRule.until(() -> !SharedPreferencesDao.getUserverificationUrl(app).isEmpty());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SkipToActivity.skipToByType("个人中心", 60007, from);
        // The controller is kept so the center can be paused and resumed around the verification
        // page.
        ActivityController<FrameShowActivity> centerController =
                Robolectric.buildActivity(FrameShowActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        FrameShowActivity center = centerController.get();
        LocalBackendRule.until(() -> shows(center, "认证身份"));
        center.findViewById(R.id.tvAuthentication).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.localWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page must load from the backend's base address with the user's id as the userId
        // query parameter.
        assertEquals(server.backend.baseUrl() + "pages/verify?userId=" + me.getString("id"), url);

        // An empty form is posted straight to that address, as the page would post it, and must
        // come back with the missing-name message while verified_type stays 0.
        assertTrue(AppAccount.post(url, "name=&company=&identity=").contains("请填写真实姓名"));
        assertEquals(0, me.getIntValue("verified_type"));
        // Each field is URL-encoded; the reply must contain the script call the page makes back
        // into the app.
        String done = AppAccount.post(url, "name=" + AppAccount.encode("王明") + "&company=" + AppAccount.encode("明记饭馆")
                + "&identity=" + AppAccount.encode("厨师"));
        assertTrue(done.contains("control.notifyVerifying()"));
        // Pause, the call into the JavaScript interface registered as control, finish and resume
        // follow the order the center sees when the page closes.
        centerController.pause();
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("control")).notifyVerifying();
        web.finish();
        centerController.resume();
        // After resume the expert badge must appear, the verify link must disappear, and the name
        // and the combined company and role line must be shown.
        LocalBackendRule.until(() -> center.findViewById(R.id.imgExperts).isShown());
        assertFalse(center.findViewById(R.id.tvAuthentication).isShown());
        assertTrue(shows(center, "王明"));
        assertTrue(shows(center, "明记饭馆 厨师"));
    }

    /** Name, city, labels, description and picture edited from my center and saved; the center shows the new name. */
    @Test
    public void editProfileFromMyCenter() throws Exception {
        AppAccount.verify(server.backend, me, "米饭新手", "厨师"); // the description is open to verified users only
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        // openEdit stores the request code on the editor's intent for closeEdit.
        FrameShowActivity edit = openEdit(center);
        rename(edit, "米饭专家");

        edit.findViewById(R.id.rleditCity).performClick();
        // The city list is searched by name and the matching row is clicked; answer then passes
        // the picker's result back.
        answer(edit, SelectCityActivity.class, screen -> {
            ListView list = screen.findViewById(R.id.country_lvcountry);
            LocalBackendRule.until(() -> list.getAdapter().getCount() > 0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((WSelectCityEntity) list.getAdapter().getItem(i)).getName().equals("杭州")) {
                    list.performItemClick(null, i, i);
                }
            }
        });

        edit.findViewById(R.id.rleditLable).performClick();
        // Waits for the label to load, taps its row and confirms with tvFinsh.
        answer(edit, WPersonAddLableActivity.class, screen -> {
            LocalBackendRule.until(() -> shows(screen, "人工智能"));
            tap(screen, "人工智能");
            screen.findViewById(R.id.tvFinsh).performClick();
        });

        edit.findViewById(R.id.rluserintrolayout).performClick();
        answer(edit, WEditPersonalDescActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.etSuggess)).setText("二十年厨房经验，专做家常饭菜");
            screen.findViewById(R.id.btnRight2).performClick();
        });

        // The picture as SelectPicActivity hands it back after camera/gallery and crop (devices not had here).
        edit.findViewById(R.id.rluserheadlayout).performClick();
        // The head layout starts the picture chooser for a result; its request code is reused when
        // the result is replayed.
        ShadowActivity.IntentForResult picRequest = shadowOf(edit).getNextStartedActivityForResult();
        File picture = new File(app.getCacheDir(), "crop.png");
        // An 8 by 6 RGB image is written as PNG into the cache directory and stands as the cropped
        // picture.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", picture);
        // The result code is SelectPicActivity.REQULT_CODE and the picture's path goes in the
        // filePath extra.
        shadowOf(edit).callOnActivityResult(picRequest.requestCode, SelectPicActivity.REQULT_CODE,
                new Intent().putExtra("filePath", picture.getPath()));
        // Upload success is seen in shown text rather than in a toast.
        LocalBackendRule.until(() -> shows(edit, "上传成功"));

        edit.findViewById(R.id.btnRight2).performClick();
        // The save is done once the stored name changes; the other fields are then read from the
        // same row.
        LocalBackendRule.until(() -> "米饭专家".equals(me.getString("name")));
        assertEquals("杭州", me.getString("city"));
        assertEquals("人工智能", me.getString("skill_fields"));
        assertEquals("二十年厨房经验，专做家常饭菜", me.getString("personal_desc"));
        // head_photo must name a file the backend holds.
        assertTrue(server.backend.file(me.getString("head_photo")) != null);

        // closeEdit passes the editor's result to the center, which must then show both the new
        // name and the city.
        closeEdit(center, edit);
        LocalBackendRule.until(() -> shows(center, "米饭专家") && shows(center, "杭州"));
    }

    /** The profile editor and the label screen that it opens, each recreated (turned) on the way. */
    @Test
    public void profileEditorAndLabelScreenSurviveRecreation() {
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        center.findViewById(R.id.rluserheadlayout).performClick();
        // The editor is recreated right after setup, as on a rotation, and must still show the
        // user's name.
        ActivityController<FrameShowActivity> editor =
                Robolectric.buildActivity(FrameShowActivity.class, shadowOf(center).getNextStartedActivityForResult().intent).setup();
        editor.recreate();
        FrameShowActivity edit = editor.get();
        assertTrue(shows(edit, me.getString("name")));

        edit.findViewById(R.id.rleditLable).performClick();
        ActivityController<WPersonAddLableActivity> labels = Robolectric.buildActivity(WPersonAddLableActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup();
        // The label screen is recreated before its labels load; its result intent must carry the
        // chosen label under lables.
        labels.recreate();
        WPersonAddLableActivity screen = labels.get();
        LocalBackendRule.until(() -> shows(screen, "人工智能"));
        tap(screen, "人工智能");
        screen.findViewById(R.id.tvFinsh).performClick();
        assertEquals("人工智能", shadowOf(screen).getResultIntent().getStringExtra("lables"));
    }

    /** A do-not-disturb day added through 60009 is saved, and stays when the profile is next saved without it. */
    @Test
    public void addScheduleSlotFromProfile() {
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        FrameShowActivity edit = openEdit(center);
        edit.findViewById(R.id.rlrili).performClick();
        // The calendar is itself a FrameShowActivity, so answer's class check only confirms that
        // type.
        answer(edit, FrameShowActivity.class, screen -> {
            GridView days = screen.findViewById(R.id.gvview);
            // Position 1 of the day grid is clicked; the assertion below expects that cell to be
            // tomorrow.
            days.performItemClick(days.getChildAt(1), 1, 1);
            screen.findViewById(R.id.btnRight2).performClick();
        });
        // Renaming gives the save a value to poll for, since the busy list alone has nothing to
        // wait on.
        rename(edit, "白天有空");
        edit.findViewById(R.id.btnRight2).performClick();
        LocalBackendRule.until(() -> "白天有空".equals(me.getString("name")));
        // The expected day is now plus 86400000 ms (one day), formatted as yyyy-MM-dd in GMT+8. At
        // 20:00 UTC the GMT+8 date has already rolled over, so the string is two calendar days
        // past the UTC date.
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd");
        gmt8.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String tomorrow = gmt8.format(new Date(System.currentTimeMillis() + 86400000L));
        // Exactly one busy entry must be stored, and it must carry that date.
        assertEquals(1, me.getJSONArray("busy").size());
        assertEquals(tomorrow, me.getJSONArray("busy").getJSONObject(0).getString("date"));
        closeEdit(center, edit);
        LocalBackendRule.until(() -> shows(center, "白天有空"));

        // A second save that never opens the calendar must still leave the one busy entry.
        FrameShowActivity again = openEdit(center);
        rename(again, "晚上勿扰");
        again.findViewById(R.id.btnRight2).performClick();
        LocalBackendRule.until(() -> "晚上勿扰".equals(me.getString("name")));
        assertEquals(1, me.getJSONArray("busy").size());
    }

    /**
     * My questions (60011, each shown by its best answer), answers (60012) and collected answers (60025, kept by the
     * server) from my center.
     */
    @Test
    public void myQuestionsAnswersAndCollection() {
        GoRequestContentEntity ask = new GoRequestContentEntity();
        ask.setQuestionContent("面包怎么发酵");
        SubmitQuestionAction submit = new SubmitQuestionAction(app);
        // The main user asks. The second user registers and answers right away under that
        // registration's session, then the main user logs back in and answers too, giving two
        // answers by different authors.
        run(submit, () -> submit.submitQuestion(ask));
        JSONObject question = server.backend.find("questions", "content", "面包怎么发酵");
        JSONObject other = AppAccount.register(app, server.backend, OTHER, PASSWORD);
        SubmitAnswerAction answer = new SubmitAnswerAction(app);
        run(answer, () -> answer.submitAnswer(question.getString("id"), "温水加酵母", "", 0, 0));
        AppAccount.login(app, ME, PASSWORD);
        SubmitAnswerAction mine = new SubmitAnswerAction(app);
        run(mine, () -> mine.submitAnswer(question.getString("id"), "放在暖和处两小时", "", 0, 0));
        JSONObject theirs = server.backend.find("answers", "content", "温水加酵母");
        SendContentAction collect = new SendContentAction(app);
        // The main user collects the second user's answer by its id.
        run(collect, () -> collect.executeCollection(theirs.getString("id"), 1));

        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        LocalBackendRule.until(() -> shows(center, me.getString("name")));
        center.findViewById(R.id.rlwenguo).performClick();
        FrameShowActivity questions = next(center);
        // The 问: prefix is part of the shown text, so the match includes it.
        LocalBackendRule.until(() -> shows(questions, "问:面包怎么发酵"));
        assertTrue(shows(questions, "放在暖和处两小时")); // each question by its best answer
        // Clicking the answer block must start 60005 carrying the id of the main user's own
        // answer.
        questions.findViewById(R.id.rlanslayout).performClick();
        FragmentParamEntity opened = (FragmentParamEntity) shadowOf(questions).getNextStartedActivity().getSerializableExtra("entity");
        assertEquals(60005, opened.getType());
        assertEquals(server.backend.find("answers", "content", "放在暖和处两小时").getString("id"), opened.getId());

        center.findViewById(R.id.rldaguo).performClick();
        FrameShowActivity answers = next(center);
        LocalBackendRule.until(() -> shows(answers, "放在暖和处两小时"));
        // The answers list must hold the main user's answer and not the other user's.
        assertFalse(shows(answers, "温水加酵母"));

        center.findViewById(R.id.tvcollection).performClick();
        FrameShowActivity collection = next(center);
        // The collection must list the collected answer together with its author's name.
        LocalBackendRule.until(() -> shows(collection, "温水加酵母"));
        assertTrue(shows(collection, other.getString("name")));
    }

    /** Another user's page (60014): common follows (60024), follow (listed under 我关注的人), unfollow, report. */
    @Test
    public void followUnfollowAndReportAnotherUser() {
        // The third user is followed first by the second user, whose registration session is still
        // active, then by the main user, giving one common follow.
        JSONObject both = AppAccount.register(app, server.backend, "13900000003", PASSWORD);
        JSONObject other = AppAccount.register(app, server.backend, OTHER, PASSWORD);
        follow(both);
        AppAccount.login(app, ME, PASSWORD);
        follow(both);
        // The id is read as an int because skipToUserMainPageByType takes one.
        int otherId = other.getIntValue("id");
        FrameShowActivity page = open(from -> SkipToActivity.skipToUserMainPageByType("TA的主页", 60014, from, otherId, 0));
        LocalBackendRule.until(() -> shows(page, other.getString("name")));
        assertTrue(shows(page, "共同关注(1)"));
        page.findViewById(R.id.rlfriendlist).performClick();
        FrameShowActivity common = next(page);
        LocalBackendRule.until(() -> shows(common, both.getString("name")));

        page.findViewById(R.id.ivGuanzhu).performClick();
        // The follow toast text ends with a tab, and the match is exact.
        LocalBackendRule.until(() -> "关注成功\t".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(other));
        // A fresh center is opened; tvmyattation starts AttentionActivity, which must list the
        // followed user.
        FrameShowActivity center = open(from -> SkipToActivity.skipToByType("个人中心", 60007, from));
        center.findViewById(R.id.tvmyattation).performClick();
        Activity following = Robolectric.buildActivity(AttentionActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        LocalBackendRule.until(() -> shows(following, other.getString("name")));

        // A second click on the same button unfollows, and the follows pair must be gone.
        page.findViewById(R.id.ivGuanzhu).performClick();
        LocalBackendRule.until(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows(other));

        page.findViewById(R.id.btnRight2).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lvlist);
        menu.performItemClick(null, 0, 0); // 举报用户
        // The first choice replaces the menu with a reason list, so lvlist is looked up again from
        // the newest dialog.
        menu = ShadowDialog.getLatestDialog().findViewById(R.id.lvlist);
        menu.performItemClick(null, 1, 1); // 违反法律相关内容
        LocalBackendRule.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only one report exists, so row 0 is this one; its content is the chosen reason's text.
        JSONObject report = server.backend.table("reports").get(0);
        assertEquals(other.getString("id"), report.getString("target_id"));
        assertEquals("违反法律相关内容", report.getString("content"));
    }

    /** Follows the user as the follow buttons do. */
    private void follow(JSONObject user) {
        FocusUserAction focus = new FocusUserAction(app);
        run(focus, () -> focus.executeFocusUser(user.getString("id"), 1));
    }

    private boolean follows(JSONObject other) {
        // Linear scan of the follows table for a row from me to other, with both ids compared as
        // strings.
        for (JSONObject follow : server.backend.table("follows")) {
            if (follow.getString("user_id").equals(me.getString("id")) && follow.getString("focus_user").equals(other.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private static FrameShowActivity next(Activity from) {
        // Builds FrameShowActivity from the last started intent without checking which class it
        // targets.
        return Robolectric.buildActivity(FrameShowActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens profile editing from my center (60008, with the center's data). */
    private static FrameShowActivity openEdit(FrameShowActivity center) {
        // The head layout starts the editor for a result, carrying the center's data.
        center.findViewById(R.id.rluserheadlayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(center).getNextStartedActivityForResult();
        FrameShowActivity edit = Robolectric.buildActivity(FrameShowActivity.class, request.intent).setup().get();
        // The request code is kept on the editor's own intent so closeEdit can hand the result
        // back with it later.
        edit.getIntent().putExtra("requestCode", request.requestCode);
        return edit;
    }

    /** The saved profile screen closes after its message and hands its result to my center. */
    private static void closeEdit(FrameShowActivity center, FrameShowActivity edit) {
        LocalBackendRule.until(() -> shows(edit, "更新资料成功"));
        // Advancing the main looper by 5 seconds runs delayed tasks such as a delayed finish; the
        // editor must be finishing before its result code and intent go to the center.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(edit.isFinishing());
        shadowOf(center).callOnActivityResult(edit.getIntent().getIntExtra("requestCode", 0),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static void rename(FrameShowActivity edit, String name) {
        // The name row opens an input dialog; the text is set and confirmed without waiting on the
        // server.
        edit.findViewById(R.id.rleditName).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.etInput)).setText(name);
        nameDialog.findViewById(R.id.tvsure).performClick();
    }

    /** Starts the screen the last click asked for, lets it act, and hands its answer back to the caller. */
    private static <T extends Activity> void answer(Activity caller, Class<T> type, Consumer<T> act) {
        // Takes the recorded for-result request, checks it targets type, and builds that screen
        // for act to drive. The screen must have finished before its result code and intent are
        // replayed on the caller with the original request code.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        act.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the list or grid row that shows the text. */
    private static void tap(Activity screen, String text) {
        // Finds the first shown TextView equal to text and climbs parents until the direct child
        // of an AdapterView. It then clicks that row with its position and id. If no view matches,
        // find returns null and the climb throws NullPointerException.
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /**
     * Depth-first, returning the first match in child order; unlike texts, it needs an exact
     * match, not containment.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until onPostExecute flips the one-element array, which the anonymous listener writes
     * because a captured local must be effectively final.
     */
    private static void run(BaseAction action, Runnable start) {
        boolean[] done = {false};
        action.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                done[0] = true;
            }
        });
        start.run();
        LocalBackendRule.until(() -> done[0]);
    }

    /** Opens FrameShowActivity with the intent the app's own SkipToActivity call builds. */
    private static FrameShowActivity open(Consumer<Activity> skip) {
        // The plain activity records the skip call's intent instead of starting it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        skip.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FrameShowActivity.class, intent).setup().get();
    }

    private static boolean shows(Activity screen, String text) {
        // True when any shown text contains text as a substring.
        for (String shown : texts(screen.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gathers, depth-first, the text of every TextView that isShown, meaning it and all its
     * ancestors are visible.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
